/*
 * Defines the contract between the configurator activity's view and its presenter. The presenter
 * drives the navigation drawer and two camera-permission dialogs, and the view reports drawer taps
 * and dialog choices back.
 */
package ru.peltera.config.ui.configurator.activity.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.activity.screen_content.ConfigActivityScreenContent

interface ConfigActivityView :
    IBaseMvpScreenContentView<ConfigActivityScreenContent> {

    /**
     * Dialog callbacks hand back the requestCode the dialog was shown with, so the presenter can
     * tell which request the answer belongs to.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onDrawerClickOpenWhatsApp()
        fun onDrawerClickOpenViber()
        fun onDrawerClickOpenTelegram()
        fun onDrawerClickEnableFlashLight()
        fun onDrawerClickDisableFlashLight()
        fun onDrawerClickOpenInstallCard()
        fun onDialogRequestCameraPermission(requestCode: Int)
        fun onDialogRequestOpenAppSystemSettings(requestCode: Int)
    }

    fun changeDrawerOpenState()
    fun openDrawer()
    fun closeDrawer()
    fun showDialogCameraExplanation(tag: String, requestCode: Int)
    fun showDialogNoCameraPermission(tag: String, requestCode: Int)
}
