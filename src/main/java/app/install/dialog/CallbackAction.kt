/*
 * Wraps a nullable callback as a function; invoking it does nothing when the callback is null.
 */
package app.install.dialog

class CallbackAction(private val callback: (() -> Unit)?) : (() -> Unit) {
    override fun invoke() {
        runCallback()
    }

    fun runCallback() {
        callback?.invoke()
    }
}
