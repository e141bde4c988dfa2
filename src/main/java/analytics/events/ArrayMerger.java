/*
 * Abstract contract for combining two string arrays into one array.
 */
package analytics.events;

public abstract class ArrayMerger {
    public abstract String[] merge(String[] strArr, String[] strArr2);
}
