package app.emoji.picture;

import common.base.item.AspectRatio;

/** One shape choice of the create screens: the shape, its label and whether it is the one chosen. */
public final class CreatePictureScaleItemEntity {
    public final AspectRatio photo;
    public final String label;
    /**
     * The only mutable field; the shape and label are fixed once the item is built.
     */
    public boolean checked;

    public CreatePictureScaleItemEntity(AspectRatio photo, String label, boolean checked) {
        this.photo = photo;
        this.label = label;
        this.checked = checked;
    }

    public AspectRatio getPhoto() {
        return photo;
    }

    /**
     * Returns the same field as getPhoto(); both getters always agree.
     */
    public AspectRatio getPhotoType() {
        return photo;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The same flag as {@link #isChecked()}. */
    public boolean getSelected() {
        return checked;
    }

    /**
     * Writes the same flag as setChecked, so both accessor pairs see the change.
     */
    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
