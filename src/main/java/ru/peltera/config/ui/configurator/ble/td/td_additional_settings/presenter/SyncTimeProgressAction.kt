/*
 * No-argument callback that turns the presenter's progress state on when invoked.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal class SyncTimeProgressAction(
    private val presenter: TdBleAdditionalPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.setProgressState(true)
    }
}
