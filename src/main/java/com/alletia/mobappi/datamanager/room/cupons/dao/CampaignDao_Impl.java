/*
 * Stores Campaign rows in a Room-backed SQLite database and reads them back, either alone or as
 * FullCampaign objects that pair each campaign with its Coupon rows. Writes go through an
 * insertion adapter that replaces rows with the same id, a deletion adapter keyed on id, and a
 * shared statement that clears the table, each inside its own transaction. getAll and getAllLive
 * read the campaign cursor twice. The first pass collects campaign ids into a LongSparseArray,
 * fetchCoupons then fills each id's list from the Coupon table, and the second pass builds the
 * results. getAllLive wraps the same work in a Callable that reruns when either table changes.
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

import com.alletia.mobappi.datamanager.model.Campaign;
import com.alletia.mobappi.datamanager.model.Coupon;
import com.alletia.mobappi.datamanager.model.extra.FullCampaign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CampaignDao_Impl implements CampaignDao {
    // The single database that every adapter, statement and transaction in this class runs
    // against.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by both insert overloads.
    private final EntityInsertionAdapter<Campaign> __insertionAdapterOfCampaign;

    private final EntityDeletionOrUpdateAdapter<Campaign> __deletionAdapterOfCampaign;

    // Reused across calls to empty(). Each use must pair acquire with release so the statement
    // returns to the pool.
    private final SharedSQLiteStatement __preparedStmtOfEmpty;

    public CampaignDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCampaign = new EntityInsertionAdapter<Campaign>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a Campaign whose id already exists overwrites that
                // row instead of failing. The six placeholders line up with bind indexes 1 to 6
                // below.
                return "INSERT OR REPLACE INTO `Campaign` (`id`,`strName`,`strDescription`,`strDateBegin`,`strDateEnd`,`strUrlImg`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Campaign value) {
                // The id is a primitive and is always bound. bindString does not accept null, so
                // each string field is checked first and becomes SQL NULL when absent.
                stmt.bindLong(1, value.getId());
                if (value.getStrName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStrName());
                }
                if (value.getStrDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStrDescription());
                }
                if (value.getStrDateBegin() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStrDateBegin());
                }
                if (value.getStrDateEnd() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStrDateEnd());
                }
                if (value.getStrUrlImg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStrUrlImg());
                }
            }
        };
        this.__deletionAdapterOfCampaign = new EntityDeletionOrUpdateAdapter<Campaign>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row, so the other fields of the passed Campaign are
                // ignored. A campaign with no matching row deletes nothing.
                return "DELETE FROM `Campaign` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Campaign value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this removes every campaign row. The statement itself does
                // not touch the Coupon table.
                final String _query = "DELETE FROM Campaign";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Campaign... campaign) {
        // This is a blocking call, so Room checks first that it is not running inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All varargs are written in the one transaction. If the third of three inserts
            // throws, setTransactionSuccessful is skipped and the first two are rolled back as
            // well.
            __insertionAdapterOfCampaign.insert(campaign);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally, so the transaction is always closed. It commits only
            // if the success flag was set.
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<Campaign> campaign) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing behaviour as the varargs overload, applied to the whole list.
            __insertionAdapterOfCampaign.insert(campaign);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Campaign... campaign) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds each campaign's id in turn and runs the delete once per
            // element, all inside this transaction.
            __deletionAdapterOfCampaign.handleMultiple(campaign);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<Campaign> campaign) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same per-element delete as the varargs overload. An empty list runs no deletes but
            // still opens and commits a transaction.
            __deletionAdapterOfCampaign.handleMultiple(campaign);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceAllWith(final List<Campaign> campaigns) {
        // The interface's default body runs inside this outer transaction. Any DAO calls it makes
        // open nested transactions that join this one, so its steps commit or roll back together.
        __db.beginTransaction();
        try {
            CampaignDao.DefaultImpls.replaceAllWith(CampaignDao_Impl.this, campaigns);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void empty() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. It is released in finally after
        // endTransaction, so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows returned here is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfEmpty.release(_stmt);
        }
    }

    @Override
    public List<FullCampaign> getAll() {
        final String _sql = "SELECT * FROM Campaign";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // One transaction spans both the Campaign query and the Coupon query in fetchCoupons.
        // Without it, a write between the two reads could pair campaigns with coupons from a
        // different state of the database.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Column positions are looked up by name because the query uses SELECT *. A
                // missing column throws here instead of returning wrong data.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
                final int _cursorIndexOfStrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "strDescription");
                final int _cursorIndexOfStrDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateBegin");
                final int _cursorIndexOfStrDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEnd");
                final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
                // Maps each campaign id to the list that will hold its coupons. Duplicate ids
                // share one list because an existing entry is reused.
                final LongSparseArray<ArrayList<Coupon>> _collectionCupons = new LongSparseArray<ArrayList<Coupon>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<Coupon> _tmpCuponsRelation = _collectionCupons.get(_tmpKey);
                    if (_tmpCuponsRelation == null) {
                        _tmpCuponsRelation = new ArrayList<Coupon>();
                        _collectionCupons.put(_tmpKey, _tmpCuponsRelation);
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext starts again at
                // row 0.
                _cursor.moveToPosition(-1);
                // Fills the lists stored in the map in place. The second pass picks up those same
                // ArrayList objects, so the order here matters: building the items before this
                // call would attach empty lists.
                fetchCoupons(_collectionCupons);
                // The capacity is preset to the row count, since each row yields exactly one
                // FullCampaign.
                final List<FullCampaign> _result = new ArrayList<FullCampaign>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final FullCampaign _item;
                    final Campaign _tmpCampaign;
                    // campaign is left null only when every column of the row is NULL. A row with
                    // id 5 and all five strings NULL still produces a Campaign with id 5 and null
                    // strings.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStrName) && _cursor.isNull(_cursorIndexOfStrDescription) && _cursor.isNull(_cursorIndexOfStrDateBegin) && _cursor.isNull(_cursorIndexOfStrDateEnd) && _cursor.isNull(_cursorIndexOfStrUrlImg))) {
                        final int _tmpId;
                        // Read as an int to match the Campaign constructor. The map key for the
                        // same column is read as a long.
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
                        _tmpCampaign = new Campaign(_tmpId,_tmpStrName,_tmpStrDescription,_tmpStrDateBegin,_tmpStrDateEnd,_tmpStrUrlImg);
                    }  else  {
                        _tmpCampaign = null;
                    }
                    // The lookup uses the same id column as the first pass, so it normally finds a
                    // list. The empty-list fallback keeps cupons non-null even if it does not.
                    ArrayList<Coupon> _tmpCuponsCollection = null;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _tmpCuponsCollection = _collectionCupons.get(_tmpKey_1);
                    if (_tmpCuponsCollection == null) {
                        _tmpCuponsCollection = new ArrayList<Coupon>();
                    }
                    _item = new FullCampaign();
                    _item.campaign = _tmpCampaign;
                    _item.cupons = _tmpCuponsCollection;
                    _result.add(_item);
                }
                // Marked successful only after every row was mapped. An exception during mapping
                // ends the read-only transaction as failed.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the query object released here, before the outer
                // finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<FullCampaign>> getAllLive() {
        final String _sql = "SELECT * FROM Campaign";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both Coupon and Campaign are watched, so the list is recomputed when coupons change as
        // well as when campaigns change. Each recomputation runs call() again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Coupon","Campaign"}, true, new Callable<List<FullCampaign>>() {
            @Override
            public List<FullCampaign> call() throws Exception {
                // Each rerun opens its own transaction so the campaign read and the coupon read
                // see the same data.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
                        final int _cursorIndexOfStrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "strDescription");
                        final int _cursorIndexOfStrDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateBegin");
                        final int _cursorIndexOfStrDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEnd");
                        final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
                        // A fresh map is built on every run, so coupons from an earlier run never
                        // leak into the next.
                        final LongSparseArray<ArrayList<Coupon>> _collectionCupons = new LongSparseArray<ArrayList<Coupon>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<Coupon> _tmpCuponsRelation = _collectionCupons.get(_tmpKey);
                            if (_tmpCuponsRelation == null) {
                                _tmpCuponsRelation = new ArrayList<Coupon>();
                                _collectionCupons.put(_tmpKey, _tmpCuponsRelation);
                            }
                        }
                        // Same rewind as in getAll, needed before the second pass over the cursor.
                        _cursor.moveToPosition(-1);
                        // Must run before the second pass for the same reason as in getAll.
                        fetchCoupons(_collectionCupons);
                        final List<FullCampaign> _result = new ArrayList<FullCampaign>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final FullCampaign _item;
                            final Campaign _tmpCampaign;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStrName) && _cursor.isNull(_cursorIndexOfStrDescription) && _cursor.isNull(_cursorIndexOfStrDateBegin) && _cursor.isNull(_cursorIndexOfStrDateEnd) && _cursor.isNull(_cursorIndexOfStrUrlImg))) {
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
                                _tmpCampaign = new Campaign(_tmpId,_tmpStrName,_tmpStrDescription,_tmpStrDateBegin,_tmpStrDateEnd,_tmpStrUrlImg);
                            }  else  {
                                _tmpCampaign = null;
                            }
                            ArrayList<Coupon> _tmpCuponsCollection = null;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCuponsCollection = _collectionCupons.get(_tmpKey_1);
                            if (_tmpCuponsCollection == null) {
                                _tmpCuponsCollection = new ArrayList<Coupon>();
                            }
                            _item = new FullCampaign();
                            _item.campaign = _tmpCampaign;
                            _item.cupons = _tmpCuponsCollection;
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here. The query object is kept because later
                        // reruns of call() reuse it.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // The query object outlives each individual run, so it is released only when this
                // callable itself is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public int getCount() {
        // COUNT(id) counts rows whose id is not NULL. The aggregate always returns one row, and
        // the moveToFirst fallback yields 0 if it somehow does not.
        final String _sql = "SELECT COUNT(id) FROM Campaign";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // A single read needs no explicit transaction, unlike the two-query readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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
    public Campaign getFromId(final int id) {
        final String _sql = "SELECT * FROM Campaign WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound at index 1, the only placeholder in the query.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStrName = CursorUtil.getColumnIndexOrThrow(_cursor, "strName");
            final int _cursorIndexOfStrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "strDescription");
            final int _cursorIndexOfStrDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateBegin");
            final int _cursorIndexOfStrDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "strDateEnd");
            final int _cursorIndexOfStrUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "strUrlImg");
            final Campaign _result;
            // Only the first row is mapped. When no campaign has this id, the method returns null
            // rather than throwing.
            if (_cursor.moveToFirst()) {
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
                _result = new Campaign(_tmpId,_tmpStrName,_tmpStrDescription,_tmpStrDateBegin,_tmpStrDateEnd,_tmpStrUrlImg);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps to an int, a boolean or a
        // String.
        return Collections.emptyList();
    }

    // Adds to each list in _map the coupons whose idCampaign equals that list's key. It returns
    // early on an empty map, which also avoids building an invalid "IN ()" clause.
    private void fetchCoupons(final LongSparseArray<ArrayList<Coupon>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Query in chunks so each statement stays within SQLite's bind parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Splits the keys into chunks of at most MAX_BIND_PARAMETER_CNT and recurses on each
            // chunk. With a limit of 999, 2100 ids become calls of 999, 999 and 102.
            LongSparseArray<ArrayList<Coupon>> _tmpInnerMap = new LongSparseArray<ArrayList<Coupon>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk holds the same list objects as _map, so coupons added during the
                // recursive call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchCoupons(_tmpInnerMap);
                    // A new map is started after each full chunk is sent, so the next chunk does
                    // not repeat keys that were already fetched.
                    _tmpInnerMap = new LongSparseArray<ArrayList<Coupon>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk. When the size is an exact multiple of the limit,
            // _tmpIndex is 0 here and no extra call is made.
            if (_tmpIndex > 0) {
                fetchCoupons(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The columns are listed explicitly and in a fixed order, which is what lets the cursor
        // indexes below be hard-coded as 0 to 9.
        _stringBuilder.append("SELECT `id`,`idCampaign`,`strBarcode`,`strName`,`strDNI`,`strUrlImg`,`discAmount`,`isValidated`,`isInvoiced`,`strDateExpiration` FROM `Coupon` WHERE `idCampaign` IN (");
        final int _inputSize = _map.size();
        // Writes one placeholder per key. With three keys, the clause becomes "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of keys, because the query has no other
        // placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order, starting at bind index 1 to match the
        // placeholders.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // No transaction is opened here. Consistency with the campaign read comes from the
        // caller's transaction in getAll or getAllLive.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 when the column is absent. In that case the method returns
            // and every list stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idCampaign");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions follow the order of the SELECT list above, so that list and these
            // indexes must change together.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfIdCampaign = 1;
            final int _cursorIndexOfStrBarcode = 2;
            final int _cursorIndexOfStrName = 3;
            final int _cursorIndexOfStrDNI = 4;
            final int _cursorIndexOfStrUrlImg = 5;
            final int _cursorIndexOfDiscAmount = 6;
            final int _cursorIndexOfIsValidated = 7;
            final int _cursorIndexOfIsInvoiced = 8;
            final int _cursorIndexOfStrDateExpiration = 9;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                // The key is read as a long so it matches the long keys of _map.
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<Coupon> _tmpRelation = _map.get(_tmpKey);
                // A coupon whose idCampaign is not a key in _map is skipped. Given the IN clause,
                // this only guards the lookup.
                if (_tmpRelation != null) {
                    final Coupon _item_1;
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
                    // Booleans are stored as integers. Any nonzero value reads as true, so 1 or 2
                    // both give true and 0 gives false.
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
                    // The arguments follow the Coupon constructor's order. Each coupon is appended
                    // to the list shared with the caller, so it shows up in the matching
                    // FullCampaign.
                    _item_1 = new Coupon(_tmpId,_tmpIdCampaign,_tmpStrBarcode,_tmpStrName,_tmpStrDNI,_tmpStrUrlImg,_tmpDiscAmount,_tmpIsValidated,_tmpIsInvoiced,_tmpStrDateExpiration);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
