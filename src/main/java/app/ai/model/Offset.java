/*
 * Holds a serializable, mutable pair of integer offsets, X and Y; each getter and setter reads or
 * writes its public field directly, so callers may also use the fields themselves.
 */
package app.ai.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 偏移量信息。
 */
public final class Offset implements Serializable {
    public int offsetY;
    public int offsetX;

    public final int getOffsetX() {
        return this.offsetX;
    }

    public final int getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public final void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    @NonNull
    public String toString() {
        return "";
    }

    public final void setSpacing(int offset) {

    }
}
