/*
 * Runs the camera QR scan screen and turns a scanned code into a device address, type and number.
 * On resume it starts the camera if permission is held; otherwise it shows a rationale dialog or
 * asks for permission directly, and it restores any saved dialogs. The scanner delivers each
 * result to handleResult. That method tests the text against four patterns in turn and hands the
 * first match to a provider. On success the router finishes the screen with the result; on failure
 * a snackbar is shown and the preview resumes. The view and router exist only between
 * attachMvpObjects and onStop, so every call on them is null-safe.
 */
package ru.peltera.config.ui.configurator.ble.qr_code_connect.presenter

import com.google.zxing.Result

import me.dm7.barcodescanner.zxing.ZXingScannerView

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.util.checkPermissionsGranted
import ru.peltera.config.internal.util.hasCameraPermissions
import ru.peltera.config.provider.QrScanPassportProvider
import ru.peltera.config.provider.QrScanResultOldProvider
import ru.peltera.config.provider.QrScanResultProvider
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.router.BleQrScanRouter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.screen_content.BleQrScanScreenContent
import ru.peltera.config.ui.configurator.ble.qr_code_connect.view.BleQrScanView

import timber.log.Timber

/**
 * @see BleQrScanPresenter
 */
class BleQrScanPresenterImpl : BaseMvpPresenter(), BleQrScanPresenter, ZXingScannerView.ResultHandler {

    /**
     * Created once, attached to the view in attachMvpObjects, and holds the flash flag that
     * onBtnFlashClick toggles.
     */
    private val screenContent by lazy { BleQrScanScreenContent() }
    /**
     * Null before attachMvpObjects and after onStop; events arriving then reach no view.
     */
    override var view: BleQrScanView? = null
    override var router: BleQrScanRouter? = null

    override fun onStart() {
    }

    /**
     * Runs on every resume. The dialog tag used here must match the tag handled in restore, or the
     * rationale dialog is not shown again after a pause.
     */
    override fun onResume() {
        if (App.getInstance().hasCameraPermissions()) {
            // Включаем сканнер
            view?.startCamera(this)
        } else {
            // Запрашиваем разрешение доступа к камере
            if (router?.shouldShowRequestCameraPermissionRationale() == true) {
                // Пользователю следует объяснить, зачем разрешение на доступ к камере нужно,
                // показывая диалоговое окно и только после его полтверждения
                // запрашиваем разрешение
                view?.showCameraRationaleDialog(
                    tag = "DIALOG.CAMERA_RATIONALE",
                    requestCode = REQUEST_CAMERA
                )
            } else {
                // Запрашиваем разрешение без объяснения
                router?.requestCameraPermission(REQUEST_CAMERA)
            }
        }
        // Восстанавливаем диалоги, если необходимо
        saveDialogStates?.run { restoreDialogStates(this) }
    }

    /**
     * Dialogs are dropped here and rebuilt from saved states in onResume, so one resume does not
     * show a second copy over the first.
     */
    override fun onPause() {
        // Останавливаем скамер
        view?.stopCamera()
        // Очищаем диалоги, так как они просто показываются поверх,
        // восстанавливаются они в onResume.
        view?.clearDialogsStack()
    }

    /**
     * Drops the provider of the current scan and calls cancelCoroutines before leaving.
     */
    override fun onBackPressed() {
        scanResultProvider = null
        cancelCoroutines()
        router?.navigateToPreviousScreen()
    }

    /**
     * After this, view and router calls do nothing until attachMvpObjects runs again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Set in handleWithScanResultProvider to the provider of the last matched code and cleared on
     * back.
     */
    private var scanResultProvider: QrScanResultProvider? = null

    /**
     * handleResult checks these four patterns in declaration order, and the first one that matches
     * wins. matches() requires the whole text to fit the pattern.
     */
    private val regExWithElectronicPassport by lazy { "^http.*static/.*\\.pdf\$".toRegex() }
    private val regExWithElectronicPassport2 by lazy { "^http://.*m/.*&//.*\$".toRegex() }
    private val regExWithElectronicPassport3 by lazy { "^https://doc.sensor-docs.example/m/.*&//.*\$".toRegex() }
    /**
     * After its fixed prefix, the text needs two word characters, a MAC of six colon-separated hex
     * pairs, and a non-empty tail, as in /ab/0A:1B:2C:3D:4E:5F/x.
     */
    private val regExOldQr by lazy { "^https://www.meter-vendor.example/\\w{2}/[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}/.+\$".toRegex() }


