/*
 * Declares the presenter contract for the device settings screen, adding to the base MVP presenter
 * and the view's callback interface. Most commands take the password as a string. The two password
 * commands also carry an action id. The other commands cover reading all data or optional data,
 * empty and full calibration, auto calibration with empty and full values, and changing
 * parameters. Optional data updates can be started and stopped, and progress and sensor
 * communication are set as boolean states.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_settings.router.TdBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.td.td_settings.view.TdBleSettingsView

interface TdBleSettingsPresenter :
    IBaseMvpPresenter<TdBleSettingsView, TdBleSettingsRouter>,
    TdBleSettingsView.PresenterCallback {
    fun attachArguments(args: TdSettingDeviceArguments)
    fun sendCmdEnterPassword(password: String, actionId: Int)
    fun sendCmdCreatePassword(password: String, actionId: Int)
    fun sendCmdGetAllData()
    fun sendCmdGetAllDataOptional()
    fun sendCmdCalibrateEmpty(password: String)
    fun sendCmdCalibrateFull(password: String)
    fun sendCmdChangeTdQParams(
        password: String,
        macAddressTdQValue: String,
        newCorrectionModeValue: String,
        tdQPasswordValue: String
    )
    fun sendCmdAutoCalibrate(password: String, empty: Int, full: Int)
    fun sendCmdChangeWmValue(password: String, newWmValue: Int, maxFuelLevel: Int, filtration: Int)
    fun startAutoUpdateOptionalData()
    fun stopAutoUpdateOptionalData()
    /**
     * onAlreadyEntered receives a password. onNeededEntered is nullable and defaults to null, so
     * callers may omit it. actionId is an Int, as in the two password commands above.
     */
    fun controlPasswordBleDevice(
        onAlreadyEntered: (password: String) -> Unit,
        onNeededEntered: (() -> Unit)? = null,
        actionId: Int
    )

    fun setProgressState(state: Boolean)
    fun setCommunicatedWithSensorState(state: Boolean)
}
