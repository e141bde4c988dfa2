/*
 * Room entity for the user_ai_selected_picture_history_record table, holding one row per selected
 * picture with its local file path and its create and update timestamps. Kotlin-style
 * default-argument constructors let a no-arg call build an all-default row. Value-based equals,
 * hashCode and toString cover all four fields.
 */
package app.history.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(
        tableName = "user_ai_selected_picture_history_record"
)
public final class SelectedEvriFenRecord {
    /**
     * autoGenerate is set, so inserting with autoId 0 lets Room assign the key.
     */
    @ColumnInfo(
            name = "AUTO_ID"
    )
    @PrimaryKey(
            autoGenerate = true
    )
    public long autoId;
    @ColumnInfo(
            name = "CREATE_TIME"
    )
    public long createTime;
    @ColumnInfo(
            name = "UPDATE_TIME"
    )
    public long updateTime;
    @ColumnInfo(
            name = "USER_LOCAL_FILE_PATH"
    )
    public String userLocalFilePath;

    public SelectedEvriFenRecord(long autoId, long createTime, long updateTime, String userLocalFilePath) {
        this.autoId = autoId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userLocalFilePath = userLocalFilePath;
    }

    public final long getAutoId() {
        return this.autoId;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getUserLocalFilePath() {
        return this.userLocalFilePath;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * updateTime is the only field with a setter, although every field is public.
     */
    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default
    public SelectedEvriFenRecord(long autoId, long createTime, long updateTime, String userLocalFilePath, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4 and 8 map to autoId, createTime, updateTime and the path, in that
        // order. For example, mask 15 yields 0, 0, 0 and null, while mask 4 keeps the given
        // autoId, createTime and path but zeroes updateTime.
        this((mask & 1) != 0 ? 0L : autoId,
                (mask & 2) != 0 ? 0L : createTime,
                (mask & 4) == 0 ? updateTime : 0L,
                (mask & 8) != 0 ? null : userLocalFilePath);
    }

    public SelectedEvriFenRecord() {
        // Mask 15 sets all four bits, so the values passed here are ignored and every field takes
        // its default. This gives Room a no-arg constructor.
        this(0L, 0L, 0L, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SelectedEvriFenRecord)) return false;
        SelectedEvriFenRecord other = (SelectedEvriFenRecord) obj;
        if (autoId != other.autoId) return false;
        if (createTime != other.createTime) return false;
        if (updateTime != other.updateTime) return false;
        // Intrinsics.areEqual treats two null paths as equal and a single null as unequal.
        return Intrinsics.areEqual(userLocalFilePath, other.userLocalFilePath);
    }

    public int hashCode() {
        // Fields are folded with the multiplier 31, so records that are equal under equals also
        // hash equally. A null path contributes 0.
        int result = java.lang.Long.hashCode(autoId);
        result = 31 * result + java.lang.Long.hashCode(createTime);
        result = 31 * result + java.lang.Long.hashCode(updateTime);
        result = 31 * result + (userLocalFilePath == null ? 0 : userLocalFilePath.hashCode());
        return result;
    }

    public String toString() {
        return "SelectedEvriFenRecord(autoId=" + autoId + ", createTime=" + createTime + ", updateTime=" + updateTime + ", userLocalFilePath=" + userLocalFilePath + ")";
    }
}
