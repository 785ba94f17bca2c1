/*
 * Applies a stable-state event to the presenter's screen content, then shows the resulting error
 * state on the view.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.model.events.BleStableStateEvent

internal class TwBleSettingsPresenterImplConnectionStateCallbackOnStableStateChange(
    private val presenter: TwBleSettingsPresenterImpl,
    private val event: BleStableStateEvent)
{
    operator fun invoke() {
        presenter.apply {
            // This update must run first, because the view call below reads haveError and
            // errorStringRes from the updated content.
            screenContent.updateStableState(event.stableState)
            view?.setStableStateWithError(
                screenContent.haveError,
                screenContent.errorStringRes,
                event.stableState)
        }
    }
}
