/*
 * Applies a delay install command: stops incremental progress, stores its inclusionDelay as the
 * original in screenContent, and shows it in the view.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.model.command_ble.du.BleCmdDUInstallDelay
import ru.peltera.config.model.events.BleCommandEvent

internal class UpdateInclusionDelay(
    private val impl: DuBleSettingsPresenterImpl,
    private val event: BleCommandEvent

) {

    suspend fun execute() {
        impl.setIncrementalProgressState(false)
        // The cast fails with ClassCastException on any other command type.
        impl.screenContent.inclusionDelayValueOrig = (event.command as BleCmdDUInstallDelay).inclusionDelay
        impl.view?.updateInclusionValue((event.command as BleCmdDUInstallDelay).inclusionDelay)
    }
}
