package photo.filter.effect;

import androidx.annotation.DrawableRes;

/** One entry of an effect strip: its label, its preview icon and the effect it applies. */
public final class Facing {
    private final String name;
    @DrawableRes
    private final int icon;
    private final Analytics type;

    /**
     * Every field is final, so an entry never changes after it is built.
     */
    public Facing(final String name, @DrawableRes final int icon, final Analytics type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    /**
     * Returns the same id as getIcon().
     */
    @DrawableRes
    public int getIconRes() {
        return icon;
    }

    public Analytics getType() {
        return type;
    }
}
