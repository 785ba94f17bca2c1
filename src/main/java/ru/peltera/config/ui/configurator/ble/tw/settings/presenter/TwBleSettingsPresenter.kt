/*
 * Defines the presenter contract for a BLE settings screen. It joins the base MVP presenter, bound
 * to this view and router, with the view's own callback interface. It adds commands that take a
 * password for device changes and calibration, calls to fetch data and start or stop its
 * auto-update, and UI state setters.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tw.settings.route.TwBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tw.settings.view.TwBleSettingsView

interface TwBleSettingsPresenter :
    IBaseMvpPresenter<TwBleSettingsView, TwBleSettingsRouter>,
    TwBleSettingsView.PresenterCallback {

    @Suppress("MemberVisibilityCanBePrivate")
    fun sendCmdEnterPassword(password: String, actionId: Int)

    @Suppress("MemberVisibilityCanBePrivate")
    fun sendCmdCreatePassword(password: String, actionId: Int)

    /**
     * Because onNeededEntered has a default and comes before actionId, any caller that omits it
     * must pass actionId by name.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun controlPasswordBleDevice(
        onAlreadyEntered: (password: String) -> Unit,
        onNeededEntered: (() -> Unit)? = null,
        actionId: Int
    )

    fun sendCmdChangeNetworkAddress(password: String, networkAddress: Int)
    fun sendCmdChangeUpperLimitAndLowerLimit(password: String, upper: Float, lower: Float)
    fun sendCmdChangeWmValue(password: String, newWmValue: Int)
    fun sendCmdAutoCalibrate(password: String, empty: Int, full: Int)
    fun sendCmdCalibrateEmpty(password: String)
    fun sendCmdCalibrateFull(password: String)
    fun sendCmdGetAllData()
    fun sendCmdGetAllDataOptional()
    fun stopAutoUpdateOptionalData()
    fun startAutoUpdateOptionalData()
    fun setProgressState(state: Boolean)
    fun setCommunicatedWithSensorState(state: Boolean)
    fun showDialogConfirmAction(paramStringResource: Int?, actionId: Int)
}
