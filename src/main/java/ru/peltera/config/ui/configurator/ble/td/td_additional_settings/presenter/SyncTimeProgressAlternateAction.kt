/*
 * Zero-argument callback that sets the presenter's progress state to true, the same as
 * SyncTimeProgressAction.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal class SyncTimeProgressAlternateAction(
    private val presenter: TdBleAdditionalPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.setProgressState(true)
    }
}
