package app.text.index;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Chinese characters to pinyin, for the alphabetical indexers: {@link #search} cuts a text into
 * tokens, one per character; a Han character gives a {@link Facing#PINYIN} token holding its
 * pinyin in capitals, an ASCII letter or digit a {@link Facing#LATIN} token, anything else an
 * {@link Facing#UNKNOWN} token holding the character.
 */
public final class Photo {
    private static final Photo instance = new Photo();

    private Transliterator transliterator;

    private Photo() {
    }

    public static Photo getInstance() {
        return instance;
    }

    /** One token: its kind and its text. */
    public static final class Facing {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public final int type;
        public final String source;
        public final String text;

        public Facing(int type, String source, String text) {
            this.type = type;
            this.source = source;
            this.text = text;
        }
    }

    /**
     * Built lazily under the lock, so concurrent callers create the transliterator at most once.
     */
    private synchronized Transliterator transliterator() {
        if (transliterator == null) {
            // Han to pinyin, then accents stripped to ASCII, then upper case: a syllable such as
            // "zhōng" becomes "ZHONG". android.icu needs API level 24.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        }
        return transliterator;
    }

    public ArrayList<Facing> search(String input) {
        ArrayList<Facing> tokens = new ArrayList<>();
        // Null input gives an empty list, as does an empty string.
        if (input == null) {
            return tokens;
        }
        // Walks by code point so characters outside the BMP stay whole; i advances by 1 or 2.
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            i += Character.charCount(codePoint);
            // Only ASCII letters and digits; accented or other non-ASCII letters that are not Han
            // fall through to UNKNOWN.
            if (codePoint < 128 && Character.isLetterOrDigit(codePoint)) {
                tokens.add(new Facing(Facing.LATIN, character, character));
            } else if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                String pinyin;
                try {
                    // trim drops whitespace around the transliterated syllable.
                    pinyin = transliterator().transliterate(character).trim();
                } catch (RuntimeException e) {
                    pinyin = "";
                }
                if (pinyin.isEmpty()) {
                    tokens.add(new Facing(Facing.UNKNOWN, character, character));
                } else {
                    tokens.add(new Facing(Facing.PINYIN, character, pinyin));
                }
            } else {
                tokens.add(new Facing(Facing.UNKNOWN, character, character));
            }
        }
        return tokens;
    }
}
