/*
 * Handles a finished level filtration install by clearing the incremental progress state, storing
 * the sent level as the original value in screenContent, and then passing the resulting check
 * state and visibility to the view.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.model.command_ble.du.BleCmdDUInstallLevelFiltration
import ru.peltera.config.model.events.BleCommandEvent

internal class LevelFiltrationSaved(
    private val presenter: DuBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) : () -> Unit {
    override operator fun invoke() {
        presenter.setIncrementalProgressState(false)
        // The cast assumes the event's command is a BleCmdDUInstallLevelFiltration; any other
        // command type throws ClassCastException here.
        presenter.screenContent.saveOriginalLevelFiltration((event.command as BleCmdDUInstallLevelFiltration).levelFiltration)
        // These values are read after the save, so the view gets screenContent as it stands once
        // the new original is stored.
        presenter.view?.setCheckStateFiltrationLevel(
            presenter.screenContent.isLevelFiltrationCheckState,
            presenter.screenContent.isLevelFiltrationCheckVisible
        )
    }
}
