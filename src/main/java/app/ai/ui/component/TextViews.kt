package app.ai.ui.component

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Shows [text] with the characters from [start] to [end] (exclusive) in the colour [colorRes].
 * A range outside the text is cut to it.
 */
fun TextView.setTextColorSpan(text: CharSequence, start: Int, end: Int, @ColorRes colorRes: Int) {
    val spannable = SpannableString(text)
    // from is clamped into the text and to is never below from, so end < start gives an empty
    // span. For length 5, start 3 and end 10, the span is 3..5.
    val from = start.coerceIn(0, text.length)
    val to = end.coerceIn(from, text.length)
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
        from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannable
}
