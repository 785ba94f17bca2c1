/*
 * Holds the diagram screen's mutable state: progress and connection flags, the selected parameter,
 * the chosen file URI as a string and the loaded diagram data. The parameter and URI change only
 * through their methods, and createFileName builds a name from the device name and the current
 * local time.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.screen_content

import android.net.Uri

import java.text.SimpleDateFormat
import java.util.Locale

import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.model.DiagramData

class ThBleDiagramScreenContent {

    var progressState = false
    var connectedState = true

    var currentDiagramParam = DiagramParam.TEMPERATURE
        private set

    /**
     * onChange runs only on a real switch, so picking TEMPERATURE again while it is current does
     * nothing.
     */
    fun changeDiagramParam(newDiagramParam: DiagramParam, onChange: (param: DiagramParam) -> Unit) {
        if (currentDiagramParam != newDiagramParam) {
            currentDiagramParam = newDiagramParam
            onChange(newDiagramParam)
        }
    }

    enum class DiagramParam {
        TEMPERATURE,
        LIGHT,
        HUMIDITY,
        MAGNETIC_FIELD,
        DOOR_FIRST,
        DOOR_SECOND,
    }

    var fileUri: String? = null
        private set

    var diagramData : DiagramData? = null

    fun setFileUri(fileUri: Uri) {
        this.fileUri = fileUri.toString()
    }

    /**
     * For device "TH1" the result is TH1_, then the formatted time, then _black_box, with no
     * extension added here.
     */
    fun createFileName(deviceName: String): String {
        val time = SimpleDateFormat(DatePatterns.dd_MM_yyyy_HH_mm_ss.pattern, Locale.getDefault())
            .format(System.currentTimeMillis())
        return deviceName + "_" + time + "_black_box"
    }

}
