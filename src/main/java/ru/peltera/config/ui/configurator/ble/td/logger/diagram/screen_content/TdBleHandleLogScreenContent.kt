/*
 * Keeps a log file URI string and a loading flag, which starts false, for a screen that handles
 * logs.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.screen_content

import androidx.databinding.ObservableField

import ru.peltera.config.ui.base.ScreenContent

class TdBleHandleLogScreenContent : ScreenContent {

    private var logFileUri: String? = null

    private val loading: ObservableField<Boolean> = ObservableField(false)

    override fun updateTitles(deviceType: Int) {}

    override fun loadingStart() {
        super.loadingStart()
    }

    override fun loadingStop() {
        super.loadingStop()
    }

    /**
     * Exposes the flag created in this class; nothing in this class writes to it.
     */
    override fun isLoading(): ObservableField<Boolean> = loading

    fun changeLogUriString(
        newUriString: String
    ) {
        logFileUri = newUriString
    }

    fun getLogUriString(): String? = logFileUri
}
