/*
 * Fills the GPS tracker model table from a JSON array in a raw resource, using the database
 * resolved through Kodein. The check decides from the current row count whether to load, the
 * loader inserts each array object separately, and all work runs on Dispatchers.IO.
 */
package ru.peltera.config.ui.configurator.install_card.about.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModel

class AboutInstallCardRepositoryImpl(private val applicationContext: Context) :
    AboutInstallCardRepository,
    KodeinAware {

    //Добавляем каркасы, здесь доступ к Кодеину и БД
    override val kodein: Kodein by closestKodein(applicationContext)
    private val dataBase: PelteraDatabase by instance()


    // Пустая таблица или меньше 1590 моделей — нужно загрузить модели из JSON
    override suspend fun isNeedAddGpsTrackerModelInDB(): Boolean = withContext(Dispatchers.IO) {
        // Counts by loading every row: 1200 rows gives true, 1590 gives false, and an empty table
        // gives true.
        return@withContext dataBase.roomGpsTrackerModelDao().getGpsTrackerModels()
            .let { if (it.isNotEmpty()) it.size < 1590 else true }
    }


    override suspend fun loadGpsTrackerModelsFromJson() {
        withContext(Dispatchers.IO) {
            // The whole resource is read into one string, so invalid JSON makes JSONArray throw
            // before any insert, while a failure later in the loop keeps the rows already saved.
            applicationContext.resources.openRawResource(R.raw.gps_tracker_devices_name)
                .bufferedReader().use { it.readText() }
                .let { JSONArray(it) }
                .let { array ->
                    for (i in 0 until array.length()) {
                        saveGpsTrackerModelInDB(RoomGpsTrackerModel.makeFromJson(array.getJSONObject(i)))
                    }
                }
        }
    }

    override suspend fun getGpTrackerModelSize(): Int {
        return withContext(Dispatchers.IO) {
            dataBase.roomGpsTrackerModelDao().getGpsTrackerModels().size
        }
    }


    /**
     * Already on the IO dispatcher when called from the loader.
     */
    private suspend fun saveGpsTrackerModelInDB(gpsTrackerModel: RoomGpsTrackerModel) {
        withContext(Dispatchers.IO) {
            dataBase.roomGpsTrackerModelDao().insertOrUpdateGpsTrackerModel(gpsTrackerModel)
        }
    }
}
