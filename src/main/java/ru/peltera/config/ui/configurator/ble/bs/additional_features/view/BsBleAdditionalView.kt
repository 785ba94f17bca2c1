/*
 * View contract for this screen: the presenter receives button events through PresenterCallback
 * and pushes the password state and value back through the two update methods.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.bs.additional_features.screen_content.BsBleAdditionalScreenContent

interface BsBleAdditionalView : IBaseSensorServiceView<BsBleAdditionalScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {

        // OnClickListener

        fun onBtnBackClick()
        fun onBtnTestModeClick()
        fun onBtnRebootDeviceClick()
        /**
         * Password actions pass the entered text as typed; nothing in this contract validates it.
         */
        fun onBtnDeletePasswordClick(password: String)
        fun onBtnInstallPasswordClick(password: String)
        fun onBtnEnterPasswordClick(password: String)
    }


    // Для изменения внешнего вида в зависимости от состояния пароля
    fun updateByPasswordState(state: PasswordManager.PasswordState)

    /**
     * Takes a nullable value, the same type as currentPassword in the screen content.
     */
    fun updatePasswordValue(password: String?)
}
