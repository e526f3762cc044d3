/*
 * Concrete Room database for four tables: account_type_table, account_table, used_tag_table and
 * IabReceipt. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, validates and
 * opens the schema at version 3. The DAO getters build one DAO per database on first use and reuse
 * it afterwards. The same four table names appear in the create SQL, the drop list, the
 * invalidation tracker, clearAllTables and onValidateSchema, so a table change has to be made in
 * each of them.
 */
package tw.com.obvarel.obvarel.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tw.com.obvarel.obvarel.data.db.dao.AccountSortDao;
import tw.com.obvarel.obvarel.data.db.dao.AccountSortDao_Impl;
import tw.com.obvarel.obvarel.data.db.dao.IabReceiptDao;
import tw.com.obvarel.obvarel.data.db.dao.IabReceiptDao_Impl;
import tw.com.obvarel.obvarel.data.db.dao.UsedTagDao;
import tw.com.obvarel.obvarel.data.db.dao.UsedTagDao_Impl;

public final class AppDB_Impl extends AppDB {
  /**
   * Each DAO field is volatile so the unsynchronized first check in its getter sees a fully built
   * DAO published by another thread.
   */
  private volatile AccountSortDao _accountSortDao;

  private volatile IabReceiptDao _iabReceiptDao;

  private volatile UsedTagDao _usedTagDao;

  /**
   * Double-checked lazy creation: the fast path reads the field without locking, and only when it
   * is null does the method lock on the database and check again, so concurrent first calls still
   * create a single AccountSortDao_Impl.
   */
  @Override
  public AccountSortDao accountSortDao() {
    if (_accountSortDao != null) {
      return _accountSortDao;
    } else {
      synchronized(this) {
        if (_accountSortDao == null) {
          _accountSortDao = new AccountSortDao_Impl(this);
        }
        return _accountSortDao;
      }
    }
  }

  /**
   * Same lazy pattern as accountSortDao; all three getters lock on this database object, so their
   * first calls run one after another.
   */
  @Override
  public IabReceiptDao iabReceiptDao() {
    if (_iabReceiptDao != null) {
      return _iabReceiptDao;
    } else {
      synchronized(this) {
        if(_iabReceiptDao == null) {
          _iabReceiptDao = new IabReceiptDao_Impl(this);
        }
        return _iabReceiptDao;
      }
    }
  }

