/*
 * After the device confirms a new shutdown delay, this ends the incremental progress, saves that
 * delay as the original value and shows it in the view.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.model.command_ble.du.BleCmdDUInstallShutdownDelay
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun onShutDownDelayInstalled(
    impl: DuBleSettingsPresenterImpl,
    event: BleCommandEvent
) {
    impl.setIncrementalProgressState(false)
    // Saving it as the original means restoreShutDownDelay later rolls back to this confirmed
    // delay.
    impl.screenContent.shutDownDelayValueOrig =
        (event.command as BleCmdDUInstallShutdownDelay).delay
    impl.view?.updateShutDownValue((event.command as BleCmdDUInstallShutdownDelay).delay)
}
