package app.discover.common.util

/** Hooks of the pages of the main screen. */
object FragmentHooks {
    /** Marks a page of the main screen (the my-page tab); it needs no callbacks of its own. */
    interface Listener
}
