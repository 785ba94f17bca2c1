/*
 * Saves, deletes and checks black-box records per sensor name through the black-box DAO, running
 * each DAO call on the IO dispatcher so suspend callers are not blocked. The DAO comes from the
 * base class's dataBase, while shared preferences are resolved lazily through Kodein from the
 * application context. Emptiness checks load the sensor's whole record list and test it.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.data.database.dao.BlackBoxDao
import ru.peltera.config.data.database.dao.RoomBlackBoxEntity
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.base.mvp.repository.BaseDataBaseRepository

class TdBleBlackBoxRepositoryImpl(applicationContext: Context) : BaseDataBaseRepository(applicationContext),
    TdBleBlackBoxRepository, KodeinAware {

    /**
     * Kodein container found from the application context; sharedPref below is looked up in it on
     * first access.
     */
    override val kodein by closestKodein(applicationContext)

    override fun getBlackBoxRepository(): BlackBoxDao = dataBase.roomBlackBoxDao()

    private val sharedPref by instance<SharedPrefRepository>()

    /**
     * Read from preferences on each access, not cached.
     */
    override val bleSensorPasswordInstallState: Boolean get() = sharedPref.sensorPasswordInstall

    override suspend fun savePortion(portion: List<Pair<Long, Int>>, sensorName: String) {
        withContext(Dispatchers.IO) {
            // One DAO call per pair: first goes to the Long argument, second to the Int, both
            // tagged with sensorName; an empty portion writes nothing.
            portion.forEach {
                val bbItem = RoomBlackBoxEntity(it.first, it.second, sensorName)
                getBlackBoxRepository().insertOrUpdateBlackBoxRecord(bbItem)
            }
        }
    }

    override suspend fun removeAll(sensorName: String) {
        withContext(Dispatchers.IO) {
            getBlackBoxRepository().deleteAllBlackBoxRecords(sensorName)
        }
    }

    /**
     * Fetches all records for the name just to test size; a name with no records yields true.
     */
    override suspend fun isEmpty(sensorName: String): Boolean {
        withContext(Dispatchers.IO) {
            getBlackBoxRepository().getBlackBoxRecords(sensorName)
        }.let { return it.isEmpty() }
    }

    override suspend fun isNotEmpty(sensorName: String): Boolean {
        withContext(Dispatchers.IO) {
            getBlackBoxRepository().getBlackBoxRecords(sensorName)
        }.let { return it.isNotEmpty() }
    }

    @Suppress("unused")
    private suspend fun generateFakeBbData(sensorName: String) {
        withContext(Dispatchers.IO) {
            removeAll(sensorName)
            for (i in 5000 until 5020) {
                getBlackBoxRepository().insertOrUpdateBlackBoxRecord(
                    RoomBlackBoxEntity(
                        System.currentTimeMillis() / 1000,
                        i,
                        sensorName
                    )
                )
                delay(1000)
            }
        }
    }
}
