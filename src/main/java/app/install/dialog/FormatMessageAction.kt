/*
 * Builds a message by inserting one string resource into another, which serves as the format
 * template, and passes it to ToastUtils.showToastAsync.
 */
package app.install.dialog

import android.content.Context

class FormatMessageAction(private val context: Context) : (() -> Unit) {
    override fun invoke() {
        showMessage()
    }

    fun showMessage() {
        val template = context.getString(2131887028)
        val formatted = context.getString(2131887197)
        val message = String.format(template, formatted)
        ToastUtils.showToastAsync(context, message)
    }
}
