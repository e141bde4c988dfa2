/*
 * Room entity for the user_ai_draw_record table, declaring no columns.
 */
package app.history.data.entity;

import androidx.room.Entity;

@Entity(
        tableName = "user_ai_draw_record"
)
public final class DrawRecord {
    public DrawRecord() {
    }
}
