/*
 * Concrete Room database that creates, checks, clears and hands out data-access objects for twelve
 * SQLite tables at schema version 7. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates or drops the tables, turns foreign keys on for each connection and compares the live
 * schema with the expected one. createInvalidationTracker names the same twelve tables so that
 * writes to them can reach observers. The table list appears in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means changing all five together. Each DAO is built lazily, once per database object, and cached
 * in a volatile field behind a lock on this instance.
 */
package ru.peltera.config.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.peltera.config.data.database.dao.BlackBoxDao;
import ru.peltera.config.data.database.dao.BlackBoxDao_Impl;
import ru.peltera.config.data.database.dao.RoomNotificationDao;
import ru.peltera.config.data.database.dao.RoomNotificationDao_Impl;
import ru.peltera.config.data.database.dao.ThBleBlackBoxDao;
import ru.peltera.config.data.database.dao.ThBleBlackBoxDao_Impl;
import ru.peltera.config.data.database.dao.ThBleBlackBoxWithDiscreteInputDao;
import ru.peltera.config.data.database.dao.ThBleBlackBoxWithDiscreteInputDao_Impl;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfoDao;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfoDao_Impl;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfoDao;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfoDao_Impl;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfoDao;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfoDao_Impl;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModelDao;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModelDao_Impl;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallCardSessionDao;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallCardSessionDao_Impl;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfoDao;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfoDao_Impl;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfoDao;
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfoDao_Impl;

/**
 * Implements the abstract accessors of PelteraDatabase by building matching *_Impl objects, each
 * of which receives this database as its only constructor argument.
 */
@SuppressWarnings("unchecked")
public final class PelteraDatabase_Impl extends PelteraDatabase {
  /**
   * Each volatile field below caches one DAO, built on first use by its accessor; it is null until
   * then and this class never sets it back to null.
   */
  private volatile RoomInstallerInfoDao _roomInstallerInfoDao;

  /**
   * Filled by roomTransportInfoDao on first call.
   */
  private volatile RoomTransportInfoDao _roomTransportInfoDao;

  /**
   * Filled by roomGpsTrackerInfoDao on first call.
   */
  private volatile RoomGpsTrackerInfoDao _roomGpsTrackerInfoDao;

  /**
   * Filled by roomFlsSensorInfoDao on first call.
   */
  private volatile RoomFlsSensorInfoDao _roomFlsSensorInfoDao;

  /**
   * Filled by roomAdditionalInfoDao on first call.
   */
  private volatile RoomAdditionalInfoDao _roomAdditionalInfoDao;

  /**
   * Filled by roomGpsTrackerModelDao on first call.
   */
  private volatile RoomGpsTrackerModelDao _roomGpsTrackerModelDao;

  /**
   * Filled by roomInstallCardSessionDao on first call.
   */
  private volatile RoomInstallCardSessionDao _roomInstallCardSessionDao;

  /**
   * Filled by roomBlackBoxDao, whose name differs from this field's.
   */
  private volatile BlackBoxDao _blackBoxDao;

  /**
   * Filled by roomThBlackBoxDao on first call.
   */
  private volatile ThBleBlackBoxDao _thBleBlackBoxDao;

  /**
   * Filled by roomThBlackBoxDaoWithDiscreteInput on first call.
   */
  private volatile ThBleBlackBoxWithDiscreteInputDao _thBleBlackBoxWithDiscreteInputDao;

  /**
   * Filled by roomNotificationDao on first call.
   */
  private volatile RoomNotificationDao _roomNotificationDao;

