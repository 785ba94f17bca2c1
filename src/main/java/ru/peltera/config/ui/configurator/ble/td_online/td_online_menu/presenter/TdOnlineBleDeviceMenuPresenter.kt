/*
 * Combines the base MVP presenter contract with the view's PresenterCallback. The presenter
 * therefore drives the view and router and also receives events back from the view. On top of that
 * it takes device arguments, starts and stops auto-update, and sets two boolean states.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.router.TdOnlineBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.view.TdOnlineBleDeviceMenuView

interface TdOnlineBleDeviceMenuPresenter :
	IBaseMvpPresenter<TdOnlineBleDeviceMenuView, TdOnlineBleDeviceMenuRouter>,
	TdOnlineBleDeviceMenuView.PresenterCallback
{
	fun attachArguments(args: BleDeviceDataArguments)
	fun startAutoUpdate()
	fun stopAutoUpdate()
	fun setProgressState(state : Boolean)
	fun setCommunicatedWithSensorState(state: Boolean)
}
