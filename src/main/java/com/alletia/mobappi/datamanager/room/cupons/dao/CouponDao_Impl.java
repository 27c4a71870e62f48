/*
 * Stores and loads Coupon objects in the `Coupon` SQLite table through a RoomDatabase. The
 * constructor builds three reusable statements: an INSERT OR REPLACE that binds all ten columns, a
 * delete keyed only on `id`, and a delete of every row. Each write method runs its statement
 * inside a transaction that it begins and ends itself. Each read runs a SELECT, looks up column
 * positions by name, and rebuilds Coupon objects field by field, turning 0/1 integers into
 * booleans and SQL NULL into null strings. getAllLive repeats the same read each time the
 * invalidation tracker reports a change to the Coupon table.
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

import com.alletia.mobappi.datamanager.model.Coupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponDao_Impl implements CouponDao {
  // Database shared by every adapter, query and transaction in this class; all writes begin and
  // end their transactions on it.
  private final RoomDatabase __db;

  // Insert binder reused by both insert overloads; because the SQL says OR REPLACE, a Coupon whose
  // key already exists overwrites the stored row instead of making the insert fail.
  private final EntityInsertionAdapter<Coupon> __insertionAdapterOfCoupon;

  // Delete binder used by both delete overloads; it binds only the id, so the other fields of the
  // Coupon passed in have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<Coupon> __deletionAdapterOfCoupon;

  // Statement for empty(), taken with acquire and handed back with release on every call so the
  // compiled SQL is reused.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public CouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoupon = new EntityInsertionAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 10 used in bind below; reordering
        // one without the other would store values in the wrong columns.
        return "INSERT OR REPLACE INTO `Coupon` (`id`,`idCampaign`,`strBarcode`,`strName`,`strDNI`,`strUrlImg`,`discAmount`,`isValidated`,`isInvoiced`,`strDateExpiration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        // id and idCampaign are ints widened to long for binding and are never null, so they need
        // no null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdCampaign());
        // Each nullable string gets an explicit bindNull, so the column holds SQL NULL, and the
        // readers below turn that back into a null field.
        if (value.getStrBarcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrBarcode());
        }
        if (value.getStrName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrName());
        }
        if (value.getStrDNI() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrDNI());
        }
        if (value.getStrUrlImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStrUrlImg());
        }
        stmt.bindLong(7, value.getDiscAmount());
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0; readers treat any
        // nonzero value as true.
        _tmp = value.isValidated() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isInvoiced() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getStrDateExpiration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStrDateExpiration());
        }
      }
    };
    this.__deletionAdapterOfCoupon = new EntityDeletionOrUpdateAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Coupon` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        // Only the key is bound, matching the single placeholder in the DELETE above.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every Coupon row is removed.
        final String _query = "DELETE FROM Coupon";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Coupon... data) {
    // Room throws here if the caller is inside a suspending transaction, because this method
    // blocks while it runs its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in under one transaction, so an exception on any item skips
      // setTransactionSuccessful and none of the batch is kept.
      __insertionAdapterOfCoupon.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back. Being in finally, it runs on every path.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Coupon> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the array overload, fed from a List.
      __insertionAdapterOfCoupon.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Coupon... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE once per item; an item whose id matches no row
      // removes nothing and raises no error.
      __deletionAdapterOfCoupon.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Coupon> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoupon.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<Coupon> items) {
    __db.beginTransaction();
    try {
      // Delegates to the interface's default implementation and passes this instance for that code
      // to work on. Because it runs inside the transaction opened above, any database work it does
      // commits or rolls back as one unit.
      CouponDao.DefaultImpls.replaceAllWith(CouponDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so no other caller can get it mid-use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is dropped; empty() reports nothing back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmpty.release(_stmt);
    }
  }

  @Override
  public List<Coupon> getAll() {
    final String _sql = "SELECT * FROM Coupon";
    // The second argument is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread and returns a cursor that the finally block
    // must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails before any row is read if the table lacks a named column.
      // Looking columns up by name keeps the code independent of the column order that SELECT *
      // returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "idCampaign");
      final int _cursorIndexOfStrBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "strBarcode");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final int _cursorIndexOfStrDNI = CursorUtil.getColumnIndexOrThrow(_cursor, "strDNI");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discAmount");
      final int _cursorIndexOfIsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidated");
      final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoiced");
      final int _cursorIndexOfStrDateExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateExpiration");
      // The row count only sizes the list; an empty table yields an empty list, never null.
      final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Coupon _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIdCampaign;
        _tmpIdCampaign = _cursor.getInt(_cursorIndexOfIdCampaign);
        final String _tmpStrBarcode;
        // The isNull check keeps a SQL NULL as a Java null rather than reading it through
        // getString.
        if (_cursor.isNull(_cursorIndexOfStrBarcode)) {
          _tmpStrBarcode = null;
        } else {
          _tmpStrBarcode = _cursor.getString(_cursorIndexOfStrBarcode);
        }
        final String _tmpStrName;
        if (_cursor.isNull(_cursorIndexOfStrName)) {
          _tmpStrName = null;
        } else {
          _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        }
        final String _tmpStrDNI;
        if (_cursor.isNull(_cursorIndexOfStrDNI)) {
          _tmpStrDNI = null;
        } else {
          _tmpStrDNI = _cursor.getString(_cursorIndexOfStrDNI);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final int _tmpDiscAmount;
        _tmpDiscAmount = _cursor.getInt(_cursorIndexOfDiscAmount);
        final boolean _tmpIsValidated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsValidated);
        // Any nonzero integer means true, so a stored 2 also reads as true; only 0 reads as false.
        _tmpIsValidated = _tmp != 0;
        final boolean _tmpIsInvoiced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvoiced);
        _tmpIsInvoiced = _tmp_1 != 0;
        final String _tmpStrDateExpiration;
        if (_cursor.isNull(_cursorIndexOfStrDateExpiration)) {
          _tmpStrDateExpiration = null;
        } else {
          _tmpStrDateExpiration = _cursor.getString(_cursorIndexOfStrDateExpiration);
        }
        // Constructor arguments follow the same ten-column order as the insert binder.
        _item = new Coupon(_tmpId,_tmpIdCampaign,_tmpStrBarcode,_tmpStrName,_tmpStrDNI,_tmpStrUrlImg,_tmpDiscAmount,_tmpIsValidated,_tmpIsInvoiced,_tmpStrDateExpiration);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // building a Coupon throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Coupon>> getAllLive() {
    final String _sql = "SELECT * FROM Coupon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the Callable to run again whenever the Coupon table is invalidated; false tells
    // Room the query does not need to run inside a transaction. The returned LiveData carries the
    // freshly built list to its observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Coupon"}, false, new Callable<List<Coupon>>() {
      @Override
      public List<Coupon> call() throws Exception {
        // The same bound statement is reused on every refresh, which is why it is not released
        // after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "idCampaign");
          final int _cursorIndexOfStrBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "strBarcode");
          final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
          final int _cursorIndexOfStrDNI = CursorUtil.getColumnIndexOrThrow(_cursor, "strDNI");
          final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
          final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discAmount");
          final int _cursorIndexOfIsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidated");
          final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoiced");
          final int _cursorIndexOfStrDateExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateExpiration");
          final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Coupon _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpIdCampaign;
            _tmpIdCampaign = _cursor.getInt(_cursorIndexOfIdCampaign);
            final String _tmpStrBarcode;
            if (_cursor.isNull(_cursorIndexOfStrBarcode)) {
              _tmpStrBarcode = null;
            } else {
              _tmpStrBarcode = _cursor.getString(_cursorIndexOfStrBarcode);
            }
            final String _tmpStrName;
            if (_cursor.isNull(_cursorIndexOfStrName)) {
              _tmpStrName = null;
            } else {
              _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
            }
            final String _tmpStrDNI;
            if (_cursor.isNull(_cursorIndexOfStrDNI)) {
              _tmpStrDNI = null;
            } else {
              _tmpStrDNI = _cursor.getString(_cursorIndexOfStrDNI);
            }
            final String _tmpStrUrlImg;
            if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
              _tmpStrUrlImg = null;
            } else {
              _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
            }
            final int _tmpDiscAmount;
            _tmpDiscAmount = _cursor.getInt(_cursorIndexOfDiscAmount);
            final boolean _tmpIsValidated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsValidated);
            _tmpIsValidated = _tmp != 0;
            final boolean _tmpIsInvoiced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvoiced);
            _tmpIsInvoiced = _tmp_1 != 0;
            final String _tmpStrDateExpiration;
            if (_cursor.isNull(_cursorIndexOfStrDateExpiration)) {
              _tmpStrDateExpiration = null;
            } else {
              _tmpStrDateExpiration = _cursor.getString(_cursorIndexOfStrDateExpiration);
            }
            _item = new Coupon(_tmpId,_tmpIdCampaign,_tmpStrBarcode,_tmpStrName,_tmpStrDNI,_tmpStrUrlImg,_tmpDiscAmount,_tmpIsValidated,_tmpIsInvoiced,_tmpStrDateExpiration);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per refresh; the statement stays live for later refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this Callable is finalized, which follows the
        // LiveData's lifetime rather than any single query.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // COUNT(id) skips rows with a NULL id and always yields exactly one result row.
    final String _sql = "SELECT COUNT(id) FROM Coupon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The 0 fallback applies only if the cursor has no first row; for an empty table COUNT
      // itself already returns 0.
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
  public Coupon getFromId(final int id) {
    final String _sql = "SELECT * FROM Coupon WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to the single placeholder at position 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "idCampaign");
      final int _cursorIndexOfStrBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "strBarcode");
      final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
      final int _cursorIndexOfStrDNI = CursorUtil.getColumnIndexOrThrow(_cursor, "strDNI");
      final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
      final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discAmount");
      final int _cursorIndexOfIsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidated");
      final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoiced");
      final int _cursorIndexOfStrDateExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateExpiration");
      final Coupon _result;
      // Only the first matching row is turned into a Coupon; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIdCampaign;
        _tmpIdCampaign = _cursor.getInt(_cursorIndexOfIdCampaign);
        final String _tmpStrBarcode;
        if (_cursor.isNull(_cursorIndexOfStrBarcode)) {
          _tmpStrBarcode = null;
        } else {
          _tmpStrBarcode = _cursor.getString(_cursorIndexOfStrBarcode);
        }
        final String _tmpStrName;
        if (_cursor.isNull(_cursorIndexOfStrName)) {
          _tmpStrName = null;
        } else {
          _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
        }
        final String _tmpStrDNI;
        if (_cursor.isNull(_cursorIndexOfStrDNI)) {
          _tmpStrDNI = null;
        } else {
          _tmpStrDNI = _cursor.getString(_cursorIndexOfStrDNI);
        }
        final String _tmpStrUrlImg;
        if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
          _tmpStrUrlImg = null;
        } else {
          _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
        }
        final int _tmpDiscAmount;
        _tmpDiscAmount = _cursor.getInt(_cursorIndexOfDiscAmount);
        final boolean _tmpIsValidated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsValidated);
        _tmpIsValidated = _tmp != 0;
        final boolean _tmpIsInvoiced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvoiced);
        _tmpIsInvoiced = _tmp_1 != 0;
        final String _tmpStrDateExpiration;
        if (_cursor.isNull(_cursorIndexOfStrDateExpiration)) {
          _tmpStrDateExpiration = null;
        } else {
          _tmpStrDateExpiration = _cursor.getString(_cursorIndexOfStrDateExpiration);
        }
        _result = new Coupon(_tmpId,_tmpIdCampaign,_tmpStrBarcode,_tmpStrName,_tmpStrDNI,_tmpStrUrlImg,_tmpDiscAmount,_tmpIsValidated,_tmpIsInvoiced,_tmpStrDateExpiration);
      } else {
        // If no row has this id, the result is null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to an int, a string, or a boolean
  // stored as an integer, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
