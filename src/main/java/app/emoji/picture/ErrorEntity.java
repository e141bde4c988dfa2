/*
 * Holds what an error display needs: an icon resource id, a message resource id and optional
 * literal message text. The mask constructor and the no-argument constructor both route through
 * the three-argument one. As a result, every instance starts with each field either given or
 * defaulted to 0, 0 or null.
 */
package app.emoji.picture;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorEntity {
    public int resIcon;

    public ErrorEntity(int i, int i2, String str) {
        super();
        this.resIcon = i;
        this.resMessage = i2;
        this.message = str;
    }

    public int resMessage;

    public String message;

    public final int getResMessage() {
        return resMessage;
    }

    public final int getResIcon() {
        return resIcon;
    }

    public final void setResMessage(int i) {
        resMessage = i;
    }

    public final void setResIcon(int i) {
        resIcon = i;
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public ErrorEntity(int i, int i2, String str, int i3, DefaultConstructorMarker constructorMarker) {
        // Mask 7 sets all three bits and yields 0, 0, null. Mask 5 defaults resIcon and message
        // but keeps the given resMessage.
        this((i3 & 1) != 0 ? 0 : i, (i3 & 2) != 0 ? 0 : i2, (i3 & 4) != 0 ? null : str);
    }

    public ErrorEntity() {
        this(0, 0, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEntity)) {
            return false;
        }
        ErrorEntity errorEntity = (ErrorEntity) obj;
        return resIcon == errorEntity.resIcon && resMessage == errorEntity.resMessage && Intrinsics.areEqual(message, errorEntity.message);
    }

    @Override
    public int hashCode() {
        // A null message adds 0, so an instance built with ErrorEntity() hashes to 0.
        return (((resIcon * 31) + resMessage) * 31) + (message == null ? 0 : message.hashCode());
    }

    @Override
    public String toString() {
        return "ErrorEntity(resIcon=" + resIcon + ", resMessage=" + resMessage + ", message=" + message + ')';
    }
}
