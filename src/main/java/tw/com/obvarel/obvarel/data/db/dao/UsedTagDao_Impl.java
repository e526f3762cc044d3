/*
 * Reads and writes rows of used_tag_table through the RoomDatabase passed to the constructor,
 * turning each row into a DetailEntity. The insert adapter and the three shared write statements
 * are built once in the constructor and reused by insert, deleteById, updateByKey and
 * deleteByRule. Each of those writes runs in its own transaction that is committed only if the
 * statement does not throw. Both list queries go through the private query helper, which binds one
 * integer and maps the cursor by column name. Every write and query first asserts that the caller
 * is not inside a suspending transaction.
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
import entity.DetailEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of UsedTagDao over used_tag_table, in the form AppDB_Impl expects of its
 * DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsedTagDao_Impl implements UsedTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DetailEntity> __insertionAdapterOfDetailEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRule;

  public UsedTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetailEntity = new EntityInsertionAdapter<DetailEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0. OR REPLACE makes a row that conflicts
        // with an existing key overwrite it rather than fail.
        return "INSERT OR REPLACE INTO `used_tag_table` (`id`,`name`,`flag`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailEntity value) {
        // The bind indexes must follow the column order in createQuery: id, name, flag, time.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getFlag());
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM used_tag_table WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE used_tag_table SET flag=?, time=? WHERE name=?";
      }
    };
    this.__preparedStmtOfDeleteByRule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM used_tag_table WHERE flag=?";
      }
    };
  }

  @Override
  public void insert(final DetailEntity data) {
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDetailEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is shared, so it is released in the finally block after
    // endTransaction, whether or not the delete succeeds, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateByKey(final String name, final int flag, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByKey.acquire();
    // The indexes follow the SQL: flag is 1, time is 2, and name, in the WHERE clause, is 3.
    _stmt.bindLong(1, flag);
    _stmt.bindLong(2, time);
    _stmt.bindString(3, name);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByKey.release(_stmt);
    }
  }

  @Override
  public void deleteByRule(final int flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRule.acquire();
    _stmt.bindLong(1, flag);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRule.release(_stmt);
    }
  }

  @Override
  public List<DetailEntity> getTagsByRule(final int flag) {
    return query("SELECT id, name, flag, MAX(time) AS time FROM used_tag_table WHERE flag=? GROUP BY name ORDER BY time DESC", flag);
  }

  @Override
  public List<DetailEntity> findAllByUserId(final int userId) {
    // Filters on the id column with the given value, newest time first.
    return query("SELECT * FROM used_tag_table WHERE id=? ORDER BY time DESC", userId);
  }

  // Binds arg as parameter 1 and runs the query with no cursor copy and no cancellation signal. It
  // then builds one DetailEntity per row in cursor order, so an empty result gives an empty list.
  // Column indexes are looked up once by name, so the SELECT must return id, name, flag and time
  // under those names, or getColumnIndexOrThrow throws.
  private List<DetailEntity> query(final String _sql, final int arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, arg);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<DetailEntity> _result = new ArrayList<DetailEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new DetailEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfFlag), _cursor.getLong(_cursorIndexOfTime)));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps straight to an int, long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
