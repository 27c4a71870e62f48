/*
 * Stores and reads CompleteBusiness rows in a Room database through one RoomDatabase handle. The
 * constructor builds three reusable statements: insert-or-replace, delete by id, and delete-all.
 * Each write method wraps its statement in a transaction that is marked successful only if the
 * statement runs without throwing, so a failure rolls back the whole call. Reads run a SELECT,
 * find column positions by name and copy each row into a new CompleteBusiness, turning SQL NULL
 * into a null string. getAllLive returns a LiveData that reruns its query whenever the
 * CompleteBusiness table is written, and replaceAllWith runs the interface's default body inside
 * one transaction.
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

import com.alletia.mobappi.datamanager.model.CompleteBusiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CompleteBusinessDao. Every method goes through the same __db, and the three statement
 * holders below are created once per instance and reused across calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompleteBusinessDao_Impl implements CompleteBusinessDao {
  // Every query and transaction goes through this database. Writes made here are seen by its
  // invalidation tracker, which drives getAllLive.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement. A new row whose key clashes with a stored row replaces
  // it instead of failing, so inserting an already stored business acts as an update.
  private final EntityInsertionAdapter<CompleteBusiness> __insertionAdapterOfCompleteBusiness;

  // Deletes by id only; the other fields of the passed object play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<CompleteBusiness> __deletionAdapterOfCompleteBusiness;

  // Shared DELETE-all statement. It must be acquired before use and released afterwards so the
  // next empty() call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public CompleteBusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompleteBusiness = new EntityInsertionAdapter<CompleteBusiness>(__db) {
      @Override
      public String createQuery() {
        // bind() fills the six placeholders in this column order, so a new column must be added to
        // both the list and bind() at the same position.
        return "INSERT OR REPLACE INTO `CompleteBusiness` (`id`,`name`,`taxName`,`email`,`phone`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompleteBusiness value) {
        // Index 1 maps to id; the int is widened to long because SQLite binds integers as 64-bit.
        stmt.bindLong(1, value.getId());
        // A null string must go through bindNull, since bindString does not accept null; the same
        // pattern repeats for taxName, email and phone.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTaxName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaxName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        // status is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(6, value.getStatus());
      }
    };
    this.__deletionAdapterOfCompleteBusiness = new EntityDeletionOrUpdateAdapter<CompleteBusiness>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CompleteBusiness` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompleteBusiness value) {
        // Only the id is bound, so deleting CompleteBusiness(5, "a", ...) removes the row with id
        // 5 even if its stored name is "b".
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CompleteBusiness";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CompleteBusiness... data) {
    // Throws if called from inside a suspending Room transaction, where this blocking call may not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompleteBusiness.insert(data);
      // Reached only if every row inserts. If any row throws, endTransaction rolls back all rows
      // of this call, so an array of three with a failing third leaves none stored.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<CompleteBusiness> businesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Behaves like the array form: the rows are inserted inside one transaction, and an empty
      // list commits an empty transaction.
      __insertionAdapterOfCompleteBusiness.insert(businesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CompleteBusiness... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element; an element whose id has no
      // stored row changes nothing and raises no error.
      __deletionAdapterOfCompleteBusiness.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CompleteBusiness> businesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCompleteBusiness.handleMultiple(businesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<CompleteBusiness> businesses) {
    __db.beginTransaction();
    try {
      // The interface's default body runs here. Any methods of this DAO it calls open nested
      // transactions, which commit only when this outer transaction ends successfully.
      CompleteBusinessDao.DefaultImpls.replaceAllWith(this, businesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so it returns
    // to the shared holder on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; running it on an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmpty.release(_stmt);
    }
  }

  @Override
  public List<CompleteBusiness> getAll() {
    final String _sql = "SELECT * FROM CompleteBusiness";
    // The pooled query object is sized for zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of columns in the table does not matter, but a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Pre-sized from the row count, so three rows allocate capacity three; zero rows give an
      // empty, non-null list.
      final List<CompleteBusiness> _result = new ArrayList<CompleteBusiness>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CompleteBusiness _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // isNull is tested first because the Cursor contract leaves getString's behaviour on NULL
        // to the implementation.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTaxName;
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _tmpTaxName = null;
        } else {
          _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new CompleteBusiness(_tmpId,_tmpName,_tmpTaxName,_tmpEmail,_tmpPhone,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether or not the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CompleteBusiness>> getAllLive() {
    final String _sql = "SELECT * FROM CompleteBusiness";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registering the CompleteBusiness table means any commit that touches it reruns call() for
    // active observers; false runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CompleteBusiness"}, false, new Callable<List<CompleteBusiness>>() {
      @Override
      public List<CompleteBusiness> call() throws Exception {
        // Unlike getAll, the statement is not released after the query, because every rerun reuses
        // it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<CompleteBusiness> _result = new ArrayList<CompleteBusiness>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CompleteBusiness _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTaxName;
            if (_cursor.isNull(_cursorIndexOfTaxName)) {
              _tmpTaxName = null;
            } else {
              _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new CompleteBusiness(_tmpId,_tmpName,_tmpTaxName,_tmpEmail,_tmpPhone,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is given back only when this callable is finalized by the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(id) counts only rows whose id is not NULL.
    final String _sql = "SELECT COUNT(id) FROM CompleteBusiness";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY returns exactly one row, so the else branch is only a
      // fallback that yields 0.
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
  public CompleteBusiness getFromId(final int key) {
    final String _sql = "SELECT * FROM CompleteBusiness WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is widened to long and bound to the single placeholder.
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "taxName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CompleteBusiness _result;
      // Only the first row is read. If no row has the id, null is returned, so callers must handle
      // a missing business.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTaxName;
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _tmpTaxName = null;
        } else {
          _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new CompleteBusiness(_tmpId,_tmpName,_tmpTaxName,_tmpEmail,_tmpPhone,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every mapped column is an int or a String, and neither needs a
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
