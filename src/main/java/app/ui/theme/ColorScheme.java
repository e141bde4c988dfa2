/*
 * Six nullable colour ints are set once through the constructor and read back through getters,
 * with no checks or defaults applied here.
 */
package app.ui.theme;

/**
 * The six colours of the emoji screens: background, primary, secondary, divider, text and
 * secondary text (colour ints; null keeps the default).
 */
public final class ColorScheme {
    /**
     * Boxed Integer lets a missing colour be null, distinct from any real colour int such as 0.
     */
    private final Integer background;
    private final Integer primary;
    private final Integer secondary;
    private final Integer divider;
    private final Integer text;
    private final Integer secondaryText;

    /**
     * All six parameters share one type, so passing two of them in the wrong order still compiles;
     * the order is background, primary, secondary, divider, text, secondaryText.
     */
    public ColorScheme(Integer background, Integer primary, Integer secondary, Integer divider,
                       Integer text, Integer secondaryText) {
        this.background = background;
        this.primary = primary;
        this.secondary = secondary;
        this.divider = divider;
        this.text = text;
        this.secondaryText = secondaryText;
    }

    public Integer getBackground() {
        return background;
    }

    public Integer getPrimary() {
        return primary;
    }

    public Integer getSecondary() {
        return secondary;
    }

    public Integer getDivider() {
        return divider;
    }

    public Integer getText() {
        return text;
    }

    public Integer getSecondaryText() {
        return secondaryText;
    }
}
