/*
 * Wraps a single AiHistoryRecord in its own item type and delegates equals, hashCode and toString
 * to that record. Wrappers around equal records compare equal.
 */
package app.emoji.picture;

import app.ai.model.AiHistoryRecord;
import kotlin.jvm.internal.Intrinsics;

public final class MinePictureVerticalEntity {

    public final AiHistoryRecord record;

    public MinePictureVerticalEntity(AiHistoryRecord record) {
        this.record = record;
    }

    public final AiHistoryRecord getRecord() {
        return record;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinePictureVerticalEntity)) {
            return false;
        }
        return Intrinsics.areEqual(record, ((MinePictureVerticalEntity) obj).record);
    }

    @Override
    public int hashCode() {
        // record is dereferenced without a null check, so hashing requires a non-null record.
        return record.hashCode();
    }

    @Override
    public String toString() {
        return "MinePictureVerticalEntity(record=" + record + ')';
    }
}
