/*
 * Stores push notifications and their optional payloads in two tables and reads them back.
 * Single-row inserts and the delete run their statements in their own transactions. The relation
 * overloads hand off to the default bodies in RoomNotificationDao inside withTransaction. The
 * reads share helpers: readNotification builds an entity from the cursor's current row,
 * queryPayload looks up a payload by push id, and readNullableString maps SQL NULL to null.
 * getNotificationWithPayload calls queryPayload inside its own transaction, so both rows come from
 * one consistent view.
 */
package ru.peltera.config.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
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

import ru.peltera.config.data.database.entity.RoomNotificationEntity;
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity;
import ru.peltera.config.data.database.relation.RoomNotificationWithPayloadRelation;

/**
 * Room DAO for the notification_history and notification_payload_history tables. Every method
 * suspends through CoroutinesRoom and hands its result back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomNotificationDao_Impl implements RoomNotificationDao {
  // Every statement, query and transaction of this DAO runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomNotificationEntity> __insertionAdapterOfRoomNotificationEntity;

  private final EntityInsertionAdapter<RoomNotificationPayloadEntity> __insertionAdapterOfRoomNotificationPayloadEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomNotificationEntity = new EntityInsertionAdapter<RoomNotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes the old row first, so its payload row goes with it (ON DELETE
        // CASCADE) and has to be written again after this one.
        return "INSERT OR REPLACE INTO `notification_history` (`push_id`,`type`,`title`,`message`,`sent_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomNotificationEntity value) {
        // These columns are bound without a null check, and bindString rejects null, so type,
        // title and message must be non-null.
        stmt.bindLong(1, value.getPushId());
        stmt.bindString(2, value.getType());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getMessage());
        stmt.bindLong(5, value.getSentTime());
      }
    };
    // With OR REPLACE, a payload row that clashes on a key replaces the stored one instead of
    // making the insert throw.
    this.__insertionAdapterOfRoomNotificationPayloadEntity = new EntityInsertionAdapter<RoomNotificationPayloadEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `notification_payload_history` (`push_id`,`navigation_title`,`title`,`message`,`url_action`,`image_url`,`button_action`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomNotificationPayloadEntity value) {
        // Bind positions 1 to 7 follow the column order in the INSERT text above. Null fields are
        // written as SQL NULL.
        stmt.bindLong(1, value.getPushId());
        bindNullableString(stmt, 2, value.getNavigationTitle());
        bindNullableString(stmt, 3, value.getTitle());
        bindNullableString(stmt, 4, value.getMessage());
        bindNullableString(stmt, 5, value.getUrlAction());
        bindNullableString(stmt, 6, value.getUrlImage());
        bindNullableString(stmt, 7, value.getButtonAction());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Payload rows go with their notification rows through ON DELETE CASCADE.
        final String _query = "DELETE FROM notification_history";
        return _query;
      }
    };
  }

  // Binds value at index, or SQL NULL when value is null; the payload adapter uses it for its six
  // optional text columns.
  private static void bindNullableString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Writes only the notification row, in its own transaction.
  @Override
  public Object insert(final RoomNotificationEntity roomNotification,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This insert discards the row id.
          __insertionAdapterOfRoomNotificationEntity.insert(roomNotification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes only the payload row, in its own transaction.
  @Override
  public Object insert(final RoomNotificationPayloadEntity roomNotificationPayload,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomNotificationPayloadEntity.insert(roomNotificationPayload);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Passes this DAO to the interface's default body, so that body's calls go to the overloads
  // above.
  @Override
  public Object insert(final RoomNotificationWithPayloadRelation notificationWithPayload,
      final Continuation<? super Unit> $completion) {
    // The interface body runs inside one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RoomNotificationDao.DefaultImpls.insert(RoomNotificationDao_Impl.this, notificationWithPayload, __cont), $completion);
  }

  // One transaction covers the whole list, so an exception partway through rolls back every row
  // that this call wrote.
  @Override
  public Object insert(final List<RoomNotificationWithPayloadRelation> notificationsList,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RoomNotificationDao.DefaultImpls.insert(RoomNotificationDao_Impl.this, notificationsList, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotificationHistory(
      final Continuation<? super List<RoomNotificationEntity>> $completion) {
    // Highest push id first.
    final String _sql = "SELECT * FROM notification_history ORDER BY push_id DESC";
    // Takes zero bind arguments; the statement is released together with the cursor in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read runs outside a transaction, and the signal lets a cancelled coroutine stop
    // the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomNotificationEntity>>() {
      @Override
      public List<RoomNotificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, not null.
          final List<RoomNotificationEntity> _result = new ArrayList<RoomNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // readNotification reads the row the cursor currently sits on.
            _result.add(readNotification(_cursor));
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
  public Object getNotificationWithPayload(final long pushId,
      final Continuation<? super RoomNotificationWithPayloadRelation> $completion) {
    // The statement is acquired and bound when the method is called, before the callable runs, and
    // the callable's finally releases it.
    final String _sql = "SELECT * FROM notification_history where push_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pushId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The notification and its payload are read in one transaction, as for a @Relation.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomNotificationWithPayloadRelation>() {
      @Override
      public RoomNotificationWithPayloadRelation call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final RoomNotificationWithPayloadRelation _result;
            // Only the first matching row is used. No row makes the result null, and the
            // transaction is still marked successful.
            if (_cursor.moveToFirst()) {
              final RoomNotificationEntity _tmpNotification = readNotification(_cursor);
              // queryPayload opens its own cursor on the same thread, inside this transaction; it
              // returns null when the notification has no payload row.
              _result = new RoomNotificationWithPayloadRelation(_tmpNotification, queryPayload(pushId));
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotificationPayload(final long pushId,
      final Continuation<? super RoomNotificationPayloadEntity> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No row gives null, which the callers test for.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomNotificationPayloadEntity>() {
      @Override
      public RoomNotificationPayloadEntity call() throws Exception {
        return queryPayload(pushId);
      }
    }, $completion);
  }

  // Returns the payload for pushId from the first matching row, or null. It runs on the caller's
  // thread, so each caller invokes it from inside its callable. On both paths the cursor is closed
  // and the statement released before it returns.
  private RoomNotificationPayloadEntity queryPayload(final long pushId) {
    final String _sql = "SELECT * FROM notification_payload_history where push_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pushId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes come from the query's result columns, so they resolve even when the cursor
      // has no rows.
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
      final int _cursorIndexOfNavigationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_title");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUrlAction = CursorUtil.getColumnIndexOrThrow(_cursor, "url_action");
      final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfButtonAction = CursorUtil.getColumnIndexOrThrow(_cursor, "button_action");
      if (_cursor.moveToFirst()) {
        return new RoomNotificationPayloadEntity(
            _cursor.getLong(_cursorIndexOfPushId),
            readNullableString(_cursor, _cursorIndexOfNavigationTitle),
            readNullableString(_cursor, _cursorIndexOfTitle),
            readNullableString(_cursor, _cursorIndexOfMessage),
            readNullableString(_cursor, _cursorIndexOfUrlAction),
            readNullableString(_cursor, _cursorIndexOfUrlImage),
            readNullableString(_cursor, _cursorIndexOfButtonAction));
      }
      // No payload row exists for this push id.
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static RoomNotificationEntity readNotification(Cursor _cursor) {
    // Columns are looked up by name, so a renamed or dropped column throws here instead of reading
    // the wrong slot.
    final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
    final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
    // The cursor must already sit on a row; this method does not move it.
    return new RoomNotificationEntity(
        _cursor.getLong(_cursorIndexOfPushId),
        _cursor.getString(_cursorIndexOfType),
        _cursor.getString(_cursorIndexOfTitle),
        _cursor.getString(_cursorIndexOfMessage),
        _cursor.getLong(_cursorIndexOfSentTime));
  }

  // isNull is checked first, so a NULL column gives null without relying on what getString does
  // with it.
  private static String readNullableString(Cursor _cursor, int index) {
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  // No type converters are needed, because every column is a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
