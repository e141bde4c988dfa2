/*
 * A shared single-argument callback that cancels whichever ConfirmDialog it is given.
 */
package app.ui.detail

import app.ui.component.dialog.ConfirmDialog

object CancelJobAction : (ConfirmDialog) -> Unit {

    override fun invoke(value: ConfirmDialog) {
        cancelJob(value)
    }

    private fun cancelJob(job: ConfirmDialog) {
        job.cancel()
    }
}