  /**
   * Room calls this while initializing the database. It builds a RoomOpenHelper callback carrying
   * the schema version, the delegate below and two hashes, then asks the factory held in the
   * configuration for a SupportSQLiteOpenHelper that uses that callback.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(
      @NonNull final DatabaseConfiguration config) {
    // 7 is the schema version. Raising it without a matching Migration in the configuration makes
    // RoomOpenHelper either run dropAllTables and then createAllTables, when destructive fallback
    // is allowed, or fail the open. The two strings after the delegate are the identity hash,
    // which must equal the one createAllTables stores, and a legacy hash that RoomOpenHelper also
    // accepts from an existing database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs when the file is new and again after dropAllTables during a destructive migration.
      // Every statement uses IF NOT EXISTS, so a table left behind does not stop the run, but such
      // a table also keeps its old definition.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must agree exactly with the TableInfo
        // descriptions in onValidateSchema; changing one side alone makes validation report a
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `installer_info` (`id` INTEGER NOT NULL, `installer` TEXT NOT NULL, `customer` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `transport_info` (`id` INTEGER NOT NULL, `model` TEXT NOT NULL, `number` TEXT NOT NULL, `directory_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gps_tracker_info` (`id` INTEGER NOT NULL, `model` TEXT NOT NULL, `stamp` TEXT NOT NULL, `additional_info` TEXT NOT NULL, `directory_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fls_sensor_info` (`id` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `model` INTEGER NOT NULL, `stamp_one` TEXT NOT NULL, `stamp_two` TEXT NOT NULL, `additional_info` TEXT NOT NULL, `tarir_table_path` TEXT NOT NULL, `directory_path` TEXT NOT NULL, `install_location_picture_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `additional_info` (`id` INTEGER NOT NULL, `info` TEXT NOT NULL, `directory_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Only this table lets SQLite choose ids through AUTOINCREMENT, which never reuses the id
        // of a deleted row. The other single-key tables declare id as a plain INTEGER primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gps_tracker_model` (`model` TEXT NOT NULL, `custom` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `install_card_session` (`destination_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key allows one row per sensor_name per time value. A second row with the
        // same pair is rejected by SQLite unless the insert names a conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `black_box` (`time` INTEGER NOT NULL, `fuel_level` INTEGER NOT NULL, `sensor_name` TEXT NOT NULL, PRIMARY KEY(`time`, `sensor_name`))");
        // Every reading column is nullable, so a row may leave any measurement empty; only time
        // and sensor_name stay NOT NULL because together they form the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `black_box_th` (`time` INTEGER NOT NULL, `temperature` REAL, `pressure` INTEGER, `light` INTEGER, `humidity` REAL, `magnetic_field` INTEGER, `sensor_name` TEXT NOT NULL, PRIMARY KEY(`time`, `sensor_name`))");
        // Same layout as black_box_th plus a nullable door_state column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `black_box_th_with_d_i` (`time` INTEGER NOT NULL, `temperature` REAL, `pressure` INTEGER, `light` INTEGER, `humidity` REAL, `magnetic_field` INTEGER, `door_state` INTEGER, `sensor_name` TEXT NOT NULL, PRIMARY KEY(`time`, `sensor_name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_history` (`push_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `sent_time` INTEGER NOT NULL, PRIMARY KEY(`push_id`))");
        // Each payload row shares its push_id with one notification_history row, and push_id as
        // primary key allows at most one payload per notification. ON DELETE CASCADE removes the
        // payload with its parent, but only because onOpen turns foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_payload_history` (`push_id` INTEGER NOT NULL, `navigation_title` TEXT, `title` TEXT, `message` TEXT, `url_action` TEXT, `image_url` TEXT, `button_action` TEXT, PRIMARY KEY(`push_id`), FOREIGN KEY(`push_id`) REFERENCES `notification_history`(`push_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // onValidateSchema expects this index by this exact name, non-unique and ascending on
        // push_id, so renaming or removing it breaks validation of existing files.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_payload_history_push_id` ON `notification_payload_history` (`push_id`)");
        // room_master_table holds one row, id 42. RoomOpenHelper compares its identity_hash on
        // each open with the hash passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with id 42, so running this again, for example
        // after a destructive migration, still leaves a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '341a9d449cf966995a1d05292b644c28')");
      }

      // Used for a destructive migration. It drops the twelve entity tables but not
      // room_master_table, whose row createAllTables later overwrites.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `installer_info`");
        db.execSQL("DROP TABLE IF EXISTS `transport_info`");
        db.execSQL("DROP TABLE IF EXISTS `gps_tracker_info`");
        db.execSQL("DROP TABLE IF EXISTS `fls_sensor_info`");
        db.execSQL("DROP TABLE IF EXISTS `additional_info`");
        db.execSQL("DROP TABLE IF EXISTS `gps_tracker_model`");
        db.execSQL("DROP TABLE IF EXISTS `install_card_session`");
        db.execSQL("DROP TABLE IF EXISTS `black_box`");
        db.execSQL("DROP TABLE IF EXISTS `black_box_th`");
        db.execSQL("DROP TABLE IF EXISTS `black_box_th_with_d_i`");
        db.execSQL("DROP TABLE IF EXISTS `notification_history`");
        db.execSQL("DROP TABLE IF EXISTS `notification_payload_history`");
        // mCallbacks is read once into a local so the loop works on one list; the null check
        // covers a configuration without callbacks. Callbacks hear of the data loss only after
        // every table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables has built the schema for a new file, so
      // callbacks already see every table. The method only forwards to the callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration step has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The base class's reference to the open connection is set before the tracker and
        // callbacks run, so both can reach it through this database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the tables named
        // in createInvalidationTracker can be detected. User callbacks run only after this.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration and removes any FTS synchronisation triggers, so migrations can
      // change tables without those triggers firing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables in a fixed order. For each one it builds the expected TableInfo from
      // column, foreign key and index descriptions and compares it with what TableInfo.read finds
      // in the live file. The first difference returns an invalid result naming the table, its
      // entity class and both descriptions, and later tables are not checked. RoomOpenHelper turns
      // an invalid result into an IllegalStateException.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map is keyed by column name, so the order of the put calls does not affect the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsInstallerInfo = new HashMap<String, TableInfo.Column>(3);
        // TableInfo.Column takes the name, the declared type, the NOT NULL flag, the position in
        // the primary key (0 when the column is not part of it) and a default value. Here id is
        // NOT NULL with position 1, matching PRIMARY KEY(`id`).
        _columnsInstallerInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallerInfo.put("installer", new TableInfo.Column("installer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallerInfo.put("customer", new TableInfo.Column("customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to installer_info only in SQL
        // makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallerInfo = new TableInfo("installer_info", _columnsInstallerInfo, _foreignKeysInstallerInfo, _indicesInstallerInfo);
        // TableInfo.read queries the live schema. A table that does not exist yields no columns
        // and so never equals the expected description.
        final TableInfo _existingInstallerInfo = TableInfo.read(db, "installer_info");
        if (!_infoInstallerInfo.equals(_existingInstallerInfo)) {
          // The message gives table(entity class), then the Expected and Found dumps, so a failure
          // shows which side differs.
          return new RoomOpenHelper.ValidationResult(false, "installer_info(ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfo).\n"
                  + " Expected:\n" + _infoInstallerInfo + "\n"
                  + " Found:\n" + _existingInstallerInfo);
        }
        // transport_info: four NOT NULL columns, with id as the only key column and no foreign
        // keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTransportInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsTransportInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportInfo.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportInfo.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportInfo.put("directory_path", new TableInfo.Column("directory_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransportInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransportInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransportInfo = new TableInfo("transport_info", _columnsTransportInfo, _foreignKeysTransportInfo, _indicesTransportInfo);
        final TableInfo _existingTransportInfo = TableInfo.read(db, "transport_info");
        if (!_infoTransportInfo.equals(_existingTransportInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "transport_info(ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfo).\n"
                  + " Expected:\n" + _infoTransportInfo + "\n"
                  + " Found:\n" + _existingTransportInfo);
        }
        // gps_tracker_info: five columns, all NOT NULL, in line with its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsGpsTrackerInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsGpsTrackerInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsTrackerInfo.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsTrackerInfo.put("stamp", new TableInfo.Column("stamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsTrackerInfo.put("additional_info", new TableInfo.Column("additional_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsTrackerInfo.put("directory_path", new TableInfo.Column("directory_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpsTrackerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpsTrackerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGpsTrackerInfo = new TableInfo("gps_tracker_info", _columnsGpsTrackerInfo, _foreignKeysGpsTrackerInfo, _indicesGpsTrackerInfo);
        final TableInfo _existingGpsTrackerInfo = TableInfo.read(db, "gps_tracker_info");
        if (!_infoGpsTrackerInfo.equals(_existingGpsTrackerInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "gps_tracker_info(ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfo).\n"
                  + " Expected:\n" + _infoGpsTrackerInfo + "\n"
                  + " Found:\n" + _existingGpsTrackerInfo);
        }
        // fls_sensor_info has nine expected columns, every one NOT NULL, so SQL that relaxes any
        // of them is reported here.
        final HashMap<String, TableInfo.Column> _columnsFlsSensorInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsFlsSensorInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlsSensorInfo.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike the model columns of transport_info and gps_tracker_info, this model is INTEGER,
        // as its CREATE statement declares.
        _columnsFlsSensorInfo.put("model", new TableInfo.Column("model", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlsSensorInfo.put("stamp_one", new TableInfo.Column("stamp_one", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlsSensorInfo.put("stamp_two", new TableInfo.Column("stamp_two", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlsSensorInfo.put("additional_info", new TableInfo.Column("additional_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlsSensorInfo.put("tarir_table_path", new TableInfo.Column("tarir_table_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlsSensorInfo.put("directory_path", new TableInfo.Column("directory_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlsSensorInfo.put("install_location_picture_path", new TableInfo.Column("install_location_picture_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlsSensorInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlsSensorInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlsSensorInfo = new TableInfo("fls_sensor_info", _columnsFlsSensorInfo, _foreignKeysFlsSensorInfo, _indicesFlsSensorInfo);
        final TableInfo _existingFlsSensorInfo = TableInfo.read(db, "fls_sensor_info");
        if (!_infoFlsSensorInfo.equals(_existingFlsSensorInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "fls_sensor_info(ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo).\n"
                  + " Expected:\n" + _infoFlsSensorInfo + "\n"
                  + " Found:\n" + _existingFlsSensorInfo);
        }
        // additional_info: three NOT NULL columns keyed by id alone.
        final HashMap<String, TableInfo.Column> _columnsAdditionalInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsAdditionalInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("directory_path", new TableInfo.Column("directory_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdditionalInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdditionalInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdditionalInfo = new TableInfo("additional_info", _columnsAdditionalInfo, _foreignKeysAdditionalInfo, _indicesAdditionalInfo);
        final TableInfo _existingAdditionalInfo = TableInfo.read(db, "additional_info");
        if (!_infoAdditionalInfo.equals(_existingAdditionalInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "additional_info(ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfo).\n"
                  + " Expected:\n" + _infoAdditionalInfo + "\n"
                  + " Found:\n" + _existingAdditionalInfo);
        }
        // id is listed last, as in its CREATE statement; its key position of 1 is what ties it to
        // the primary key.
        final HashMap<String, TableInfo.Column> _columnsGpsTrackerModel = new HashMap<String, TableInfo.Column>(3);
        _columnsGpsTrackerModel.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsTrackerModel.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsTrackerModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpsTrackerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpsTrackerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGpsTrackerModel = new TableInfo("gps_tracker_model", _columnsGpsTrackerModel, _foreignKeysGpsTrackerModel, _indicesGpsTrackerModel);
        final TableInfo _existingGpsTrackerModel = TableInfo.read(db, "gps_tracker_model");
        if (!_infoGpsTrackerModel.equals(_existingGpsTrackerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "gps_tracker_model(ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModel).\n"
                  + " Expected:\n" + _infoGpsTrackerModel + "\n"
                  + " Found:\n" + _existingGpsTrackerModel);
        }
        // install_card_session: destination_id has key position 0, so only id forms the key.
        final HashMap<String, TableInfo.Column> _columnsInstallCardSession = new HashMap<String, TableInfo.Column>(2);
        _columnsInstallCardSession.put("destination_id", new TableInfo.Column("destination_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallCardSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallCardSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallCardSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallCardSession = new TableInfo("install_card_session", _columnsInstallCardSession, _foreignKeysInstallCardSession, _indicesInstallCardSession);
        final TableInfo _existingInstallCardSession = TableInfo.read(db, "install_card_session");
        if (!_infoInstallCardSession.equals(_existingInstallCardSession)) {
          return new RoomOpenHelper.ValidationResult(false, "install_card_session(ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallCardSession).\n"
                  + " Expected:\n" + _infoInstallCardSession + "\n"
                  + " Found:\n" + _existingInstallCardSession);
        }
        // black_box: the key spans two columns.
        final HashMap<String, TableInfo.Column> _columnsBlackBox = new HashMap<String, TableInfo.Column>(3);
        // time has key position 1 and sensor_name has position 2, following the order of PRIMARY
        // KEY(`time`, `sensor_name`).
        _columnsBlackBox.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBox.put("fuel_level", new TableInfo.Column("fuel_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBox.put("sensor_name", new TableInfo.Column("sensor_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlackBox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlackBox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlackBox = new TableInfo("black_box", _columnsBlackBox, _foreignKeysBlackBox, _indicesBlackBox);
        final TableInfo _existingBlackBox = TableInfo.read(db, "black_box");
        if (!_infoBlackBox.equals(_existingBlackBox)) {
          return new RoomOpenHelper.ValidationResult(false, "black_box(ru.peltera.config.data.database.dao.RoomBlackBoxEntity).\n"
                  + " Expected:\n" + _infoBlackBox + "\n"
                  + " Found:\n" + _existingBlackBox);
        }
        // black_box_th: seven columns, with five nullable readings beside the two key columns.
        final HashMap<String, TableInfo.Column> _columnsBlackBoxTh = new HashMap<String, TableInfo.Column>(7);
        _columnsBlackBoxTh.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches columns declared without NOT NULL; adding NOT NULL in the SQL
        // alone would make the comparison fail.
        _columnsBlackBoxTh.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxTh.put("pressure", new TableInfo.Column("pressure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxTh.put("light", new TableInfo.Column("light", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxTh.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxTh.put("magnetic_field", new TableInfo.Column("magnetic_field", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxTh.put("sensor_name", new TableInfo.Column("sensor_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlackBoxTh = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlackBoxTh = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlackBoxTh = new TableInfo("black_box_th", _columnsBlackBoxTh, _foreignKeysBlackBoxTh, _indicesBlackBoxTh);
        final TableInfo _existingBlackBoxTh = TableInfo.read(db, "black_box_th");
        if (!_infoBlackBoxTh.equals(_existingBlackBoxTh)) {
          return new RoomOpenHelper.ValidationResult(false, "black_box_th(ru.peltera.config.data.database.dao.RoomThBlackBoxEntity).\n"
                  + " Expected:\n" + _infoBlackBoxTh + "\n"
                  + " Found:\n" + _existingBlackBoxTh);
        }
        // Same expectations as black_box_th plus a nullable door_state, eight columns in total.
        final HashMap<String, TableInfo.Column> _columnsBlackBoxThWithDiscreteInput = new HashMap<String, TableInfo.Column>(8);
        _columnsBlackBoxThWithDiscreteInput.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxThWithDiscreteInput.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxThWithDiscreteInput.put("pressure", new TableInfo.Column("pressure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxThWithDiscreteInput.put("light", new TableInfo.Column("light", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxThWithDiscreteInput.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxThWithDiscreteInput.put("magnetic_field", new TableInfo.Column("magnetic_field", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxThWithDiscreteInput.put("door_state", new TableInfo.Column("door_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackBoxThWithDiscreteInput.put("sensor_name", new TableInfo.Column("sensor_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlackBoxThWithDiscreteInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlackBoxThWithDiscreteInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlackBoxThWithDiscreteInput = new TableInfo("black_box_th_with_d_i", _columnsBlackBoxThWithDiscreteInput, _foreignKeysBlackBoxThWithDiscreteInput, _indicesBlackBoxThWithDiscreteInput);
        final TableInfo _existingBlackBoxThWithDiscreteInput = TableInfo.read(db, "black_box_th_with_d_i");
        if (!_infoBlackBoxThWithDiscreteInput.equals(_existingBlackBoxThWithDiscreteInput)) {
          return new RoomOpenHelper.ValidationResult(false, "black_box_th_with_d_i(ru.peltera.config.data.database.entity.ThBlackBoxWithDiscreteInputEntity).\n"
                  + " Expected:\n" + _infoBlackBoxThWithDiscreteInput + "\n"
                  + " Found:\n" + _existingBlackBoxThWithDiscreteInput);
        }
        // notification_history: push_id is the whole key, and this table carries no foreign key of
        // its own; it is the parent side of the one on notification_payload_history.
        final HashMap<String, TableInfo.Column> _columnsNotificationHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsNotificationHistory.put("push_id", new TableInfo.Column("push_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationHistory.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationHistory.put("sent_time", new TableInfo.Column("sent_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationHistory = new TableInfo("notification_history", _columnsNotificationHistory, _foreignKeysNotificationHistory, _indicesNotificationHistory);
        final TableInfo _existingNotificationHistory = TableInfo.read(db, "notification_history");
        if (!_infoNotificationHistory.equals(_existingNotificationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_history(ru.peltera.config.data.database.entity.RoomNotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationHistory + "\n"
                  + " Found:\n" + _existingNotificationHistory);
        }
        // The only table expected to carry a foreign key and an index; its six content columns are
        // all nullable.
        final HashMap<String, TableInfo.Column> _columnsNotificationPayloadHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsNotificationPayloadHistory.put("push_id", new TableInfo.Column("push_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPayloadHistory.put("navigation_title", new TableInfo.Column("navigation_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPayloadHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPayloadHistory.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPayloadHistory.put("url_action", new TableInfo.Column("url_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPayloadHistory.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPayloadHistory.put("button_action", new TableInfo.Column("button_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationPayloadHistory = new HashSet<TableInfo.ForeignKey>(1);
        // TableInfo.ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. So CASCADE and NO ACTION appear
        // here in the reverse order of the SQL text.
        _foreignKeysNotificationPayloadHistory.add(new TableInfo.ForeignKey("notification_history", "CASCADE", "NO ACTION", Arrays.asList("push_id"), Arrays.asList("push_id")));
        final HashSet<TableInfo.Index> _indicesNotificationPayloadHistory = new HashSet<TableInfo.Index>(1);
        // TableInfo.Index takes the name, the unique flag, the columns and their sort orders; ASC
        // is the default order of the CREATE INDEX statement.
        _indicesNotificationPayloadHistory.add(new TableInfo.Index("index_notification_payload_history_push_id", false, Arrays.asList("push_id"), Arrays.asList("ASC")));
        final TableInfo _infoNotificationPayloadHistory = new TableInfo("notification_payload_history", _columnsNotificationPayloadHistory, _foreignKeysNotificationPayloadHistory, _indicesNotificationPayloadHistory);
        final TableInfo _existingNotificationPayloadHistory = TableInfo.read(db, "notification_payload_history");
        if (!_infoNotificationPayloadHistory.equals(_existingNotificationPayloadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_payload_history(ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity).\n"
                  + " Expected:\n" + _infoNotificationPayloadHistory + "\n"
                  + " Found:\n" + _existingNotificationPayloadHistory);
        }
        // Reached only when all twelve tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "341a9d449cf966995a1d05292b644c28", "5e2ea5802d1601ff2b66fd46fbd742a0");
    // The file name and context come from the Room configuration, and the callback is the
    // RoomOpenHelper above, so every create, upgrade and open passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The concrete helper class is chosen by the factory in the configuration, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the tables whose changes the tracker reports to observers. The two empty maps mean there
   * are no FTS shadow tables and no views to map onto base tables. An observer cannot subscribe to
   * a table that is missing from this list.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "installer_info","transport_info","gps_tracker_info","fls_sensor_info","additional_info","gps_tracker_model","install_card_session","black_box","black_box_th","black_box_th_with_d_i","notification_history","notification_payload_history");
  }

  /**
   * Deletes every row from all twelve tables in one transaction, then checkpoints the write-ahead
   * log and vacuums so freed pages go back to the file system.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so the order of the DELETE statements cannot trip
      // the constraint on notification_payload_history partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `installer_info`");
      _db.execSQL("DELETE FROM `transport_info`");
      _db.execSQL("DELETE FROM `gps_tracker_info`");
      _db.execSQL("DELETE FROM `fls_sensor_info`");
      _db.execSQL("DELETE FROM `additional_info`");
      _db.execSQL("DELETE FROM `gps_tracker_model`");
      _db.execSQL("DELETE FROM `install_card_session`");
      _db.execSQL("DELETE FROM `black_box`");
      _db.execSQL("DELETE FROM `black_box_th`");
      _db.execSQL("DELETE FROM `black_box_th_with_d_i`");
      _db.execSQL("DELETE FROM `notification_history`");
      _db.execSQL("DELETE FROM `notification_payload_history`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back every deletion;
      // the finally block still checkpoints and tries to vacuum.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, and a caller may still hold an outer
      // transaction that the endTransaction above unwound by only one level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room
   * reads this map while initializing to match those classes against converter instances supplied
   * in the configuration.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomInstallerInfoDao.class, RoomInstallerInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomTransportInfoDao.class, RoomTransportInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomGpsTrackerInfoDao.class, RoomGpsTrackerInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomFlsSensorInfoDao.class, RoomFlsSensorInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomAdditionalInfoDao.class, RoomAdditionalInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomGpsTrackerModelDao.class, RoomGpsTrackerModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomInstallCardSessionDao.class, RoomInstallCardSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlackBoxDao.class, BlackBoxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThBleBlackBoxDao.class, ThBleBlackBoxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThBleBlackBoxWithDiscreteInputDao.class, ThBleBlackBoxWithDiscreteInputDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomNotificationDao.class, RoomNotificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are used, so the set is empty.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto migrations are declared, so upgrades rely only on migrations supplied in the
   * configuration or on destructive fallback.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation. The unlocked read returns an existing instance without taking
   * the lock. The second check, under the lock on this database, ensures that two threads racing
   * here build only one RoomInstallerInfoDao_Impl. Because the field is volatile, a thread that
   * sees it non-null also sees the fully constructed object. This accessor and the ten below all
   * lock on this same object.
   */
  @Override
  public RoomInstallerInfoDao roomInstallerInfoDao() {
    if (_roomInstallerInfoDao != null) {
      return _roomInstallerInfoDao;
    } else {
      synchronized(this) {
        if(_roomInstallerInfoDao == null) {
          _roomInstallerInfoDao = new RoomInstallerInfoDao_Impl(this);
        }
        return _roomInstallerInfoDao;
      }
    }
  }

