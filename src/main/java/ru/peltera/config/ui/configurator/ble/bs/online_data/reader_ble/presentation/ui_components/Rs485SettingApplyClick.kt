/*
 * Click action for the RS-485 apply button: when neither error flag is set, it logs both entered
 * strings and passes them to the view model's sendCmdSetRs485.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import android.util.Log
import androidx.compose.runtime.MutableState
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal class Rs485SettingApplyClick(
    private val viewModel: BsBleReaderSettingsViewModel,
    private val isError1State: MutableState<Boolean>,
    private val isError2State: MutableState<Boolean>,
    private val addressLssState: MutableState<String>,
    private val dataHealthState: MutableState<String>,
): () -> Unit {
    override fun invoke() {
        // If either flag is true, the click does nothing, so no command is sent while an input is
        // marked invalid.
        if (!isError1State.value && !isError2State.value) {
            Log.e("sendCmdSetRs485",addressLssState.value.toString())
            Log.e("sendCmdSetRs485",dataHealthState.value.toString())
            viewModel.sendCmdSetRs485(
                addressLssState.value,
                dataHealthState.value
            )
        }
    }
}
