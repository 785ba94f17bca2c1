/*
 * Declares the data source for the diagram screen: it finds or writes a sensor's saved file, and
 * it loads chart points with timestamps as two lists, or null when nothing comes back.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.repository

import com.github.mikephil.charting.data.Entry

import java.io.File
import java.util.ArrayList

import kotlin.Pair

import ru.peltera.config.model.arguments.FileMangerDiagramArgs
import ru.peltera.config.model.events.SavedFileResult

interface TdBleDiagramRepository {

    suspend fun getSavedFile(sensorName: String): File?

    suspend fun saveDataToFile(sensorName: String): SavedFileResult

    suspend fun getBlackBoxRecords(
        sensorName: String,
        fileManagerDiagram: FileMangerDiagramArgs?
    ): Pair<ArrayList<Entry>, ArrayList<Long>>?

}
