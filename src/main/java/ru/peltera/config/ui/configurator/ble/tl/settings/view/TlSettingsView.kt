/*
 * Defines the TL settings screen contract. The presenter pushes password state and text into the
 * view, and the view reports button taps back through PresenterCallback.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.tl.settings.screen_content.TLSettingsScreenContent

interface TlSettingsView : IBaseSensorServiceView<TLSettingsScreenContent>{

    fun updateByPasswordState(state: PasswordManager.PasswordState)
    fun updatePasswordValue(password: String?)

    /**
     * The three password handlers receive whatever text is in the password field, and the view
     * does not check it before passing it on.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
        fun onBtnReferenceClick()

        fun onBtnInstallPasswordClick(password: String)
        fun onBtnEnterPasswordClick(password: String)
        fun onBtnDeletePasswordClick(password: String)
        fun onBtnRebootDeviceClick()
    }
}
