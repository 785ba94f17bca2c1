/*
 * Each call puts the presenter into its loading state by calling setProgressState(true).
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

/** Включает состояние загрузки. */
internal class BsBleSettingsRs485PresenterImplLlsChangeProgress(
    private val presenter: BsBleSettingsRs485PresenterImpl
) : () -> Unit {
    override fun invoke() {
        presenter.setProgressState(true)
    }
}
