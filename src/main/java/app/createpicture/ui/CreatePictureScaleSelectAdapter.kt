/*
 * Callback passing each picked scale item straight to the fragment's selectScale; it holds no
 * state.
 */
package app.createpicture.ui

import app.emoji.picture.CreatePictureScaleItemEntity

class CreatePictureScaleSelectAdapter(
    private val fragment: SpeechInputFragment
) : (CreatePictureScaleItemEntity) -> Unit {

    override fun invoke(item: CreatePictureScaleItemEntity) {
        // 处理比例选择逻辑
        fragment.selectScale(item)
    }
}
