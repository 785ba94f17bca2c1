/*
 * Applies an angle install command: stops incremental progress, keeps its angle as the top-angle
 * original in screenContent and shows it in the view.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle
import ru.peltera.config.model.events.BleCommandEvent

internal class UpdateTopAngleFromEvent(
    private val impl: DuBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) {

    suspend fun execute() {
        impl.setIncrementalProgressState(false)
        // Kept even when no view is attached.
        impl.screenContent.topAngleValueOrig = (event.command as BleCmdDUInstallAngle).angle
        impl.view?.updateTopAngleValue((event.command as BleCmdDUInstallAngle).angle)
    }
}