  /**
   * Same locked, lazy creation as roomInstallerInfoDao, cached in _roomTransportInfoDao.
   */
  @Override
  public RoomTransportInfoDao roomTransportInfoDao() {
    if (_roomTransportInfoDao != null) {
      return _roomTransportInfoDao;
    } else {
      synchronized(this) {
        if(_roomTransportInfoDao == null) {
          _roomTransportInfoDao = new RoomTransportInfoDao_Impl(this);
        }
        return _roomTransportInfoDao;
      }
    }
  }

  /**
   * Same pattern; the first caller builds RoomGpsTrackerInfoDao_Impl and later callers reuse it.
   */
  @Override
  public RoomGpsTrackerInfoDao roomGpsTrackerInfoDao() {
    if (_roomGpsTrackerInfoDao != null) {
      return _roomGpsTrackerInfoDao;
    } else {
      synchronized(this) {
        if(_roomGpsTrackerInfoDao == null) {
          _roomGpsTrackerInfoDao = new RoomGpsTrackerInfoDao_Impl(this);
        }
        return _roomGpsTrackerInfoDao;
      }
    }
  }

  /**
   * Same pattern, caching one RoomFlsSensorInfoDao_Impl for the life of this database object.
   */
  @Override
  public RoomFlsSensorInfoDao roomFlsSensorInfoDao() {
    if (_roomFlsSensorInfoDao != null) {
      return _roomFlsSensorInfoDao;
    } else {
      synchronized(this) {
        if(_roomFlsSensorInfoDao == null) {
          _roomFlsSensorInfoDao = new RoomFlsSensorInfoDao_Impl(this);
        }
        return _roomFlsSensorInfoDao;
      }
    }
  }

