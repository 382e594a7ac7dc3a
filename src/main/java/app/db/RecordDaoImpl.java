/*
 * Implements RecordDao against a RoomDatabase, binding RecordEntity fields to SQL parameters on
 * the way in and mapping cursor columns back to objects on the way out. The constructor builds two
 * reusable statements tied to the database: an insertion adapter whose twelve placeholders follow
 * its column list, and a shared DELETE statement. insert and deleteAll each run in their own
 * transaction, which commits only if setTransactionSuccessful is reached before endTransaction.
 * getAll reads through a pooled RoomSQLiteQuery and a cursor, and releases both in a finally
 * block. Every method first asserts that it is not called inside a suspending transaction.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RecordDaoImpl implements RecordDao {
  /**
   * Every statement and transaction in this class runs on this database.
   */
  public final RoomDatabase __db;

  /**
   * Compiled once and reused by every insert call; its bind method fills the placeholders for one
   * entity at a time.
   */
  public final EntityInsertionAdapter<RecordEntity> __insertionAdapterOfRecordEntity;

  /**
   * Held for the life of the DAO so deleteAll can acquire and release the same compiled statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordEntity = new EntityInsertionAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id; a new entity
        // with id 0 gets a generated key. A non-zero id is stored as given, and if that id already
        // exists, OR ABORT fails the insert.
        return "INSERT OR ABORT INTO `RecordEntity` (`id`,`amount`,`category_id`,`is_income`,`date`,`remark`,`account_book_id`,`account_book_cover`,`icon`,`is_one`,`name`,`cover`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // Parameter indexes must match the column order in createQuery: index 1 is id, 12 is
        // cover.
        stmt.bindLong(1, value.getId());
        // Each nullable string column is bound through bindNull when null and through bindString
        // otherwise.
        if (value.getAmount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAmount());
        }
        stmt.bindLong(3, value.getCategoryId());
        // The int fields are widened to long for bindLong and read back with getInt in getAll.
        stmt.bindLong(4, value.getIsIncome());
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        stmt.bindLong(7, value.getAccountBookId());
        if (value.getAccountBookCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAccountBookCover());
        }
        stmt.bindLong(9, value.getIcon());
        stmt.bindLong(10, value.getIsOne());
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCover());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecordEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(RecordEntity recordEntity) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordEntity.insert(recordEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released after it ends, so
    // it is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes all rows in the table, because the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement hands it back to the SharedSQLiteStatement so the next deleteAll
      // can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecordEntity> getAll() {
    final String _sql = "SELECT * FROM RecordEntity";
    // The pooled query takes zero bind arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor must be closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per call by name, and a missing column throws instead
      // of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfIsIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "is_income");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_id");
      final int _cursorIndexOfAccountBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "account_book_cover");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsOne = CursorUtil.getColumnIndexOrThrow(_cursor, "is_one");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      // The list is presized to the cursor's row count, so an empty table yields an empty list,
      // not null.
      final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordEntity _item;
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final int _tmpIs_income;
        _tmpIs_income = _cursor.getInt(_cursorIndexOfIsIncome);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final int _tmpAccount_book_id;
        _tmpAccount_book_id = _cursor.getInt(_cursorIndexOfAccountBookId);
        final String _tmpAccount_book_cover;
        _tmpAccount_book_cover = _cursor.getString(_cursorIndexOfAccountBookCover);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final int _tmpIs_one;
        _tmpIs_one = _cursor.getInt(_cursorIndexOfIsOne);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        // The constructor has no id parameter, so the key is read separately and applied with
        // setId afterward.
        _item = new RecordEntity(_tmpAmount,_tmpCategoryId,_tmpIs_income,_tmpDate,_tmpRemark,_tmpAccount_book_id,_tmpAccount_book_cover,_tmpIcon,_tmpIs_one,_tmpName,_tmpCover);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run whether the mapping loop returns
      // normally or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
