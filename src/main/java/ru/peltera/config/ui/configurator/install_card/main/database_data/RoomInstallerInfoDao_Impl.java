/*
 * Reads and writes installer_info rows, each an id with installer and customer text, as
 * RoomInstallerInfo objects. The constructor builds the insert-or-replace adapter, the
 * delete-by-id adapter and a reusable delete-all statement once, all against a single shared
 * database. The two reads acquire a pooled query, map each cursor row straight into the
 * three-argument constructor and release the query in a finally block. The three writes each wrap
 * one statement in a transaction that commits only when the statement returns normally.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the installer_info table (installer and customer of the install card), with the table and column names
 * PelteraDatabase_Impl creates. Every method suspends through CoroutinesRoom and hands its result
 * back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomInstallerInfoDao_Impl implements RoomInstallerInfoDao {
  private final RoomDatabase __db;

  // Insert adapter; binding order is id, installer, customer, matching the column list of its
  // statement.
  private final EntityInsertionAdapter<RoomInstallerInfo> __insertionAdapterOfRoomInstallerInfo;

  // Deletes by id alone; installer and customer are not compared.
  private final EntityDeletionOrUpdateAdapter<RoomInstallerInfo> __deletionAdapterOfRoomInstallerInfo;

  // DELETE with no WHERE clause, compiled once and shared across deleteAllItems calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public RoomInstallerInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomInstallerInfo = new EntityInsertionAdapter<RoomInstallerInfo>(__db) {
      @Override
      protected String createQuery() {
        // The caller supplies the id, so REPLACE overwrites the row with the same id; the one-row
        // tables always write id 0.
        return "INSERT OR REPLACE INTO `installer_info` (`id`,`installer`,`customer`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomInstallerInfo value) {
        stmt.bindLong(1, value.getId());
        // A null installer or customer is bound as SQL NULL, so bindString is never given null.
        if (value.getInstaller() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInstaller());
        }
        if (value.getCustomer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomer());
        }
      }
    };
    this.__deletionAdapterOfRoomInstallerInfo = new EntityDeletionOrUpdateAdapter<RoomInstallerInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `installer_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomInstallerInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM installer_info";
        return _query;
      }
    };
  }

  @Override
  public Object getInstallerInfo(final Continuation<? super List<RoomInstallerInfo>> $completion) {
    // Ordered by installer with NULL first, e.g. installers "B", null and "A" are returned as
    // null, "A", "B".
    final String _sql = "SELECT * FROM installer_info ORDER BY installer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomInstallerInfo>>() {
      @Override
      public List<RoomInstallerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is missing from the result, before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInstaller = CursorUtil.getColumnIndexOrThrow(_cursor, "installer");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          // Sized to the row count; no rows give an empty list.
          final List<RoomInstallerInfo> _result = new ArrayList<RoomInstallerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomInstallerInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInstaller;
            // NULL is checked first so that installer and customer stay null instead of being read
            // with getString.
            if (_cursor.isNull(_cursorIndexOfInstaller)) {
              _tmpInstaller = null;
            } else {
              _tmpInstaller = _cursor.getString(_cursorIndexOfInstaller);
            }
            final String _tmpCustomer;
            if (_cursor.isNull(_cursorIndexOfCustomer)) {
              _tmpCustomer = null;
            } else {
              _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            }
            // id is passed to the constructor together with the two strings, so no setter follows.
            _item = new RoomInstallerInfo(_tmpId,_tmpInstaller,_tmpCustomer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getInstallerInfoById(final long id, final Continuation<? super RoomInstallerInfo> $completion) {
    final String _sql = "SELECT * FROM installer_info WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 takes the requested id; SQLite arguments count from 1.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomInstallerInfo>() {
      @Override
      public RoomInstallerInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInstaller = CursorUtil.getColumnIndexOrThrow(_cursor, "installer");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final RoomInstallerInfo _result;
          // No row with this id gives null.
          if (_cursor.moveToFirst()) {
            final RoomInstallerInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInstaller;
            if (_cursor.isNull(_cursorIndexOfInstaller)) {
              _tmpInstaller = null;
            } else {
              _tmpInstaller = _cursor.getString(_cursorIndexOfInstaller);
            }
            final String _tmpCustomer;
            if (_cursor.isNull(_cursorIndexOfCustomer)) {
              _tmpCustomer = null;
            } else {
              _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
            }
            _item = new RoomInstallerInfo(_tmpId,_tmpInstaller,_tmpCustomer);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateInstallerInfo(final RoomInstallerInfo installerInfo,
      final Continuation<? super Long> $completion) {
    // The true flag marks a write, so CoroutinesRoom dispatches it on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports; because the caller supplies id, writing id 0 twice
          // leaves one row, with the second write replacing the first.
          final Long _result = __insertionAdapterOfRoomInstallerInfo.insertAndReturnId(installerInfo);
          // Reached only if the insert did not throw; otherwise endTransaction rolls the write
          // back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteInstallerInfo(final RoomInstallerInfo installerInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is discarded, so deleting an id with no row ends without
          // error.
          __deletionAdapterOfRoomInstallerInfo.handle(installerInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement is freed even when the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes every row; the returned count is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllItems.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty: every column maps directly to long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
