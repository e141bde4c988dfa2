/*
 * Callback passing each picked style item straight to the fragment's selectStyle; it holds no
 * state.
 */
package app.createpicture.ui

class CreatePictureStyleSelectAdapter(
    private val fragment: SpeechInputFragment
) : (app.emoji.picture.CreatePictureStyleItemEntity) -> Unit {

    override fun invoke(styleItem: app.emoji.picture.CreatePictureStyleItemEntity) {
        // 处理风格选择逻辑
        fragment.selectStyle(styleItem)
    }
}
