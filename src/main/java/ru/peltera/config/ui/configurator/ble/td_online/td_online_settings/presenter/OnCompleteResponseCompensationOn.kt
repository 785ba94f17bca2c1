/*
 * Handles a successful change of the thermal-compensation switch. It hides progress and stores the
 * requested checked state from the command in screen content. It then shows that stored state in
 * the view with a success snackbar and restarts optional-data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.events.BleCommandEvent

internal class OnCompleteResponseCompensationOn(
    private val presenter: TdOnlineBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) {
    operator fun invoke() {
        presenter.setProgressState(false)
        // If the event carries any other command type, this cast throws.
        presenter.screenContent.updateOffThermalCompensationState(
            (event.command as BleCmdTDChangeOffThermalCompensation).isChecked
        )
        presenter.view?.updateOffThermalCompensationState(
            presenter.screenContent.offThermalCompensationCheckedState
        )
        presenter.view?.showSnackBar(R.string.parameter_change_successfully, null)
        presenter.startAutoUpdateOptionalData()
    }
}
