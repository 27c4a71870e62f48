/*
 * Reads and writes the Categories table, whose rows have an id, a title and an isSelected flag
 * stored as 0 or 1. Writes use either an insertion or deletion adapter or one of three reusable
 * SQL statements. Each write runs inside a transaction on the shared __db that is marked
 * successful only after its statement has run, so an exception rolls it back. Reusable statements
 * are acquired, bound, executed and then released in a finally block, which frees them for the
 * next call. Reads run SELECT queries and map each cursor row into an AirlaunchCategory, either
 * once or as LiveData that queries again when the table changes.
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

import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoriesDao_Impl implements CategoriesDao {
  // Database that every query and transaction here runs on; it is also handed to each adapter and
  // statement holder so they compile their SQL against it.
  private final RoomDatabase __db;

  // Binds id, title and isSelected in that placeholder order; INSERT OR REPLACE means an insert
  // that clashes with an existing key overwrites that row instead of failing.
  private final EntityInsertionAdapter<AirlaunchCategory> __insertionAdapterOfAirlaunchCategory;

  // Deletes by id alone, so the title and flag of the object passed in play no part in which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<AirlaunchCategory> __deletionAdapterOfAirlaunchCategory;

  // Holds the UPDATE that sets isSelected for a single id; the holder compiles it once and reuses
  // it across calls.
  private final SharedSQLiteStatement __preparedStmtOfSelectCategory;

  private final SharedSQLiteStatement __preparedStmtOfSelectAll;

  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public CategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAirlaunchCategory = new EntityInsertionAdapter<AirlaunchCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Categories` (`id`,`title`,`isSelected`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirlaunchCategory value) {
        // A null string is bound explicitly as SQL NULL. Each nullable text column in this class
        // follows the same pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp_3;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // turn any non-zero value back into true.
        _tmp_3 = value.isSelected() ? 1 : 0;
        stmt.bindLong(3, _tmp_3);
      }
    };
    this.__deletionAdapterOfAirlaunchCategory = new EntityDeletionOrUpdateAdapter<AirlaunchCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirlaunchCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfSelectCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the flag and placeholder 2 is the id, matching the bind order in
        // selectCategory.
        final String _query = "UPDATE Categories SET isSelected = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSelectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row receives the same flag.
        final String _query = "UPDATE Categories SET isSelected = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but leaves the table in place.
        final String _query = "DELETE FROM Categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AirlaunchCategory... category) {
    // Rejects a call made from inside a suspending transaction, because this method opens its own
    // blocking one.
    __db.assertNotSuspendingTransaction();
    // All categories are inserted in one transaction: either every row is written, or, if any
    // insert throws, none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAirlaunchCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AirlaunchCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAirlaunchCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AirlaunchCategory... categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element. An id that is not in the table deletes nothing and does
      // not raise an error.
      __deletionAdapterOfAirlaunchCategory.handleMultiple(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AirlaunchCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAirlaunchCategory.handleMultiple(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<AirlaunchCategory> items) {
    // Runs the interface's default replaceAllWith, passing this DAO to it, inside one transaction.
    // Any writes it makes through this DAO nest inside that transaction and commit or roll back
    // together.
    __db.beginTransaction();
    try {
      CategoriesDao.DefaultImpls.replaceAllWith(CategoriesDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void selectCategory(final String id, final boolean selection) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released in the finally block below so that the holder can
    // hand it out again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectCategory.acquire();
    int _argIndex = 1;
    final int _tmp;
    // For example, selection true binds 1 and false binds 0.
    _tmp = selection ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, and `id = NULL` is never true in SQL, so in that case no row is
    // updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count that this returns is not used; an unknown id simply updates zero
      // rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSelectCategory.release(_stmt);
    }
  }

  @Override
  public void selectAll(final boolean selection) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    // For example, selectAll(false) binds 0 and clears the flag on every row.
    _tmp = selection ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSelectAll.release(_stmt);
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
    __db.beginTransaction();
    try {
      // Deletes all rows in a single statement rather than one delete per entity.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmpty.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AirlaunchCategory>> getAllLive() {
    final String _sql = "SELECT * FROM Categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs the callable whenever the Categories table is invalidated while the
    // LiveData is observed. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Categories"}, false, new Callable<List<AirlaunchCategory>>() {
      @Override
      public List<AirlaunchCategory> call() throws Exception {
        // The query has no cancellation signal, and the cursor is closed in finally even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop, so mapping does not
          // depend on the order of SELECT * columns; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // Sized to the row count so the list does not need to grow while rows are added.
          final List<AirlaunchCategory> _result = new ArrayList<AirlaunchCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AirlaunchCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item = new AirlaunchCategory(_tmpId,_tmpTitle,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is finalized, because every refresh
      // of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AirlaunchCategory> getAll() {
    final String _sql = "SELECT * FROM Categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the live version, this blocking read runs on the calling thread and releases the
    // query in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final List<AirlaunchCategory> _result = new ArrayList<AirlaunchCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AirlaunchCategory _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item = new AirlaunchCategory(_tmpId,_tmpTitle,_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AirlaunchCategory getFromId(final int id) {
    final String _sql = "SELECT * FROM Categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long parameter for the id comparison.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final AirlaunchCategory _result;
      // Only the first matching row is mapped; when nothing matches, the method returns null
      // instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result = new AirlaunchCategory(_tmpId,_tmpTitle,_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // COUNT(*) yields one row even for an empty table; the fallback of 0 applies only if the
    // cursor comes back with no row.
    final String _sql = "SELECT COUNT(*) FROM Categories";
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

  // Returns an empty list because every column maps directly to a String or a boolean, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
