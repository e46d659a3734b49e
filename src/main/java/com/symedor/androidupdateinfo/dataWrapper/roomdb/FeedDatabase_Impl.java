/*
 * Supplies the concrete Room database for FeedDatabase. It declares the single FeedModel table and
 * creates, drops and validates that table's schema when Room opens the file. It also hands out one
 * FeedDao_Impl bound to this database. Room calls createOpenDelegate and createInvalidationTracker
 * while opening, and getFeedDao builds the DAO on first use from any thread. No type converters,
 * auto-migrations or migration specs are declared.
 */
package com.symedor.androidupdateinfo.dataWrapper.roomdb;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FeedDatabase_Impl extends FeedDatabase {
  /**
   * volatile, so a DAO published inside the synchronized block is seen fully built by threads that
   * read it without locking.
   */
  private volatile FeedDao _feedDao;

  @Override
  public void clearAllTables() {
    // Empties only FeedModel; false says no foreign keys need handling, which matches the empty
    // foreign-key set in the schema check.
    super.performClear(false, "FeedModel");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables exist, so only changes to FeedModel are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FeedModel");
  }

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1; the two hash strings are passed as given, and the first is also written
    // into room_master_table below.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "233c6be372e561a031d74a676d123dd2", "f08d425ecd3c8fb93f952d6737b675ca") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // Column order here matches the INSERT in FeedDao_Impl. id is the sole AUTOINCREMENT
        // primary key, the four integer columns are NOT NULL, and the text columns allow NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FeedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `categoryIcon` TEXT, `feedList` TEXT, `pageNo` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, `orderCat` INTEGER NOT NULL, `categoryDate` TEXT, `isLoadedFirst` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '233c6be372e561a031d74a676d123dd2')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        // Drops only FeedModel; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FeedModel`");
      }

      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Each opened connection registers with the invalidation tracker so changes to FeedModel
        // can be observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        // Full-text-search sync triggers are removed before any migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          final SQLiteConnection connection) {
        // Expected columns mirror the CREATE TABLE statement: id is NOT NULL with primary-key
        // position 1, the other integer columns are NOT NULL, and the text columns are nullable
        // with no defaults.
        final HashMap<String, TableInfo.Column> _columnsFeedModel = new HashMap<String, TableInfo.Column>(10);
        _columnsFeedModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("categoryIcon", new TableInfo.Column("categoryIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("feedList", new TableInfo.Column("feedList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("pageNo", new TableInfo.Column("pageNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("totalPage", new TableInfo.Column("totalPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("orderCat", new TableInfo.Column("orderCat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("categoryDate", new TableInfo.Column("categoryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedModel.put("isLoadedFirst", new TableInfo.Column("isLoadedFirst", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedModel = new TableInfo("FeedModel", _columnsFeedModel, _foreignKeysFeedModel, _indicesFeedModel);
        // The live table is read from the connection and compared as a whole; any difference in
        // columns, types, nullability, keys or indices fails validation with both descriptions in
        // the message.
        final TableInfo _existingFeedModel = TableInfo.read(connection, "FeedModel");
        if (!_infoFeedModel.equals(_existingFeedModel)) {
          return new RoomOpenDelegate.ValidationResult(false, "FeedModel(com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedModel).\n"
                  + " Expected:\n" + _infoFeedModel + "\n"
                  + " Found:\n" + _existingFeedModel);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public FeedDao getFeedDao() {
    // The fast path skips the lock once the DAO exists, and the second null check inside the lock
    // stops two threads from each building one.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // FeedDao needs no converters, since FeedDao_Impl.getRequiredConverters returns an empty list.
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty because no auto-migrations are declared, so schema changes would need migrations
    // supplied elsewhere.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }
}
