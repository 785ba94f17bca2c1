/*
 * Holds the app's single Room database and hands out the DAOs for install card data, black-box
 * records and notification history. getInstance builds the database on first use from the
 * application context and returns the same instance after that, so every caller shares one
 * database object.
 */
package ru.peltera.config.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.peltera.config.data.database.dao.BlackBoxDao
import ru.peltera.config.data.database.dao.RoomNotificationDao
import ru.peltera.config.data.database.dao.ThBleBlackBoxDao
import ru.peltera.config.data.database.dao.ThBleBlackBoxWithDiscreteInputDao
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfoDao
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfoDao
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfoDao
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModelDao
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallCardSessionDao
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfoDao
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfoDao

/**
 * The app's Room database (install card, black boxes, notification history). Its tables and
 * DAOs are implemented by PelteraDatabase_Impl.
 */
abstract class PelteraDatabase : RoomDatabase() {

    /** Who added a GPS tracker model: shipped with the app or entered by the user. */
    enum class WhoCreate(val id: Int) { APP(0), USER(1) }

    /**
     * Each accessor returns Room's implementation of its DAO, bound to this database.
     */
    abstract fun roomInstallerInfoDao(): RoomInstallerInfoDao
    abstract fun roomTransportInfoDao(): RoomTransportInfoDao
    abstract fun roomGpsTrackerInfoDao(): RoomGpsTrackerInfoDao
    abstract fun roomFlsSensorInfoDao(): RoomFlsSensorInfoDao
    abstract fun roomAdditionalInfoDao(): RoomAdditionalInfoDao
    abstract fun roomGpsTrackerModelDao(): RoomGpsTrackerModelDao
    abstract fun roomInstallCardSessionDao(): RoomInstallCardSessionDao
    abstract fun roomBlackBoxDao(): BlackBoxDao
    abstract fun roomThBlackBoxDao(): ThBleBlackBoxDao
    abstract fun roomThBlackBoxDaoWithDiscreteInput(): ThBleBlackBoxWithDiscreteInputDao
    abstract fun roomNotificationDao(): RoomNotificationDao

    companion object {
        private const val DATABASE_NAME = "peltera_database"

        /**
         * Volatile, so a thread that reads it outside the lock sees a fully built database.
         */
        @Volatile
        private var instance: PelteraDatabase? = null

        /**
         * Double-checked: the first check skips the lock once the database exists, and the second
         * check inside the lock stops two threads that both saw null from building two databases.
         * Using the application context keeps an Activity passed in from being held for the life
         * of the process.
         */
        fun getInstance(context: Context): PelteraDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, PelteraDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
