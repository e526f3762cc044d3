/*
 * Turns AccountSortDao calls into SQLite work on the RoomDatabase passed to the constructor. The
 * constructor prepares two insert adapters and two shared delete statements once. Each insert or
 * delete runs one statement in its own transaction. The two reads bind uid to a pooled query and
 * map every cursor row to an entity. deleteAllSorts opens an outer transaction around the
 * interface's default body.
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
import app.entity.AccountSortDetailEntity;
import app.entity.AccountSortEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of AccountSortDao over account_type_table and account_table, in the form
 * AppDB_Impl expects of its DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountSortDao_Impl implements AccountSortDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountSortEntity> __insertionAdapterOfAccountSortEntity;

  private final EntityInsertionAdapter<AccountSortDetailEntity> __insertionAdapterOfAccountSortDetailEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountSorts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountSortDetails;

  public AccountSortDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountSortEntity = new EntityInsertionAdapter<AccountSortEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new row id. For example, id 0
        // adds a row, while id 5 replaces row 5 if it exists.
        return "INSERT OR REPLACE INTO `account_type_table` (`id`,`title`,`sort`,`uid`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountSortEntity value) {
        // Bind positions follow the column list: the entity's accountType goes to title and userId
        // goes to uid.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getAccountType());
        stmt.bindLong(3, value.getSort());
        stmt.bindString(4, value.getUserId());
      }
    };
    this.__insertionAdapterOfAccountSortDetailEntity = new EntityInsertionAdapter<AccountSortDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the type table: an id of 0 inserts a new row, and any other id
        // replaces that row.
        return "INSERT OR REPLACE INTO `account_table` (`id`,`typeName`,`accountId`,`sort`,`uid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountSortDetailEntity value) {
        stmt.bindLong(1, value.getId());
        // accountType is stored under typeName and userId under uid, in the order of the column
        // list.
        stmt.bindString(2, value.getAccountType());
        stmt.bindLong(3, value.getAccountId());
        stmt.bindLong(4, value.getSort());
        stmt.bindString(5, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAccountSorts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM account_type_table WHERE uid = ?";
      }
    };
    this.__preparedStmtOfDeleteAccountSortDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM account_table WHERE uid = ?";
      }
    };
  }

  @Override
  public void insertAccountSort(final AccountSortEntity data) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountSortEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAccountSortDetail(final AccountSortDetailEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountSortDetailEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSorts(final String uid) {
    // The two inner deletes open nested transactions inside this one, so the user's rows leave
    // both tables together or not at all.
    __db.beginTransaction();
    try {
      // DefaultImpls holds the Kotlin interface's default body, which calls deleteAccountSorts and
      // then deleteAccountSortDetails on this instance.
      AccountSortDao.DefaultImpls.deleteAllSorts(AccountSortDao_Impl.this, uid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAccountSorts(final String uid) {
    delete(__preparedStmtOfDeleteAccountSorts, uid);
  }

  @Override
  public void deleteAccountSortDetails(final String uid) {
    delete(__preparedStmtOfDeleteAccountSortDetails, uid);
  }

  // Shared by both deletes: it takes the prepared statement, binds uid to its only placeholder,
  // runs it in a transaction and then hands the statement back.
  private void delete(final SharedSQLiteStatement statement, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindString(1, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction even on failure, so the next delete can
      // reuse the one compiled statement.
      statement.release(_stmt);
    }
  }

  @Override
  public List<AccountSortEntity> getAccountSorts(final String uid) {
    // The query's one argument slot comes from Room's statement pool and goes back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_type_table WHERE uid = ? ORDER BY sort", 1);
    _statement.bindString(1, uid);
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and the null cancellation signal means
    // this read cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      // The list is sized to the row count. When uid has no rows, the method returns an empty
      // list.
      final List<AccountSortEntity> _result = new ArrayList<AccountSortEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AccountSortEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
            _cursor.getInt(_cursorIndexOfSort), _cursor.getString(_cursorIndexOfUid)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountSortDetailEntity> getAccountSortDetails(final String uid) {
    // Same pattern as getAccountSorts, over account_table. For example, sorts 2, 0 and 1 for one
    // uid come back as 0, 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_table WHERE uid = ? ORDER BY sort", 1);
    _statement.bindString(1, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final List<AccountSortDetailEntity> _result = new ArrayList<AccountSortDetailEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AccountSortDetailEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTypeName),
            _cursor.getInt(_cursorIndexOfAccountId), _cursor.getInt(_cursorIndexOfSort), _cursor.getString(_cursorIndexOfUid)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because none of these entities needs a TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
