/*
 * Declares the contract for reading a device's stored black-box records, either as per-quantity
 * chart series in nullable DiagramData or as a comma-separated text table, plus direct access to
 * the DAO behind them.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.repository

import java.text.DateFormat

import ru.peltera.config.data.database.dao.ThBleBlackBoxDao
import ru.peltera.config.model.DiagramData

/*
 * Репозиторий для получения диаграмм
 */
interface ThBleDiagramRepository {
    suspend fun isEmpty(deviceName: String): Boolean
    suspend fun getBlackBoxTableAsStringBuilder(deviceName: String, dateFormat: DateFormat): StringBuilder
    /**
     * Unlike the other members this one is not suspend, so callers get the DAO synchronously.
     */
    fun getBlackBoxRepository(): ThBleBlackBoxDao
    suspend fun getMagneticFieldDiagramData(deviceName: String): DiagramData?
    suspend fun getHumidityDiagramData(deviceName: String): DiagramData?
    suspend fun getLightDiagramData(deviceName: String): DiagramData?
    suspend fun getTemperatureDiagramData(deviceName: String): DiagramData?
}
