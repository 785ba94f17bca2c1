/*
 * Defines the contract between the TH settings screen and its presenter, with
 * ThSettingsScreenContent as the type of the screen state. The outer interface is what the
 * presenter calls to show dialogs and to refresh the password display. The nested
 * PresenterCallback carries user actions the other way, mostly button presses, and passes password
 * text where the action needs it.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.view

import androidx.annotation.StringRes

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.th.settings.screen_content.ThSettingsScreenContent

interface ThSettingsView : IBaseSensorServiceView<ThSettingsScreenContent> {

    /**
     * Интерфейс для взаимодействия между экраном и [ThBleSettingsPresenter].
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        /** Нажатие на кнопку перехода на кран [ThBleBlackBoxFragment]. */
        fun onBtnBlackBoxClick()

        fun onBtnSynchronizedTimeClick()

        fun onBtnRebootDeviceClick()

        /** Нажатие на кнопку справки. */
        fun onBtnReferenceClick()
        /** Нажатие на кнопку информации. */
        fun onBtnInfoClick()

        fun onBtnInstallDataFormat(position: Int, type: Int)

        fun onBtnInstallPasswordClick(password: String, inputTextNotNullable: String)

        fun onBtnDeletePasswordClick(password: String)

        fun onBtnEnterPasswordClick(password: String)

        fun onBtnDeleteBlackBoxCLick(password: String?)

        fun onBtnBackClick()

    }

    fun showDialogInfoAboutDataFormat(tag: String)

    /**
     * The error text is an optional string resource, null when there is none. actionId is passed
     * to the dialog together with the tag.
     */
    fun showDialogEnterPassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int
    )

    fun updatePasswordValue(password: String?)

    /**
     * password defaults to null, so callers that have none can pass just the tag.
     */
    fun showDialogBeforeFirmwareUpdate(tag: String, password: String? = null)

    fun updateByPasswordState(state: PasswordManager.PasswordState)
}
