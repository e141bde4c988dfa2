package core.ai.util

/** The result page's three footer styles (author, large clock, small clock with menu), in turn. */
object FooterCycle {
    /**
     * next(2) is 0. Input below -1 gives a negative result.
     */
    fun next(state: Int): Int = (state + 1) % 3
}
