package app.lifecycle

import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.loading.widget.overlay.AppContext as ContextProvider
import ui.loading.widget.overlay.OverlayHost

/**
 * Base overlay host that holds its ContextProvider only through a
 * `WeakReference`, so it never keeps an Activity alive by itself.
 * Resolve [host] at call-time; it may already be gone.
 *
 * Owns a coroutine scope that is cancelled by [release].
 */
abstract class ScopedRefHolder: OverlayHost {
    /**
     * MainScope uses a SupervisorJob, so one failing child coroutine does not cancel its siblings.
     */
    @JvmField
    val scope: CoroutineScope = MainScope()
    @JvmField
    var ref: WeakReference<ContextProvider>? = null

    override fun attach(host: ContextProvider) {
        // Clearing first also empties this same WeakReference for any code that read it from the
        // public field.
        ref?.clear()
        ref = null
    }

    override fun detach(host: ContextProvider) {
        // keep only a weak reference to the host
        ref = WeakReference(host)
    }

    /**
     * The currently held host, or null if none is held or it has been collected.
     */
    open val host: ContextProvider?
        get() = ref?.get()

    fun launchScoped(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(Dispatchers.Main) { block() }
    }

    /**
     * Cancels the scope and all of its child coroutines.
     */
    override fun release() {
        // Once the scope is cancelled, any coroutine later started through launchScoped is
        // cancelled at once, so release is final for this holder.
        scope.cancel()
    }
}
