package app.createpicture.ui

import androidx.fragment.app.FragmentActivity
import com.ai.dialog.toBitmap
import app.ai.model.StyleParams
import app.ai.model.TextTriple
import syleVel.CreateLoadingActivity

/**
 * Gathers the typed prompt, chosen style and badge photo from the fragment and opens the loading
 * screen with them.
 */
class CreatePictureSubmitCoroutine(
    private val activity: FragmentActivity,
    private val fragment: SpeechInputFragment
){
    fun run() {
        // Snapshots the current window before launching so the loading screen can show it as its
        // background.
        CreateLoadingActivity.setBackgroundBitmap(activity.window?.decorView.toBitmap())
        val value = fragment.editText.text.toString()
        // The prompt is cut to at most 500 characters
        val rawPrompt: String =
            if (value.length > 500) {
                value.substring(0, 500)
            }else{
                value
            }
        // Null when no style is chosen, so every style-derived field below is then null.
        val previousImageParams = fragment.styleItem?.info?.spec
        val clickParams = TextTriple().apply {
            first = fragment.prompt
            third = "TextCreate"
            third2 = fragment.styleItem?.name
        }
        // Style fields are renamed here, e.g. facialEnhancement becomes detailEnhance and
        // colorMania becomes dynamicEffect.
        val newImageParams = StyleParams(
            keyWord = previousImageParams?.keyWord,
            picture = fragment.badge?.photo?.uri?.toString(),
            style = previousImageParams?.style,
            guidingForce = previousImageParams?.guidingForce,
            engine = previousImageParams?.engine,
            detailEnhance = previousImageParams?.facialEnhancement,
            dynamicEffect = previousImageParams?.colorMania,
            alikeDegree = previousImageParams?.pictureCorrelation,
            null,
            referenceDrawing = previousImageParams?.referenceDrawing
        )
        CreateLoadingActivity.launch(
            activity = activity,
            subGoods = 0,
            imageAnalyzeParams = newImageParams,
            presetImageSource = fragment.styleItem?.info,
            rawPrompt = rawPrompt,
            clickParams = clickParams
        )
    }
}
