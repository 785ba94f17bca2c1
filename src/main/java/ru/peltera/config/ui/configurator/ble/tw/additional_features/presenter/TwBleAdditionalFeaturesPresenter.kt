/*
 * Declares the presenter contract for a BLE device's extra-features screen, typed by
 * IBaseMvpPresenter with TwBleAdditionalFeaturesView and TdBleAdditionalFeaturesRouter and also
 * serving as that view's PresenterCallback; every device command except sendCmdGetAllData takes a
 * password string.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.tw.additional_features.view.TwBleAdditionalFeaturesView

interface TwBleAdditionalFeaturesPresenter : IBaseMvpPresenter<TwBleAdditionalFeaturesView, TdBleAdditionalFeaturesRouter>, TwBleAdditionalFeaturesView.PresenterCallback {

    fun attachFragmentArguments(args: BleDeviceDataArguments)

    fun sendCmdCreatePassword(password: String)
    fun sendCmdDeletePassword(password: String)
    fun sendCmdEnterPassword(password: String)
    fun sendCmdClearBlackBox(password: String)
    fun sendCmdEnableFastTarirovkaMode(password: String)
    fun sendCmdRebootDevice(password: String)
    /**
     * The time to set travels as a Long Unix timestamp next to the password.
     */
    fun sendCmdSynchronizedTime(password: String, unixTime: Long)
    fun sendCmdGetAllData()
    fun setProgressState(state: Boolean)
    fun setPasswordState(state: PasswordManager.PasswordState)
    /**
     * Nullable, unlike the password parameters of the commands above.
     */
    fun setPasswordValue(password: String?)
}
