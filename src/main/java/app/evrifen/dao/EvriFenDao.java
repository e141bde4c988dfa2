/*
 * Declares the writes and the read for saved selected-picture records. insert and update replace
 * on conflict, delete removes one record, and getAllRecords returns rows with the most recently
 * updated first.
 */
package app.evrifen.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.history.data.entity.SelectedEvriFenRecord;

import java.util.List;

@Dao
public interface EvriFenDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SelectedEvriFenRecord record);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SelectedEvriFenRecord record);

    @Delete
    void delete(SelectedEvriFenRecord record);

    @Query("SELECT * FROM user_ai_selected_picture_history_record ORDER BY UPDATE_TIME DESC")
    List<SelectedEvriFenRecord> getAllRecords();

}
