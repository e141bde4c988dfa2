/*
 * Builds a picture request from the fragment's prompt, selected style and selected scale, then
 * opens the loading screen with it. A capture of this window is stored first as the loading
 * screen's background.
 */
package app.createpicture.ui

import androidx.fragment.app.FragmentActivity
import com.ai.install.AdCallback
import app.ai.model.StyleParams
import app.ai.model.TextTriple
import syleVel.CreateLoadingActivity

class CreatePictureSubmitCoroutine(
    private val activity: FragmentActivity,
    private val fragment: SpeechInputFragment
){
    fun run() {
        // Captured before startActivity, so it holds this window as it is now.
        CreateLoadingActivity.backgroundBitmap = AdCallback.captureBitmap(activity.window?.decorView)
        val value = fragment.editText.text.toString()
        // The prompt is cut to at most 500 characters
        val rawPrompt: String =
            if (value.length > 500) {
                value.substring(0, 500)
            }else{
                value
            }
        // Most request fields are copied from the style's spec; a null style or spec leaves all of
        // them null.
        val previousImageParams = fragment.selectedStyle?.info?.spec
        val clickParams = TextTriple().apply {
            first = fragment.getKeyword()
            third = "TextCreate"
            second = fragment.selectedStyle?.name
        }
        // Only the second argument comes from the selected scale's photo value, turned to text;
        // the ninth is always null.
        val newImageParams = StyleParams(
            previousImageParams?.keyWord,
            fragment.selectedScale?.photo?.value?.toString(),
            previousImageParams?.style,
            previousImageParams?.guidingForce,
            previousImageParams?.engine,
            previousImageParams?.facialEnhancement,
            previousImageParams?.colorMania,
            previousImageParams?.pictureCorrelation,
            null,
            previousImageParams?.referenceDrawing
        )
        CreateLoadingActivity.startActivity(
            activity = activity,
            type = 0,
            params = newImageParams,
            item = fragment.selectedStyle?.info,
            keyword = rawPrompt,
            formSource = clickParams
        )
    }
}
