/*
 * Final set-zero step: passes the confirmed password to the view model's setZeroOnSensor and
 * ignores the old password state.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.internal.manager.PasswordManager

internal class OnSetZeroPasswordConfirmed(private val viewModel: DuBleSensorViewModel) {

    operator fun invoke(oldPasswordState: PasswordManager.PasswordState, password: String) {
        viewModel.setZeroOnSensor(password)
    }

}
