/*
 * Reads and writes rows of the notifications table, converting between rows and
 * AirlaunchNotification objects. Writes go through three entity adapters (insert, update and
 * delete matched by id) and two reusable statements (mark all read, trim to a maximum). Each write
 * runs inside one database transaction, so a batch either fully applies or is rolled back. Reads
 * map each cursor row column by column into a new AirlaunchNotification. save and getAll suspend
 * and run through CoroutinesRoom, getAllLive and getCountLive return LiveData that re-runs its
 * query whenever the invalidation tracker reports a change to notifications, and get and
 * getLastNotificacio block the calling thread.
 */
package com.alletia.ssignalconfig.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alletia.ssignalconfig.model.AirlaunchNotification;

import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All adapters and statements are built once in the constructor and reused by every call on this
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDao_Impl implements NotificationsDao {
  // Database that owns the transactions, statement pool and invalidation tracker shared by all
  // methods here.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so saving a notification whose id already exists throws instead of
  // replacing the row. Inside save this rolls back the whole list.
  private final EntityInsertionAdapter<AirlaunchNotification> __insertionAdapterOfAirlaunchNotification;

  // Deletes by primary key only. A notification whose id is not in the table changes nothing.
  private final EntityDeletionOrUpdateAdapter<AirlaunchNotification> __deletionAdapterOfAirlaunchNotification;

  // The statement has nine parameters: eight SET values plus the id again for WHERE. A row is
  // found only by its current id, and an unknown id updates no row.
  private final EntityDeletionOrUpdateAdapter<AirlaunchNotification> __updateAdapterOfAirlaunchNotification;

  // Shared statement compiled once and reused. acquire and release must be paired around each use.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;

  // Shared trim statement. Its single LIMIT parameter is re-bound on every call because the
  // compiled statement is reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldNotificacions;

  public NotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAirlaunchNotification = new EntityInsertionAdapter<AirlaunchNotification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `notifications` (`id`,`descripcio`,`title`,`date`,`code`,`value`,`urlImg`,`isNew`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirlaunchNotification value) {
        // Null fields are bound as SQL NULL. Every column is NOT NULL, so such a row fails the
        // constraint and the insert aborts.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescripcio() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescripcio());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getUrlImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlImg());
        }
        final int _tmp_8;
        // SQLite has no boolean type, so isNew is stored as 1 for true and 0 for false. The read
        // paths treat any non-zero value as true.
        _tmp_8 = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp_8);
      }
    };
    this.__deletionAdapterOfAirlaunchNotification = new EntityDeletionOrUpdateAdapter<AirlaunchNotification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirlaunchNotification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAirlaunchNotification = new EntityDeletionOrUpdateAdapter<AirlaunchNotification>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`descripcio` = ?,`title` = ?,`date` = ?,`code` = ?,`value` = ?,`urlImg` = ?,`isNew` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirlaunchNotification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescripcio() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescripcio());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getUrlImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlImg());
        }
        final int _tmp_8;
        _tmp_8 = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp_8);
        // Parameter 9 is the WHERE id. It is bound from the same getter as parameter 1, so an
        // update never changes the id of the row it matches.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isNew to 0 on every row, which drops getCountLive to 0. SQLite column names are
        // case-insensitive, so isnew matches the isNew column.
        final String _query = "Update notifications set isnew=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldNotificacions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the max rows with the greatest ids in TEXT order and deletes the rest. Example
        // with max 2 and ids "1", "2", "10": descending order is "2", "10", "1", so "2" and "10"
        // stay and "1" is deleted. With max 0 the subquery is empty and every row is deleted. A
        // negative LIMIT means no limit in SQLite, so every row stays.
        final String _query = "DELETE FROM notifications WHERE notifications.id NOT IN (SELECT notifications.id FROM notifications ORDER BY notifications.id DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object save(final List<AirlaunchNotification> notifications, final Continuation<? super Unit> continuation) {
    // true marks the work as transactional. CoroutinesRoom then runs the callable off the caller's
    // thread, and the suspend call resumes once the insert commits or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole list. A failing row, such as a duplicate id or a null
        // field, ends it without setTransactionSuccessful, so none of the list is saved.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAirlaunchNotification.insert(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void update(final List<AirlaunchNotification> notifications) {
    // Throws if this blocking call is made from inside a suspending transaction, where it could
    // block the transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once per notification. Because all runs share one transaction, a
      // constraint failure on any of them rolls back the earlier ones.
      __updateAdapterOfAirlaunchNotification.handleMultiple(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AirlaunchNotification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each notification by id in one transaction. Ids missing from the table are skipped
      // silently.
      __deletionAdapterOfAirlaunchNotification.handleMultiple(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAllAsRead() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the pool even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsRead.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllAsRead.release(_stmt);
    }
  }

  @Override
  public void deleteOldNotificacions(final int max) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldNotificacions.acquire();
    int _argIndex = 1;
    // The LIMIT value is bound before the transaction opens, because the shared statement keeps
    // bindings from its previous use.
    _stmt.bindLong(_argIndex, max);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldNotificacions.release(_stmt);
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<AirlaunchNotification>> continuation) {
    // Newest-first only if ids compare that way as TEXT. Ids of different lengths sort by
    // characters, not by number.
    final String _sql = "SELECT * FROM notifications ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is needed for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AirlaunchNotification>>() {
      @Override
      public List<AirlaunchNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not once per row. A missing column
          // throws at once instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescripcio = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcio");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          // Sized to the row count so the list does not grow while rows are added.
          final List<AirlaunchNotification> _result = new ArrayList<AirlaunchNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AirlaunchNotification _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescripcio;
            if (_cursor.isNull(_cursorIndexOfDescripcio)) {
              _tmpDescripcio = null;
            } else {
              _tmpDescripcio = _cursor.getString(_cursorIndexOfDescripcio);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpUrlImg;
            if (_cursor.isNull(_cursorIndexOfUrlImg)) {
              _tmpUrlImg = null;
            } else {
              _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
            }
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            // Any non-zero stored value reads as true, matching the 1/0 written by the adapters.
            _tmpIsNew = _tmp != 0;
            _item = new AirlaunchNotification(_tmpId,_tmpDescripcio,_tmpTitle,_tmpDate,_tmpCode,_tmpValue,_tmpUrlImg,_tmpIsNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are both released after each call, because getAll
          // acquires a fresh statement every time.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<AirlaunchNotification>> getAllLive() {
    final String _sql = "SELECT * FROM notifications ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs this callable whenever the invalidation tracker sees a write to
    // notifications. The statement is acquired once and reused by every re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<AirlaunchNotification>>() {
      @Override
      public List<AirlaunchNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescripcio = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcio");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final List<AirlaunchNotification> _result = new ArrayList<AirlaunchNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AirlaunchNotification _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescripcio;
            if (_cursor.isNull(_cursorIndexOfDescripcio)) {
              _tmpDescripcio = null;
            } else {
              _tmpDescripcio = _cursor.getString(_cursorIndexOfDescripcio);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpUrlImg;
            if (_cursor.isNull(_cursorIndexOfUrlImg)) {
              _tmpUrlImg = null;
            } else {
              _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
            }
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp != 0;
            _item = new AirlaunchNotification(_tmpId,_tmpDescripcio,_tmpTitle,_tmpDate,_tmpCode,_tmpValue,_tmpUrlImg,_tmpIsNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must outlive each run because later
          // invalidations run the same callable again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to the pool only when the callable is garbage-collected, which
        // is after the LiveData is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public AirlaunchNotification get(final String id) {
    final String _sql = "SELECT * FROM notifications WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" matches no row in SQL, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Blocks the calling thread, so it must not run inside a suspending transaction or on a thread
    // that cannot wait.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescripcio = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcio");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final AirlaunchNotification _result;
      // At most one row can match because id is the primary key. Only the first row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDescripcio;
        if (_cursor.isNull(_cursorIndexOfDescripcio)) {
          _tmpDescripcio = null;
        } else {
          _tmpDescripcio = _cursor.getString(_cursorIndexOfDescripcio);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpUrlImg;
        if (_cursor.isNull(_cursorIndexOfUrlImg)) {
          _tmpUrlImg = null;
        } else {
          _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
        }
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        _result = new AirlaunchNotification(_tmpId,_tmpDescripcio,_tmpTitle,_tmpDate,_tmpCode,_tmpValue,_tmpUrlImg,_tmpIsNew);
      } else {
        // Returns null when no notification has this id. Callers must handle the missing case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getCountLive() {
    // Counts rows still marked new. count(*) always returns exactly one row, so an empty table
    // gives 0, not null.
    final String _sql = "SELECT count(*) FROM notifications WHERE isnew = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to notifications, including markAllAsRead and deleteOldNotificacions, triggers a
    // recount and a new value to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as getAllLive: the statement is released only once the callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public AirlaunchNotification getLastNotificacio() {
    // date is TEXT, so "latest" means the greatest string. This matches chronological order only
    // when the stored date text sorts in that order. With an empty table the method returns null.
    final String _sql = "SELECT * FROM notifications ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read with the same thread rule as get.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescripcio = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcio");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final AirlaunchNotification _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDescripcio;
        if (_cursor.isNull(_cursorIndexOfDescripcio)) {
          _tmpDescripcio = null;
        } else {
          _tmpDescripcio = _cursor.getString(_cursorIndexOfDescripcio);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpUrlImg;
        if (_cursor.isNull(_cursorIndexOfUrlImg)) {
          _tmpUrlImg = null;
        } else {
          _tmpUrlImg = _cursor.getString(_cursorIndexOfUrlImg);
        }
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        _result = new AirlaunchNotification(_tmpId,_tmpDescripcio,_tmpTitle,_tmpDate,_tmpCode,_tmpValue,_tmpUrlImg,_tmpIsNew);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The database asks for this list when it is built. It is empty because every field maps
  // directly to TEXT or INTEGER.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
