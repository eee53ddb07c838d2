package com.dalmetra.data.room;

import android.content.Context;

import dao.ConnectionDao;
import dao.ConnectionDaoImpl;

import e1.i_2;
import e1.s_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation with a single table, connection.
 */
public final class AppDB_Impl extends AppDB {

  /**
   * Volatile so the unlocked read in getDao sees a fully constructed instance published by another
   * thread.
   */
  public volatile ConnectionDaoImpl _connectionDao;

  @Override
  public final i_2 d() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // Only the connection table is listed, with empty shadow-table and view maps.
    return new i_2(this, _shadowTablesMap, _viewTables, "connection");
  }

  @Override
  public final i1.c_2 e(e1.c_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2(2) {
      @Override
      public void a(j1.c_2 db) {
        // index is the INTEGER primary key. Both TEXT columns are NOT NULL, so inserts must supply
        // them.
        db.m("CREATE TABLE IF NOT EXISTS `connection` (`index` INTEGER NOT NULL, `currentState` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, PRIMARY KEY(`index`))");
        db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string must stay identical to the first hash passed to s_2 below. Changing the
        // schema means changing both together.
        db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31014ba233f96ab378d2158eb2727051')");
      }

      @Override
      public void b(j1.c_2 db) {
        db.m("DROP TABLE IF EXISTS `connection`");
        if (AppDB_Impl.this.g != null) {
          int _size = AppDB_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(j1.c_2 db) {
        if (AppDB_Impl.this.g != null) {
          int _size = AppDB_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(j1.c_2 db) {
        // The database is stored in field a and passed to k before the callbacks in g receive it.
        AppDB_Impl.this.a = db;
        AppDB_Impl.this.k(db);
        if (AppDB_Impl.this.g != null) {
          int _size = AppDB_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDB_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(j1.c_2 db) {
        c5.hd.k(db);
      }

      @Override
      public s_2.b_2 g(j1.c_2 db) {
        final HashMap<String, g1.a_2.a_3> _columnsConnection = new HashMap<String, g1.a_2.a_3>(3);
        // These column descriptions must match the CREATE TABLE statement above. Any difference
        // makes the equality check below fail.
        _columnsConnection.put("index", new g1.a_2.a_3(1, 1, "index", "INTEGER", null, true));
        _columnsConnection.put("currentState", new g1.a_2.a_3(0, 1, "currentState", "TEXT", null, true));
        _columnsConnection.put("lastUpdated", new g1.a_2.a_3(0, 1, "lastUpdated", "TEXT", null, true));
        final HashSet _foreignKeysConnection = new HashSet<>(0);
        final HashSet _indicesConnection = new HashSet<>(0);
        final g1.a_2 _infoConnection = new g1.a_2("connection", _columnsConnection, _foreignKeysConnection, _indicesConnection);
        final g1.a_2 _existingConnection = g1.a_2.a(db, "connection");
        // On mismatch, the result carries false and a message with the expected and found table
        // descriptions. On match, it carries null and true.
        if (!_infoConnection.equals(_existingConnection)) {
          return new s_2.b_2("connection(com.dalmetra.data.room.entity.ConnectionEntity).\n"
                  + " Expected:\n" + _infoConnection + "\n"
                  + " Found:\n" + _existingConnection, false);
        }
        return new s_2.b_2(null, true);
      }
    }, "31014ba233f96ab378d2158eb2727051", "1b0a49303c51f1c0609e9886c5c622c5");
    final Context _context = configuration.a;
    final String _name = configuration.b;
    final i1.c_2.b_2 _sqliteConfig = new i1.c_2.b_2(_context, _name, _openCallback, false);
    return configuration.c.b(_sqliteConfig);
  }

  @Override
  public final List f(
      LinkedHashMap autoMigrationSpecsMap) {
    // No automatic migrations are supplied; the list is always empty.
    return Arrays.asList(new f1.a_2[] {});
  }

  @Override
  public final Set<Class<Object>> h() {
    return (Set) new HashSet<Class<?>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // ConnectionDao is registered with no type converters.
    _typeConvertersMap.put(ConnectionDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ConnectionDao getDao() {
    // Double-checked locking. The fast path skips the lock, and the re-check inside synchronized
    // ensures only one ConnectionDaoImpl is ever created.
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
