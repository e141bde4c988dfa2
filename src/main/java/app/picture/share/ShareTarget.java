/*
 * Names one app activity that can receive a share, by package and class name, with a display label
 * and a rank. ShareIntentHelper uses the names to build an explicit component and uses the label
 * in its error toast.
 */
package app.picture.share;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareTarget implements Serializable {
    public int rank;
    public String label;
    public String className;
    public String packageName;

    public ShareTarget() {
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }

    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ShareTarget(int rank, String label, String packageName, String className, int mask,
            DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 reset rank to 0 and label, packageName and className to null. For
        // example, mask 0x3 keeps only the two names.
        this((mask & 1) != 0 ? 0 : rank, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? null : packageName,
                (mask & 8) != 0 ? null : className);
    }

    public ShareTarget(int rank, String label, String packageName, String className) {
        this();
        this.rank = rank;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }
}
