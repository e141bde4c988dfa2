/*
 * Cycles a list of texts through a switcher on a main-thread coroutine, showing a new one every
 * duration plus interval milliseconds. start launches the loop and sets the animation lengths, and
 * stop clears the flag and cancels the job.
 */
package app.ui.component

import syleVel.AnimatedTextSwitcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TextRotator(
        private val switcher: AnimatedTextSwitcher?,
        private val texts: List<CharSequence>
) {

    var interval: Long = 3500
    var duration: Long = 500

    private var running = false
    private var job: Job? = null
    private var index = 0

    fun start() {
        // An empty list is rejected before the loop could index into it.
        if (texts.isEmpty())
            throw (IndexOutOfBoundsException(""))
        running = true
        launchRotation()
        switcher?.inAnimation?.setDuration(duration)
        switcher?.outAnimation?.setDuration(duration)
    }

    /**
     * Cancels the running loop, including its current delay.
     */
    fun stop() {
        running = false
        job?.cancel()
    }

    private fun launchRotation() {
        job = CoroutineScope(Dispatchers.Main).launch {
            while (running && isActive) {
                // The index advances before each display, so three texts show in the order 1, 2,
                // 0, 1.
                index = if (index < texts.size - 1) index + 1 else 0
                switcher?.setText(texts[index])
                // Wait for the switch animation plus the display interval
                delay(duration + interval)
            }
        }
    }

}
