/*
 * Declares what the online data presenter offers. It takes the screen's arguments and also serves
 * as the view's callback target. It controls automatic data refresh, the progress and
 * sensor-communication flags, and two outgoing commands.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tw.online_data.route.TwOnlineDataRouter
import ru.peltera.config.ui.configurator.ble.tw.online_data.view.TwOnlineDataView

interface TwOnlineDataPresenter :
    IBaseMvpPresenter<TwOnlineDataView, TwOnlineDataRouter>,
    TwOnlineDataView.PresenterCallback {

    fun attachArguments(args: BleDeviceDataArguments)

    fun startAutoUpdateData()

    fun stopAutoUpdateData()

    fun setProgressState(state: Boolean)

    fun setCommunicatedWithSensorState(state: Boolean)

    fun sendCommandGetAllData(isFirstRequest: Boolean)

    fun sendCmdCheckPasswordInstall()
}
