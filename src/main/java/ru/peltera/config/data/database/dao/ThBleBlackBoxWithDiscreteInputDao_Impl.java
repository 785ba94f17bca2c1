/*
 * Writes, bulk-deletes and reads rows of black_box_th_with_d_i. Each row carries a time, optional
 * readings, an optional door state and a sensor name. One insert adapter and one shared delete
 * statement are built in the constructor on the given RoomDatabase and reused by every call. Both
 * write methods run inside their own transaction via CoroutinesRoom. The read binds the sensor
 * name into a pooled query and converts each cursor row into an entity, ordered by ascending time.
 * No method here removes a single row; rows are removed only per sensor.
 */
package ru.peltera.config.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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

import ru.peltera.config.data.database.entity.ThBlackBoxWithDiscreteInputEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThBleBlackBoxWithDiscreteInputDao_Impl implements ThBleBlackBoxWithDiscreteInputDao {
  // Database that the adapter, the shared statement and all instance queries run against.
  private final RoomDatabase __db;

  // Writes a full entity; OR REPLACE lets a clashing row on a unique key be overwritten rather
  // than raising an error.
  private final EntityInsertionAdapter<ThBlackBoxWithDiscreteInputEntity> __insertionAdapterOfThBlackBoxWithDiscreteInputEntity;

  // Reusable compiled delete; callers must acquire it and then release it so that later calls can
  // take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlackBoxRecordsBySensorName;

  public ThBleBlackBoxWithDiscreteInputDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThBlackBoxWithDiscreteInputEntity = new EntityInsertionAdapter<ThBlackBoxWithDiscreteInputEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `black_box_th_with_d_i` (`time`,`temperature`,`pressure`,`light`,`humidity`,`magnetic_field`,`door_state`,`sensor_name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ThBlackBoxWithDiscreteInputEntity value) {
        // Indexes 1 to 8 must match the column list in the INSERT text in order. Each nullable
        // getter is checked, and a null binds SQL NULL; temperature and humidity go in as double,
        // integers as long.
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
        // door_state is the column this table adds over black_box_th and is bound at index 7, just
        // before sensor_name.
        if (value.getDoorState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDoorState());
        }
        if (value.getSensorName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSensorName());
        }
      }
    };
    this.__preparedStmtOfDeleteBlackBoxRecordsBySensorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_box_th_with_d_i WHERE sensor_name = ?";
        return _query;
      }
    };
  }

  // Completes with the row id SQLite assigns, also when an older row was replaced.
  @Override
  public Object insertOrUpdateBlackBoxRecord(final ThBlackBoxWithDiscreteInputEntity blackBoxRecord,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Without setTransactionSuccessful before endTransaction, the insert would be rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfThBlackBoxWithDiscreteInputEntity.insertAndReturnId(blackBoxRecord);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears every row for one sensor; a null name compares as unknown in SQL, so no row is removed.
  @Override
  public Object deleteBlackBoxRecordsBySensorName(final String sensorName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction begins; the outer finally hands the
        // statement back even if executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlackBoxRecordsBySensorName.acquire();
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
          __preparedStmtOfDeleteBlackBoxRecordsBySensorName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns one sensor's rows sorted by ascending time, or an empty list when none match or the
  // name is null.
  @Override
  public Object getBlackBoxRecordsByTimeSorted(final String sensorName,
      final Continuation<? super List<ThBlackBoxWithDiscreteInputEntity>> $completion) {
    final String _sql = "SELECT * FROM black_box_th_with_d_i WHERE sensor_name = ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sensorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sensorName);
    }
    // Read-only execution with a cancellation signal, so cancelling the calling coroutine can stop
    // the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ThBlackBoxWithDiscreteInputEntity>>() {
      @Override
      public List<ThBlackBoxWithDiscreteInputEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is resolved once before iterating; getColumnIndexOrThrow fails fast if the
          // table lacks a column.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfMagneticField = CursorUtil.getColumnIndexOrThrow(_cursor, "magnetic_field");
          final int _cursorIndexOfDoorState = CursorUtil.getColumnIndexOrThrow(_cursor, "door_state");
          final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_name");
          // The list is presized to the cursor's row count, so it does not grow while rows are
          // added.
          final List<ThBlackBoxWithDiscreteInputEntity> _result = new ArrayList<ThBlackBoxWithDiscreteInputEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThBlackBoxWithDiscreteInputEntity _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final Float _tmpTemperature;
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
            final Integer _tmpDoorState;
            // Nullable columns are tested with isNull because getInt yields 0 for NULL, which
            // would turn a missing door state into a real value of 0.
            if (_cursor.isNull(_cursorIndexOfDoorState)) {
              _tmpDoorState = null;
            } else {
              _tmpDoorState = _cursor.getInt(_cursorIndexOfDoorState);
            }
            final String _tmpSensorName;
            if (_cursor.isNull(_cursorIndexOfSensorName)) {
              _tmpSensorName = null;
            } else {
              _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            }
            // Constructor arguments are in declaration order, with door state placed just before
            // sensor name.
            _item = new ThBlackBoxWithDiscreteInputEntity(_tmpTime,_tmpTemperature,_tmpPressure,_tmpLight,_tmpHumidity,_tmpMagneticField,_tmpDoorState,_tmpSensorName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally closes the cursor and returns the query to Room's pool on both success and
          // failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, since every column maps to a primitive, boxed number or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
