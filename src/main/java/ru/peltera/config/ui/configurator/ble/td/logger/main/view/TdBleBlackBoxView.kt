package ru.peltera.config.ui.configurator.ble.td.logger.main.view

import androidx.annotation.StringRes
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent

interface TdBleBlackBoxView: IBaseSensorServiceView<TdBleBlackBoxScreenContent> {

    /**
     * Прячет диалог
     */
    fun hideDialog(tag: String)

    /**
     * Показывает информационный диалог о начале загрузки черного ящика
     */
    fun showDialogBlackBoxProgress(tag: String)

    /**
     * Обновляет данные по прогрессу загрузки черного ящика
     */
    fun updateDialogBlackBoxProgress(currentPackage: Int, countOfPackages: Int, progressPercent: Int)

    /**
     * Сбрасывает данные по прогрессу загрузки черного ящика
     */
    fun resetDialogBlackBoxProgress()

    /**
     * Задает видимость кнопки для перехода на экран с диаграммой выбранного черного ящика
     */
    fun setBtnDiagramVisibility(state: Boolean)

    /**
     * Показывает информационный диалог об успешном/не успешном завершении загрузки черного ящика
     */
    fun showDialogBlackBoxEnd(tag: String, progressPercent: Int, @StringRes errorMessage: Int?)

    /**
     * Обновляет значение пикеров для выбора кол-ва черных ящиков для скачивания
     */
    fun updatePickersValue(days: Int, hours: Int)

    /**
     * Enables or disables the buttons according to the device connection state.
     */
    fun updateBtnEnabledByConnectedState(state: Boolean)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogConfirmClearBlackBox(tag: String, password: String)

    /**
     * actionId comes back through onEnterPasswordClick, so the presenter knows which action to
     * continue.
     */
    fun showDialogEnterPassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int)

    /**
     * actionId comes back through onCreateNewPasswordClick.
     */
    fun showDialogCreatePassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int)

    interface PresenterCallback: IBaseMvpViewCallback {

        fun onBtnBackClick()
        fun onBtnClearBlackBoxClick()
        fun onBtnGetAllBlackBoxClick()
        // Days and hours give the amount to download; the presenter can convert them with
        // daysAndHoursToMemoryBlockCount.
        fun onBtnGetBlackBoxClick(days: Int, hours: Int)
        fun onBtnStopBlackBoxClick()
        fun onChangePickerDay(days: Int)
        fun onChangePickerHour(hours: Int)
        fun onSendCmdClearBlackBox(password: String)
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)
        fun onNeededNavigateToDiagram()
    }
}
