package ru.peltera.config.ui.configurator.usb.td.additional_features.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td.additional_features.screen_content.TdUsbAdditionalScreenModel

/**
 * View of the additional features screen. It renders TdUsbAdditionalScreenModel and sends user
 * actions back through PresenterCallback.
 */
interface TdUsbAdditionalView : IBaseSensorServiceView<TdUsbAdditionalScreenModel> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnNavBack()               // Нажатие на кнопку Назад
        /**
         * The value is nullable, so the presenter must handle a missing bound.
         */
        fun onInputChangeEmpty(empty: Long?)  // Подтверждение изменения границы Пустой режим
        fun onInputChangeFull(full: Long?)    // Подтверждение изменения границы Полный режим
        /**
         * actionId names the confirmed action. It is the same kind of id that
         * showDialogConfirmAction receives.
         */
        fun onConfirmActionClick(actionId: Int)   // Подтверждение диалога коиента
        /**
         * Sends both bounds in one call. Either one may be null.
         */
        fun onBtnChangeFullAndEmptyClick(full: Long?, empty: Long?)
        fun onBtnInstallPasswordClick(password: String)       // Нажатие на кнопку Установить пароль
        fun onBtnDeletePasswordClick(password: String)        // Нажатие на кнопку Удалить пароль
        fun onBtnEnterPasswordClick(password: String)         // Нажатие на кнопку Подтвердить пароль
        fun onThermalCompensationChange(isChecked: Boolean)
        fun onOffThermalCompensationCheckedChange(isChecked: Boolean)
    }

    /**
     * Show and hide calls should come in pairs, or the progress indicator stays visible.
     */
    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()

    /** Обновить отображение температурной компенсации */
    fun updateOffThermalCompensationState(state: Boolean)
    /** Обновить строку ввода для пароля */
    fun updatePasswordValue(password: String?)
    /** Обновить отображение экрана в зависимости от состояния работы с паролем */
    fun updateByPasswordState(state: PasswordManager.PasswordState)
    /** Обновить отображение после опроса для изменения границы Полный */
    fun updateAfterChangeFullResponse(full: SensorParamCheckedContainer<Long?>)
    /** Обновить отображение после опроса для изменения границы Пустой */
    fun updateAfterChangeEmptyResponse(empty: SensorParamCheckedContainer<Long?>)
    /** Обновить отображение после опроса для получения всех данных */
    fun updateAfterAllDataResponse(screenContent: TdUsbAdditionalScreenModel)
    /** Показать диалоговое окно с подтверждением действия пользователя */
    fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int)
}
