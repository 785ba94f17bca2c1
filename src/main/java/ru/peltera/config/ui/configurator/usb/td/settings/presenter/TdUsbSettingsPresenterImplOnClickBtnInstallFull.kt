/*
 * A no-argument callback that halts periodic auto-update first and then switches the progress
 * state on.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

class TdUsbSettingsPresenterImplOnClickBtnInstallFull(
    private val presenter: TdUsbSettingsPresenterImpl
) : () -> Unit {
    override fun invoke() {
        presenter.stopAutoUpdateData()
        presenter.setProgressState(true)
    }
}
