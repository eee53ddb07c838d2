/*
 * Room database implementation for a single table, connection, which has an integer primary key
 * index and two non-null text columns. createOpenHelper wires a RoomOpenHelper delegate at schema
 * version 2 that creates, drops, validates and opens that schema, and it records an identity hash
 * in room_master_table. onOpen stores the database, starts the invalidation tracker that watches
 * connection, and then notifies callbacks. getDao lazily builds a ConnectionDaoImpl, and
 * clearAllTables empties the table in a transaction off the main thread.
 */
package com.dalmetra.data.room;

import android.content.Context;

import dao.ConnectionDao;
import dao.ConnectionDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDB_Impl extends AppDB {

  /**
   * Declared volatile so that the unsynchronized first check in getDao sees an instance fully
   * constructed inside the lock.
   */
  public volatile ConnectionDaoImpl _connectionDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // Only connection is tracked, and there are no shadow or view tables, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "connection");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must match the TableInfo in onValidateSchema,
        // or validation fails when an existing database is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `connection` (`index` INTEGER NOT NULL, `currentState` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, PRIMARY KEY(`index`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string must stay identical to the first hash passed to RoomOpenHelper below. Changing the
        // schema means changing both together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31014ba233f96ab378d2158eb2727051')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `connection`");
        if (AppDB_Impl.this.mCallbacks != null) {
          int _size = AppDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppDB_Impl.this.mCallbacks != null) {
          int _size = AppDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the tracker initialized before the callbacks run, so each
        // callback's onOpen sees a database that is already tracked.
        AppDB_Impl.this.mDatabase = db;
        AppDB_Impl.this.internalInitInvalidationTracker(db);
        if (AppDB_Impl.this.mCallbacks != null) {
          int _size = AppDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // index is primary key position 1, and the other two have position 0 (not in the key); all
        // three are non-null with no default.
        final HashMap<String, TableInfo.Column> _columnsConnection = new HashMap<String, TableInfo.Column>(3);
        _columnsConnection.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnection.put("currentState", new TableInfo.Column("currentState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnection.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysConnection = new HashSet<>(0);
        final HashSet _indicesConnection = new HashSet<>(0);
        final TableInfo _infoConnection = new TableInfo("connection", _columnsConnection, _foreignKeysConnection, _indicesConnection);
        // TableInfo.read builds the same structure from the live database, and equals compares the
        // two. A mismatch returns false with both descriptions, so the message shows expected
        // against found.
        final TableInfo _existingConnection = TableInfo.read(db, "connection");
        if (!_infoConnection.equals(_existingConnection)) {
          return new RoomOpenHelper.ValidationResult(false, "connection(com.dalmetra.data.room.entity.ConnectionEntity).\n"
                  + " Expected:\n" + _infoConnection + "\n"
                  + " Found:\n" + _existingConnection);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "31014ba233f96ab378d2158eb2727051", "1b0a49303c51f1c0609e9886c5c622c5");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[] {});
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return (Set) new HashSet<Class<?>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // ConnectionDao needs no type converters, so its key maps to an empty list.
    _typeConvertersMap.put(ConnectionDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
      // otherwise the DELETE is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `connection`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint runs, then VACUUM; VACUUM is skipped while a
      // transaction is still open because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ConnectionDao getDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check inside stops two threads from each creating an instance.
    if (_connectionDao != null) {
      return _connectionDao;
    } else {
      synchronized(this) {
        if(_connectionDao == null) {
          _connectionDao = new ConnectionDaoImpl(this);
        }
        return _connectionDao;
      }
    }
  }
}
