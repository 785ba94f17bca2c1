/*
 * Holds the loaded chart points and their timestamps for the diagram screen; both are set together
 * and read back by the view.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.screen_content

import com.github.mikephil.charting.data.Entry

import java.util.ArrayList

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TdBleDiagramScreenContent : BaseMvpScreenContent() {

    var entries: ArrayList<Entry>? = null
        private set

    var times: ArrayList<Long>? = null
        private set

    /**
     * True both when no data has been set and when an empty list was set.
     */
    val isDiagramDataEmpty get() = entries.isNullOrEmpty()

    fun setDiagramData(entries: ArrayList<Entry>?, times: ArrayList<Long>?) {
        this.entries = entries
        this.times = times
    }

}
