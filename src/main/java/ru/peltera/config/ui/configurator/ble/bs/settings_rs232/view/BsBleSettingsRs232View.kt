package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.screen_content.BsBleSettingsRs232ScreenContent

/**
 * MVP представление ячейки настроек RS232 экрана настройки устройства в режиме конфигурации
 */
interface BsBleSettingsRs232View:  IBaseSensorServiceView<BsBleSettingsRs232ScreenContent>{

    /**
     * Calls from the view back to the presenter. The implementing view passes back the same
     * actionId it received in showDialogEnterPassword or showDialogCreatePassword, together with
     * the typed password. The presenter can therefore tell which pending action asked for
     * authorization. Cancelling either dialog reports through onRemoveDialogState instead of these
     * methods.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        /**
         * нажатие кнопки навигации назад
         */
        fun onClickBtnNavBack()

        /**
         * нажатие кнопки ОК в диалоге ввода пароля
         * @param password
         */
        fun onDialogEnterPasswordClick(password: String, actionId: Int)

        /**
         * нажатие кнопки ОК в диалоге создания пароля
         * @param password
         */
        fun onDialogCreateNewPasswordClick(password: String, actionId: Int)
    }

    /**
     * выполнить отображение диалога ввода нового пароля
     * с указанием ошибки ввода, если эта ошибка есть
     * @param errorStringResources
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    /**
     * выполнить отображение диалога ввода пароля для авторизции для чтения или записи настроек
     * с указанием ошибки ввода, если эта ошибка есть
     * @param errorStringResources
     */
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    /**
     * устанавливает состояние отображения прогресс бара опроса датчика
     * по bluetooth
     * @param state - состояние отображения
     */
    fun setCommunicatingState(state: Boolean)

    /**
     * устанавливает состояние отображения прогресс бара экрана
     * @param state - состояние отображения
     * @param titleRes - заголовок прогресс бара
     */
    fun setProgressState(state: Boolean, titleRes: Int?)
}
