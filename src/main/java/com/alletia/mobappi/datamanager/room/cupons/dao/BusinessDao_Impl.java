/*
 * Stores and reads Business rows (id and strName) through one RoomDatabase. Inserts use INSERT OR
 * REPLACE, deletes match by id, and empty() runs a shared DELETE of every row; each runs in its
 * own transaction that rolls back if an exception escapes. Reads copy cursor rows into Business
 * objects sorted by strName, and getAllLive wraps the same query in LiveData that re-runs whenever
 * the Business table changes.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.mobappi.datamanager.model.Business;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusinessDao_Impl implements BusinessDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts on a unique key is overwritten instead of
  // causing an error.
  private final EntityInsertionAdapter<Business> __insertionAdapterOfBusiness;

  // Deletes by id alone; a null strName on the object passed in makes no difference.
  private final EntityDeletionOrUpdateAdapter<Business> __deletionAdapterOfBusiness;

  // Compiled once and borrowed by empty() through acquire, then returned with release.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public BusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusiness = new EntityInsertionAdapter<Business>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Business` (`id`,`strName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Business value) {
        // Position 1 is id and position 2 is strName, matching the column list in createQuery; a
        // null name is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getStrName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrName());
        }
      }
    };
    this.__deletionAdapterOfBusiness = new EntityDeletionOrUpdateAdapter<Business>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Business` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Business value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Business";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Business... data) {
    __db.assertNotSuspendingTransaction();
    // The whole batch commits as one unit; an exception skips setTransactionSuccessful, so
    // endTransaction rolls back every row in the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusiness.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Business> businesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusiness.insert(businesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Business... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per item; items whose id is not in the table remove nothing.
      __deletionAdapterOfBusiness.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Business> businesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBusiness.handleMultiple(businesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<Business> businesses) {
    // Runs the interface's default replaceAllWith inside one transaction, so its steps commit or
    // roll back together.
    __db.beginTransaction();
    try {
      BusinessDao.DefaultImpls.replaceAllWith(this, businesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after endTransaction, so it goes back to the pool even
    // if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmpty.release(_stmt);
    }
  }

  @Override
  public List<Business> getAll() {
    // Sorts by strName in ascending order; SQLite ranks NULL lowest, so businesses without a name
    // come first.
    final String _sql = "SELECT * FROM Business ORDER BY strName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; getColumnIndexOrThrow throws if a column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final List<Business> _result = new ArrayList<Business>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Business _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStrName;
        if (_cursor.isNull(_cursorIndexOfStrName)) {
          _tmpStrName = null;
        } else {
          _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        }
        _item = new Business(_tmpId,_tmpStrName);
        _result.add(_item);
      }
      // An empty table gives an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Business>> getAllLive() {
    final String _sql = "SELECT * FROM Business ORDER BY strName ASC";
    // The query object is reused on every re-run and released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the Business table. The false flag means no transaction is opened, because a
    // single-table read needs no joined lookups.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Business"}, false, new Callable<List<Business>>() {
      @Override
      public List<Business> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
          final List<Business> _result = new ArrayList<Business>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Business _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrName;
            if (_cursor.isNull(_cursorIndexOfStrName)) {
              _tmpStrName = null;
            } else {
              _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
            }
            _item = new Business(_tmpId,_tmpStrName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(id) skips NULL ids; the query returns one row, so the 0 fallback only covers a cursor
    // with no rows.
    final String _sql = "SELECT COUNT(id) FROM Business";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Business getFromId(final int key) {
    final String _sql = "SELECT * FROM Business WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final Business _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStrName;
        if (_cursor.isNull(_cursorIndexOfStrName)) {
          _tmpStrName = null;
        } else {
          _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        }
        _result = new Business(_tmpId,_tmpStrName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because id is an int and strName is a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
