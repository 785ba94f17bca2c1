/*
 * Declares the presenter contract for a BLE logger screen. It binds the view and router through
 * the base MVP presenter, acts as the view's presenter callback, and exposes a black-box
 * repository. It also lists the commands for reading, stopping and clearing the black box, each of
 * which takes a password string.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.main.repository.TdBleBlackBoxRepository
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.view.TdOnlineBleLoggerView

interface TdOnlineBleLoggerPresenter : IBaseMvpPresenter<TdOnlineBleLoggerView, TdBleBlackBoxRouter>,
        TdOnlineBleLoggerView.PresenterCallback {

    val repository: TdBleBlackBoxRepository

    // Data handling
    fun attachArguments(args: BleDeviceDataArguments)
    fun hideDialog(tag: String)
    fun handleDisconnectDevice()
    /**
     * The sendCommand lambda receives a password string and reports success as a Boolean, and
     * actionId names the pending action.
     */
    fun sendCmdIfPasswordAlreadyEntered(actionId: Int, sendCommand: (String) -> Boolean)
    fun sendCmdGetBlackBox(password: String, blockCount: Int)
    /**
     * Creating and entering a password both carry the actionId that handleActionId later receives.
     */
    fun sendCmdCreatePassword(password: String, actionId: Int)
    fun sendCmdEnterPassword(password: String, actionId: Int)
    fun sendCmdStopBlackBox(password: String)
    fun sendCmdClearBlackBox(password: String)
    fun setProgressState(state: Boolean)

    // Button State checks logic
    fun setBtnDiagramVisibility(state: Boolean)

    // Выполнить требуемое действие после подтверждения пароля БЧ
    fun handleActionId(actionId: Int?)
}
