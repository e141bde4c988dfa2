/*
 * Concrete Room database behind AiDrawDatabase. Its open helper creates or drops the single
 * history table, its invalidation tracker watches that table, and its DAO is created lazily, once
 * per database. Room opens the file through createOpenHelper: the delegate runs createAllTables on
 * a new file and onOpen on every open. clearAllTables empties the table and must run off the main
 * thread.
 */
package com.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.evrifen.dao.EvriFenDao;
import app.evrifen.dao.EvriFenDaoImpl;

/**
 * The implementation Room's builder looks up for AiDrawDatabase (what Room's annotation
 * processor would generate): creates the history table and hands out its DAO.
 */
public final class AiDrawDatabase_Impl extends AiDrawDatabase {
    private static final String TABLE = "user_ai_selected_picture_history_record";
    private volatile EvriFenDao evriFenDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches the @Database version. The two strings are passed as the identity hash
        // and the legacy hash that Room checks against what it stored in the file.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // The table has an auto-increment key, non-null creation and update times stored
                // as integers, and a nullable file path.
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`AUTO_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CREATE_TIME` INTEGER NOT NULL, `UPDATE_TIME` INTEGER NOT NULL, `USER_LOCAL_FILE_PATH` TEXT)");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table is what destructive fallback relies on before createAllTables
                // runs again.
                db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Starts change tracking on the opened database, so observers of the table learn
                // of writes.
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts the table as found, without comparing its columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ai_draw_v1", "ai_draw_v1");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views; only the one history
        // table is tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread. The delete then runs on the writable database.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `" + TABLE + "`");
    }

    @Override
    public EvriFenDao evriFenDao() {
        // The volatile field lets callers skip the lock once the DAO is set, and the second check
        // inside the lock keeps two threads from creating two DAOs.
        if (evriFenDao == null) {
            synchronized (this) {
                if (evriFenDao == null) {
                    evriFenDao = new EvriFenDaoImpl(this);
                }
            }
        }
        return evriFenDao;
    }
}
