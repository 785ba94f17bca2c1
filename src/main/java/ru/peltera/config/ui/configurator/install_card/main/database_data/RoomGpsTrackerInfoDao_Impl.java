/*
 * Stores and loads GPS tracker records in SQLite through Room. Each row holds an id and four
 * nullable strings: model, stamp, extra text and a directory path. Reads return either the whole
 * table sorted by model or one row looked up by id, mapping each cursor row column by column into
 * a RoomGpsTrackerInfo. Writes replace a row by key, delete one row by id or empty the table, each
 * in its own transaction on Room's transaction executor. The compiled statements for these writes
 * are held as fields and reused across calls.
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
 * Room DAO for the gps_tracker_info table (tracker model, seal, extra information and the folder of its photos), with the table and column names
 * PelteraDatabase_Impl creates. Every method suspends through CoroutinesRoom and hands its result
 * back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomGpsTrackerInfoDao_Impl implements RoomGpsTrackerInfoDao {
  // Every statement and query below runs against this database, and each write is bracketed by its
  // transaction calls.
  private final RoomDatabase __db;

  // Keeps one compiled INSERT OR REPLACE for insertOrUpdateGpsTrackerInfo instead of preparing the
  // SQL on every save.
  private final EntityInsertionAdapter<RoomGpsTrackerInfo> __insertionAdapterOfRoomGpsTrackerInfo;

  private final EntityDeletionOrUpdateAdapter<RoomGpsTrackerInfo> __deletionAdapterOfRoomGpsTrackerInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public RoomGpsTrackerInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomGpsTrackerInfo = new EntityInsertionAdapter<RoomGpsTrackerInfo>(__db) {
      @Override
      protected String createQuery() {
        // The caller supplies the id, so REPLACE overwrites the row with the same id; the one-row
        // tables always write id 0.
        return "INSERT OR REPLACE INTO `gps_tracker_info` (`id`,`model`,`stamp`,`additional_info`,`directory_path`) VALUES (?,?,?,?,?)";
      }

      // Binds the entity to the five placeholders in the column order of the INSERT above. Null
      // strings go in as SQL NULL because bindString does not accept null. REPLACE rewrites the
      // whole row: saving id 3 with a null stamp over a stored row 3 whose stamp is set leaves
      // that stamp NULL.
      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomGpsTrackerInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStamp());
        }
        if (value.getAdditionalInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdditionalInfo());
        }
        if (value.getDirectoryPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDirectoryPath());
        }
      }
    };
    this.__deletionAdapterOfRoomGpsTrackerInfo = new EntityDeletionOrUpdateAdapter<RoomGpsTrackerInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `gps_tracker_info` WHERE `id` = ?";
      }

      // Only the id takes part in the match, so the other fields of the object passed in are
      // ignored.
      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomGpsTrackerInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Used by deleteAllItems. Acquire returns the cached compiled statement when it is free, or a
    // new one while another caller holds it.
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gps_tracker_info";
        return _query;
      }
    };
  }

  // Sorts by model in ascending order. SQLite places NULL below any text, so trackers without a
  // model come first, and rows with equal models have no fixed order among themselves. An empty
  // table yields an empty list.
  @Override
  public Object getGpsTrackerInfo(final Continuation<? super List<RoomGpsTrackerInfo>> $completion) {
    final String _sql = "SELECT * FROM gps_tracker_info ORDER BY model";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomGpsTrackerInfo>>() {
      @Override
      public List<RoomGpsTrackerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name once per query. A column missing from the result
          // makes getColumnIndexOrThrow throw rather than read the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_info");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          // The list is sized to the cursor's row count, so adding each row never grows it.
          final List<RoomGpsTrackerInfo> _result = new ArrayList<RoomGpsTrackerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomGpsTrackerInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModel;
            // The isNull check keeps a NULL column as a Java null, matching how bind stores a null
            // field.
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpStamp;
            if (_cursor.isNull(_cursorIndexOfStamp)) {
              _tmpStamp = null;
            } else {
              _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
            }
            final String _tmpAdditionalInfo;
            if (_cursor.isNull(_cursorIndexOfAdditionalInfo)) {
              _tmpAdditionalInfo = null;
            } else {
              _tmpAdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            // The values are passed as id, model, stamp, extra info and directory path. The last
            // four are all Strings, so a swapped pair would compile and silently mix up the
            // fields.
            _item = new RoomGpsTrackerInfo(_tmpId,_tmpModel,_tmpStamp,_tmpAdditionalInfo,_tmpDirectoryPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the pooled query happens on both the normal path
          // and the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The id is bound before the callable is scheduled, and the pooled statement is released only
  // after its cursor closes. The result is null when no row has this id.
  @Override
  public Object getGpsTrackerInfoById(final long id, final Continuation<? super RoomGpsTrackerInfo> $completion) {
    final String _sql = "SELECT * FROM gps_tracker_info WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomGpsTrackerInfo>() {
      @Override
      public RoomGpsTrackerInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_info");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          // Only the first row is mapped; any later row with the same id is skipped.
          final RoomGpsTrackerInfo _result;
          // No row with this id gives null.
          if (_cursor.moveToFirst()) {
            final RoomGpsTrackerInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpStamp;
            if (_cursor.isNull(_cursorIndexOfStamp)) {
              _tmpStamp = null;
            } else {
              _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
            }
            final String _tmpAdditionalInfo;
            if (_cursor.isNull(_cursorIndexOfAdditionalInfo)) {
              _tmpAdditionalInfo = null;
            } else {
              _tmpAdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            _item = new RoomGpsTrackerInfo(_tmpId,_tmpModel,_tmpStamp,_tmpAdditionalInfo,_tmpDirectoryPath);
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

  // Returns the row id that SQLite reports for the written row. If the insert fails, the
  // transaction ends without being marked successful, so it rolls back and the exception goes to
  // the caller through the continuation.
  @Override
  public Object insertOrUpdateGpsTrackerInfo(final RoomGpsTrackerInfo gpsTrackerInfo,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomGpsTrackerInfo.insertAndReturnId(gpsTrackerInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // An id with no stored row removes nothing and raises no error. The count of deleted rows is not
  // returned.
  @Override
  public Object deleteGpsTrackerInfo(final RoomGpsTrackerInfo gpsTrackerInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRoomGpsTrackerInfo.handle(gpsTrackerInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The shared statement is returned in the outer finally block, so it is released even when the
  // delete or the commit throws. An empty table just commits with no rows removed.
  @Override
  public Object deleteAllItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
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
          __preparedStmtOfDeleteAllItems.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty, because the columns are a long and four Strings, all of which Room binds natively.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
