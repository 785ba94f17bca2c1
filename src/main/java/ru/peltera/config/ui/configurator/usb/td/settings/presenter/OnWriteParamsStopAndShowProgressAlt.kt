/*
 * Does the same as OnWriteParamsStopAndShowProgress: halts presenter auto-refresh, then turns the
 * progress state on.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

internal class OnWriteParamsStopAndShowProgressAlt(private val presenter: TdUsbSettingsPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.stopAutoUpdateData()
        presenter.setProgressState(state = true)
    }
}
