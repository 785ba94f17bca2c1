/*
 * Defines the presenter contract for the BLE additional-features screen, tying a view and router
 * together through the base MVP presenter.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.view.TdBleAdditionalFeaturesView

/**
 * Extending PresenterCallback lets the view pass its user events straight to this presenter.
 */
interface TdBleAdditionalFeaturesPresenter :
    IBaseMvpPresenter<TdBleAdditionalFeaturesView, TdBleAdditionalFeaturesRouter>,
    TdBleAdditionalFeaturesView.PresenterCallback {

    fun attachFragmentArguments(args: BleDeviceDataArguments)

    fun setPasswordValue(password: String?)

    fun setPasswordState(state: PasswordManager.PasswordState)

    /**
     * Every device command except sendCmdGetAllData takes the password as a parameter.
     */
    fun sendCmdEnterPassword(password: String)

    fun sendCmdCreatePassword(password: String)

    fun sendCmdDeletePassword(password: String)

    fun sendCmdEnableFastTarirovkaMode(password: String)

    fun sendCmdGetAllData()

    fun sendCmdClearBlackBox(password: String)

    fun sendCmdRebootDevice(password: String)

    /**
     * Besides the password, the time to set is passed in as unixTime.
     */
    fun sendCmdSynchronizedTime(password: String, unixTime: Long)

    fun setProgressState(state: Boolean)
}
