/*
 * Acts as a text-change callback: each new string is written into a Compose state, then passed on
 * to the view model's updateAddressLss.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

class AddressLssChangeHandler(private val viewModel: BsBleReaderSettingsViewModel,
                              private val addressLssState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        addressLssState.value = it
        viewModel.updateAddressLss(it)
    }
}
