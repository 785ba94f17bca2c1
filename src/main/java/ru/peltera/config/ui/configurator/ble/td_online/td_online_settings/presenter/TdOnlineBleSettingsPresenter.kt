/*
 * Defines the contract for the settings screen's presenter. It joins the base MVP presenter, typed
 * to this screen's view and router, with the view's PresenterCallback, so the view can call back
 * into it. It adds argument attachment, start and stop of automatic optional-data updates,
 * communication and progress state flags, and the sensor commands.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.router.TdOnlineBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.view.TdOnlineBleSettingsView

interface TdOnlineBleSettingsPresenter:
    IBaseMvpPresenter<TdOnlineBleSettingsView, TdOnlineBleSettingsRouter>,
    TdOnlineBleSettingsView.PresenterCallback
{
    fun attachArguments(args: TdSettingDeviceArguments)

    fun startAutoUpdateOptionalData()
    fun stopAutoUpdateOptionalData()
    fun setCommunicatedWithSensorState(state: Boolean)
    fun setProgressState(state: Boolean)

    fun sendCmdGetAllData()
    // Commands that change values or calibrate take a password string along with the new values.
    fun sendCmdChangeWmValue(password: String, newWmValue: Int, maxFuelLevel: Int, filtration: Int)
    fun sendCmdGetAllDataOptional()
    fun sendCmdAutoCalibrate(password: String, empty: Int, full: Int)
    fun sendCmdCalibrateEmpty(password: String)
    fun sendCmdCalibrateFull(password: String)
    fun sendCmdChangeThermalCompensation(isChecked: Boolean, password: String, newWmValue: Int)
}
