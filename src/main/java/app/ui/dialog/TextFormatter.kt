package app.ui.dialog

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns label text written with HTML tags into styled text.
 */
class TextFormatter {
    class Utils {
        object Facing {
            /**
             * Null gives empty styled text. Legacy mode separates block elements with blank lines.
             */
            fun create(text: String?): Spanned =
                HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
