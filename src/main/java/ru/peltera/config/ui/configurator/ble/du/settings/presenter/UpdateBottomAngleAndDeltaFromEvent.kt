/*
 * Applies a bottom-angle install command: stops incremental progress, stores its angle as both
 * originals in screenContent, then shows it in both view fields.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.model.command_ble.du.BleCmdDUInstallBottomAngle
import ru.peltera.config.model.events.BleCommandEvent

internal class UpdateBottomAngleAndDeltaFromEvent(
    private val impl: DuBleSettingsPresenterImpl,
    private val event: BleCommandEvent

) {
    suspend fun execute() {
        impl.setIncrementalProgressState(false)
        // Stored before the view calls, so the value persists even when the view is null.
        impl.screenContent.bottomAngleValueOrig = (event.command as BleCmdDUInstallBottomAngle).angle
        impl.screenContent.deltaValueOrig = (event.command as BleCmdDUInstallBottomAngle).angle
        impl.view?.updateBottomAngleValue((event.command as BleCmdDUInstallBottomAngle).angle)
        impl.view?.updateDeltaValue((event.command as BleCmdDUInstallBottomAngle).angle)
    }
}
