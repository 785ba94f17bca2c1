/*
 * A no-argument callback that stops periodic data auto-update and then turns the progress state
 * on.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

class TdUsbSettingsPresenterImplOnClickBtnInstallEmpty(
    private val presenter: TdUsbSettingsPresenterImpl
) : () -> Unit {
    override fun invoke() {
        presenter.stopAutoUpdateData()
        presenter.setProgressState(true)
    }
}
