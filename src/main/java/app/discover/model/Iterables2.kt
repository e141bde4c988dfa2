package app.discover.model

/**
 * Sticky message telling the lock-screen previews which footer style to show: 0 the author line,
 * 1 a large clock with the action button, 2 a smaller clock with the menu button.
 */
class Iterables2(private val mode: Int) {
    /**
     * Only 0, 1 and 2 have a meaning; any other value is passed on unchecked.
     */
    fun mode(): Int = mode
}
