/*
 * Defines a category item whose only state is a selection flag and which can be passed through a
 * Parcel. Parceling writes nothing, and reading back builds a new instance with selected set to
 * false, so the flag is not carried across. Its key is an empty string, its base is the item
 * itself, and getItems returns a new empty list on each call.
 */
package app.emoji.picture;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.content.category.CategoryItem;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelectablePicture implements CategoryItem,Parcelable{

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean v) {
        selected = v;
    }

    public boolean selected;

    @Override
    public void writeToParcel(Parcel parcel,int i) {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String getKey() {
        return "";
    }

    @Override
    public CategoryItem getBase() {
        return this;
    }

    public static final class SelectablePictureCreator implements Parcelable.Creator<SelectablePicture> {
        public SelectablePictureCreator() {
        }

        public SelectablePictureCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public SelectablePicture[] newArray(int size) {
            return new SelectablePicture[size];
        }

        @Override
        public SelectablePicture createFromParcel(Parcel parcel) {
            return new SelectablePicture(parcel);
        }

    }

    public SelectablePicture(int i ,boolean selected){
        this.selected = selected;
    }

    /**
     * Optional-argument constructor: bit value 2 in j replaces selected with false. For example, j
     * = 2 gives false whatever is passed, while j = 0 keeps the given value.
     */
    public SelectablePicture(int i, boolean selected, int j, DefaultConstructorMarker constructorMarker){
        this(i, (j & 2) != 0 ? false : selected);
    }

    public SelectablePicture(Parcel parcel){
        this(0,false);
    }

    @Override
    public List<CategoryItem> getItems() {
        return new ArrayList<>();
    }

    /**
     * The framework reads this field to rebuild instances from a Parcel. The marker constructor
     * only delegates to the no-argument one.
     */
    public static final SelectablePictureCreator CREATOR = new SelectablePictureCreator(null);

}
