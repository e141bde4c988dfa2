package app.model.category;

/**
 * One emoji of the emoji picker: the text of its code points (one emoji, possibly several chars).
 */
public class CategoryItem extends com.vanniktech.emoji.Emoji {
    private final String codePoints;

    public CategoryItem(String codePoints) {
        super(codePoints);
        // super gets codePoints as given; this copy swaps null for "", so toString and
        // getCodePoints never return null.
        this.codePoints = codePoints == null ? "" : codePoints;
    }

    /** The emoji as text. */
    public String getCodePoints() {
        return codePoints;
    }

    @Override
    public String toString() {
        return codePoints;
    }
}
