/*
 * Stores and loads fuel-level sensor records in SQLite through Room. Each row holds an id, a
 * serial number, an integer model, two stamp strings, extra text and three path strings. Writes
 * use compiled statements held as fields: an insert that replaces any row whose key clashes, a
 * delete that matches on id, and a statement that empties the table. Each write runs in its own
 * transaction on Room's transaction executor. Reads run on the query executor, map each cursor row
 * column by column into a RoomFlsSensorInfo, and free their cursor and pooled query in finally
 * blocks.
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
 * Room DAO for the fls_sensor_info table (one row per fuel-level sensor of the install card, keyed by its list position), with the table and column names
 * PelteraDatabase_Impl creates. Every method suspends through CoroutinesRoom and hands its result
 * back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomFlsSensorInfoDao_Impl implements RoomFlsSensorInfoDao {
  // The database that every statement and query here runs against; its beginTransaction,
  // setTransactionSuccessful and endTransaction calls wrap each write.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE so that insertOrUpdateFlsSensorInfo reuses one compiled statement
  // instead of parsing the SQL on every save.
  private final EntityInsertionAdapter<RoomFlsSensorInfo> __insertionAdapterOfRoomFlsSensorInfo;

  // Matches rows on id alone, so any other field of the object passed for deletion has no effect
  // on which row is removed.
  private final EntityDeletionOrUpdateAdapter<RoomFlsSensorInfo> __deletionAdapterOfRoomFlsSensorInfo;

  // Used only by deleteAllItems. When its cached compiled statement is free, acquire hands that
  // statement out; otherwise it builds a new one, so concurrent callers never share a half-used
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  // Only builds the adapters. No SQL is compiled here, because each shared statement creates its
  // compiled form when it is first acquired.
  public RoomFlsSensorInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomFlsSensorInfo = new EntityInsertionAdapter<RoomFlsSensorInfo>(__db) {
      @Override
      protected String createQuery() {
        // The caller supplies the id, so REPLACE overwrites the row with the same id; the one-row
        // tables always write id 0.
        return "INSERT OR REPLACE INTO `fls_sensor_info` (`id`,`serial_number`,`model`,`stamp_one`,`stamp_two`,`additional_info`,`tarir_table_path`,`directory_path`,`install_location_picture_path`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity to the nine placeholders in the column order of the INSERT above, so
      // reordering either side alone would write values into the wrong columns. Strings that are
      // null are sent as SQL NULL because the platform's bindString rejects null. REPLACE writes
      // every column and does not merge fields. For example, saving an object with id 2 and a null
      // stamp2 over a stored row 2 whose stamp_two is set leaves stamp_two NULL.
      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomFlsSensorInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getSerialNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNumber());
        }
        // The int model is widened to a long for binding and read back below with getInt, so any
        // int value comes back unchanged.
        stmt.bindLong(3, value.getModel());
        if (value.getStamp1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStamp1());
        }
        if (value.getStamp2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStamp2());
        }
        if (value.getAdditionalInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAdditionalInfo());
        }
        if (value.getTarirTablePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTarirTablePath());
        }
        if (value.getDirectoryPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDirectoryPath());
        }
        if (value.getInstallLocationPicturePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInstallLocationPicturePath());
        }
      }
    };
    this.__deletionAdapterOfRoomFlsSensorInfo = new EntityDeletionOrUpdateAdapter<RoomFlsSensorInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `fls_sensor_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomFlsSensorInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fls_sensor_info";
        return _query;
      }
    };
  }

  // insertAndReturnId returns, boxed as a Long, the row id that SQLite reports for the written
  // row. If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
  // The exception then reaches the caller through the continuation.
  @Override
  public Object insertOrUpdateFlsSensorInfo(final RoomFlsSensorInfo flsSensorInfo,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomFlsSensorInfo.insertAndReturnId(flsSensorInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // If the id matches no row, nothing changes and no error is raised. The deleted-row count that
  // handle returns is dropped, and the caller only receives Unit.
  @Override
  public Object deleteFlsSensorInfo(final RoomFlsSensorInfo flsSensorInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRoomFlsSensorInfo.handle(flsSensorInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The query has no ORDER BY, so callers cannot rely on the order of the list. An empty table
  // yields an empty list, not null.
  @Override
  public Object getFlsSensorInfo(final Continuation<? super List<RoomFlsSensorInfo>> $completion) {
    final String _sql = "SELECT * FROM fls_sensor_info";
    // The pooled query takes no bind arguments. It goes back to the pool in the finally block
    // below, after the cursor that reads from it is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomFlsSensorInfo>>() {
      @Override
      public List<RoomFlsSensorInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop. A renamed or dropped
          // column makes getColumnIndexOrThrow throw an IllegalArgumentException instead of
          // reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfStamp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_one");
          final int _cursorIndexOfStamp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_two");
          final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_info");
          final int _cursorIndexOfTarirTablePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tarir_table_path");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          final int _cursorIndexOfInstallLocationPicturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "install_location_picture_path");
          // The list is sized to the cursor's row count, so the loop adds every row without
          // growing it.
          final List<RoomFlsSensorInfo> _result = new ArrayList<RoomFlsSensorInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomFlsSensorInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSerialNumber;
            // Each string column is checked with isNull and kept as null, so an entity read back
            // carries the same nulls that bind stored as SQL NULL.
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final int _tmpModel;
            _tmpModel = _cursor.getInt(_cursorIndexOfModel);
            final String _tmpStamp1;
            if (_cursor.isNull(_cursorIndexOfStamp1)) {
              _tmpStamp1 = null;
            } else {
              _tmpStamp1 = _cursor.getString(_cursorIndexOfStamp1);
            }
            final String _tmpStamp2;
            if (_cursor.isNull(_cursorIndexOfStamp2)) {
              _tmpStamp2 = null;
            } else {
              _tmpStamp2 = _cursor.getString(_cursorIndexOfStamp2);
            }
            final String _tmpAdditionalInfo;
            if (_cursor.isNull(_cursorIndexOfAdditionalInfo)) {
              _tmpAdditionalInfo = null;
            } else {
              _tmpAdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
            }
            final String _tmpTarirTablePath;
            if (_cursor.isNull(_cursorIndexOfTarirTablePath)) {
              _tmpTarirTablePath = null;
            } else {
              _tmpTarirTablePath = _cursor.getString(_cursorIndexOfTarirTablePath);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            final String _tmpInstallLocationPicturePath;
            if (_cursor.isNull(_cursorIndexOfInstallLocationPicturePath)) {
              _tmpInstallLocationPicturePath = null;
            } else {
              _tmpInstallLocationPicturePath = _cursor.getString(_cursorIndexOfInstallLocationPicturePath);
            }
            // The values are passed as id, serial number, model, the two stamps, extra info and
            // the three paths. Six of the slots are Strings, so swapping two of them would still
            // compile and would silently mix up the fields.
            _item = new RoomFlsSensorInfo(_tmpId,_tmpSerialNumber,_tmpModel,_tmpStamp1,_tmpStamp2,_tmpAdditionalInfo,_tmpTarirTablePath,_tmpDirectoryPath,_tmpInstallLocationPicturePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and the finally block runs on
          // both the success path and the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The id is bound to the single placeholder before the callable is scheduled. The pooled
  // statement is released only inside the callable's finally block, once its cursor is closed.
  @Override
  public Object getFlsSensorInfoById(final long id, final Continuation<? super RoomFlsSensorInfo> $completion) {
    final String _sql = "SELECT * FROM fls_sensor_info WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomFlsSensorInfo>() {
      @Override
      public RoomFlsSensorInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfStamp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_one");
          final int _cursorIndexOfStamp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_two");
          final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_info");
          final int _cursorIndexOfTarirTablePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tarir_table_path");
          final int _cursorIndexOfDirectoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_path");
          final int _cursorIndexOfInstallLocationPicturePath = CursorUtil.getColumnIndexOrThrow(_cursor, "install_location_picture_path");
          // Only the first row the cursor returns is mapped. Any further rows with the same id
          // would be ignored.
          final RoomFlsSensorInfo _result;
          // No row with this id gives null.
          if (_cursor.moveToFirst()) {
            final RoomFlsSensorInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final int _tmpModel;
            _tmpModel = _cursor.getInt(_cursorIndexOfModel);
            final String _tmpStamp1;
            if (_cursor.isNull(_cursorIndexOfStamp1)) {
              _tmpStamp1 = null;
            } else {
              _tmpStamp1 = _cursor.getString(_cursorIndexOfStamp1);
            }
            final String _tmpStamp2;
            if (_cursor.isNull(_cursorIndexOfStamp2)) {
              _tmpStamp2 = null;
            } else {
              _tmpStamp2 = _cursor.getString(_cursorIndexOfStamp2);
            }
            final String _tmpAdditionalInfo;
            if (_cursor.isNull(_cursorIndexOfAdditionalInfo)) {
              _tmpAdditionalInfo = null;
            } else {
              _tmpAdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
            }
            final String _tmpTarirTablePath;
            if (_cursor.isNull(_cursorIndexOfTarirTablePath)) {
              _tmpTarirTablePath = null;
            } else {
              _tmpTarirTablePath = _cursor.getString(_cursorIndexOfTarirTablePath);
            }
            final String _tmpDirectoryPath;
            if (_cursor.isNull(_cursorIndexOfDirectoryPath)) {
              _tmpDirectoryPath = null;
            } else {
              _tmpDirectoryPath = _cursor.getString(_cursorIndexOfDirectoryPath);
            }
            final String _tmpInstallLocationPicturePath;
            if (_cursor.isNull(_cursorIndexOfInstallLocationPicturePath)) {
              _tmpInstallLocationPicturePath = null;
            } else {
              _tmpInstallLocationPicturePath = _cursor.getString(_cursorIndexOfInstallLocationPicturePath);
            }
            _item = new RoomFlsSensorInfo(_tmpId,_tmpSerialNumber,_tmpModel,_tmpStamp1,_tmpStamp2,_tmpAdditionalInfo,_tmpTarirTablePath,_tmpDirectoryPath,_tmpInstallLocationPicturePath);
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

  // The shared statement is acquired before the transaction opens and released in the outer
  // finally block, so it is returned even when the delete or the commit throws. The count of
  // removed rows is dropped, and an already empty table simply commits with nothing removed.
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

  // Returns an empty list because every column maps to a long, an int or a String, which Room
  // binds and reads without any type converter class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