  /**
   * Same pattern for RoomAdditionalInfoDao_Impl.
   */
  @Override
  public RoomAdditionalInfoDao roomAdditionalInfoDao() {
    if (_roomAdditionalInfoDao != null) {
      return _roomAdditionalInfoDao;
    } else {
      synchronized(this) {
        if(_roomAdditionalInfoDao == null) {
          _roomAdditionalInfoDao = new RoomAdditionalInfoDao_Impl(this);
        }
        return _roomAdditionalInfoDao;
      }
    }
  }

  /**
   * Same pattern for RoomGpsTrackerModelDao_Impl.
   */
  @Override
  public RoomGpsTrackerModelDao roomGpsTrackerModelDao() {
    if (_roomGpsTrackerModelDao != null) {
      return _roomGpsTrackerModelDao;
    } else {
      synchronized(this) {
        if(_roomGpsTrackerModelDao == null) {
          _roomGpsTrackerModelDao = new RoomGpsTrackerModelDao_Impl(this);
        }
        return _roomGpsTrackerModelDao;
      }
    }
  }

  /**
   * Same pattern for RoomInstallCardSessionDao_Impl.
   */
  @Override
  public RoomInstallCardSessionDao roomInstallCardSessionDao() {
    if (_roomInstallCardSessionDao != null) {
      return _roomInstallCardSessionDao;
    } else {
      synchronized(this) {
        if(_roomInstallCardSessionDao == null) {
          _roomInstallCardSessionDao = new RoomInstallCardSessionDao_Impl(this);
        }
        return _roomInstallCardSessionDao;
      }
    }
  }

