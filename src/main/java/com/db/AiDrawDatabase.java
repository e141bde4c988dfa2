/*
 * Room database with one table of picture-selection records. A process-wide Companion builds it
 * once, using double-checked locking, and callers reach the records through evriFenDao() on that
 * instance.
 */
package com.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.evrifen.dao.EvriFenDao;
import app.history.data.entity.SelectedEvriFenRecord;

/**
 * The app's Room database: the history of pictures the user picked for AI creation.
 */
@Database(entities = {SelectedEvriFenRecord.class}, version = 1, exportSchema = false)
public abstract class AiDrawDatabase extends RoomDatabase {
    public static final Companion INSTANCE = new Companion();

    public abstract EvriFenDao evriFenDao();

    public static final class Companion {
        /**
         * Volatile, so a thread that reads it outside the lock sees a fully built database.
         */
        private volatile AiDrawDatabase instance;

        /** The one database of the process, opened on first use. */
        public final AiDrawDatabase getInstance(Context context) {
            // Reads the field once into a local. The second check inside the lock stops two
            // threads that both saw null from each building a database.
            AiDrawDatabase db = instance;
            if (db == null) {
                synchronized (this) {
                    db = instance;
                    if (db == null) {
                        // The application context keeps the database from holding an activity.
                        // When the schema version changes, the tables are dropped and recreated
                        // rather than migrated, so stored records are lost.
                        db = Room.databaseBuilder(context.getApplicationContext(), AiDrawDatabase.class, "ai_draw.db")
                                .fallbackToDestructiveMigration()
                                .build();
                        instance = db;
                    }
                }
            }
            return db;
        }
    }
}
