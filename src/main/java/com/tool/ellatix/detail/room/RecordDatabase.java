/*
 * Room database holding the RecordEntity table at schema version 2, reached through one lazily
 * built shared instance. Companion.getDatabase builds the database on its first call from the
 * MyApp application context, registers migration_1_2 so version-1 files gain the cover column, and
 * stores the result through setInstance. Later calls return the stored object.
 */
package com.tool.ellatix.detail.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tool.ellatix.MyApp;

import app.db.RecordDao;
import app.db.RecordEntity;

@Database(entities = {RecordEntity.class}, version = 2)
public abstract class RecordDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();

    public static RecordDatabase instance;
    // Adds cover with an empty-string default so existing rows satisfy NOT NULL; SQLite gives
    // varchar(500) TEXT affinity, matching the TEXT column a fresh install creates.
    public static final Migration migration_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE RecordEntity ADD COLUMN cover varchar(500) NOT NULL DEFAULT ''");
        }
    };

    public abstract RecordDao recordDao();

    public static final class Companion {
        public Companion() {
        }

        public final RecordDatabase getDatabase() {
            // The builder runs only while no instance is stored, so every later call reuses the
            // same database object.
            if (RecordDatabase.getInstance() == null) {
                Context context = MyApp.getInstance();
                RoomDatabase.Builder<RecordDatabase> builder = Room.databaseBuilder(context, RecordDatabase.class, "RecordDatabaseName");
                RecordDatabase.setInstance((RecordDatabase) builder.addMigrations(RecordDatabase.getMigration()).build());
            }
            RecordDatabase instance = RecordDatabase.getInstance();
            return instance;
        }
    }

    public static final RecordDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(RecordDatabase recordDatabase) {
        instance = recordDatabase;
    }

    public static final Migration getMigration() {
        return migration_1_2;
    }
}
