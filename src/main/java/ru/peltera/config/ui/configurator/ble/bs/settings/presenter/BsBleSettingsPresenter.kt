/*
 * Declares the presenter contract for the BS BLE settings screen, joining the base MVP presenter
 * for this view and router with the view's own callbacks.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings.route.BsBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.bs.settings.view.BsBleSettingsView

interface BsBleSettingsPresenter : IBaseMvpPresenter<BsBleSettingsView, BsBleSettingsRouter>,
    BsBleSettingsView.PresenterCallback {

    /**
     * Callers may omit onNeededEntered; onAlreadyEntered receives a String.
     */
    fun controlPasswordState(
        actionId: Int,
        onAlreadyEntered: (String) -> Unit,
        onNeededEntered: (() -> Unit)? = null
    )
    fun setProgressState(state: Boolean)
}
