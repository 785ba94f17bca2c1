/*
 * Contract between the settings presenter and its view. The presenter pushes the password state
 * and value into the view, and the view reports button taps back through PresenterCallback.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.tg.settings.screen_content.TgBleSettingsScreenContent

interface TgBleSettingsView : IBaseSensorServiceView<TgBleSettingsScreenContent> {

    fun updateByPasswordState(state: PasswordManager.PasswordState)

    /**
     * Null is accepted, so the view must handle an absent password.
     */
    fun updatePasswordValue(password: String?)

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnBackClick()

        fun onBtnEnterPasswordClick(password: String)

        fun onBtnInstallPasswordClick(password: String)

        fun onBtnDeletePasswordClick(password: String)

        fun onBtnRebootSensorClick()

        fun onBtnReferenceClick()
    }

}
