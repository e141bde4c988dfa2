package app.category.util.timing

/** Waiting times of the AI creation pages. */
object Timeouts {
    /** How long a submitted creation is given before its result is first looked up, in ms. */
    fun defaultTimeout(): Long = 5000L
}
