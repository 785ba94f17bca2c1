/*
 * Presenter for the configurator activity: it passes drawer clicks to the router or the flashlight
 * controller and runs the camera-permission flow for the flashlight. View and router are set in
 * attachMvpObjects and cleared in onStop, so every call goes through a safe call and does nothing
 * while detached. Request codes 101 and 102 tie a permission result back to enabling or disabling
 * the flashlight. Dialog states are saved as dialogs are shown, cleared from the view on pause and
 * shown again on resume.
 */
package ru.peltera.config.ui.configurator.activity.presenter

import android.app.Application

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.controller.FlashLightController
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.activity.route.ConfigActivityRouter
import ru.peltera.config.ui.configurator.activity.screen_content.ConfigActivityScreenContent
import ru.peltera.config.ui.configurator.activity.view.ConfigActivityView

import timber.log.Timber

/** Реализация презентера [ConfigActivity]. */
class ConfigActivityPresenterImpl(applicationContext: Application) : BaseMvpPresenter(), ConfigActivityPresenter {

    /** Роутер активити. */
    override var router: ConfigActivityRouter? = null

    /** View активити. */
    override var view: ConfigActivityView? = null

    /** Контент активити. */
    private val screenContent by lazy { ConfigActivityScreenContent() }

    /** Контроллер фонарика. */
    private val flashLightController by lazy { FlashLightController(applicationContext) }

    override fun attachMvpObjects(view: ConfigActivityView, router: ConfigActivityRouter) {
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
    }

    /**
     * When granted, the enable action runs again; if the controller still calls back, permission
     * is requested again with 101.
     */
    override fun onPermissionResultCameraFlashOn(granted: Boolean) {
        if (granted) {
            onDrawerClickEnableFlashLight()
        } else {
            handleCameraPermissionNotGranted(101)
        }
    }

    override fun onPermissionResultCameraFlashOff(granted: Boolean) {
        if (granted) {
            onDrawerClickDisableFlashLight()
        } else {
            handleCameraPermissionNotGranted(102)
        }
    }

    /**
     * Re-requests permission with the code the settings screen was opened with, so the result
     * reaches the matching result method.
     */
    override fun onOpenResultApplicationSettings(requestCode: Int) {
        router?.requestCameraPermission(requestCode)
    }

    /** Разрешение на использование камеры не получено. */
    private fun handleCameraPermissionNotGranted(requestCode: Int) {
        // A rationale flag means the user can still be asked, so a snackbar is enough; otherwise
        // the no-permission dialog is shown with the request code.
        if (router?.shouldShowRequestCameraPermissionRationale() == true) {
            view?.showSnackBar(R.string.camera_permission_denied)
        } else {
            // показываем окно об отсутствии разрешения
            view?.showDialogNoCameraPermission("DIALOG.CAMERA_NO_PERMISSION", requestCode)
        }
    }

    /** Запрашивает разрешение на камеру, при необходимости сначала показывая объяснение. */
    private fun requestCameraPermissionWithRationale(requestCode: Int) {
        // The explanation dialog comes first; onDialogRequestCameraPermission then makes the
        // request with the same code.
        if (router?.shouldShowRequestCameraPermissionRationale() == true) {
            view?.showDialogCameraExplanation("DIALOG.CAMERA_PERMISSION_EXPLANATION", requestCode)
        } else {
            // разрешение запрашиваем сразу
            router?.requestCameraPermission(requestCode)
        }
    }

    override fun onDrawerClickOpenWhatsApp() {
        router?.openTechnicalSupportChatInWhatsApp { view?.showSnackBar(it) }
    }

    override fun onDrawerClickOpenViber() {
        router?.openTechnicalSupportChatInViber { view?.showSnackBar(it) }
    }

    override fun onDrawerClickOpenTelegram() {
        router?.openTechnicalSupportChatInTelegram { view?.showSnackBar(it) }
    }

    override fun onDrawerClickEnableFlashLight() {
        // The lambda given to the controller requests permission with 101, so a grant leads back
        // here through onPermissionResultCameraFlashOn.
        flashLightController.flashLightOn {
            requestCameraPermissionWithRationale(101)
        }
    }

    override fun onDrawerClickDisableFlashLight() {
        flashLightController.flashLightOff {
            requestCameraPermissionWithRationale(102)
        }
    }

    override fun onDrawerClickOpenInstallCard() {
        router?.openInstallCard()
    }

    override fun onDialogRequestCameraPermission(requestCode: Int) {
        router?.requestCameraPermission(requestCode)
    }

    override fun onDialogRequestOpenAppSystemSettings(requestCode: Int) {
        router?.openApplicationSettings(requestCode)
    }

    override fun onCleared() {
        super.onCleared()

        // Leaving this screen for good stops the Bluetooth, USB and countdown services.
        App.getInstance().stopBluetoothService()
        App.getInstance().stopUsbService()
        App.getInstance().stopCountDownService()

        Timber.d("onCleared()")
    }

    override fun onBackPressed() {
        Timber.d("onBackPressed")
        // Running coroutines are cancelled before navigating back, so they do not go on after the
        // screen is left.
        cancelCoroutines()

        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * The tags must match the ones used when the dialogs are shown; params holds the request code
     * and is cast to Int.
     */
    override fun DialogState.restore() {
        if (tag == "DIALOG.CAMERA_PERMISSION_EXPLANATION") {
            view?.showDialogCameraExplanation(tag, params as Int)
        } else if (tag == "DIALOG.CAMERA_NO_PERMISSION") {
            view?.showDialogNoCameraPermission(tag, params as Int)
        }
    }

    override fun onStart() {
        // not used
    }

    override fun onStop() {
        // Dropping the references means any callbacks that arrive before the next attach are
        // ignored.
        view = null
        router = null
    }

    override fun onResume() {
        // восстанавливаем сохраненные диалоги
        saveDialogStates?.let { dialogStates ->
            restoreDialogStates(dialogStates)
        }
    }

    override fun onPause() {
        // Only the view's dialogs are cleared; the saved states stay, so onResume shows those
        // dialogs again.
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Removes both the saved state and the dialog on screen, so the dialog is not restored on
        // the next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
