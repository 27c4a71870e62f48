/*
 * Stores and reads IvaType rows in the IvaType SQLite table through Room. The constructor builds
 * three reusable statements: an insert-or-replace, a delete by idIva and a delete of every row.
 * The write methods run these inside a transaction, so each call commits all its rows or none. The
 * read methods run SELECT queries and map each cursor row to a new IvaType by column name. They
 * close the cursor and return the query object to Room's pool when done, except getAllLive, which
 * hands its query to the invalidation tracker to rerun whenever the IvaType table changes.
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

import com.alletia.mobappi.datamanager.model.IvaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IvaTypeDao_Impl implements IvaTypeDao {
  // The database every statement and query here runs against; its transaction calls wrap each
  // write.
  private final RoomDatabase __db;

  // Compiled once and reused for every insert; binds idIva, title and value in that column order.
  private final EntityInsertionAdapter<IvaType> __insertionAdapterOfIvaType;

  // Deletes one row per entity, matched on idIva alone; the entity's other fields play no part.
  private final EntityDeletionOrUpdateAdapter<IvaType> __deletionAdapterOfIvaType;

  // Shared statement for empty(); it is acquired before use and released afterwards so later calls
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public IvaTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIvaType = new EntityInsertionAdapter<IvaType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique key overwrite it
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `IvaType` (`idIva`,`title`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IvaType value) {
        stmt.bindLong(1, value.getIdIva());
        // A null title is stored as SQL NULL; getAll and getFromId map NULL back to null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getValue());
      }
    };
    this.__deletionAdapterOfIvaType = new EntityDeletionOrUpdateAdapter<IvaType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IvaType` WHERE `idIva` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IvaType value) {
        stmt.bindLong(1, value.getIdIva());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IvaType";
        return _query;
      }
    };
  }

  @Override
  public void insert(final IvaType... data) {
    // Fails fast when called inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes in within the same transaction: if one fails, setTransactionSuccessful
      // is skipped and endTransaction rolls back all of them. An empty array inserts nothing.
      __insertionAdapterOfIvaType.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<IvaType> ivaTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIvaType.insert(ivaTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IvaType... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; an entity whose idIva matches no row deletes nothing and
      // raises no error.
      __deletionAdapterOfIvaType.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<IvaType> ivaTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIvaType.handleMultiple(ivaTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<IvaType> ivaTypes) {
    // The interface's default body runs inside this one transaction, so any statements it runs
    // commit or roll back together.
    __db.beginTransaction();
    try {
      IvaTypeDao.DefaultImpls.replaceAllWith(this, ivaTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // statement goes back to its shared slot even when the delete throws.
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
  public List<IvaType> getAll() {
    final String _sql = "SELECT * FROM IvaType";
    // No placeholders, so zero arguments; the pooled query object is released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal and no copy of the cursor, so rows are read while the
    // cursor stays open.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfIdIva = CursorUtil.getColumnIndexOrThrow(_cursor, "idIva");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized from the row count; an empty table returns an empty list, never null.
      final List<IvaType> _result = new ArrayList<IvaType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IvaType _item;
        final int _tmpIdIva;
        _tmpIdIva = _cursor.getInt(_cursorIndexOfIdIva);
        final String _tmpTitle;
        // NULL titles become null instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _item = new IvaType(_tmpIdIva,_tmpTitle,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<IvaType>> getAllLive() {
    final String _sql = "SELECT * FROM IvaType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the IvaType table and reruns call() after writes to it while the
    // LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"IvaType"}, false, new Callable<List<IvaType>>() {
      @Override
      public List<IvaType> call() throws Exception {
        // The statement is reused on every rerun, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdIva = CursorUtil.getColumnIndexOrThrow(_cursor, "idIva");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<IvaType> _result = new ArrayList<IvaType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IvaType _item;
            final int _tmpIdIva;
            _tmpIdIva = _cursor.getInt(_cursorIndexOfIdIva);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            _item = new IvaType(_tmpIdIva,_tmpTitle,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is kept for all reruns and goes back to the pool only when this callable
      // is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT always yields one row and counts rows whose idIva is not NULL; for example, three rows
    // give 3 and an empty table gives 0.
    final String _sql = "SELECT COUNT(idIva) FROM IvaType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 if the cursor has no row.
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
  public IvaType getFromId(final int key) {
    final String _sql = "SELECT * FROM IvaType WHERE idIva = ?";
    // One placeholder, bound to key as a long at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdIva = CursorUtil.getColumnIndexOrThrow(_cursor, "idIva");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final IvaType _result;
      // Only the first matching row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpIdIva;
        _tmpIdIva = _cursor.getInt(_cursorIndexOfIdIva);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _result = new IvaType(_tmpIdIva,_tmpTitle,_tmpValue);
      } else {
        // With no matching row the result is null, which callers must check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because all three columns are plain int and text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
