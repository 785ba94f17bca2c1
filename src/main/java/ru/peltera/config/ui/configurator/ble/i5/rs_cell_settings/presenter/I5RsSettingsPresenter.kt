/*
 * Contract for this screen's presenter, typed to its view and router and also acting as the view's
 * callback. It adds argument intake, progress and communication state switches, and a request for
 * the LLS configuration.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.arguments.I5BleRsSettings
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.router.I5RsSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.view.I5RsSettingsView

interface I5RsSettingsPresenter :
    IBaseMvpPresenter<I5RsSettingsView, I5RsSettingsRouter>,
    I5RsSettingsView.PresenterCallback {

    fun attachArguments(args: I5BleRsSettings)

    /**
     * titleRes is optional and defaults to null.
     */
    fun setProgressState(
        state: Boolean,
        titleRes: Int? = null
    )

    fun setCommunicatingState(state: Boolean)

    fun sendCmdGetLlsConfig()
}
