/*
 * Persists Invoice rows in a Room database and maps them back to Invoice objects. The constructor
 * builds three statements used by the writes: INSERT OR REPLACE for insert, delete by idInvoice,
 * and delete-all for empty. Each write runs inside a transaction that rolls back if the statement
 * throws. Reads query the Invoice table, locate columns by name and build one Invoice per row,
 * turning SQL NULL into null strings. getAllLive ties its query to the Invoice table so observers
 * get a fresh list after each write, and replaceAllWith runs the interface's default body as one
 * transaction.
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

import com.alletia.mobappi.datamanager.model.Invoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method shares __db. The two adapters and the shared statement are created once here and
 * reused for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InvoiceDao_Impl implements InvoiceDao {
  private final RoomDatabase __db;

  // A row with a clashing key replaces the stored row, so re-inserting an invoice with an existing
  // idInvoice overwrites its strDate, importe, strNumSerie and pdf.
  private final EntityInsertionAdapter<Invoice> __insertionAdapterOfInvoice;

  // Matches rows on idInvoice alone.
  private final EntityDeletionOrUpdateAdapter<Invoice> __deletionAdapterOfInvoice;

  private final SharedSQLiteStatement __preparedStmtOfEmpty;

  public InvoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new EntityInsertionAdapter<Invoice>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 5 follow this column list and must stay aligned with bind().
        return "INSERT OR REPLACE INTO `Invoice` (`idInvoice`,`strDate`,`importe`,`strNumSerie`,`pdf`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Invoice value) {
        // idInvoice and importe are ints widened to long, so neither can ever be bound as NULL.
        stmt.bindLong(1, value.getIdInvoice());
        // A nullable string goes through bindNull when its value is null, because bindString
        // rejects null.
        if (value.getStrDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrDate());
        }
        stmt.bindLong(3, value.getImporte());
        if (value.getStrNumSerie() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrNumSerie());
        }
        // pdf is stored as text like the other string fields, with null kept as SQL NULL.
        if (value.getPdf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPdf());
        }
      }
    };
    this.__deletionAdapterOfInvoice = new EntityDeletionOrUpdateAdapter<Invoice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Invoice` WHERE `idInvoice` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Invoice value) {
        // Only idInvoice is bound, so Invoice(7, ...) removes the row with idInvoice 7 whatever
        // its other fields hold.
        stmt.bindLong(1, value.getIdInvoice());
      }
    };
    this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Invoice";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Invoice... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element fails, setTransactionSuccessful is skipped and endTransaction undoes the
      // rows this call has already written.
      __insertionAdapterOfInvoice.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Invoice> invoices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form works the same way: all invoices are stored together or none are.
      __insertionAdapterOfInvoice.insert(invoices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Invoice... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element in one transaction; ids with no stored row are ignored.
      __deletionAdapterOfInvoice.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Invoice> invoices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInvoice.handleMultiple(invoices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWith(final List<Invoice> invoices) {
    __db.beginTransaction();
    try {
      // Because this runs in an open transaction, writes the default body makes through this DAO
      // nest inside it and commit together at the endTransaction below.
      InvoiceDao.DefaultImpls.replaceAllWith(this, invoices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void empty() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the finally after endTransaction, so the
    // shared statement is returned even when the delete throws.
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
  public List<Invoice> getAll() {
    final String _sql = "SELECT * FROM Invoice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups by name throw if the result lacks a column, for example after a schema change that
      // renames pdf.
      final int _cursorIndexOfIdInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idInvoice");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfImporte = CursorUtil.getColumnIndexOrThrow(_cursor, "importe");
      final int _cursorIndexOfStrNumSerie = CursorUtil.getColumnIndexOrThrow(_cursor, "strNumSerie");
      final int _cursorIndexOfPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf");
      // Sized to the row count, so an empty table returns an empty list, never null.
      final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Invoice _item;
        final int _tmpIdInvoice;
        _tmpIdInvoice = _cursor.getInt(_cursorIndexOfIdInvoice);
        final String _tmpStrDate;
        // NULL is checked before getString, whose behaviour on NULL the Cursor contract leaves to
        // the implementation.
        if (_cursor.isNull(_cursorIndexOfStrDate)) {
          _tmpStrDate = null;
        } else {
          _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        }
        final int _tmpImporte;
        _tmpImporte = _cursor.getInt(_cursorIndexOfImporte);
        final String _tmpStrNumSerie;
        if (_cursor.isNull(_cursorIndexOfStrNumSerie)) {
          _tmpStrNumSerie = null;
        } else {
          _tmpStrNumSerie = _cursor.getString(_cursorIndexOfStrNumSerie);
        }
        final String _tmpPdf;
        if (_cursor.isNull(_cursorIndexOfPdf)) {
          _tmpPdf = null;
        } else {
          _tmpPdf = _cursor.getString(_cursorIndexOfPdf);
        }
        // Argument order is idInvoice, strDate, importe, strNumSerie, pdf, matching the reads
        // above.
        _item = new Invoice(_tmpIdInvoice,_tmpStrDate,_tmpImporte,_tmpStrNumSerie,_tmpPdf);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Invoice>> getAllLive() {
    final String _sql = "SELECT * FROM Invoice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the Invoice table with the invalidation tracker, so each write to it reruns call()
    // while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Invoice"}, false, new Callable<List<Invoice>>() {
      @Override
      public List<Invoice> call() throws Exception {
        // A new cursor is opened and closed on every rerun, while the statement stays acquired
        // between reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idInvoice");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
          final int _cursorIndexOfImporte = CursorUtil.getColumnIndexOrThrow(_cursor, "importe");
          final int _cursorIndexOfStrNumSerie = CursorUtil.getColumnIndexOrThrow(_cursor, "strNumSerie");
          final int _cursorIndexOfPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf");
          final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Invoice _item;
            final int _tmpIdInvoice;
            _tmpIdInvoice = _cursor.getInt(_cursorIndexOfIdInvoice);
            final String _tmpStrDate;
            if (_cursor.isNull(_cursorIndexOfStrDate)) {
              _tmpStrDate = null;
            } else {
              _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            }
            final int _tmpImporte;
            _tmpImporte = _cursor.getInt(_cursorIndexOfImporte);
            final String _tmpStrNumSerie;
            if (_cursor.isNull(_cursorIndexOfStrNumSerie)) {
              _tmpStrNumSerie = null;
            } else {
              _tmpStrNumSerie = _cursor.getString(_cursorIndexOfStrNumSerie);
            }
            final String _tmpPdf;
            if (_cursor.isNull(_cursorIndexOfPdf)) {
              _tmpPdf = null;
            } else {
              _tmpPdf = _cursor.getString(_cursorIndexOfPdf);
            }
            _item = new Invoice(_tmpIdInvoice,_tmpStrDate,_tmpImporte,_tmpStrNumSerie,_tmpPdf);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is finalized, since call() may run many
        // times.
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    // Counts only rows whose idInvoice is not NULL.
    final String _sql = "SELECT COUNT(idInvoice) FROM Invoice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate yields one row; 0 is returned only if the cursor has none.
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
  public Invoice getFromId(final int key) {
    final String _sql = "SELECT * FROM Invoice WHERE idInvoice = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is bound as long at position 1.
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idInvoice");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strDate");
      final int _cursorIndexOfImporte = CursorUtil.getColumnIndexOrThrow(_cursor, "importe");
      final int _cursorIndexOfStrNumSerie = CursorUtil.getColumnIndexOrThrow(_cursor, "strNumSerie");
      final int _cursorIndexOfPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf");
      final Invoice _result;
      // A missing idInvoice yields null rather than an exception, and any matching rows after the
      // first are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpIdInvoice;
        _tmpIdInvoice = _cursor.getInt(_cursorIndexOfIdInvoice);
        final String _tmpStrDate;
        if (_cursor.isNull(_cursorIndexOfStrDate)) {
          _tmpStrDate = null;
        } else {
          _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        }
        final int _tmpImporte;
        _tmpImporte = _cursor.getInt(_cursorIndexOfImporte);
        final String _tmpStrNumSerie;
        if (_cursor.isNull(_cursorIndexOfStrNumSerie)) {
          _tmpStrNumSerie = null;
        } else {
          _tmpStrNumSerie = _cursor.getString(_cursorIndexOfStrNumSerie);
        }
        final String _tmpPdf;
        if (_cursor.isNull(_cursorIndexOfPdf)) {
          _tmpPdf = null;
        } else {
          _tmpPdf = _cursor.getString(_cursorIndexOfPdf);
        }
        _result = new Invoice(_tmpIdInvoice,_tmpStrDate,_tmpImporte,_tmpStrNumSerie,_tmpPdf);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are listed because Invoice maps only to int and String columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
