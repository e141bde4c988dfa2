/*
 * Wraps one AiHistoryRecord as a distinct item type. Its equality, hashing and toString all come
 * from that record alone, so two wrappers around equal records are equal.
 */
package app.emoji.picture;

import app.ai.model.AiHistoryRecord;
import kotlin.jvm.internal.Intrinsics;

public final class MinePictureLandscapeEntity {
   
    public final AiHistoryRecord record;

    public MinePictureLandscapeEntity(AiHistoryRecord record) {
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
        if (!(obj instanceof MinePictureLandscapeEntity)) {
            return false;
        }
        return Intrinsics.areEqual(record, ((MinePictureLandscapeEntity) obj).record);
    }

    @Override
    public int hashCode() {
        // Calls record.hashCode() directly, so record must be non-null whenever the wrapper is
        // hashed.
        return record.hashCode();
    }

    @Override
    public String toString() {
        return "MinePictureLandscapeEntity(record=" + record + ')';
    }
}
