/*
 * Declares the presenter contract for the additional settings screen, combining the base MVP
 * presenter bound to its view and router with the view's callback. It adds attaching device
 * arguments and a set of device commands, most of which take a password string.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tw.additional.route.TwBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.tw.additional.view.TwBleAdditionalView

interface TwBleAdditionalPresenter: IBaseMvpPresenter<TwBleAdditionalView, TwBleAdditionalRouter>, TwBleAdditionalView.PresenterCallback {

    fun attachFragmentArguments(args: BleDeviceDataArguments)
    /**
     * Parity is passed as a string, unlike the integer baud rate.
     */
    fun sendCommandInstalRs485Parameters(baudrate: Int, parityBit: String, password: String)
    fun sendCmdDeletePassword(password: String)
    fun sendCmdCreatePassword(password: String)
    fun sendCmdEnterPassword(password: String)
    fun sendCmdRebootDevice(password: String)
    fun sendCmdChangeFullAndEmpty(password: String, empty: Int, full: Int)
    fun sendCmdChangeEncryption(password: String, encryptionState: Boolean)
    /**
     * Takes the flag before the password, unlike the other commands, which put the password first.
     */
    fun sendCmdChangeThermalCompensation(isChecked: Boolean, password: String, newWmValue: Int)
    fun sendCmdGetAllData()
    fun setProgressState(state: Boolean)
}
