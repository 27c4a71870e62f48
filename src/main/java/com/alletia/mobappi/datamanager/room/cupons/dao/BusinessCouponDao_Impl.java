/*
 * Stores and reads BusinessCoupon rows through one RoomDatabase. Writes go through an INSERT OR
 * REPLACE adapter, a delete-by-idCoupon adapter or a shared DELETE-all statement, and each runs in
 * its own transaction that rolls back if an exception escapes. Reads run a SELECT, copy each
 * cursor row field by field into a BusinessCoupon, then close the cursor and release the pooled
 * query in finally. getAllLive also attaches each coupon's Campaign. It collects the distinct
 * idCampaign keys, loads those campaigns in batches through the private fetch helper, then rewinds
 * the cursor to build the FullBusinessCoupon list.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.mobappi.datamanager.model.BusinessCoupon;
import com.alletia.mobappi.datamanager.model.Campaign;
import com.alletia.mobappi.datamanager.model.FullBusinessCoupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusinessCouponDao_Impl implements BusinessCouponDao {
  // Every adapter, statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts on a unique key is replaced instead of making
  // the insert fail.
  private final EntityInsertionAdapter<BusinessCoupon> __insertionAdapterOfBusinessCoupon;

  // Matches rows only by idCoupon, so the other fields of the object passed in do not affect which
  // row is deleted.
  private final EntityDeletionOrUpdateAdapter<BusinessCoupon> __deletionAdapterOfBusinessCoupon;

  // Compiled once and reused by empty(), which borrows it with acquire and must hand it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public BusinessCouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusinessCoupon = new EntityInsertionAdapter<BusinessCoupon>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BusinessCoupon` (`idCoupon`,`businessId`,`idCampaign`,`strDni`,`strDateValidated`,`discAmount`,`isInvoiced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessCoupon value) {
        // Bind positions 1 to 7 must follow the column order written in createQuery; if the two
        // lists are reordered separately, values land in the wrong columns.
        stmt.bindLong(1, value.getIdCoupon());
        stmt.bindLong(2, value.getBusinessId());
        stmt.bindLong(3, value.getIdCampaign());
        // Nullable text fields are bound as SQL NULL, because bindString cannot take a null value.
        if (value.getStrDni() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrDni());
        }
        if (value.getStrDateValidated() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrDateValidated());
        }
        stmt.bindLong(6, value.getDiscAmount());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // turn any nonzero value back into true.
        _tmp = value.isInvoiced() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfBusinessCoupon = new EntityDeletionOrUpdateAdapter<BusinessCoupon>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BusinessCoupon` WHERE `idCoupon` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessCoupon value) {
        stmt.bindLong(1, value.getIdCoupon());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BusinessCoupon";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BusinessCoupon... data) {
    // Fails fast if this blocking call is made while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    // All items in the batch commit together. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusinessCoupon.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<BusinessCoupon> coupons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusinessCoupon.insert(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BusinessCoupon... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item; an item with no matching idCoupon simply
      // removes nothing.
      __deletionAdapterOfBusinessCoupon.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BusinessCoupon> coupons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBusinessCoupon.handleMultiple(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<BusinessCoupon> coupons) {
    // Runs the interface's default replaceAllWith inside one transaction, so its steps commit
    // together or all roll back.
    __db.beginTransaction();
    try {
      BusinessCouponDao.DefaultImpls.replaceAllWith(this, coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared pool even when the delete throws.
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
  public List<BusinessCoupon> getAll() {
    // Sorts strDateValidated as text in descending order, with higher idCoupon first on ties.
    // SQLite ranks NULL lowest, so rows with no date come last.
    final String _sql = "SELECT * FROM BusinessCoupon ORDER BY strDateValidated DESC, idCoupon DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks one of these columns.
      final int _cursorIndexOfIdCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "idCoupon");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfIdCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "idCampaign");
      final int _cursorIndexOfStrDni = CursorUtil.getColumnIndexOrThrow(_cursor, "strDni");
      final int _cursorIndexOfStrDateValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateValidated");
      final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discAmount");
      final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoiced");
      // The list is sized to the row count in advance; an empty table returns an empty list, never
      // null.
      final List<BusinessCoupon> _result = new ArrayList<BusinessCoupon>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BusinessCoupon _item;
        final int _tmpIdCoupon;
        _tmpIdCoupon = _cursor.getInt(_cursorIndexOfIdCoupon);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpIdCampaign;
        _tmpIdCampaign = _cursor.getInt(_cursorIndexOfIdCampaign);
        final String _tmpStrDni;
        // Each text column is checked for NULL first, so a missing value becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfStrDni)) {
          _tmpStrDni = null;
        } else {
          _tmpStrDni = _cursor.getString(_cursorIndexOfStrDni);
        }
        final String _tmpStrDateValidated;
        if (_cursor.isNull(_cursorIndexOfStrDateValidated)) {
          _tmpStrDateValidated = null;
        } else {
          _tmpStrDateValidated = _cursor.getString(_cursorIndexOfStrDateValidated);
        }
        final int _tmpDiscAmount;
        _tmpDiscAmount = _cursor.getInt(_cursorIndexOfDiscAmount);
        final boolean _tmpIsInvoiced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInvoiced);
        // Any nonzero stored value reads as true, for example 1 or 2; only 0 reads as false.
        _tmpIsInvoiced = _tmp != 0;
        _item = new BusinessCoupon(_tmpIdCoupon,_tmpBusinessId,_tmpIdCampaign,_tmpStrDni,_tmpStrDateValidated,_tmpDiscAmount,_tmpIsInvoiced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FullBusinessCoupon>> getAllLive() {
    final String _sql = "SELECT * FROM BusinessCoupon ORDER BY strDateValidated DESC, idCoupon DESC";
    // The query object lives as long as the LiveData, because every re-run reuses it; it is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lists both tables, so a write to either Campaign or BusinessCoupon re-runs the query. The
    // true flag makes call() run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Campaign","BusinessCoupon"}, true, new Callable<List<FullBusinessCoupon>>() {
      @Override
      public List<FullBusinessCoupon> call() throws Exception {
        // The coupon read and the campaign lookups share one transaction, so both see the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfIdCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "idCoupon");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
            final int _cursorIndexOfIdCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "idCampaign");
            final int _cursorIndexOfStrDni = CursorUtil.getColumnIndexOrThrow(_cursor, "strDni");
            final int _cursorIndexOfStrDateValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateValidated");
            final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discAmount");
            final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoiced");
            // The first pass puts each idCampaign in as a key with a null value, so duplicates
            // collapse. For example, coupons with campaigns 5, 5 and 9 give the keys {5, 9}.
            final LongSparseArray<Campaign> _collectionCampaign = new LongSparseArray<Campaign>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdCampaign);
              _collectionCampaign.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second loop reads the same rows again from
            // the start.
            _cursor.moveToPosition(-1);
            // Replaces the null values in the map with the loaded Campaign objects; a key with no
            // matching campaign keeps null.
            fetchRelationshipCampaignAscomAlletiaMobappiDatamanagerModelCampaign(_collectionCampaign);
            final List<FullBusinessCoupon> _result = new ArrayList<FullBusinessCoupon>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FullBusinessCoupon _item;
              _item = new FullBusinessCoupon();
              // coupon is set to null only when every column of the row is NULL; otherwise a
              // BusinessCoupon is built from the row.
              if (! (_cursor.isNull(_cursorIndexOfIdCoupon) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfIdCampaign) && _cursor.isNull(_cursorIndexOfStrDni) && _cursor.isNull(_cursorIndexOfStrDateValidated) && _cursor.isNull(_cursorIndexOfDiscAmount) && _cursor.isNull(_cursorIndexOfIsInvoiced))) {
                final int _tmpIdCoupon;
                _tmpIdCoupon = _cursor.getInt(_cursorIndexOfIdCoupon);
                final int _tmpBusinessId;
                _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
                final int _tmpIdCampaign;
                _tmpIdCampaign = _cursor.getInt(_cursorIndexOfIdCampaign);
                final String _tmpStrDni;
                if (_cursor.isNull(_cursorIndexOfStrDni)) {
                  _tmpStrDni = null;
                } else {
                  _tmpStrDni = _cursor.getString(_cursorIndexOfStrDni);
                }
                final String _tmpStrDateValidated;
                if (_cursor.isNull(_cursorIndexOfStrDateValidated)) {
                  _tmpStrDateValidated = null;
                } else {
                  _tmpStrDateValidated = _cursor.getString(_cursorIndexOfStrDateValidated);
                }
                final int _tmpDiscAmount;
                _tmpDiscAmount = _cursor.getInt(_cursorIndexOfDiscAmount);
                final boolean _tmpIsInvoiced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsInvoiced);
                _tmpIsInvoiced = _tmp != 0;
                _item.coupon = new BusinessCoupon(_tmpIdCoupon,_tmpBusinessId,_tmpIdCampaign,_tmpStrDni,_tmpStrDateValidated,_tmpDiscAmount,_tmpIsInvoiced);
              } else {
                _item.coupon = null;
              }
              final Campaign _tmpCampaign;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdCampaign);
              // Looks up the campaign loaded for this row's idCampaign. The result is null when no
              // Campaign row has that id.
              _tmpCampaign = _collectionCampaign.get(_tmpKey_1);
              _item.setCampaign(_tmpCampaign);
              _result.add(_item);
            }
            // Marking the read-only transaction successful lets endTransaction commit it instead
            // of rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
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
    // COUNT(idCoupon) counts only rows whose idCoupon is not NULL, and an aggregate always returns
    // one row; the 0 fallback covers a cursor with no rows.
    final String _sql = "SELECT COUNT(idCoupon) FROM BusinessCoupon";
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
  public BusinessCoupon getFromId(final int key) {
    final String _sql = "SELECT * FROM BusinessCoupon WHERE idCoupon = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "idCoupon");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfIdCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "idCampaign");
      final int _cursorIndexOfStrDni = CursorUtil.getColumnIndexOrThrow(_cursor, "strDni");
      final int _cursorIndexOfStrDateValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateValidated");
      final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discAmount");
      final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoiced");
      final BusinessCoupon _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdCoupon;
        _tmpIdCoupon = _cursor.getInt(_cursorIndexOfIdCoupon);
        final int _tmpBusinessId;
        _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        final int _tmpIdCampaign;
        _tmpIdCampaign = _cursor.getInt(_cursorIndexOfIdCampaign);
        final String _tmpStrDni;
        if (_cursor.isNull(_cursorIndexOfStrDni)) {
          _tmpStrDni = null;
        } else {
          _tmpStrDni = _cursor.getString(_cursorIndexOfStrDni);
        }
        final String _tmpStrDateValidated;
        if (_cursor.isNull(_cursorIndexOfStrDateValidated)) {
          _tmpStrDateValidated = null;
        } else {
          _tmpStrDateValidated = _cursor.getString(_cursorIndexOfStrDateValidated);
        }
        final int _tmpDiscAmount;
        _tmpDiscAmount = _cursor.getInt(_cursorIndexOfDiscAmount);
        final boolean _tmpIsInvoiced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInvoiced);
        _tmpIsInvoiced = _tmp != 0;
        _result = new BusinessCoupon(_tmpIdCoupon,_tmpBusinessId,_tmpIdCampaign,_tmpStrDni,_tmpStrDateValidated,_tmpDiscAmount,_tmpIsInvoiced);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps to an int, a boolean or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills in the map passed in, in place. Each key that matches a Campaign id gets that Campaign
  // as its value, and other keys stay mapped to null.
  private void fetchRelationshipCampaignAscomAlletiaMobappiDatamanagerModelCampaign(
      final LongSparseArray<Campaign> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits large key sets so that no single IN list goes over the bind-parameter limit. If the
    // limit is 999, 2,100 keys become calls of 999, 999 and then 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split the keys into chunks that fit the bind parameter limit and fetch each one recursively
      LongSparseArray<Campaign> _tmpInnerMap = new LongSparseArray<Campaign>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchRelationshipCampaignAscomAlletiaMobappiDatamanagerModelCampaign(_tmpInnerMap);
          // Copies the values resolved in this chunk back into the caller's map before the chunk
          // map is replaced.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Campaign>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last, partly filled chunk; it is skipped when the key count is an exact
      // multiple of the limit.
      if (_tmpIndex > 0) {
        fetchRelationshipCampaignAscomAlletiaMobappiDatamanagerModelCampaign(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN list with one placeholder per key, so the number of bound arguments equals the
    // map size.
    _stringBuilder.append("SELECT `id`,`strName`,`strDescription`,`strDateBegin`,`strDateEnd`,`strUrlImg` FROM `Campaign` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the key column by name. If it is absent, the method returns early and every value
      // stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions depend on the column order in the SELECT text above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfStrName = 1;
      final int _cursorIndexOfStrDescription = 2;
      final int _cursorIndexOfStrDateBegin = 3;
      final int _cursorIndexOfStrDateEnd = 4;
      final int _cursorIndexOfStrUrlImg = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id was requested are stored.
        if (_map.containsKey(_tmpKey)) {
          final Campaign _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpStrName;
          if (_cursor.isNull(_cursorIndexOfStrName)) {
            _tmpStrName = null;
          } else {
            _tmpStrName = _cursor.getString(_cursorIndexOfStrName);
          }
          final String _tmpStrDescription;
          if (_cursor.isNull(_cursorIndexOfStrDescription)) {
            _tmpStrDescription = null;
          } else {
            _tmpStrDescription = _cursor.getString(_cursorIndexOfStrDescription);
          }
          final String _tmpStrDateBegin;
          if (_cursor.isNull(_cursorIndexOfStrDateBegin)) {
            _tmpStrDateBegin = null;
          } else {
            _tmpStrDateBegin = _cursor.getString(_cursorIndexOfStrDateBegin);
          }
          final String _tmpStrDateEnd;
          if (_cursor.isNull(_cursorIndexOfStrDateEnd)) {
            _tmpStrDateEnd = null;
          } else {
            _tmpStrDateEnd = _cursor.getString(_cursorIndexOfStrDateEnd);
          }
          final String _tmpStrUrlImg;
          if (_cursor.isNull(_cursorIndexOfStrUrlImg)) {
            _tmpStrUrlImg = null;
          } else {
            _tmpStrUrlImg = _cursor.getString(_cursorIndexOfStrUrlImg);
          }
          _item_1 = new Campaign(_tmpId,_tmpStrName,_tmpStrDescription,_tmpStrDateBegin,_tmpStrDateEnd,_tmpStrUrlImg);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
