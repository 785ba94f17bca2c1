package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.view

import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.screen_content.BsBleSettingsRs485ScreenContent

/** Представления для экрана настройки LLS-датчика по RS485 */
interface BsBleSettingsRs485View : IBaseSensorServiceView<BsBleSettingsRs485ScreenContent> {

    /** Callback'и для Представлений RS485 */
    interface PresenterCallback : IBaseMvpViewCallback{

        /** Нажатие на кнопку назад */
        fun onClickBtnNavBack()

        /** Смена сетевого адреса LLS-ячейки */
        fun onChangeParamSetNetworkAddress(
            paramSetId: Int,
            llsCellNumber: Int,
            llsCellNetworkAddress: Int
        )

        /** Ввод сетевого адреса LLS-ячейки */
        fun onEnterParamSetNetworkAddress(
            paramSetId: Int,
            llsCellNumber: Int,
            llsCellFunction: Int,
            llsCellNetworkAddress: Int
        )

        /** Нажатие на кнопку ввода пароля */
        fun onEnterPasswordClick(password: String, actionId: Int)

        /** Нажатие на кнопку подтверждения создания пароля */
        fun onCreateNewPasswordClick(password: String, actionId: Int)

        /** Сброс переключателя в изначальное положение */
        fun onResetSwitchToOriginalState(llsCellFunction: Int)

    }

    /** Показывает диалог ввода адреса LLS-датчика */
    fun showEnterLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress)

    /** Показывает диалог ввода нового пароля */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    /** Показывает диалог ввода пароля */
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    /** Показывает диалог изменения адреса LLS-датчика */
    fun showChangeLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress)

    /** Изменяет состояние прогрресса взаимодействия с блоком сопряжения */
    fun setProgressState(state: Boolean, titleRes: Int?)

    /** Изменяет cостояние взаимодействия с блоком сопряжения */
    fun setCommunicatingState(state: Boolean)

}
