/*
 * Stores the new stable state in the screen content, then passes the content's error flag and
 * message, read after that update, to the view.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.model.events.BleStableStateEvent

internal fun TdBleSettingsPresenterImpl.onStableStateChange(event: BleStableStateEvent) {
    screenContent.updateStableState((event.stableState))
    view?.setStableStateWithError(
        screenContent.haveError,
        screenContent.errorStringRes,
        event.stableState
    )
}
