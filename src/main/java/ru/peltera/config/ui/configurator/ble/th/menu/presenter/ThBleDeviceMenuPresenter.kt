/*
 * Declares the presenter contract for the menu screen. It joins the base MVP presenter, bound to
 * this view and router, with the view's callback interface, and adds argument attachment,
 * auto-update start and stop, and two boolean state setters.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.menu.router.ThBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.th.menu.view.ThBleDeviceMenuView

interface ThBleDeviceMenuPresenter : IBaseMvpPresenter<ThBleDeviceMenuView, ThBleDeviceMenuRouter>,
    ThBleDeviceMenuView.PresenterCallback {

    fun attachArguments(args: ThSettingDeviceArguments)

    fun startAutoUpdate()

    fun stopAutoUpdate()

    fun setProgressState(state: Boolean)

    fun setCommunicatedWithSensorState(state: Boolean)

}
