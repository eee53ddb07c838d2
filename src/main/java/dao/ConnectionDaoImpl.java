/*
 * Implements both DAO calls over one RoomDatabase: insert runs the prepared REPLACE statement
 * inside a transaction and returns the row id, while getConnections wraps a query in LiveData that
 * runs it again whenever the connection table is invalidated. The insertion adapter is built once
 * in the constructor and reused for every insert.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmetra.data.room.entity.ConnectionStateRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ConnectionDao on Room, in the shape Room's compiler gives it.
 */
public final class ConnectionDaoImpl implements ConnectionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConnectionStateRecord> __insertionAdapterOfConnectionStateRecord;

  public ConnectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectionStateRecord = new EntityInsertionAdapter<ConnectionStateRecord>(__db) {
      @Override
      protected String createQuery() {
        // Columns bind in this order as parameters 1 to 3, matching bind() below; OR REPLACE
        // removes any row that clashes on a unique key before inserting.
        return "INSERT OR REPLACE INTO `connection` (`currentState`,`index`,`lastUpdated`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ConnectionStateRecord entity) {
        statement.bindString(1, entity.getState());
        statement.bindLong(2, entity.getIndex());
        statement.bindString(3, entity.getLastUpdated());
      }
    };
  }

  @Override
  public long insert(ConnectionStateRecord record) {
    // Room throws here when called inside a coroutine-based transaction, which this blocking call
    // must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfConnectionStateRecord.insertAndReturnId(record);
      // Reached only when the insert did not throw; otherwise endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ConnectionStateRecord>> getConnections() {
    final String _sql = "SELECT * FROM connection ORDER BY lastUpdated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the callable outside a transaction; it runs again on each invalidation of
    // connection while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"connection"}, false, new Callable<List<ConnectionStateRecord>>() {
      @Override
      public List<ConnectionStateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a renamed column throws here instead of reading the
          // wrong data.
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final List<ConnectionStateRecord> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new ConnectionStateRecord(_cursor.getString(_cursorIndexOfState),
                _cursor.getInt(_cursorIndexOfIndex), _cursor.getString(_cursorIndexOfLastUpdated)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every run of call(), so it goes back to Room's pool only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }
}
