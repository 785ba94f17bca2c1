/*
 * Maps rows of gps_tracker_model to RoomGpsTrackerModel objects and back, through three reads and
 * two writes. The constructor compiles an insert adapter and a delete adapter once, and both use
 * the same database that every method runs against. Each read acquires a pooled query and binds
 * its argument. Inside the callable it walks the cursor, builds each entity from model and custom,
 * sets the id afterwards, and finally closes the cursor and releases the query. Each write runs
 * its adapter inside an explicit transaction that commits only if the adapter call returns without
 * throwing.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
 * Room DAO for the gps_tracker_model table (tracker models offered by the autocomplete; custom ones are added by the user), with the table and column names
 * PelteraDatabase_Impl creates. Every method suspends through CoroutinesRoom and hands its result
 * back through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomGpsTrackerModelDao_Impl implements RoomGpsTrackerModelDao {
  // Database that every query, adapter and transaction in this class goes through.
  private final RoomDatabase __db;

  // Insert adapter built once and reused; it binds model, custom and id in that order to the three
  // placeholders of its statement.
  private final EntityInsertionAdapter<RoomGpsTrackerModel> __insertionAdapterOfRoomGpsTrackerModel;

  // Delete adapter that reads only the id of the given entity; model and custom play no part in
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<RoomGpsTrackerModel> __deletionAdapterOfRoomGpsTrackerModel;

  public RoomGpsTrackerModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomGpsTrackerModel = new EntityInsertionAdapter<RoomGpsTrackerModel>(__db) {
      @Override
      protected String createQuery() {
        // id 0 is bound as NULL, so SQLite assigns the next AUTOINCREMENT key and a new model is
        // added instead of replacing row 0.
        return "INSERT OR REPLACE INTO `gps_tracker_model` (`model`,`custom`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomGpsTrackerModel value) {
        // A null model is bound as SQL NULL rather than passed to bindString.
        if (value.getModel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModel());
        }
        // custom is bound as an integer widened to long; the reads turn it back with getInt.
        stmt.bindLong(2, value.getCustom());
        // Any non-zero id, e.g. 7, passes through nullif unchanged, so REPLACE overwrites the
        // existing row 7 instead of adding one.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__deletionAdapterOfRoomGpsTrackerModel = new EntityDeletionOrUpdateAdapter<RoomGpsTrackerModel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `gps_tracker_model` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomGpsTrackerModel value) {
        // Only id is bound, so a row is deleted when its id matches, whatever model and custom
        // hold; with no match nothing is removed.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object getGpsTrackerModels(final Continuation<? super List<RoomGpsTrackerModel>> $completion) {
    // SQLite sorts NULL before any text in ascending order, so models "B", null and "A" come back
    // as null, "A", "B".
    final String _sql = "SELECT * FROM gps_tracker_model ORDER BY model";
    // The second argument is the number of placeholders, zero here; the pooled query is handed
    // back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read runs without a transaction; all query and mapping work happens
    // inside the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomGpsTrackerModel>>() {
      @Override
      public List<RoomGpsTrackerModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result lacks the column, so a schema without
          // model, custom or id fails here before any row is read.
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<RoomGpsTrackerModel> _result = new ArrayList<RoomGpsTrackerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomGpsTrackerModel _item;
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final int _tmpCustom;
            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
            // The constructor takes model and custom only, so the id has to be set on the object
            // after it is built.
            _item = new RoomGpsTrackerModel(_tmpModel,_tmpCustom);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws, so pooled
          // queries are returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getGpsTrackerModelById(final long id, final Continuation<? super RoomGpsTrackerModel> $completion) {
    final String _sql = "SELECT * FROM gps_tracker_model WHERE id=?";
    // One placeholder, filled with the id at index 1, since SQLite arguments count from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomGpsTrackerModel>() {
      @Override
      public RoomGpsTrackerModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final RoomGpsTrackerModel _result;
          // No row with this id gives null.
          if (_cursor.moveToFirst()) {
            final RoomGpsTrackerModel _item;
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final int _tmpCustom;
            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
            _item = new RoomGpsTrackerModel(_tmpModel,_tmpCustom);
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
  public Object getGpsTrackerModelBy(final String search, final Continuation<? super List<RoomGpsTrackerModel>> $completion) {
    // Matches on exact equality; a null search is bound as NULL, and since model=NULL is never
    // true in SQL it yields an empty list rather than the rows with a null model.
    final String _sql = "SELECT * FROM gps_tracker_model WHERE model=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomGpsTrackerModel>>() {
      @Override
      public List<RoomGpsTrackerModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Several rows may share a model, so every match is returned, in no order the query
          // fixes.
          final List<RoomGpsTrackerModel> _result = new ArrayList<RoomGpsTrackerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomGpsTrackerModel _item;
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final int _tmpCustom;
            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
            _item = new RoomGpsTrackerModel(_tmpModel,_tmpCustom);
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
  public Object insertOrUpdateGpsTrackerModel(final RoomGpsTrackerModel gpsTrackerModel,
      final Continuation<? super Long> $completion) {
    // The true flag marks a write, so CoroutinesRoom dispatches the callable on Room's transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the written row; for a new model with id 0 that
          // is the key just assigned, e.g. 5 when 4 is the highest key used so far.
          final Long _result = __insertionAdapterOfRoomGpsTrackerModel.insertAndReturnId(gpsTrackerModel);
          // Marked successful only after the insert returns; if it throws, endTransaction rolls
          // the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteGpsTrackerModel(final RoomGpsTrackerModel gpsTrackerModel,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so deleting an entity whose id has no
          // row completes the same as a real delete.
          __deletionAdapterOfRoomGpsTrackerModel.handle(gpsTrackerModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty because every column maps directly to a String, int or long, with no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
