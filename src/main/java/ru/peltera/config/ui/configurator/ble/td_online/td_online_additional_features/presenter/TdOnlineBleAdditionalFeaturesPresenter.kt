/*
 * Defines the contract for the presenter of a BLE device's additional-features screen. Through the
 * base MVP presenter it is tied to this screen's view and router, and it also acts as the view's
 * callback. It exposes command methods, every one except the get-all-data request taking a
 * password, plus setters for password state, progress and password value.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.router.TdOnlineBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.view.TdOnlineBleAdditionalFeaturesView

interface TdOnlineBleAdditionalFeaturesPresenter : IBaseMvpPresenter<TdOnlineBleAdditionalFeaturesView, TdOnlineBleAdditionalFeaturesRouter>, TdOnlineBleAdditionalFeaturesView.PresenterCallback {

    fun attachFragmentArguments(args: BleDeviceDataArguments)

    fun sendCmdGetAllData()
    fun sendCmdClearBlackBox(password: String)
    fun sendCmdEnterPassword(password: String)
    fun sendCmdCreatePassword(password: String)
    fun sendCmdDeletePassword(password: String)
    fun sendCmdRebootDevice(password: String)
    fun sendCmdEnableFastTarirovkaMode(password: String)
    /**
     * Unlike the other password commands, this one also takes a Unix time as a Long.
     */
    fun sendCmdSynchronizedTime(password: String, unixTime: Long)

    fun setPasswordState(state: PasswordManager.PasswordState)
    fun setProgressState(state: Boolean)
    /**
     * The password is nullable here, unlike in the command methods.
     */
    fun setPasswordValue(password: String?)
}
