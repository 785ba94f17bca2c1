/*
 * Reads and writes fuel-level records in the black_box table. The constructor builds the Room
 * adapters and shared statements once. Each write opens its own transaction, marks it successful
 * only after the statement has run and ends it in finally, so an exception rolls the write back.
 * The single read turns one sensor's rows into new entities.
 */
package ru.peltera.config.data.database.dao;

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
 * Room DAO for the black_box table (TD fuel-level records) as PelteraDatabase_Impl creates it.
 * Every method suspends through CoroutinesRoom and hands its result back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlackBoxDao_Impl implements BlackBoxDao {
  // Every statement and transaction of this DAO runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomBlackBoxEntity> __insertionAdapterOfRoomBlackBoxEntity;

  private final EntityDeletionOrUpdateAdapter<RoomBlackBoxEntity> __deletionAdapterOfRoomBlackBoxEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlackBoxRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlackBoxRecords_1;

  public BlackBoxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomBlackBoxEntity = new EntityInsertionAdapter<RoomBlackBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key replaces the stored row
        // instead of making the insert throw.
        return "INSERT OR REPLACE INTO `black_box` (`time`,`fuel_level`,`sensor_name`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomBlackBoxEntity value) {
        stmt.bindLong(1, value.getTime());
        stmt.bindLong(2, value.getFuelLevel());
        // A null sensor name is stored as SQL NULL; the other two columns are primitives and
        // cannot be null.
        if (value.getSensorName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSensorName());
        }
      }
    };
    this.__deletionAdapterOfRoomBlackBoxEntity = new EntityDeletionOrUpdateAdapter<RoomBlackBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on time and sensor name only. In SQL, NULL = NULL is not true, so an entity with
        // a null sensor name matches no row.
        return "DELETE FROM `black_box` WHERE `time` = ? AND `sensor_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomBlackBoxEntity value) {
        stmt.bindLong(1, value.getTime());
        if (value.getSensorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSensorName());
        }
      }
    };
    // Shared statements are compiled once, handed out by acquire and taken back by release, so
    // each call must release what it acquired.
    this.__preparedStmtOfDeleteAllBlackBoxRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_box WHERE sensor_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBlackBoxRecords_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_box";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdateBlackBoxRecord(final RoomBlackBoxEntity blackBoxRecord,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful ran first. If the insert throws,
        // finally ends the transaction unmarked and it rolls back.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the SQLite row id of the inserted row.
          final Long _result = __insertionAdapterOfRoomBlackBoxEntity.insertAndReturnId(blackBoxRecord);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBlackBoxRecord(final RoomBlackBoxEntity blackBoxRecord,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for this entity; the count of deleted rows is not passed back.
          __deletionAdapterOfRoomBlackBoxEntity.handle(blackBoxRecord);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllBlackBoxRecords(final String sensorName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back even when beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlackBoxRecords.acquire();
        int _argIndex = 1;
        // With a null sensorName the comparison is never true, so no row is deleted.
        if (sensorName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sensorName);
        }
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
          __preparedStmtOfDeleteAllBlackBoxRecords.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllBlackBoxRecords(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties the whole table, for every sensor.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlackBoxRecords_1.acquire();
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
          __preparedStmtOfDeleteAllBlackBoxRecords_1.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getBlackBoxRecords(final String sensorName,
      final Continuation<? super List<RoomBlackBoxEntity>> $completion) {
    // Returns one sensor's records, oldest time first.
    final String _sql = "SELECT * FROM black_box WHERE sensor_name = ? ORDER BY time ASC";
    // The pooled query holds one bind argument and is released together with the cursor in the
    // finally below, after the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sensorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sensorName);
    }
    // Cancelling the calling coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this is a plain read and runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomBlackBoxEntity>>() {
      @Override
      public List<RoomBlackBoxEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_level");
          final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_name");
          // Sized from the row count; no matching rows give an empty list, never null.
          final List<RoomBlackBoxEntity> _result = new ArrayList<RoomBlackBoxEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomBlackBoxEntity _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpFuelLevel;
            _tmpFuelLevel = _cursor.getInt(_cursorIndexOfFuelLevel);
            final String _tmpSensorName;
            // A NULL sensor name is kept as null instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfSensorName)) {
              _tmpSensorName = null;
            } else {
              _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            }
            _item = new RoomBlackBoxEntity(_tmpTime,_tmpFuelLevel,_tmpSensorName);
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

  // No type converters are needed, because every column is a long, an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
