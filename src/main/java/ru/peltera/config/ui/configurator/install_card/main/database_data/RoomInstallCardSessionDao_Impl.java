/*
 * Stores and reads install_card_session rows, each a destination_id keyed by id, as
 * RoomInstallCardSession objects. The constructor prepares three statements once against the same
 * database: an insert-or-replace adapter, a delete-by-id adapter and a shared delete-all
 * statement. Reads map cursor rows to entities, building each from destination_id and setting id
 * afterwards, and release their pooled query when done. The two single-row writes and
 * deleteAllItems each run inside their own transaction and commit only when the statement
 * completes.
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
 * Room DAO for the install_card_session table (the destination the install card was left at, under id 0), with the table and column names
 * PelteraDatabase_Impl creates. Every method suspends through CoroutinesRoom and hands its result
 * back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomInstallCardSessionDao_Impl implements RoomInstallCardSessionDao {
  private final RoomDatabase __db;

  // Insert adapter; destination_id goes to the first placeholder and id to the second.
  private final EntityInsertionAdapter<RoomInstallCardSession> __insertionAdapterOfRoomInstallCardSession;

  // Removes a row by id only; destination_id is ignored.
  private final EntityDeletionOrUpdateAdapter<RoomInstallCardSession> __deletionAdapterOfRoomInstallCardSession;

  // One compiled DELETE without a WHERE clause, reused across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public RoomInstallCardSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomInstallCardSession = new EntityInsertionAdapter<RoomInstallCardSession>(__db) {
      @Override
      protected String createQuery() {
        // The caller supplies the id, so REPLACE overwrites the row with the same id; the one-row
        // tables always write id 0.
        return "INSERT OR REPLACE INTO `install_card_session` (`destination_id`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomInstallCardSession value) {
        // destination_id is an int widened to long for binding; reads turn it back with getInt.
        stmt.bindLong(1, value.getDestinationId());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__deletionAdapterOfRoomInstallCardSession = new EntityDeletionOrUpdateAdapter<RoomInstallCardSession>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `install_card_session` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomInstallCardSession value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared statement: Room hands out the same compiled statement when it is free instead of
    // recompiling it.
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM install_card_session";
        return _query;
      }
    };
  }

  @Override
  public Object getInstallCardSessions(final Continuation<? super List<RoomInstallCardSession>> $completion) {
    // No ORDER BY, so row order is whatever SQLite returns and callers cannot rely on it.
    final String _sql = "SELECT * FROM install_card_session";
    // Zero placeholders; release in the finally block returns the query to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomInstallCardSession>>() {
      @Override
      public List<RoomInstallCardSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if destination_id or id is missing from the result, before any row is read.
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; with no stored session the list is empty, not null.
          final List<RoomInstallCardSession> _result = new ArrayList<RoomInstallCardSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomInstallCardSession _item;
            final int _tmpDestinationId;
            _tmpDestinationId = _cursor.getInt(_cursorIndexOfDestinationId);
            // Only destination_id is a constructor argument; id is filled in by setId right after.
            _item = new RoomInstallCardSession(_tmpDestinationId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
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
  public Object getInstallCardSessionById(final long id, final Continuation<? super RoomInstallCardSession> $completion) {
    final String _sql = "SELECT * FROM install_card_session WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 gets the requested id, e.g. 0 for the session row.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomInstallCardSession>() {
      @Override
      public RoomInstallCardSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final RoomInstallCardSession _result;
          // No row with this id gives null.
          if (_cursor.moveToFirst()) {
            final RoomInstallCardSession _item;
            final int _tmpDestinationId;
            _tmpDestinationId = _cursor.getInt(_cursorIndexOfDestinationId);
            _item = new RoomInstallCardSession(_tmpDestinationId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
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
  public Object insertOrUpdateInstallCardSession(final RoomInstallCardSession installCardSession,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the written row; writing id 0 again replaces the
          // existing row 0 rather than adding a second one.
          final Long _result = __insertionAdapterOfRoomInstallCardSession.insertAndReturnId(installCardSession);
          // Committed only after the insert returns; a throw leaves the transaction unmarked, so
          // endTransaction rolls it back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteInstallCardSession(final RoomInstallCardSession installCardSession,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes where id matches; the returned count is ignored, so a missing row is not
          // reported.
          __deletionAdapterOfRoomInstallCardSession.handle(installCardSession);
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
        // The statement is taken before the transaction and released in the outer finally, so it
        // is returned even if begin, execute or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; the count of deleted rows is discarded.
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

  // Empty: destination_id and id map directly to int and long with no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
