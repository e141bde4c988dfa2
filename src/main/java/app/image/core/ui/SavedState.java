/*
 * Saves a dialog's appearance and behaviour settings as view state so that they survive being
 * written to a Parcel and read back. writeToParcel and the Parcel constructor handle the fields in
 * the same fixed order, and CREATOR is how the platform rebuilds the object.
 */
package app.image.core.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public float dimAmount;
    public float cornerRadius;
    public boolean useAnimation;
    public float elevation;
    public int widthPx;
    public int heightPx;
    public int marginTop;
    public int marginBottom;
    public int gravity;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean fullscreen;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(dimAmount);
        out.writeFloat(cornerRadius);
        // Booleans are written as a single byte, 1 or 0, and read back as true for any non-zero
        // byte.
        out.writeByte((byte) (useAnimation ? 1 : 0));
        out.writeFloat(elevation);
        out.writeInt(widthPx);
        out.writeInt(heightPx);
        out.writeInt(marginTop);
        out.writeInt(marginBottom);
        out.writeInt(gravity);
        out.writeByte((byte) (cancelable ? 1 : 0));
        out.writeByte((byte) (canceledOnTouchOutside ? 1 : 0));
        out.writeByte((byte) (fullscreen ? 1 : 0));
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR
            = new Parcelable.Creator<SavedState>() {
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };

    public SavedState(Parcel in) {
        // Reads the superclass state first, matching super.writeToParcel coming first on the write
        // side.
        super(in);
        dimAmount = in.readFloat();
        cornerRadius = in.readFloat();
        useAnimation = in.readByte() != 0;
        elevation = in.readFloat();
        widthPx = in.readInt();
        heightPx = in.readInt();
        marginTop = in.readInt();
        marginBottom = in.readInt();
        gravity = in.readInt();
        cancelable = in.readByte() != 0;
        canceledOnTouchOutside = in.readByte() != 0;
        fullscreen = in.readByte() != 0;
    }
}
