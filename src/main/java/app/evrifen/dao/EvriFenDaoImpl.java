/*
 * Runs the EvriFenDao operations on the user_ai_selected_picture_history_record table through a
 * RoomDatabase. The constructor builds three statement adapters, for insert, delete and update,
 * that map a SelectedEvriFenRecord's four fields onto SQL parameters. Each write method wraps one
 * adapter call in its own transaction. getAllRecords runs a fixed query and rebuilds records from
 * the cursor, finding each column by name.
 */
package app.evrifen.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.data.entity.SelectedEvriFenRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EvriFenDaoImpl implements EvriFenDao {

    public final RoomDatabase database;

    /**
     * Built once in the constructor; its INSERT OR REPLACE statement overwrites any row with the
     * same AUTO_ID.
     */
    public final EntityInsertionAdapter<SelectedEvriFenRecord> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<SelectedEvriFenRecord> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<SelectedEvriFenRecord> updateAdapter;

    /**
     * 该 DAO 不需要类型转换器
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Each adapter is tied to database, and the columns listed in each createQuery string must
     * match the parameter order its bind method uses.
     */
    public EvriFenDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<SelectedEvriFenRecord>(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an autoId of 0 into NULL, so an unsaved record is not
                // inserted with key 0; an autoId of 7 stays 7 and replaces the existing row 7.
                return "INSERT OR REPLACE INTO `user_ai_selected_picture_history_record` (`AUTO_ID`,`CREATE_TIME`,`UPDATE_TIME`,`USER_LOCAL_FILE_PATH`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                                SelectedEvriFenRecord entity) {
                statement.bindLong(1, entity.getAutoId());
                statement.bindLong(2, entity.getCreateTime());
                statement.bindLong(3, entity.getUpdateTime());
                // A null path is bound as SQL NULL because bindString does not accept null.
                if (entity.getUserLocalFilePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserLocalFilePath());
                }
            }

        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<SelectedEvriFenRecord>(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `user_ai_selected_picture_history_record` WHERE `AUTO_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                                SelectedEvriFenRecord entity) {
                // Delete matches on AUTO_ID only, so a record whose times or path are out of date
                // still deletes its row.
                statement.bindLong(1, entity.getAutoId());
            }

        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<SelectedEvriFenRecord>(database) {

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `user_ai_selected_picture_history_record` SET `AUTO_ID` = ?,`CREATE_TIME` = ?,`UPDATE_TIME` = ?,`USER_LOCAL_FILE_PATH` = ? WHERE `AUTO_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                                SelectedEvriFenRecord entity) {
                statement.bindLong(1, entity.getAutoId());
                statement.bindLong(2, entity.getCreateTime());
                statement.bindLong(3, entity.getUpdateTime());
                if (entity.getUserLocalFilePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserLocalFilePath());
                }
                // The fifth parameter repeats autoId for the WHERE clause, so the row keeps its
                // key; if no row has that AUTO_ID, nothing changes.
                statement.bindLong(5, entity.getAutoId());
            }

        };
    }

    @Override
    public void delete(SelectedEvriFenRecord userAISelectedEvriFenRecord) {
        // setTransactionSuccessful is reached only if the adapter call returns; if that call
        // throws, endTransaction in finally rolls the delete back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(userAISelectedEvriFenRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(SelectedEvriFenRecord userAISelectedEvriFenRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // No row id is returned here, so the caller's record keeps whatever autoId it had, for
            // example 0 after a first insert.
            insertAdapter.insert(userAISelectedEvriFenRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(SelectedEvriFenRecord userAISelectedEvriFenRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(userAISelectedEvriFenRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<SelectedEvriFenRecord> getAllRecords() {
        final String _sql = "SELECT * FROM user_ai_selected_picture_history_record ORDER BY UPDATE_TIME DESC";
        // The query takes zero bind arguments, and the pooled statement is released in finally
        // once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup throws if its column is absent, and the mapping does not depend on the
            // order of columns in the table.
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_ID");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATE_TIME");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATE_TIME");
            final int _cursorIndexOfUserLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LOCAL_FILE_PATH");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<SelectedEvriFenRecord> _result = new ArrayList<SelectedEvriFenRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SelectedEvriFenRecord _item;
                final long _tmpAutoId;
                _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpUserLocalFilePath;
                // getString is skipped on NULL so a missing path stays null, matching how bind
                // writes it.
                if (_cursor.isNull(_cursorIndexOfUserLocalFilePath)) {
                    _tmpUserLocalFilePath = null;
                } else {
                    _tmpUserLocalFilePath = _cursor.getString(_cursorIndexOfUserLocalFilePath);
                }
                _item = new SelectedEvriFenRecord(_tmpAutoId,_tmpCreateTime,_tmpUpdateTime,_tmpUserLocalFilePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when reading a row throws, so the cursor is always closed and the
            // statement returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }

}
