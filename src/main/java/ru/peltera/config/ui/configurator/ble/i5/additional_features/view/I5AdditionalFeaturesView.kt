/*
 * Contract between the additional features screen and its presenter. The view shows password
 * prompts and Bluetooth or disconnect dialogs, and can clear the typed password. PresenterCallback
 * carries taps on password, back and reboot buttons back to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.i5.additional_features.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.additional_features.screen_content.I5AdditionalFeaturesScreenContent

interface I5AdditionalFeaturesView: IBaseSensorServiceView<I5AdditionalFeaturesScreenContent> {

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onRemovePasswordClick(password: String)
        fun onEnterPasswordClick(password: String)
        /**
         * Install passes both entries so they can be compared before use.
         */
        fun onInstallPasswordClick(password: String, repeatedPassword: String)
        fun onBtnBackClick()
        fun onBtnRebootDeviceClick()
        fun onNavigateAfterDisconnectFromDevice()
    }
    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)
    fun clearPassword()
    fun showEnterPassword()
    fun showInstallPassword()
    /**
     * The password is nullable, like the password field of the screen content.
     */
    fun showRemovePassword(password: String?)

}
