/*
 * Stores notifications in the Notification table, which has seven text columns and isNew kept as 0
 * or 1. Lists of notifications are saved, deleted or updated through entity adapters, each call
 * inside one transaction. Trimming old rows and marking all rows read go through reusable
 * statements that are acquired, bound, executed and released. Reads map rows into
 * AirlaunchNotification in the column order id, descripcio, title, date, code, value, urlImg and
 * isNew. They return a live list that queries again on table changes, a one-off list, a single row
 * by id, or the row with the greatest id.
 */
package com.alletia.mobappi.datamanager.room.airlaunch.dao;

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

import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDao_Impl implements NotificationsDao {
  // Database shared by every adapter, statement holder and query in this class; all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // Used by save; it writes all eight columns with INSERT OR REPLACE.
  private final EntityInsertionAdapter<AirlaunchNotification> __insertionAdapterOfAirlaunchNotification;

  // Used by delete; it matches rows by id only.
  private final EntityDeletionOrUpdateAdapter<AirlaunchNotification> __deletionAdapterOfAirlaunchNotification;

  // Used by update; it rewrites all eight columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<AirlaunchNotification> __updateAdapterOfAirlaunchNotification;

  // Holds the trimming DELETE, whose only parameter is the number of rows to keep.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldNotificacions;

  // Holds the parameterless UPDATE that clears isNew on every row.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;

  public NotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAirlaunchNotification = new EntityInsertionAdapter<AirlaunchNotification>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, saving a notification whose key already exists overwrites the stored row,
        // including its isNew flag, rather than failing.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`descripcio`,`title`,`date`,`code`,`value`,`urlImg`,`isNew`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirlaunchNotification value) {
        // Each text field binds SQL NULL when its getter returns null. Placeholders 1 to 7 follow
        // the column list in the INSERT.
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
        // For example, isNew true is stored as 1. Readers treat any non-zero value as true.
        _tmp_8 = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp_8);
      }
    };
    this.__deletionAdapterOfAirlaunchNotification = new EntityDeletionOrUpdateAdapter<AirlaunchNotification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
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
        // Nine placeholders: eight SET values followed by the id in the WHERE clause. OR ABORT
        // makes a constraint conflict throw and undo the statement instead of replacing another
        // row.
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`descripcio` = ?,`title` = ?,`date` = ?,`code` = ?,`value` = ?,`urlImg` = ?,`isNew` = ? WHERE `id` = ?";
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
        // The ninth parameter reuses getId, so the row updated is the one carrying the object's
        // own id. An object with a null id matches no row, because `id = NULL` is never true.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteOldNotificacions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the rows with the largest date values and deletes the rest. Because date is read
        // and written as a string, the ordering compares text. Example: with 5 rows and a limit of
        // 3, the 2 rows with the smallest date strings are removed. With a limit of 0 the subquery
        // is empty, so every row is deleted. In SQLite a negative LIMIT means no limit, so nothing
        // is deleted.
        final String _query = "DELETE FROM Notification WHERE id NOT IN (SELECT id FROM Notification ORDER BY date DESC LIMIT?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value 0 is part of the SQL, so this statement needs no binding. Rows that are
        // already 0 are rewritten unchanged.
        final String _query = "UPDATE Notification SET isNew = 0";
        return _query;
      }
    };
  }

  @Override
  public void save(final List<AirlaunchNotification> notificacionsRoom) {
    // Rejects a call made from inside a suspending transaction, because this method opens its own
    // blocking transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if any insert throws, none of the rows are
    // kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAirlaunchNotification.insert(notificacionsRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AirlaunchNotification> notificacionsRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes one row per element by id. Ids that are not present delete nothing and do not
      // fail.
      __deletionAdapterOfAirlaunchNotification.handleMultiple(notificacionsRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<AirlaunchNotification> notificacionsRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element updates the row with its id. Elements whose id is not stored change nothing
      // and raise no error.
      __updateAdapterOfAirlaunchNotification.handleMultiple(notificacionsRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldNotificacions(final int maxNotification) {
    __db.assertNotSuspendingTransaction();
    // Acquire, bind and execute, then release in finally so the holder can reuse the statement on
    // the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldNotificacions.acquire();
    int _argIndex = 1;
    // The count is bound as the LIMIT of the subquery; see the examples on the SQL above.
    _stmt.bindLong(_argIndex, maxNotification);
    __db.beginTransaction();
    try {
      // Trimming runs in its own transaction, so calling it right after save means it sees the
      // rows just written.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldNotificacions.release(_stmt);
    }
  }

  @Override
  public void markAllAsRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsRead.acquire();
    __db.beginTransaction();
    try {
      // Clears isNew on every row in one statement; afterwards the readers return false for every
      // notification's isNew.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllAsRead.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AirlaunchNotification>> getGetAllLive() {
    final String _sql = "SELECT * FROM Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observers get a fresh list each time the Notification table is invalidated. The false
    // argument keeps the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<List<AirlaunchNotification>>() {
      @Override
      public List<AirlaunchNotification> call() throws Exception {
        // Runs on the tracker's query thread, not the caller's; the cursor is closed in finally
        // even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All eight column positions are resolved by name before the loop. A missing column
          // throws instead of mapping the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescripcio = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcio");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          // Pre-sized to the cursor's row count, so an empty table yields an empty list, never
          // null.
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
            // Any non-zero stored value reads as true, matching the 1 written for true.
            _tmpIsNew = _tmp != 0;
            // The constructor arguments must stay in column order, because AirlaunchNotification
            // is built positionally.
            _item = new AirlaunchNotification(_tmpId,_tmpDescripcio,_tmpTitle,_tmpDate,_tmpCode,_tmpValue,_tmpUrlImg,_tmpIsNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is collected, because each refresh of the
      // LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AirlaunchNotification> getGetAll() {
    final String _sql = "SELECT * FROM Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking counterpart of the live query runs on the caller's thread and releases the
    // query in finally.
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
      // Rows come back in whatever order the table returns them, because the query has no ORDER
      // BY.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AirlaunchNotification get(final String notificacionId) {
    final String _sql = "SELECT * FROM Notification WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (notificacionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificacionId);
    }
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
      // Only the first matching row is mapped.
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
        // An unknown id gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AirlaunchNotification getLastNotificacio() {
    // Picks the single row that sorts highest by id, not by date. An empty table makes the method
    // return null.
    final String _sql = "SELECT * FROM Notification ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // Empty because every column maps directly to a String or a boolean, so no type converter is
  // used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
