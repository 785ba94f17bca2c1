/*
 * Defines the settings screen's contract. The view renders TdQBleSettingsScreenContent and also
 * receives the password state and value. PresenterCallback carries button presses back to the
 * presenter.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.tdq.settings.screen_content.TdQBleSettingsScreenContent

interface TdQBleSettingsView : IBaseSensorServiceView<TdQBleSettingsScreenContent> {
    /**
     * Each password button passes the typed text along; the reference, reboot and back buttons
     * carry nothing.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnReferenceClick()
        fun onBtnRebootSensorClick()
        fun onBtnBackClick()
        fun onBtnInstallPasswordClick(password: String)
        fun onBtnEnterPasswordClick(password: String)
        fun onBtnDeletePasswordClick(password: String)
    }

    /**
     * Lets the presenter switch the screen between the password states defined by PasswordManager.
     */
    fun updateByPasswordState(state: PasswordManager.PasswordState)
    fun updatePasswordValue(password: String?)
}
