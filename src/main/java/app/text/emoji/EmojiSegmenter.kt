package app.text.emoji

import java.text.BreakIterator

/** Cuts a text into its user-perceived characters (an emoji with its modifiers is one). */
object EmojiSegmenter {

    /** One character of the text: where it starts and how many chars it takes. */
    class Segment(val startIndex: Int, val length: Int)

    fun segment(text: String): List<Segment> {
        val segments = ArrayList<Segment>()
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        var start = iterator.first()
        var end = iterator.next()
        /**
         * Empty text gives no segments, since next() returns DONE at once.
         */
        while (end != BreakIterator.DONE) {
            // Lengths count UTF-16 chars: a letter followed by one combining mark is one segment
            // of length 2.
            segments.add(Segment(start, end - start))
            start = end
            end = iterator.next()
        }
        return segments
    }
}
