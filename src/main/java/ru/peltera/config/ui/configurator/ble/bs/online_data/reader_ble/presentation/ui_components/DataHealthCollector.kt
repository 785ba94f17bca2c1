/*
 * Feeds a string flow into a Compose state, so each emitted value overwrites the held text and the
 * latest emission wins.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class DataHealthCollector(private val dataHealthState: MutableState<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        dataHealthState.value = value
    }
}
