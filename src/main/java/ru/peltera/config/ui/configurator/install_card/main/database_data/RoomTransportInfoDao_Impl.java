/*
 * Reads and writes transport_info rows, each an id with model, number and directory_path text, as
 * RoomTransportInfo objects. The constructor sets up three reusable statements bound to one shared
 * database: an insert-or-replace adapter, a delete-by-id adapter and a delete-all statement. Reads
 * acquire a pooled query and convert each cursor row through the four-argument constructor,
 * keeping nullable strings null. They then close the cursor and release the query. Each write runs
 * one statement in its own transaction and commits only when that statement returns normally.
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
 * Room DAO for the transport_info table (vehicle model, plate number and the folder of their photos), with the table and column names
 * PelteraDatabase_Impl creates. Every method suspends through CoroutinesRoom and hands its result
 * back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomTransportInfoDao_Impl implements RoomTransportInfoDao {
  private final RoomDatabase __db;

  // Insert adapter binding id, model, number and directory_path to placeholders 1 to 4 in that
  // order.
  private final EntityInsertionAdapter<RoomTransportInfo> __insertionAdapterOfRoomTransportInfo;

  // Deletes by id only; the three text fields are not matched.
  private final EntityDeletionOrUpdateAdapter<RoomTransportInfo> __deletionAdapterOfRoomTransportInfo;

  // Unconditional DELETE compiled once and reused by deleteAllItems.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public RoomTransportInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomTransportInfo = new EntityInsertionAdapter<RoomTransportInfo>(__db) {
      @Override
      protected String createQuery() {
        // The caller supplies the id, so REPLACE overwrites the row with the same id; the one-row
        // tables always write id 0.
        return "INSERT OR REPLACE INTO `transport_info` (`id`,`model`,`number`,`directory_path`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTransportInfo value) {
        // id goes first here because the column list of the insert starts with id.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL when absent, so bindString is never given
        // null.
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        // directory_path is stored as plain text; nothing here checks that the folder exists.
        if (value.getDirectoryPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirectoryPath());
        }
      }
    };
    this.__deletionAdapterOfRoomTransportInfo = new EntityDeletionOrUpdateAdapter<RoomTransportInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `transport_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTransportInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM transport_info";
        return _query;
      }
    };
  }

  @Override
  public Object getTransportInfo(final Continuation<? super List<RoomTransportInfo>> $completion) {
    // Ordered by model with NULL first, e.g. models "B", null and "A" come back as null, "A", "B".
    final String _sql = "SELECT * FROM transport_info ORDER BY model";
    // No placeholders; the query goes back to Room's pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomTransportInfo>>() {
      @Override
      public List<RoomTransportInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is missing, so a mismatched schema fails before any
          // row is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          // Sized to the row count; an empty table gives an empty list.
          final List<RoomTransportInfo> _result = new ArrayList<RoomTransportInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomTransportInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModel;
            // isNull is checked before getString so that a NULL column becomes a null field.
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            // All four values, id included, go through the constructor; no setter is called.
            _item = new RoomTransportInfo(_tmpId,_tmpModel,_tmpNumber,_tmpDirectoryPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs on success and on exceptions alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTransportInfoById(final long id, final Continuation<? super RoomTransportInfo> $completion) {
    final String _sql = "SELECT * FROM transport_info WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 takes the requested id; a row is found only when its id equals it exactly.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomTransportInfo>() {
      @Override
      public RoomTransportInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          final RoomTransportInfo _result;
          // No row with this id gives null.
          if (_cursor.moveToFirst()) {
            final RoomTransportInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            _item = new RoomTransportInfo(_tmpId,_tmpModel,_tmpNumber,_tmpDirectoryPath);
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
  public Object insertOrUpdateTransportInfo(final RoomTransportInfo transportInfo,
      final Continuation<? super Long> $completion) {
    // The true flag marks a write, so CoroutinesRoom dispatches it on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports; writing an entity whose id already exists replaces
          // all four columns of that row, so a null number or directory_path clears the stored
          // value.
          final Long _result = __insertionAdapterOfRoomTransportInfo.insertAndReturnId(transportInfo);
          // Only reached when the insert returned; a throw rolls the write back in endTransaction.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTransportInfo(final RoomTransportInfo transportInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows is dropped, so an id with no row finishes like a real
          // delete.
          __deletionAdapterOfRoomTransportInfo.handle(transportInfo);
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
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is freed even if the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row of transport_info; the deleted count is discarded.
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

  // Empty: every column maps directly to long or String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
