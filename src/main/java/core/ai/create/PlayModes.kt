package core.ai.create

/**
 * A work's playMode, the creation type it was made with (the loading screen's type: 0 text,
 * 1 emoji, 2 photo): text shows the prompt, keyword the picked emojis, ratio the original photo.
 */
object PlayModes {
    /**
     * These must match the loading screen's type numbers: 0, 1, 2.
     */
    fun text(): Int = 0

    fun keyword(): Int = 1

    fun ratio(): Int = 2
}
