/*
 * Maps RoomAdditionalInfo objects to and from rows of additional_info, which has the columns id,
 * info and directory_path. The constructor builds three reusable statements once: an
 * insert-or-replace, a delete by id and a delete of every row. The two writes and deleteAllItems
 * run these inside an explicit transaction. The two reads build a one-off query, walk its cursor
 * and rebuild each row through the three-argument constructor. Writes pass true to CoroutinesRoom
 * so they run on Room's transaction executor; reads pass false together with a cancellation
 * signal.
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
 * Room DAO for the additional_info table (one row per additional-information card, keyed by its list position), with the table and column names
 * PelteraDatabase_Impl creates. Every method suspends through CoroutinesRoom and hands its result
 * back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAdditionalInfoDao_Impl implements RoomAdditionalInfoDao {
  // All statements below compile against this database, and its begin, mark and end calls frame
  // every write.
  private final RoomDatabase __db;

  // Built once and reused for every insert; insertAndReturnId through it gives the rowid of the
  // written row.
  private final EntityInsertionAdapter<RoomAdditionalInfo> __insertionAdapterOfRoomAdditionalInfo;

  // Binds only the primary key, so every other field of the passed object is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<RoomAdditionalInfo> __deletionAdapterOfRoomAdditionalInfo;

  // acquire and release hand this statement out, so the delete-all SQL is compiled once and
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public RoomAdditionalInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAdditionalInfo = new EntityInsertionAdapter<RoomAdditionalInfo>(__db) {
      @Override
      protected String createQuery() {
        // The caller supplies the id, so REPLACE overwrites the row with the same id; the one-row
        // tables always write id 0.
        return "INSERT OR REPLACE INTO `additional_info` (`id`,`info`,`directory_path`) VALUES (?,?,?)";
      }

      // Placeholders are 1-based and follow the column list: 1 is id, 2 is info, 3 is
      // directory_path.
      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomAdditionalInfo value) {
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL, and the reads map NULL back to null, so nulls survive
        // a round trip.
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
        if (value.getDirectoryPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDirectoryPath());
        }
      }
    };
    this.__deletionAdapterOfRoomAdditionalInfo = new EntityDeletionOrUpdateAdapter<RoomAdditionalInfo>(__db) {
      @Override
      protected String createQuery() {
        // An id with no matching row deletes nothing and raises no error.
        return "DELETE FROM `additional_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomAdditionalInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM additional_info";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdateAdditionalInfo(final RoomAdditionalInfo additionalInfo,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomAdditionalInfo.insertAndReturnId(additionalInfo);
          // Without this mark, endTransaction rolls back, so an exception from the insert leaves
          // the table unchanged.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAdditionalInfo(final RoomAdditionalInfo additionalInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the object's id and runs the delete inside the open transaction.
          __deletionAdapterOfRoomAdditionalInfo.handle(additionalInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAdditionalInfo(final Continuation<? super List<RoomAdditionalInfo>> $completion) {
    final String _sql = "SELECT * FROM additional_info";
    // Takes a pooled query with zero argument slots; the release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tied to the calling coroutine, so cancelling the caller can stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomAdditionalInfo>>() {
      @Override
      public List<RoomAdditionalInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<RoomAdditionalInfo> _result = new ArrayList<RoomAdditionalInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomAdditionalInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            // Rows are added in the order the cursor gives them; with no ORDER BY, that order is
            // whatever SQLite returns.
            _item = new RoomAdditionalInfo(_tmpId,_tmpInfo,_tmpDirectoryPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and statement are freed even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAdditionalInfoById(final long id, final Continuation<? super RoomAdditionalInfo> $completion) {
    final String _sql = "SELECT * FROM additional_info WHERE id = ?";
    // One argument slot, filled with id at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomAdditionalInfo>() {
      @Override
      public RoomAdditionalInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          // Only the first row the cursor returns is read; any further rows are ignored.
          final RoomAdditionalInfo _result;
          // No row with this id gives null.
          if (_cursor.moveToFirst()) {
            final RoomAdditionalInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            _item = new RoomAdditionalInfo(_tmpId,_tmpInfo,_tmpDirectoryPath);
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
  public Object deleteAllItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released after it ends, even
        // if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is not used; the method completes with Unit.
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

  // Empty because every column maps straight to a long or a String without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
