/*
 * Room implementation of RecordDatabase. It builds the SQLite open helper whose delegate creates,
 * drops, validates and opens the single RecordEntity table, sets up change tracking for that
 * table, and hands out one shared RecordDao. On open, RoomOpenHelper calls createAllTables for a
 * fresh file or runs the registered migrations. It then checks the result with onValidateSchema,
 * and onOpen stores the database and starts the invalidation tracker before user callbacks run.
 * The identity hash written into room_master_table is the same string passed to RoomOpenHelper,
 * which compares the two on open.
 */
package com.tool.ellatix.detail.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.RecordDao;
import app.db.RecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RecordDatabase_Impl extends RecordDatabase {
  /**
   * volatile so that the unlocked read in recordDao sees a fully published reference written by
   * another thread inside the lock.
   */
  public volatile RecordDao _recordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 2 must equal the @Database version; RoomOpenHelper compares it with the
    // file's version to choose between creating the schema and migrating it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A fresh install is built at version 2 directly, with cover already present. Keep this
        // column list in step with migration_1_2 and with the check in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `is_income` INTEGER NOT NULL, `date` TEXT NOT NULL, `remark` TEXT NOT NULL, `account_book_id` INTEGER NOT NULL, `account_book_cover` TEXT NOT NULL, `icon` INTEGER NOT NULL, `is_one` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with fixed id 42 stores the identity hash, and INSERT OR REPLACE keeps it
        // to one row; the string must stay identical to the first hash passed to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c43f9248d75089f9a06eb2c5045e75d0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, then each callback in mCallbacks is told about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `RecordEntity`");
        // mCallbacks is null when no callbacks were added on the builder, so each loop in this
        // delegate is guarded.
        if (RecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) RecordDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (RecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) RecordDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before user
        // callbacks run, so both work against the database just opened.
        RecordDatabase_Impl.this.mDatabase = _db;
        RecordDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) RecordDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, so triggers kept by the tracker are removed before
        // tables are altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected map lists all twelve columns with type, NOT NULL flag and primary-key
        // position; only id has position 1, and cover must match the column created by
        // createAllTables and by migration_1_2.
        final HashMap<String, TableInfo.Column> _columnsRecordEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsRecordEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("is_income", new TableInfo.Column("is_income", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("account_book_id", new TableInfo.Column("account_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("account_book_cover", new TableInfo.Column("account_book_cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("is_one", new TableInfo.Column("is_one", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordEntity = new TableInfo("RecordEntity", _columnsRecordEntity, _foreignKeysRecordEntity, _indicesRecordEntity);
        final TableInfo _existingRecordEntity = TableInfo.read(_db, "RecordEntity");
        // Any difference gives a failed result carrying both the expected and found descriptions,
        // and RoomOpenHelper then refuses the open. For example, a file that reached version 2
        // without the cover column fails here.
        if (!_infoRecordEntity.equals(_existingRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecordEntity(com.tool.ellatix.detail.room.RecordEntity).\n"
                  + " Expected:\n" + _infoRecordEntity + "\n"
                  + " Found:\n" + _existingRecordEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c43f9248d75089f9a06eb2c5045e75d0", "83a81c4662e978bb4c85166cf8cdd449");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration creates the real helper; the callback built above
    // is what drives the delegate methods.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only RecordEntity is observed, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecordEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint and VACUUM reclaim space after the delete. VACUUM cannot run
      // inside a transaction, so it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecordDao recordDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two racing callers from each creating a RecordDaoImpl.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }
}
