/*
 * Renders the QR scan screen from a view binding: back and flash buttons in the toolbar, a ZXing
 * scanner view added to a container at runtime, and dialogs about the camera permission. The
 * scanner view is created at inflation only when camera permission is already held; otherwise
 * installQrScanSettings must create it before the camera methods can be used. Dialogs go through
 * the base class's tagged stack, and their state is saved and cleared through the presenter
 * callback.
 */
package ru.peltera.config.ui.configurator.ble.qr_code_connect.view

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import me.dm7.barcodescanner.zxing.ZXingScannerView
import ru.peltera.config.R
import ru.peltera.config.databinding.ActivityBleQrScanBinding
import ru.peltera.config.internal.util.hasCameraPermissions
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.ble.qr_code_connect.screen_content.BleQrScanScreenContent

class BleQrScanViewImpl(
    private val binding: ActivityBleQrScanBinding
) : BaseMvpView<BleQrScanView.PresenterCallback>(), BleQrScanView {

    /**
     * Reading this before initCameraView runs throws UninitializedPropertyAccessException, which
     * is why setFlashEnabled checks isInitialized first.
     */
    private lateinit var mScannerView: ZXingScannerView

    override val context: Context
        get() = binding.root.context

    /**
     * The callback is stored before any listener is wired, since every click handler and dialog
     * action reads it; the options menu button is shown and acts as the flash toggle.
     */
    override fun onFinishInflate(presenterCallback: BleQrScanView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.actionBarContainer.run {
            tvTitle.setText(R.string.scan_qr_code)
            ivBack.setImageResource(R.drawable.arrow_back_black)
            ivBack.setOnClickListener {
                presenterCallback.onBtnBackClick()
            }
            btnOptionsMenu.visibility = View.VISIBLE
            btnOptionsMenu.setOnClickListener {
                presenterCallback.onBtnFlashClick()
            }
        }

        if (context.hasCameraPermissions()) {
            initCameraView()
        }
    }

    override fun attachScreenContent(screenContent: BleQrScanScreenContent) {
        setFlashEnabled(screenContent.isFlashingOn)
    }

    override fun initCameraView() {
        mScannerView = ZXingScannerView(context)
        binding.qrScanConrainer.addView(mScannerView)
    }

    override fun startCamera(resultHandler: ZXingScannerView.ResultHandler) {
        mScannerView.startCamera()
        mScannerView.setResultHandler(resultHandler)
    }

    override fun stopCamera() {
        // Checks permission as onFinishInflate does, because without it the scanner view may never
        // have been created.
        if (context.hasCameraPermissions()) {
            mScannerView.stopCamera()
        }
    }

    override fun resumeCameraPreview(resultHandler: ZXingScannerView.ResultHandler) {
        mScannerView.resumeCameraPreview(resultHandler)
    }

    /**
     * Creates the scanner view and starts it in one step, covering the case where onFinishInflate
     * skipped creation for lack of permission.
     */
    override fun installQrScanSettings(resultHandler: ZXingScannerView.ResultHandler) {
        initCameraView()
        mScannerView.startCamera()
        mScannerView.setResultHandler(resultHandler)
    }

    override fun setFlashEnabled(enabled: Boolean) {
        // Before the scanner exists only the icon changes: with isFlashingOn true and no
        // permission, the button shows flashlight_on but no torch is set.
        if(this::mScannerView.isInitialized) {
            mScannerView.setFlash(enabled)
        }
        binding.actionBarContainer.btnOptionsMenu.setImageResource(if (enabled) R.drawable.flashlight_on  else R.drawable.flashlight_off)
    }

    override fun showNoCameraPermissionDialog(tag: String) {
        // A tag already on the stack returns early, so repeated calls still show only one dialog.
        if (containsDialogInStack(tag)) return

        // Settings dismisses, which does not fire the cancel listener, so the screen stays open;
        // Cancel and back-press cancel, which clears the state and leaves via onBtnBackClick.
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.for_scaning_qr_code_go_to_the_settings,
                positiveBtn = R.string.settings,
                positiveBtnClick = { dialogInterface, _ ->
                    presenterCallback.onNavigateToApplicationSettings(11)
                    presenterCallback.onRemoveDialogState(tag)
                    dialogInterface.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { dialogInterface, _ ->
                    dialogInterface.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onBtnBackClick()
                }
            ),
            tag
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showCameraRationaleDialog(tag: String, requestCode: Int) {
        if (containsDialogInStack(tag)) return

        // OK cancels rather than dismisses, so it and a back-press both run the cancel listener,
        // clearing the state and asking for the permission again.
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.for_scaning_qr_code_needed_camera_permission,
                positiveBtn = R.string.ok_i_got_it,
                positiveBtnClick = { dialogInterface, _ ->
                    dialogInterface.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onRequestCameraPermission()
                }
            ),
            tag,
            requestCode
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun hideProgress() {
        //no-op
    }

    override fun showProgress() {
        //no-op
    }

}
