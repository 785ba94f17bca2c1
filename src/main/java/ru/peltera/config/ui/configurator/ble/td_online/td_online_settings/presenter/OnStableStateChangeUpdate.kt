/*
 * Applies a stable-state event to the screen content, then shows the resulting error flag, error
 * text and state.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.model.events.BleStableStateEvent

internal fun TdOnlineBleSettingsPresenterImpl.onStableStateChangeUpdate(event: BleStableStateEvent) {
    // Runs first so that haveError and errorStringRes match the new state.
    screenContent.updateStableState(event.stableState)
    view?.setStableStateWithError(
            screenContent.haveError,
            screenContent.errorStringRes,
            event.stableState
    )
}