    /**
     * A missing result or text counts as a failed read. The preview is resumed so that scanning
     * goes on.
     */
    override fun handleResult(result: Result?) {
        Timber.d("qr=${result?.text}")
        if (result == null || result.text == null) {
            view?.showSnackBar(R.string.failed_to_read_qr_code, null)
            view?.resumeCameraPreview(this)
            return
        }
        // Each field has a locating pattern and a crop pattern. For example, static/12_345678_
        // fits serialNumberPattern, and its six-digit part 345678 fits serialNumberCropPattern.
        if (regExWithElectronicPassport.matches(result.text)) {
            handleWithScanResultProvider(
                result.text, QrScanPassportProvider(
                    macAddressPattern = "[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}",
                    sensorModelPattern = "static/[0-9]{2}_",
                    sensorModelCropPattern = "[0-9]{2}",
                    serialNumberPattern = "static/[0-9]{2}_[0-9]{6}_",
                    serialNumberCropPattern = "[0-9]{6}"
                )
            )
        } else if (regExWithElectronicPassport2.matches(result.text)) {
            // The model is two digits between m/ and ?, and the serial is six digits between ?s=
            // and &.
            handleWithScanResultProvider(
                result.text, QrScanPassportProvider(
                    macAddressPattern = "[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}",
                    sensorModelPattern = "m/[0-9]{2}\\?",
                    sensorModelCropPattern = "[0-9]{2}",
                    serialNumberPattern = "\\?s=[0-9]{6}&",
                    serialNumberCropPattern = "[0-9]{6}"
                )
            )
        } else if (regExWithElectronicPassport3.matches(result.text)) {
            // Uses the same field patterns as the branch above and is reached only when that
            // branch's pattern does not match.
            handleWithScanResultProvider(
                result.text, QrScanPassportProvider(
                    macAddressPattern = "[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}",
                    sensorModelPattern = "m/[0-9]{2}\\?",
                    sensorModelCropPattern = "[0-9]{2}",
                    serialNumberPattern = "\\?s=[0-9]{6}&",
                    serialNumberCropPattern = "[0-9]{6}"
                )
            )
        } else if (regExOldQr.matches(result.text)) {
            // Positional patterns: the MAC, a two-character segment between slashes with its crop,
            // and a slash followed by twelve digits.
            handleWithScanResultProvider(
                result.text, QrScanResultOldProvider(
                    "[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}",
                    "/\\w{2}/",
                    "\\w{2}",
                    "/[0-9]{12}"
                )
            )
        } else {
            // The text fits none of the four formats, so the snackbar says so and scanning
            // continues.
            view?.showSnackBar(R.string.this_qr_code_is_not_support, null)
            view?.resumeCameraPreview(this)
        }
    }

    /**
     * The provider is stored before extraction starts. On success a null MAC or type becomes an
     * empty string, while the number is passed on unchanged.
     */
    private fun handleWithScanResultProvider(qrString: String, provider: QrScanResultProvider?) {
        scanResultProvider = provider
        provider?.extractFromPassportQr(
            qrString = qrString,
            success = { type, number, macAddress ->
                router?.finishQrScanActivityWithResult(macAddress ?: "", type ?: "", number)
            },
            error = {
                view?.showSnackBar(R.string.failed_to_read_qr_code, null)
                view?.resumeCameraPreview(this)
            }
        )
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    /**
     * Updates the flag and the camera flash together so that screenContent matches the hardware
     * state.
     */
    override fun onBtnFlashClick() {
        with(screenContent) {
            if (isFlashingOn) {
                isFlashingOn = false; view?.setFlashEnabled(false)
            } else if (!isFlashingOn) {
                isFlashingOn = true; view?.setFlashEnabled(true)
            }
        }
    }

    /**
     * Only REQUEST_CAMERA is handled, and any other code is ignored. When access is granted,
     * installQrScanSettings is called rather than startCamera. When access is refused but the
     * rationale may still be shown, the screen closes. When access is refused permanently, a
     * dialog offers the app settings instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                Timber.d("REQUEST_CAMERA")
                grantResults.checkPermissionsGranted(
                    {
                        // Доступ к камере успешно предоставлен
                        view?.installQrScanSettings(this)
                    },
                    {
                        // Доступ к камере отклонен
                        if (router?.shouldShowRequestCameraPermissionRationale() == true) {
                            // Пользователь отказался от предоставления разрешения на камеру,
                            // но не установил флаг “Больше не показывать” в диалоговом окне разрешения.
                            // В этом случае выходим из экрана сканирования QR-кода.
                            view?.showSnackBar(R.string.camera_permission_denied, null)
                            router?.navigateToPreviousScreen()
                        } else {
                            // Пользователь отклонил запрос разрешения на камеру
                            // и установлен флаг “Больше не показывать” в диалоговом окне разрешения.
                            // Показывем пользователю через диалог, чтобы он перешел на экран настроек разрешения всех для приложения,
                            // на котором он мог бы вернуть себе отключеное разрдение андроид.permission.CAMERA
                            view?.showNoCameraPermissionDialog(tag = "DIALOG.NO_CAMERA_PERMISSION")
                        }
                    }
                )
            }
        }
    }

    override fun onNavigateToApplicationSettings(requestCode: Int) {
        router?.navigateToApplicationSettings(requestCode)
    }

    override fun onRequestCameraPermission() {
        router?.requestCameraPermission(REQUEST_CAMERA)
    }

    /**
     * Matches the saved tag. The rationale dialog expects an Int request code in params, and the
     * cast throws if anything else is stored there. Unknown tags are skipped.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.NO_CAMERA_PERMISSION" -> {
                view?.showNoCameraPermissionDialog(tag)
            }
            "DIALOG.CAMERA_RATIONALE" -> {
                view?.showCameraRationaleDialog(tag, params as Int)
            }
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the saved state as well as the visible dialog, so onResume does not bring it back.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * The screen content is attached right after the view is assigned, so the view has it before
     * any lifecycle callback.
     */
    override fun attachMvpObjects(view: BleQrScanView, router: BleQrScanRouter) {
        this.view = view
        this.router = router
        this.view!!.attachScreenContent(screenContent)
    }

    /**
     * The same request code is used for the permission request and the rationale dialog, and it is
     * matched again in onRequestPermissionsResult.
     */
    companion object {
        /**
         * Код запроса разрешения на камеру.
         */
        private const val REQUEST_CAMERA = 11
    }
}
