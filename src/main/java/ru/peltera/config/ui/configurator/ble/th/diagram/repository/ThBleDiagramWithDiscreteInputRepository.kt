/*
 * Declares the same black-box reading contract for devices that also have discrete inputs, adding
 * series for a first and a second door alongside temperature, light, humidity and magnetic field;
 * unlike ThBleDiagramRepository it has no DAO getter.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.repository

import java.text.DateFormat

import ru.peltera.config.model.DiagramData

/*
 * Репозиторий для получения диаграмм
 */
interface ThBleDiagramWithDiscreteInputRepository {
    suspend fun isEmpty(deviceName: String): Boolean
    suspend fun getBlackBoxTableAsStringBuilder(deviceName: String, dateFormat: DateFormat): StringBuilder
    suspend fun getMagneticFieldDiagramData(deviceName: String): DiagramData?
    suspend fun getHumidityDiagramData(deviceName: String): DiagramData?
    suspend fun getLightDiagramData(deviceName: String): DiagramData?
    suspend fun getTemperatureDiagramData(deviceName: String): DiagramData?
    suspend fun getDoorFirstDiagramData(deviceName: String): DiagramData?
    suspend fun getDoorSecondDiagramData(deviceName: String): DiagramData?
}
