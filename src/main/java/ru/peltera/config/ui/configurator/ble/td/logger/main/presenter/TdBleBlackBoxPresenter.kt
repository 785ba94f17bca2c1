/*
 * Declares the presenter contract for a device black-box screen. It combines the base presenter,
 * typed to this screen's view and router, with the view's callback interface. Commands that need a
 * password take it as a string. A gated action passes a sender lambda that gets the password and
 * returns a Boolean.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.main.repository.TdBleBlackBoxRepository
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.td.logger.main.view.TdBleBlackBoxView

interface TdBleBlackBoxPresenter :
    IBaseMvpPresenter<TdBleBlackBoxView, TdBleBlackBoxRouter>, TdBleBlackBoxView.PresenterCallback {

    val repository: TdBleBlackBoxRepository

    fun attachArguments(args: BleDeviceDataArguments)

    fun handleActionId(actionId: Int?)

    fun hideDialog(tag: String)

    fun setProgressState(state: Boolean)

    /**
     * The sendCommand lambda receives the password and returns a Boolean result.
     */
    fun sendCmdIfPasswordAlreadyEntered(actionId: Int, sendCommand: (password: String) -> Boolean)

    fun sendCmdEnterPassword(password: String, actionId: Int)

    fun sendCmdCreatePassword(password: String, actionId: Int)

    /**
     * The only command whose password is nullable.
     */
    fun sendCmdSynchronizedTime(password: String?)

    fun sendCmdGetBlackBox(password: String, blockCount: Int)

    fun sendCmdClearBlackBox(password: String)

    fun sendCmdStopBlackBox(password: String)

    fun handleDisconnectDevice()

    fun setBtnDiagramVisibility(state: Boolean)
}
