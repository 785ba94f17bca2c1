/*
 * Reads the stored black-box records for a named sensor through the Room DAO and turns them into
 * chart series or a comma-separated text table. Every public method switches to Dispatchers.IO and
 * loads the full record list for the sensor on its own; nothing is cached between calls. Each
 * diagram method takes one reading per record and pairs it with that record's time. The x value of
 * each point is the record's position in the whole list, so records without the reading leave gaps
 * on the x axis.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.repository

import android.content.Context

import androidx.annotation.StringRes

import com.github.mikephil.charting.data.Entry

import java.text.DateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinAware

import ru.peltera.config.R
import ru.peltera.config.data.database.dao.ThBleBlackBoxWithDiscreteInputDao
import ru.peltera.config.model.DiagramData
import ru.peltera.config.ui.base.mvp.repository.BaseDataBaseRepository

/**
 * The application context resolves the localized column titles for the exported table. Kodein
 * awareness and the database handle come from the base types.
 */
class ThBleDiagramRepositoryWithDiscreteInputImpl(
    private val applicationContext: Context
) : BaseDataBaseRepository(applicationContext), ThBleDiagramWithDiscreteInputRepository, KodeinAware {

    /**
     * These separators are used only by the text table. The hyphen marks a missing or unrecognised
     * value.
     */
    companion object {
        private const val separatorComma = ", "
        private const val separatorHyphen = " - "
        private const val literalN = "\n"
    }

    /**
     * This getter asks the base repository's database for the DAO each time it is read, so no DAO
     * reference is kept in a field.
     */
    private val blackBoxRepositoryWithDiscreteInput: ThBleBlackBoxWithDiscreteInputDao
        get() = dataBase.roomThBlackBoxDaoWithDiscreteInput()

    private fun getString(@StringRes stringRes: Int): String {
        return applicationContext.getString(stringRes)
    }

    /**
     * Builds the temperature series. For example, temperatures [20.5, null, 21.0] give entries (0,
     * 20.5) and (2, 21.0), with times taken from records 0 and 2.
     */
    override suspend fun getTemperatureDiagramData(sensorName: String): DiagramData? {
        return withContext(Dispatchers.IO) {
            val blackBoxList = blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName)

            // A sensor with no records yields null rather than empty chart data.
            if (blackBoxList.isEmpty()) return@withContext null

            val entryList = mutableListOf<Entry>()
            val epochSecondsTime = mutableListOf<Long>()

            for ((index, blackBoxRecord) in blackBoxList.withIndex()) {
                blackBoxRecord.temperature?.let {
                    entryList.add(Entry(index.toFloat(), it))
                    epochSecondsTime.add(blackBoxRecord.time)
                }
            }
            // Both lists always grow together, so this only fails when no record carried a
            // temperature; the caller then gets null.
            if (entryList.isNotEmpty() && epochSecondsTime.isNotEmpty()) {
                return@withContext DiagramData(entryList, epochSecondsTime)
            }
            return@withContext null
        }
    }

    /**
     * Same as the temperature series, but the light reading is converted with toFloat before it
     * goes into the Entry.
     */
    override suspend fun getLightDiagramData(sensorName: String): DiagramData? {
        return withContext(Dispatchers.IO) {
            val blackBoxList = blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName)

            if (blackBoxList.isEmpty()) return@withContext null

            val entryList = mutableListOf<Entry>()
            val epochSecondsTime = mutableListOf<Long>()

            for ((index, blackBoxRecord) in blackBoxList.withIndex()) {
                blackBoxRecord.light?.let {
                    entryList.add(Entry(index.toFloat(), it.toFloat()))
                    epochSecondsTime.add(blackBoxRecord.time)
                }
            }
            // The result is null when every record's light value is null.
            if (entryList.isNotEmpty() && epochSecondsTime.isNotEmpty()) {
                return@withContext DiagramData(entryList, epochSecondsTime)
            }
            return@withContext null
        }

    }

    /**
     * Same as the temperature series, using humidity, which goes into the Entry without
     * conversion.
     */
    override suspend fun getHumidityDiagramData(sensorName: String): DiagramData? {
        return withContext(Dispatchers.IO) {
            val blackBoxList = blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName)

            if (blackBoxList.isEmpty()) return@withContext null

            val entryList = mutableListOf<Entry>()
            val epochSecondsTime = mutableListOf<Long>()

            for ((index, blackBoxRecord) in blackBoxList.withIndex()) {
                blackBoxRecord.humidity?.let {
                    entryList.add(Entry(index.toFloat(), it))
                    epochSecondsTime.add(blackBoxRecord.time)
                }
            }
            if (entryList.isNotEmpty() && epochSecondsTime.isNotEmpty()) {
                return@withContext DiagramData(entryList, epochSecondsTime)
            }
            return@withContext null
        }
    }

    /**
     * Same as the light series, using the magnetic field value converted to Float.
     */
    override suspend fun getMagneticFieldDiagramData(sensorName: String): DiagramData? {
        return withContext(Dispatchers.IO) {
            val blackBoxList = blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName)

            if (blackBoxList.isEmpty()) return@withContext null

            val entryList = mutableListOf<Entry>()
            val epochSecondsTime = mutableListOf<Long>()

            for ((index, blackBoxRecord) in blackBoxList.withIndex()) {
                blackBoxRecord.magneticField?.let {
                    entryList.add(Entry(index.toFloat(), it.toFloat()))
                    epochSecondsTime.add(blackBoxRecord.time)
                }
            }
            if (entryList.isNotEmpty() && epochSecondsTime.isNotEmpty()) {
                return@withContext DiagramData(entryList, epochSecondsTime)
            }
            return@withContext null
        }
    }

    /**
     * Plots the first door as 0 or 1 from doorState. The values 0x40 and 0xC0 give 1, and 0x00 and
     * 0x80 give 0. Any other value, such as 0x41, adds neither a point nor a time, but its index
     * is still used up.
     */
    override suspend fun getDoorFirstDiagramData(sensorName: String): DiagramData? {
        return withContext(Dispatchers.IO) {
            val blackBoxList = blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName)

            if (blackBoxList.isEmpty()) return@withContext null

            val entryList = mutableListOf<Entry>()
            val epochSecondsTime = mutableListOf<Long>()

            for ((index, blackBoxRecord) in blackBoxList.withIndex()) {
                // bit 0x40 is the first door, bit 0x80 the second one
                blackBoxRecord.doorState?.let { doorState ->
                    when (doorState) {
                        0x00 -> {
                            entryList.add(Entry(index.toFloat(), 0f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                        // Only the first-door bit is set, so this plots as open (1).
                        0x40 -> {
                            entryList.add(Entry(index.toFloat(), 1f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                        // Only the second-door bit is set, so the first door plots as 0.
                        0x80 -> {
                            entryList.add(Entry(index.toFloat(), 0f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                        0xC0 -> {
                            entryList.add(Entry(index.toFloat(), 1f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                    }
                }
            }
            // The result is null when no record had a null-free doorState that matched one of the
            // four listed values.
            if (entryList.isNotEmpty() && epochSecondsTime.isNotEmpty()) {
                return@withContext DiagramData(entryList, epochSecondsTime)
            }
            return@withContext null
        }
    }

    /**
     * Plots the second door as the mirror of the first-door series. Here 0x80 and 0xC0 give 1, and
     * 0x00 and 0x40 give 0. Other values are skipped in the same way.
     */
    override suspend fun getDoorSecondDiagramData(sensorName: String): DiagramData? {
        return withContext(Dispatchers.IO) {
            val blackBoxList = blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName)

            if (blackBoxList.isEmpty()) return@withContext null

            val entryList = mutableListOf<Entry>()
            val epochSecondsTime = mutableListOf<Long>()

            for ((index, blackBoxRecord) in blackBoxList.withIndex()) {
                blackBoxRecord.doorState?.let { doorState ->
                    when (doorState) {
                        0x00 -> {
                            entryList.add(Entry(index.toFloat(), 0f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                        // Only the first-door bit is set, so the second door plots as 0.
                        0x40 -> {
                            entryList.add(Entry(index.toFloat(), 0f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                        0x80 -> {
                            entryList.add(Entry(index.toFloat(), 1f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                        0xC0 -> {
                            entryList.add(Entry(index.toFloat(), 1f))
                            epochSecondsTime.add(blackBoxRecord.time)
                        }
                    }
                }
            }
            if (entryList.isNotEmpty() && epochSecondsTime.isNotEmpty()) {
                return@withContext DiagramData(entryList, epochSecondsTime)
            }
            return@withContext null
        }
    }

    /**
     * Builds a CSV-like text. The header line starts with the sensor name, then the column titles.
     * Each record then adds a row that starts with its 1-based row number instead of the name.
     */
    override suspend fun getBlackBoxTableAsStringBuilder(sensorName: String, dateFormat: DateFormat): StringBuilder {
        return withContext(Dispatchers.IO) {
            val blackBoxList = blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName)

            val stringBuilder = StringBuilder().apply {
                append(sensorName)
                append(separatorComma)
                append(getString(R.string.date))
                append(separatorComma)
                append(getString(R.string.temperature))
                append(separatorComma)
                append(getString(R.string.light))
                append(separatorComma)
                append(getString(R.string.humidity))
                append(separatorComma)
                append(getString(R.string.magnetic_field))
                append(separatorComma)
                append(getString(R.string.door_first))
                append(separatorComma)
                append(getString(R.string.door_second))
                append(literalN)
            }
            // With no records, the caller still receives the header line alone, never null.
            if (blackBoxList.isEmpty()) return@withContext stringBuilder

            // The two magnetic-field labels are resolved once here, not once per row.
            val magneticFiledActive = getString(R.string.magnetic_field_active)
            val magneticFiledNotActive = getString(R.string.magnetic_field_not_active)

            for ((index, blackBoxRecord) in blackBoxList.withIndex()) {
                stringBuilder.apply {
                    // The row number counts from 1, so the first record prints as 1.
                    append(index + 1)
                    append(separatorComma)
                    // Record time is in seconds, while DateFormat.format treats a Number as
                    // milliseconds. A time of 1700000000 therefore becomes the Long 1700000000000.
                    append(dateFormat.format((blackBoxRecord.time * 1000L)))
                    append(separatorComma)
                    // A null reading prints as " - " with surrounding spaces, so the cell reads ",
                    // - ,".
                    append(blackBoxRecord.temperature ?: separatorHyphen)
                    append(separatorComma)
                    append(blackBoxRecord.light ?: separatorHyphen)
                    append(separatorComma)
                    append(blackBoxRecord.humidity ?: separatorHyphen)
                    append(separatorComma)
                    // A 0 prints the not-active label and a 1 prints the active label. Null or any
                    // other value prints the hyphen.
                    append(when (blackBoxRecord.magneticField) {
                        0x00 -> magneticFiledNotActive
                        0x01 -> magneticFiledActive
                        else -> separatorHyphen
                    })
                    append(separatorComma)
                    // One value fills both door columns as "first, second". For example, 0x80
                    // becomes "0, 1". An unknown or null state writes a single hyphen, so that row
                    // has one field fewer than the header.
                    append(when (blackBoxRecord.doorState) {
                        0xC0 -> { "1, 1" }
                        0x00 -> { "0, 0" }
                        0x80 -> { "0, 1" }
                        0x40 -> { "1, 0" }
                        else -> separatorHyphen
                    })
                    // Every row, including the last, ends with a newline.
                    append(literalN)
                }
            }
            stringBuilder
        }
    }

    /**
     * Loads the full record list and reports whether it is empty. The cost grows with the number
     * of stored records.
     */
    override suspend fun isEmpty(sensorName: String): Boolean {
        return withContext(Dispatchers.IO) {
            blackBoxRepositoryWithDiscreteInput.getBlackBoxRecordsByTimeSorted(sensorName).isEmpty()
        }
    }
}
