/*
 * Reads a device's black-box records from the Room DAO on Dispatchers.IO and turns them into chart
 * input or a printable table. Each chart method fetches all records for the name and keeps only
 * those where its field is non-null. It then pairs each kept value with its timestamp in two
 * parallel lists handed to DiagramData. The table method writes a localized header, then one
 * comma-separated row per record with placeholders for missing values. No state is kept between
 * calls, and each reading method queries the DAO afresh.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.repository

import android.content.Context

import com.github.mikephil.charting.data.Entry

import java.text.DateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.data.database.dao.RoomThBlackBoxEntity
import ru.peltera.config.model.DiagramData
import ru.peltera.config.ui.base.mvp.repository.BaseDataBaseRepository

class ThBleDiagramRepositoryImpl(
    private val applicationContext: Context
) : BaseDataBaseRepository(applicationContext), ThBleDiagramRepository {

    /**
     * Returns the DAO from the base class's dataBase on each call; the methods below fetch it at
     * their start rather than caching it.
     */
    override fun getBlackBoxRepository() = dataBase.roomThBlackBoxDao()

    private fun getString(resId: Int): String {
        return applicationContext.getString(resId)
    }

    /**
     * True when the DAO returns no records for the name; it runs on the IO dispatcher so the query
     * stays off the caller's thread.
     */
    override suspend fun isEmpty(sensorName: String) = withContext(Dispatchers.IO) {
        val roomRepository = getBlackBoxRepository()
        return@withContext roomRepository.getBlackBoxRecords(sensorName).isEmpty()
    }

    override suspend fun getTemperatureDiagramData(sensorName: String) = withContext(Dispatchers.IO) {
        val roomRepository = getBlackBoxRepository()
        val blackBox: List<RoomThBlackBoxEntity> = roomRepository.getBlackBoxRecords(sensorName)
        // With no records at all the method returns null at once instead of building empty lists.
        if (blackBox.isEmpty()) return@withContext null
        val readings = mutableListOf<Entry>()
        val times = mutableListOf<Long>()
        // The x value is the record's position in the full list, not among kept readings, so
        // skipped nulls leave gaps: temperatures [20.5, null, 21.0] give entries (0, 20.5) and (2,
        // 21.0) with times [t0, t2]; times stays aligned with readings by list position, not by x.
        blackBox.forEachIndexed { index, thBleDeviceBlackBoxEntity ->
            if (null != thBleDeviceBlackBoxEntity.temperature) {
                readings.add(
                    Entry(
                        index.toFloat(),
                        thBleDeviceBlackBoxEntity.temperature
                    )
                )
                times.add(thBleDeviceBlackBoxEntity.time)
            }
        }
        // Both lists grow together, so this is null exactly when every record lacks a temperature.
        if (readings.isEmpty() || times.isEmpty()) null
        else DiagramData(readings, times)
    }

    override suspend fun getLightDiagramData(sensorName: String) = withContext(Dispatchers.IO) {
        val roomRepository = getBlackBoxRepository()
        val blackBox: List<RoomThBlackBoxEntity> = roomRepository.getBlackBoxRecords(sensorName)
        if (blackBox.isEmpty()) return@withContext null
        val readings = mutableListOf<Entry>()
        val times = mutableListOf<Long>()
        blackBox.forEachIndexed { index, thBleDeviceBlackBoxEntity ->
            if (null != thBleDeviceBlackBoxEntity.light) {
                readings.add(
                    Entry(
                        index.toFloat(),
                        thBleDeviceBlackBoxEntity.light.toFloat()
                    )
                )
                times.add(thBleDeviceBlackBoxEntity.time)
            }
        }
        if (readings.isEmpty() || times.isEmpty()) null
        else DiagramData(readings, times)
    }

    override suspend fun getHumidityDiagramData(sensorName: String) = withContext(Dispatchers.IO) {
        val roomRepository = getBlackBoxRepository()
        val blackBox: List<RoomThBlackBoxEntity> = roomRepository.getBlackBoxRecords(sensorName)
        if (blackBox.isEmpty()) return@withContext null
        val readings = mutableListOf<Entry>()
        val times = mutableListOf<Long>()
        blackBox.forEachIndexed { index, thBleDeviceBlackBoxEntity ->
            if (null != thBleDeviceBlackBoxEntity.humidity) {
                readings.add(
                    Entry(
                        index.toFloat(),
                        thBleDeviceBlackBoxEntity.humidity
                    )
                )
                times.add(thBleDeviceBlackBoxEntity.time)
            }
        }
        if (readings.isEmpty() || times.isEmpty()) null
        else DiagramData(readings, times)
    }

    override suspend fun getMagneticFieldDiagramData(sensorName: String) = withContext(Dispatchers.IO) {
        val roomRepository = getBlackBoxRepository()
        val blackBox: List<RoomThBlackBoxEntity> = roomRepository.getBlackBoxRecords(sensorName)
        if (blackBox.isEmpty()) return@withContext null
        val readings = mutableListOf<Entry>()
        val times = mutableListOf<Long>()
        blackBox.forEachIndexed { index, thBleDeviceBlackBoxEntity ->
            if (null != thBleDeviceBlackBoxEntity.magneticField) {
                readings.add(
                    Entry(
                        index.toFloat(),
                        thBleDeviceBlackBoxEntity.magneticField.toFloat()
                    )
                )
                times.add(thBleDeviceBlackBoxEntity.time)
            }
        }
        if (readings.isEmpty() || times.isEmpty()) null
        else DiagramData(readings, times)
    }

    /**
     * Builds the export text even for an empty black box, in which case only the header line comes
     * back.
     */
    override suspend fun getBlackBoxTableAsStringBuilder(sensorName: String, dateFormat: DateFormat) =
        withContext(Dispatchers.IO) {
            val stringBuilder = StringBuilder()
            val roomRepository = getBlackBoxRepository()
            // The header's first cell is the sensor name, while the same column in each data row
            // holds a 1-based row number.
            stringBuilder.append(sensorName)
                .append(", ")
                .append(getString(R.string.date))
                .append(", ")
                .append(getString(R.string.temperature))
                .append(", ")
                .append(getString(R.string.light))
                .append(", ")
                .append(getString(R.string.humidity))
                .append(", ")
                .append(getString(R.string.magnetic_field))
                .append("\n")
            val blackBox = roomRepository.getBlackBoxRecords(sensorName)
            if (blackBox.isEmpty()) return@withContext stringBuilder
            val active = getString(R.string.magnetic_field_active)
            val notActive = getString(R.string.magnetic_field_not_active)
            // Writes one row per record, numbered from 1, and a null temperature, light or
            // humidity prints as " - ". time is multiplied by 1000 because DateFormat.format reads
            // a Number as milliseconds, so stored times are taken as seconds: 60 becomes 60000 ms.
            blackBox.forEachIndexed { index, thBleDeviceBlackBoxEntity ->
                stringBuilder.append(index + 1)
                    .append(", ")
                    .append(dateFormat.format(thBleDeviceBlackBoxEntity.time * 1000))
                    .append(", ")
                    .append(thBleDeviceBlackBoxEntity.temperature ?: " - ")
                    .append(", ")
                    .append(thBleDeviceBlackBoxEntity.light ?: " - ")
                    .append(", ")
                    .append(thBleDeviceBlackBoxEntity.humidity ?: " - ")
                    .append(", ")
                    .append(
                        when (thBleDeviceBlackBoxEntity.magneticField) {
                            // Only 1 and 0 map to the localized active and not-active labels; null
                            // or any other value prints " - ".
                            1 -> active
                            0 -> notActive
                            else -> " - "
                        }
                    )
                    .append("\n")
            }
            return@withContext stringBuilder
        }
}
