/*
 * Turns IabReceiptDao calls into SQLite work on the given RoomDatabase. The constructor prepares
 * one insert adapter and two shared update statements, and each write runs in its own transaction.
 * The single read is returned as a Single that runs the query when it is subscribed, not when the
 * method is called.
 */
package tw.com.obvarel.obvarel.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.IabReceipt;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of IabReceiptDao over IabReceipt. The Single reads on subscription, on the
 * thread it is subscribed on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IabReceiptDao_Impl implements IabReceiptDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IabReceipt> __insertionAdapterOfIabReceipt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFlag;

  public IabReceiptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIabReceipt = new EntityInsertionAdapter<IabReceipt>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here because uuid is the key, so inserting a receipt whose uuid is
        // already stored replaces that row.
        return "INSERT OR REPLACE INTO `IabReceipt` (`userID`,`uuid`,`purchaseToken`,`isConsume`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IabReceipt value) {
        stmt.bindLong(1, value.getUserID());
        stmt.bindString(2, value.getUuid());
        stmt.bindString(3, value.getPurchaseToken());
        // isVerified is stored in the isConsume column as 1 for true and 0 for false.
        stmt.bindLong(4, value.isVerified() ? 1 : 0);
      }
    };
    // Both shared statements compile once and are reused across calls through acquire and release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IabReceipt WHERE uuid=?";
      }
    };
    this.__preparedStmtOfUpdateFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE IabReceipt SET isConsume=? WHERE uuid=?";
      }
    };
  }

  @Override
  public void insert(final IabReceipt data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __insertionAdapterOfIabReceipt.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is returned after the transaction ends, even on failure, so later
      // calls can reuse it.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateFlag(final int id, final boolean flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlag.acquire();
    // Placeholders bind in query order: first the flag, as 1 or 0, into isConsume, then the key.
    _stmt.bindLong(1, flag ? 1 : 0);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFlag.release(_stmt);
    }
  }

  @Override
  public Single<List<IabReceipt>> observeByUserId(final int userId) {
    final String _sql = "SELECT * FROM IabReceipt WHERE userID=? ORDER BY uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, userId);
    return Single.fromCallable(() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
        // Column indexes are resolved by name once, so a missing column throws before any row is
        // read.
        final int _cursorIndexOfIsConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "isConsume");
        final List<IabReceipt> _result = new ArrayList<IabReceipt>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Any non-zero isConsume reads back as true. A user with no receipts gets an empty list.
          _result.add(new IabReceipt(_cursor.getInt(_cursorIndexOfUserID), _cursor.getString(_cursorIndexOfUuid),
              _cursor.getString(_cursorIndexOfPurchaseToken), _cursor.getInt(_cursorIndexOfIsConsume) != 0));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because Boolean maps to an integer column without a TypeConverter.
    return Collections.emptyList();
  }
}
