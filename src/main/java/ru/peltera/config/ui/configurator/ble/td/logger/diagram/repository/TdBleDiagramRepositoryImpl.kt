/*
 * Loads a sensor's fuel-level records either from the Room database or from a csv file in a given
 * directory, and turns them into chart points plus a parallel list of timestamps in seconds. It
 * also exports the database records for a sensor to a csv file in the BlackBoxes directory. The
 * file is named from the sensor and the formatted times of its first and last records. Saving
 * reports a SavedFileResult, while getSavedFile returns the File itself. The database and file
 * provider come from the Kodein container found through the application context. The public
 * suspend methods run on Dispatchers.IO, and line parsing and text building move to
 * Dispatchers.Default.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.repository

import android.content.Context

import com.github.mikephil.charting.data.Entry

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.data.database.dao.BlackBoxDao
import ru.peltera.config.data.database.dao.RoomBlackBoxEntity
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.arguments.FileMangerDiagramArgs
import ru.peltera.config.model.events.CreateFileFailure
import ru.peltera.config.model.events.FileAlreadyExist
import ru.peltera.config.model.events.NoDataForSave
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.provider.AppFileProvider

import timber.log.Timber

class TdBleDiagramRepositoryImpl(
    applicationContext: Context
) : TdBleDiagramRepository, KodeinAware {

    /**
     * Resolved lazily from the application context, so the database and file provider below are
     * looked up on first use rather than at construction.
     */
    override val kodein by closestKodein(applicationContext)
    private val dataBase: PelteraDatabase by instance()
    internal val fileProvider: AppFileProvider by instance()

    private val dirName: String by lazy {
        "BlackBoxes"
    }

    private val blackBoxFileExtension: String by lazy {
        "csv"
    }

    /**
     * The getter asks the database for the DAO on every access instead of caching it.
     */
    internal val blackBoxDao: BlackBoxDao
        get() = dataBase.roomBlackBoxDao()

    /**
     * With null file arguments the records come from the database for sensorName; otherwise they
     * come from the named file. The result is null when the file is missing or unreadable, or when
     * no record is found or parsed.
     */
    override suspend fun getBlackBoxRecords(
        sensorName: String,
        fileManagerDiagram: FileMangerDiagramArgs?
    ): Pair<ArrayList<Entry>, ArrayList<Long>>? = withContext(Dispatchers.IO) {
        Timber.d("getBlackBoxRecords is CALL")
        if (fileManagerDiagram == null) {
            val roomBlackBoxEntityList: List<RoomBlackBoxEntity> = blackBoxDao.getBlackBoxRecords(sensorName)
            Timber.d("В БД черного ящика ${roomBlackBoxEntityList.size} записей")
            return@withContext if (roomBlackBoxEntityList.isNotEmpty()) {
                fillEntryAndTimeList(roomBlackBoxEntityList)
            } else {
                null
            }
        } else {
            val bbFileName = fileProvider.findFileInDirectory(fileManagerDiagram.dirName, fileManagerDiagram.fileName)
            Timber.d("bbFileName=${bbFileName?.name}")
            if (bbFileName == null) return@withContext null
            val dataFromBbFile = readContentFromFile(bbFileName) ?: return@withContext null
            Timber.d("dataFromBbFile=${dataFromBbFile.joinToString(separator = "\n")}")
            // Parsing runs on the Default dispatcher. Each file line becomes an entity tagged with
            // sensorName, and any line that fromString returns null for is dropped, so malformed
            // lines shrink the result instead of failing it.
            val blackBoxEntities = withContext(Dispatchers.Default) {
                buildList {
                    dataFromBbFile.forEach { blackBoxStringRecord ->
                        val boxEntity: RoomBlackBoxEntity? = RoomBlackBoxEntity.fromString(
                            blackBoxStringRecord,
                            sensorName
                        )
                        if (boxEntity != null) add(boxEntity)
                    }
                }
            }
            Timber.d("blackBoxEntities.size=${blackBoxEntities.size}")
            return@withContext if (blackBoxEntities.isNotEmpty()) {
                fillEntryAndTimeList(blackBoxEntities)
            } else {
                null
            }
        }
    }

    /**
     * The x value of each point is the record's position, not its time, and the times go into a
     * second list with the same indexes. For example, entities with fuel 5, 6, 7 at times 100,
     * 160, 220 give points (0,5), (1,6), (2,7) and times [100, 160, 220].
     */
    internal fun fillEntryAndTimeList(
        entities: List<RoomBlackBoxEntity>,
    ): Pair<ArrayList<Entry>, ArrayList<Long>> {
        val entryList: ArrayList<Entry> = arrayListOf()
        val timeInSecondsList: ArrayList<Long> = arrayListOf()

        entities.forEachIndexed { index, entity ->
            entryList.add(Entry(index.toFloat(), entity.fuelLevel.toFloat()))
            timeInSecondsList.add(entity.time)
        }
        return entryList to timeInSecondsList
    }

    override suspend fun saveDataToFile(sensorName: String): SavedFileResult = withContext(Dispatchers.IO) {
        val blackBoxEntities: MutableList<RoomBlackBoxEntity> =
            blackBoxDao.getBlackBoxRecords(sensorName) as ArrayList<RoomBlackBoxEntity>
        if (blackBoxEntities.isEmpty()) return@withContext NoDataForSave

        // With a single record only the start time goes into the name, because lastRecordTime is
        // passed as null.
        val blackBoxFileName: String = createBlackBoxFileName(
            sensorName,
            firstRecordTime = blackBoxEntities.first().time,
            lastRecordTime = if (blackBoxEntities.size > 1) blackBoxEntities.last().time else null
        )
        // если такой файл уже существует
        if (fileProvider.isFileExistInDirectory(dirName, blackBoxFileName)) {
            return@withContext FileAlreadyExist
        }

        val directory: File? = fileProvider.createNewFileInDirectory(dirName, blackBoxFileName, blackBoxFileExtension)
        if (directory == null) return@withContext CreateFileFailure

        // The returned File is the write target, with blackBoxFileExtension added by the provider.
        val builder: StringBuilder = generateBlackBoxFileContent(blackBoxEntities)
        val writeResult = writeContentInFile(
            directory,
            builder
        )
        // Both buffers are emptied after the write, and the result of writeContentInFile is passed
        // back unchanged.
        blackBoxEntities.clear()
        builder.clear()
        return@withContext writeResult
    }

    /**
     * Produces one line per entity in list order, each line ending with a newline, including the
     * last.
     */
    private suspend fun generateBlackBoxFileContent(
        blackBoxEntities: List<RoomBlackBoxEntity>
    ): StringBuilder = withContext(Dispatchers.Default) {
        val builder = StringBuilder()
        blackBoxEntities.forEach { entity ->
            builder.append(entity.toStringForFile())
            builder.append("\n")
        }
        builder
    }

    /**
     * Reuses a file whose name matches the current records, without checking its contents.
     * Otherwise it writes a new file the same way saveDataToFile does. It returns null when there
     * are no records, when the file cannot be created, or when the write result is anything other
     * than SavedFileSuccess.
     */
    override suspend fun getSavedFile(sensorName: String): File? = withContext(Dispatchers.IO) {
        val blackBoxEntities: MutableList<RoomBlackBoxEntity> =
            blackBoxDao.getBlackBoxRecords(sensorName) as ArrayList<RoomBlackBoxEntity>
        if (blackBoxEntities.isEmpty()) return@withContext null

        val blackBoxFileName: String = createBlackBoxFileName(
            sensorName,
            firstRecordTime = blackBoxEntities.first().time,
            lastRecordTime = if (blackBoxEntities.size > 1) blackBoxEntities.last().time else null
        )
        val blackBoxFile = fileProvider.findFileInDirectory(dirName, blackBoxFileName)
        if (blackBoxFile != null) {
            return@withContext blackBoxFile
        } else {
            val directory: File? = fileProvider.createNewFileInDirectory(dirName, blackBoxFileName, blackBoxFileExtension)
            if (directory == null) return@withContext null

            val builder: StringBuilder = generateBlackBoxFileContent(blackBoxEntities)
            val writeResult = writeContentInFile(
                directory,
                builder
            )
            blackBoxEntities.clear()
            builder.clear()

            return@withContext if (writeResult is SavedFileSuccess) {
                directory
            } else {
                null
            }
        }
    }

    /**
     * Создание имени файла для сохранения записей в папке BlackBoxes
     */
    private fun createBlackBoxFileName(
        sensorName: String,
        firstRecordTime: Long,
        lastRecordTime: Long?
    ): String {
        // The result has the shape "<sensorName> start HH:mm dd.MM.yyyy end HH:mm dd.MM.yyyy", and
        // the end part is present only when lastRecordTime is non-null.
        return buildString {
            append(sensorName)

            append(" start ")
            val formattedFirstRecordTime: String = formatBlackBoxRecordTime(firstRecordTime)
            append(formattedFirstRecordTime)

            if (lastRecordTime != null) {
                append(" end ")
                val formattedLastRecordTime: String = formatBlackBoxRecordTime(lastRecordTime)
                append(formattedLastRecordTime)
            }
        }
    }

    // recordTime is in seconds
    private fun formatBlackBoxRecordTime(recordTime: Long): String {
        // Seconds are multiplied by 1000 because SimpleDateFormat formats milliseconds, so 90
        // becomes 90000. A new formatter is built on each call and uses the device's default
        // locale and time zone.
        return SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())
            .format(recordTime * 1000)
    }
}
