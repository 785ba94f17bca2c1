/*
 * Defines the QR scan screen's passive view contract. The presenter drives the camera lifecycle
 * and the permission dialogs through it, handing in the ZXing result handler that receives decoded
 * codes. The nested PresenterCallback carries user taps, dialog choices and permission results
 * back to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.qr_code_connect.view

import me.dm7.barcodescanner.zxing.ZXingScannerView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.ble.qr_code_connect.screen_content.BleQrScanScreenContent

interface BleQrScanView: IBaseMvpView {

    fun attachScreenContent(screenContent: BleQrScanScreenContent)

    fun showNoCameraPermissionDialog(tag: String)

    fun installQrScanSettings(resultHandler: ZXingScannerView.ResultHandler)

    fun startCamera(resultHandler: ZXingScannerView.ResultHandler)

    fun stopCamera()

    fun resumeCameraPreview(resultHandler: ZXingScannerView.ResultHandler)

    fun setFlashEnabled(enabled: Boolean)

    fun showCameraRationaleDialog(tag: String, requestCode: Int)

    fun initCameraView()

    interface PresenterCallback: IBaseMvpViewCallback {

        fun onNavigateToApplicationSettings(requestCode: Int)

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

        fun onBtnBackClick()

        fun onBtnFlashClick()

        // Invoked whenever the rationale dialog is cancelled, including through its OK button, so
        // a new permission prompt follows the explanation.
        fun onRequestCameraPermission()

    }

}