  /**
   * Implements roomBlackBoxDao from the base class but caches into _blackBoxDao; the locking is
   * unchanged.
   */
  @Override
  public BlackBoxDao roomBlackBoxDao() {
    if (_blackBoxDao != null) {
      return _blackBoxDao;
    } else {
      synchronized(this) {
        if(_blackBoxDao == null) {
          _blackBoxDao = new BlackBoxDao_Impl(this);
        }
        return _blackBoxDao;
      }
    }
  }

  /**
   * Implements roomThBlackBoxDao and caches a ThBleBlackBoxDao_Impl in _thBleBlackBoxDao.
   */
  @Override
  public ThBleBlackBoxDao roomThBlackBoxDao() {
    if (_thBleBlackBoxDao != null) {
      return _thBleBlackBoxDao;
    } else {
      synchronized(this) {
        if(_thBleBlackBoxDao == null) {
          _thBleBlackBoxDao = new ThBleBlackBoxDao_Impl(this);
        }
        return _thBleBlackBoxDao;
      }
    }
  }

  /**
   * Implements roomThBlackBoxDaoWithDiscreteInput and caches a
   * ThBleBlackBoxWithDiscreteInputDao_Impl.
   */
  @Override
  public ThBleBlackBoxWithDiscreteInputDao roomThBlackBoxDaoWithDiscreteInput() {
    if (_thBleBlackBoxWithDiscreteInputDao != null) {
      return _thBleBlackBoxWithDiscreteInputDao;
    } else {
      synchronized(this) {
        if(_thBleBlackBoxWithDiscreteInputDao == null) {
          _thBleBlackBoxWithDiscreteInputDao = new ThBleBlackBoxWithDiscreteInputDao_Impl(this);
        }
        return _thBleBlackBoxWithDiscreteInputDao;
      }
    }
  }

  /**
   * Last accessor, following the same pattern for RoomNotificationDao_Impl.
   */
  @Override
  public RoomNotificationDao roomNotificationDao() {
    if (_roomNotificationDao != null) {
      return _roomNotificationDao;
    } else {
      synchronized(this) {
        if(_roomNotificationDao == null) {
          _roomNotificationDao = new RoomNotificationDao_Impl(this);
        }
        return _roomNotificationDao;
      }
    }
  }
}
