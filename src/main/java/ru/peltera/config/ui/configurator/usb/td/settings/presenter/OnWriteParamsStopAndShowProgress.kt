/*
 * Callback run before a parameter write: stops the presenter's automatic data refresh, then
 * switches its progress indicator on.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

internal class OnWriteParamsStopAndShowProgress(private val presenter: TdUsbSettingsPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.stopAutoUpdateData()
        presenter.setProgressState(state = true)
    }

}
