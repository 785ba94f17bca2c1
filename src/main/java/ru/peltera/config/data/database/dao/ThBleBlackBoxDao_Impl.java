/*
 * Stores, deletes and reads rows of the black_box_th table through Room. Each row holds a time, a
 * sensor name and nullable temperature, pressure, light, humidity and magnetic-field readings. The
 * constructor builds one insert adapter, one single-row delete adapter and one shared
 * delete-by-sensor statement on the same RoomDatabase, and the suspend methods reuse them. Each
 * write runs in its own transaction through CoroutinesRoom. The read binds a pooled query, turns
 * each cursor row into an entity and returns the list ordered by time.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThBleBlackBoxDao_Impl implements ThBleBlackBoxDao {
  // Database that every adapter and statement below is bound to; the instance methods open
  // transactions and run queries on it.
  private final RoomDatabase __db;

  // Writes a whole entity; because of OR REPLACE, a row that clashes with an existing row on a
  // unique key replaces that row instead of failing.
  private final EntityInsertionAdapter<RoomThBlackBoxEntity> __insertionAdapterOfRoomThBlackBoxEntity;

  // Deletes a single row chosen only by its time and sensor name; the other columns of the entity
  // passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<RoomThBlackBoxEntity> __deletionAdapterOfRoomThBlackBoxEntity;

  // One compiled statement reused across calls; it must be acquired before use and released
  // afterwards so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlackBoxRecords;

  public ThBleBlackBoxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomThBlackBoxEntity = new EntityInsertionAdapter<RoomThBlackBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `black_box_th` (`time`,`temperature`,`pressure`,`light`,`humidity`,`magnetic_field`,`sensor_name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomThBlackBoxEntity value) {
        // Parameter indexes follow the column order in the INSERT text, so adding a column means
        // shifting both the list and these bindings together. Every field except time may be null
        // and is then bound as SQL NULL; temperature and humidity are bound as double, the rest as
        // long.
        stmt.bindLong(1, value.getTime());
        if (value.getTemperature() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getTemperature());
        }
        if (value.getPressure() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPressure());
        }
        if (value.getLight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLight());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getHumidity());
        }
        if (value.getMagneticField() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMagneticField());
        }
        if (value.getSensorName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSensorName());
        }
      }
    };
    this.__deletionAdapterOfRoomThBlackBoxEntity = new EntityDeletionOrUpdateAdapter<RoomThBlackBoxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `black_box_th` WHERE `time` = ? AND `sensor_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomThBlackBoxEntity value) {
        // A null sensor name binds NULL, and since NULL = NULL is never true in SQL, such an
        // entity deletes no row.
        stmt.bindLong(1, value.getTime());
        if (value.getSensorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSensorName());
        }
      }
    };
    this.__preparedStmtOfDeleteAllBlackBoxRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_box_th WHERE sensor_name = ?";
        return _query;
      }
    };
  }

  // Completes with the SQLite row id of the written row, including when it replaced an older row.
  @Override
  public Object insertOrUpdateBlackBoxRecord(final RoomThBlackBoxEntity blackBoxRecord,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction makes the insert all-or-nothing; without setTransactionSuccessful before
        // endTransaction the write would be rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomThBlackBoxEntity.insertAndReturnId(blackBoxRecord);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row whose time and sensor name match the entity; the deleted-row count from handle
  // is dropped, so a missing row passes silently.
  @Override
  public Object deleteBlackBoxRecord(final RoomThBlackBoxEntity blackBoxRecord,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRoomThBlackBoxEntity.handle(blackBoxRecord);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row for one sensor name; a null name matches no row, so nothing is deleted.
  @Override
  public Object deleteAllBlackBoxRecords(final String sensorName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The name is bound before the transaction opens, and the outer finally returns the
        // statement even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlackBoxRecords.acquire();
        int _argIndex = 1;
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

  // Reads all rows for one sensor, oldest time first; an unknown or null name gives an empty list
  // rather than null.
  @Override
  public Object getBlackBoxRecords(final String sensorName,
      final Continuation<? super List<RoomThBlackBoxEntity>> $completion) {
    final String _sql = "SELECT * FROM black_box_th WHERE sensor_name = ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sensorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sensorName);
    }
    // The false flag runs the read outside a write transaction, and the signal lets a cancelled
    // coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomThBlackBoxEntity>>() {
      @Override
      public List<RoomThBlackBoxEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop; a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfMagneticField = CursorUtil.getColumnIndexOrThrow(_cursor, "magnetic_field");
          final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_name");
          final List<RoomThBlackBoxEntity> _result = new ArrayList<RoomThBlackBoxEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomThBlackBoxEntity _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final Float _tmpTemperature;
            // isNull is checked first because getFloat and getInt return 0 for NULL, which would
            // turn a missing reading into a real zero.
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            }
            final Integer _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getInt(_cursorIndexOfPressure);
            }
            final Integer _tmpLight;
            if (_cursor.isNull(_cursorIndexOfLight)) {
              _tmpLight = null;
            } else {
              _tmpLight = _cursor.getInt(_cursorIndexOfLight);
            }
            final Float _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            }
            final Integer _tmpMagneticField;
            if (_cursor.isNull(_cursorIndexOfMagneticField)) {
              _tmpMagneticField = null;
            } else {
              _tmpMagneticField = _cursor.getInt(_cursorIndexOfMagneticField);
            }
            final String _tmpSensorName;
            if (_cursor.isNull(_cursorIndexOfSensorName)) {
              _tmpSensorName = null;
            } else {
              _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            }
            // Arguments follow the entity constructor's order, with time first and sensor name
            // last.
            _item = new RoomThBlackBoxEntity(_tmpTime,_tmpTemperature,_tmpPressure,_tmpLight,_tmpHumidity,_tmpMagneticField,_tmpSensorName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and pooled query are released even if mapping throws, so the query object goes
          // back to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The empty list tells Room this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
