/*
 * Handles a failed change of the thermal-compensation switch. It hides progress, writes the
 * restored switch state into screen content, and shows that stored state in the view. It then
 * reports the failure in a snackbar and restarts optional-data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.events.BleCommandEvent

internal class OnCompleteResponseCompensationOff(
    private val presenter: TdOnlineBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) {
    operator fun invoke() {
        presenter.setProgressState(false)
        // The change failed, so the state goes back to the opposite of the requested one
        presenter.screenContent.updateOffThermalCompensationState(
            !(event.command as BleCmdTDChangeOffThermalCompensation).isChecked
        )
        // The view reads the state back from screen content rather than from the command, so the
        // view and stored state stay the same.
        presenter.view?.updateOffThermalCompensationState(
            presenter.screenContent.offThermalCompensationCheckedState
        )
        presenter.view?.showSnackBar(R.string.parameter_change_failure, null)
        presenter.startAutoUpdateOptionalData()
    }
}
