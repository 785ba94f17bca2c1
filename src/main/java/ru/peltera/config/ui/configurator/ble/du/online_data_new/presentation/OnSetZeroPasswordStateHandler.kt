/*
 * Chooses the first set-zero step from the repository's password-install flag. When the flag is
 * set, it launches the create-password prompt in the given scope; otherwise it zeroes the sensor
 * at once with the fixed password "0".
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

internal class OnSetZeroPasswordStateHandler(
    private val viewModel: DuBleSensorViewModel,
    private val scope: CoroutineScope
) {

    operator fun invoke(oldPasswordState: PasswordManager.PasswordState) {
        if (viewModel.repository.getBleSensorPasswordInstallState()) {
            scope.launch {
                OnSetZeroCreatePasswordEvent(viewModel).invoke()
            }

        } else if ((viewModel.sensorService as BleServiceOnCallback?) != null) {
            viewModel.setZeroOnSensor("0")
        }

    }

}
