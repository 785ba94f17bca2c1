package ru.peltera.config.ui.configurator.ble.du.additional_features.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.du.additional_features.screen_content.DuBleAdditionalScreenContent

/**
 * The view of the DU additional features screen, whose state lives in
 * DuBleAdditionalScreenContent. The password buttons hand the typed text to the presenter, and
 * validatePassword there accepts only digit strings that are not all zeros.
 */
interface DuBleAdditionalView: IBaseSensorServiceView<DuBleAdditionalScreenContent> {

    /**
     * Изменение состояния пароля
     */
    fun updateByPasswordState(state: PasswordManager.PasswordState)

    /**
     * Изменение значение в поле пароля
     */
    fun updatePasswordValue(password: String?)


    /**
     * Присенторские колбэки
     */
    interface PresenterCallback: IBaseMvpViewCallback {
        /**
         * Нажатие на кнопку "Назад"
         */
        fun onBtnBackClick()

        /**
         * Нажатие на кнопку "Перезагрузить датчик"
         */
        fun onBtnRebootSensorClick()

        /**
         * Нажатие на кнопку "Инструкция"
         */
        fun onBtnReferenceClick()

        /**
         * Нажатие на кнопку "Установить пароль"
         */
        fun onBtnInstallPasswordClick(password: String)

        /**
         * Нажатие на кнопку "Ввести пароль"
         */
        fun onBtnEnterPasswordClick(password: String)

        /**
         * Нажатие на кнопку "Удалить пароль"
         */
        fun onBtnDeletePasswordClick(password: String)
    }
}