  @Override
  public UsedTagDao usedTagDao() {
    if (_usedTagDao != null) {
      return _usedTagDao;
    } else {
      synchronized(this) {
        if(_usedTagDao == null) {
          _usedTagDao = new UsedTagDao_Impl(this);
        }
        return _usedTagDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist here, so both maps are empty and only the four listed tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account_type_table","account_table","used_tag_table","IabReceipt");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 given to the delegate is the schema version the helper opens the file at.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates each table only if it is missing; the column types and NOT NULL flags here must
        // match the TableInfo entries in onValidateSchema or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_type_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `sort` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeName` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `used_tag_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `flag` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // IabReceipt is keyed by its uuid text rather than an autoincrement id, so a second row
        // with the same uuid breaks the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IabReceipt` (`userID` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `isConsume` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // The master table holds the schema identity hash; the same hash string is passed to
        // RoomOpenHelper below, which compares it with the stored one when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a8c9009ffb33754ec5c5b9dbf212999')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four data tables are dropped; room_master_table stays, and each registered
        // callback is then told of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `account_type_table`");
        _db.execSQL("DROP TABLE IF EXISTS `account_table`");
        _db.execSQL("DROP TABLE IF EXISTS `used_tag_table`");
        _db.execSQL("DROP TABLE IF EXISTS `IabReceipt`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check skips notification when there is no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up and before
        // callbacks run, so code they trigger can use it.
        mDatabase = _db;
        AppDB_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers after migrations; none of the four tables here is created
        // as FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in turn by building the expected TableInfo and comparing it with
      // TableInfo.read from the live file. The first mismatch returns a failure naming the entity
      // class with both descriptions, so a later bad table is reported only once the earlier ones
      // pass. Success requires all four tables to match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccountTypeTable = new HashMap<String, TableInfo.Column>(4);
        // The fourth Column argument is the primary key position: 1 for id, and 0 for every other
        // column in this table.
        _columnsAccountTypeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAccountTypeTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAccountTypeTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsAccountTypeTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTypeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTypeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTypeTable = new TableInfo("account_type_table", _columnsAccountTypeTable, _foreignKeysAccountTypeTable, _indicesAccountTypeTable);
        // read returns what the file actually contains, so a hand-added column or an older layout
        // shows up as a difference here.
        final TableInfo _existingAccountTypeTable = TableInfo.read(_db, "account_type_table");
        if (! _infoAccountTypeTable.equals(_existingAccountTypeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "account_type_table(tw.com.obvarel.obvarel.data.db.entity.AccountTypeEntity).\n"
                  + " Expected:\n" + _infoAccountTypeTable + "\n"
                  + " Found:\n" + _existingAccountTypeTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAccountTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAccountTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAccountTable.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
        _columnsAccountTable.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, 1));
        _columnsAccountTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsAccountTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTable = new TableInfo("account_table", _columnsAccountTable, _foreignKeysAccountTable, _indicesAccountTable);
        final TableInfo _existingAccountTable = TableInfo.read(_db, "account_table");
        if (! _infoAccountTable.equals(_existingAccountTable)) {
          return new RoomOpenHelper.ValidationResult(false, "account_table(tw.com.obvarel.obvarel.data.db.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccountTable + "\n"
                  + " Found:\n" + _existingAccountTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUsedTagTable = new HashMap<String, TableInfo.Column>(4);
        _columnsUsedTagTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUsedTagTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUsedTagTable.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        _columnsUsedTagTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsedTagTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsedTagTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsedTagTable = new TableInfo("used_tag_table", _columnsUsedTagTable, _foreignKeysUsedTagTable, _indicesUsedTagTable);
        final TableInfo _existingUsedTagTable = TableInfo.read(_db, "used_tag_table");
        if (! _infoUsedTagTable.equals(_existingUsedTagTable)) {
          return new RoomOpenHelper.ValidationResult(false, "used_tag_table(tw.com.obvarel.obvarel.data.db.entity.UsedTagEntity).\n"
                  + " Expected:\n" + _infoUsedTagTable + "\n"
                  + " Found:\n" + _existingUsedTagTable);
        }
        // Here uuid, not userID, carries key position 1, matching PRIMARY KEY(`uuid`) in the
        // create SQL.
        final HashMap<String, TableInfo.Column> _columnsIabReceipt = new HashMap<String, TableInfo.Column>(4);
        _columnsIabReceipt.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, 1));
        _columnsIabReceipt.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsIabReceipt.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsIabReceipt.put("isConsume", new TableInfo.Column("isConsume", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIabReceipt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIabReceipt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIabReceipt = new TableInfo("IabReceipt", _columnsIabReceipt, _foreignKeysIabReceipt, _indicesIabReceipt);
        final TableInfo _existingIabReceipt = TableInfo.read(_db, "IabReceipt");
        if (! _infoIabReceipt.equals(_existingIabReceipt)) {
          return new RoomOpenHelper.ValidationResult(false, "IabReceipt(tw.com.obvarel.obvarel.data.db.entity.IabReceipt).\n"
                  + " Expected:\n" + _infoIabReceipt + "\n"
                  + " Found:\n" + _existingIabReceipt);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3a8c9009ffb33754ec5c5b9dbf212999", "7dc91c0933524d99f7f0932c3846b063");
    // The helper gets the database file name from the config and the callback above, which drives
    // creation, migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table but keeps the tables themselves, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so if one fails none is committed and
      // endTransaction rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account_type_table`");
      _db.execSQL("DELETE FROM `account_table`");
      _db.execSQL("DELETE FROM `used_tag_table`");
      _db.execSQL("DELETE FROM `IabReceipt`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main file before VACUUM
      // rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports as required.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountSortDao.class, AccountSortDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsedTagDao.class, UsedTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IabReceiptDao.class, IabReceiptDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
