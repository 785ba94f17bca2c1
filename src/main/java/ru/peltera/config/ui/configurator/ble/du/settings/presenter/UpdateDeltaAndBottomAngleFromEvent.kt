/*
 * Applies a delta install command: stops incremental progress, stores its delta as both the delta
 * and bottom-angle originals in screenContent, then shows it in both view fields.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.model.command_ble.du.BleCmdDUInstallDelta
import ru.peltera.config.model.events.BleCommandEvent

internal class UpdateDeltaAndBottomAngleFromEvent(
    private val impl: DuBleSettingsPresenterImpl,
    private val event: BleCommandEvent

) {

    suspend fun execute() {
        impl.setIncrementalProgressState(false)
        // Throws ClassCastException if the event holds another command type.
        impl.screenContent.deltaValueOrig = (event.command as BleCmdDUInstallDelta).delta
        impl.screenContent.bottomAngleValueOrig = (event.command as BleCmdDUInstallDelta).delta
        impl.view?.updateDeltaValue((event.command as BleCmdDUInstallDelta).delta)
        impl.view?.updateBottomAngleValue((event.command as BleCmdDUInstallDelta).delta)
    }
}
