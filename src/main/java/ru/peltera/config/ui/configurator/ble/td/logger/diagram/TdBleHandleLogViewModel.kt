/*
 * Loads a sensor's black-box records from the database on the IO dispatcher and caches them
 * together with chart points and timestamps. It talks to the screen through posted events.
 * loadBlackBoxRecordsFromDb must run before getBlackBoxData can report anything other than "needs
 * loading". Both the chart callbacks and the file export read the same cached record list. The
 * export writes one text line per record and posts the write result with the file name for a
 * dialog. The loading indicator on screenContent is switched on around each database read and file
 * write.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.mikephil.charting.data.Entry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.data.database.dao.RoomBlackBoxEntity
import ru.peltera.config.data.live_event.BleLiveEvent
import ru.peltera.config.data.live_event.LiveEvent
import ru.peltera.config.ui.base.loger.ILoggerWriteToFile
import ru.peltera.config.ui.base.screen.ScopeViewModel
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.screen_content.TdBleHandleLogScreenContent

import timber.log.Timber

class TdBleHandleLogViewModel(private val pelteraDatabase: PelteraDatabase) : ScopeViewModel(),
    ILoggerWriteToFile {
    val logFileUriString: String? get() = screenContent.getLogUriString()

    private val _eventLiveData: MutableLiveData<LiveEvent> = MutableLiveData()
    val eventLiveData: LiveData<LiveEvent> get() = _eventLiveData
    val screenContent: TdBleHandleLogScreenContent = TdBleHandleLogScreenContent()

    /**
     * Null means nothing has been loaded yet, while an empty list means a load found no records;
     * getBlackBoxData reacts differently to each.
     */
    private var uploadedBlackBoxRecords: List<RoomBlackBoxEntity>? = null
    private var entries: ArrayList<Entry>? = null
    private var times: ArrayList<Long>? = null

    fun changeLogUriString(newUriString: String) {
        screenContent.changeLogUriString(newUriString)
    }

    private fun getDataForWriteToFile(records: List<RoomBlackBoxEntity>): String {
        // An empty list gives an empty string, though writeToFile returns early before reaching
        // this with no records.
        if (records.isEmpty()) return ""
        return buildString {
            records.forEach { append(it.toStringForFile()).append("\n") }
        }
    }

    fun loadBlackBoxRecordsFromDb(sensorName: String) {
        launch {
            screenContent.loadingStart()
            val records = getUploadedBlackBoxRecords(sensorName)
            // Both branches store the records, but only the non-empty one rebuilds the chart
            // lists; the empty one clears them so points from an earlier sensor do not remain.
            when {
                records.isEmpty() -> {
                    uploadedBlackBoxRecords = records
                    entries = null
                    times = null
                }
                records.isNotEmpty() -> {
                    uploadedBlackBoxRecords = records
                    fillEntryAndTimeList(records)
                }
            }
            Timber.d("В БД черного ящика ${uploadedBlackBoxRecords?.size} записей")

            // The event is posted after the cache and lists are set, so an observer that then
            // calls getBlackBoxData sees the new data.
            postEvent(BleLiveEvent(BleLiveEvent.Companion.Event.SHOW_DIAGRAM, 0))
            screenContent.loadingStop()
        }
    }

    fun getBlackBoxData(
        dataNotNull: (entries: List<Entry>, times: List<Long>) -> Unit,
        dataIsEmpty: () -> Unit,
        dataNeedLoadFromDb: () -> Unit,
    ) {
        // The null check comes first, which keeps the !! on the next branch from throwing; if no
        // branch matches, no callback runs.
        when {
            uploadedBlackBoxRecords == null -> dataNeedLoadFromDb()
            uploadedBlackBoxRecords!!.isEmpty() -> dataIsEmpty()
            ((!entries.isNullOrEmpty()) && (!times.isNullOrEmpty())) -> {
                dataNotNull((entries!!), (times!!))
            }
        }
    }

    private fun fillEntryAndTimeList(records: List<RoomBlackBoxEntity>) {
        entries = arrayListOf()
        times = arrayListOf()
        // X is the record index and Y is the fuel level, so chart point i matches times[i]; for
        // example, the third record becomes Entry(2f, fuelLevel) with its time at times[2].
        records.forEachIndexed { index, blackBoxEntity ->
            entries?.add(Entry(index.toFloat(), blackBoxEntity.fuelLevel.toFloat()))
            times?.add(blackBoxEntity.time)
        }
    }

    suspend fun getUploadedBlackBoxRecords(sensorName: String): List<RoomBlackBoxEntity> =
        withContext(Dispatchers.IO) {
            pelteraDatabase.roomBlackBoxDao().getBlackBoxRecords(sensorName)
        }

    private fun postEvent(newEvent: LiveEvent) {
        _eventLiveData.postValue(newEvent)
    }

    override fun writeToFile(uriString: String, fileName: String) {
        launch {
            // Returns before loadingStart, so no loading indicator shows when there is nothing to
            // save.
            if (uploadedBlackBoxRecords.isNullOrEmpty()) {
                postEvent(BleLiveEvent(BleLiveEvent.Companion.Event.SHOW_SNACK_BAR, R.string.empty_data_for_saves))
                return@launch
            }
            // Stores the chosen URI so that logFileUriString reports it afterwards.
            changeLogUriString(uriString)
            screenContent.loadingStart()

            val data = getDataForWriteToFile(uploadedBlackBoxRecords!!)
            val result = writeStringInFile(uriString, data)
            screenContent.loadingStop()
            Timber.d("writeToFile.result = $result")
            postEvent(
                BleLiveEvent(
                    BleLiveEvent.Companion.Event.SHOW_DIALOG_RECORDING,
                    Pair(result, fileName)
                )
            )
        }
    }
}
