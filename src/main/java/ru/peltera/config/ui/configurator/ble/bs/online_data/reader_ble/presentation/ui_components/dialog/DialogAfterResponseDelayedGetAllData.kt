/*
 * Packages a delayed data request as a suspend function that takes a coroutine scope, so it can be
 * launched directly as a coroutine body.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

// Waits one second, then asks the reader for all its data.
internal class DialogAfterResponseDelayedGetAllData(private val viewModel: BsBleReaderSettingsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends rather than blocks, so if the coroutine is cancelled during this second,
        // the request below is never sent.
        delay(1000L)
        viewModel.sendCommandGetAllData()
    }
}
