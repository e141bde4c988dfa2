/*
 * Carries one mutable boolean flag, isUpdate, as a message value that is compared and hashed by
 * that flag alone.
 */
package app.emoji.picture;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdatePreviewModelMsg {

    public boolean isUpdate;

    public UpdatePreviewModelMsg(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    // Bit 1 of the mask makes isUpdate default to true.
    public UpdatePreviewModelMsg(boolean z, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? true : z);
    }

    public UpdatePreviewModelMsg() {
        // Passes mask 1, so the false argument is ignored and a default-constructed message has
        // isUpdate set to true.
        this(false, 1, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdatePreviewModelMsg)) {
            return false;
        }
        return isUpdate == ((UpdatePreviewModelMsg) obj).isUpdate;
    }

    @Override
    public int hashCode() {
        boolean z = isUpdate;
        // Yields 1 when isUpdate is true and 0 otherwise.
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public String toString() {
        return "UpdatePreviewModelMsg(isUpdate=" + isUpdate + ')';
    }
}
