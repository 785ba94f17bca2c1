/*
 * Declares the presenter contract for the black-box screen. It extends the base MVP presenter over
 * ThBleBlackBoxView and ThBleBlackBoxRouter and also acts as the view's callback. It exposes two
 * repositories plus methods for dialogs, progress, diagram-button visibility, disconnects and
 * password-protected device commands.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.black_box.repository.ThBleBlackBoxRepository
import ru.peltera.config.ui.configurator.ble.th.black_box.repository.ThBleBlackBoxWithDiscreteInputRepository
import ru.peltera.config.ui.configurator.ble.th.black_box.router.ThBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.th.black_box.view.ThBleBlackBoxView

interface ThBleBlackBoxPresenter : IBaseMvpPresenter<ThBleBlackBoxView, ThBleBlackBoxRouter>, ThBleBlackBoxView.PresenterCallback {

    val repository: ThBleBlackBoxRepository
    val repositoryWithDiscreteInput: ThBleBlackBoxWithDiscreteInputRepository

    /**
     * Удаление диалога с указанным тегом
     */
    fun hideDialog(tag: String)

    /**
     * The fragment passes in the parsed arguments here before the view and router are attached in
     * onStart.
     */
    fun attachArguments(args: ThSettingDeviceArguments)

    fun setProgressState(state: Boolean)

    fun setBtnDiagramVisibility(state: Boolean)

    fun handleActionId(actionId: Int?)

    fun handleDisconnectDevice()


    //--------------------МЕТОДЫ ДЛЯ РАБОТЫ С КОМАНДАМИ
    fun sendCmdCreatePassword(password: String, actionId: Int)
    /**
     * The password commands carry an actionId, the other commands take a nullable password, and
     * sendCmdGetBlackBox also takes the number of blocks to request.
     */
    fun sendCmdEnterPassword(password: String, actionId: Int)
    fun sendCmdSynchronizedTime(password: String?)
    fun sendCmdClearBlackBox(password: String?)
    fun sendCmdGetBlackBox(password: String?, blockCount: Int)
    fun sendCmdStopBlackBox(password: String?)

    /**
     * Обработка логики если посылаемая команда требует ввода пароля (но для нее он уже введен)
     */
    fun sendCmdIfPasswordAlreadyEntered(actionId: Int, sendCommand: (password: String?) -> Boolean)

}
