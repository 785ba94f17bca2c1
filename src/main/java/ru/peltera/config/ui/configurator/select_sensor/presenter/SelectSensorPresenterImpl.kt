/*
 * Drives the select-sensor screen by holding the view and router, sending back and QR clicks to
 * the router, and turning the QR scanner's result into navigation to the connect screen. Resuming
 * stops the app's Bluetooth and USB services and replays saved dialog states. Pausing clears the
 * view's dialog stack, and stopping drops view, router and coroutines. Scanning or connecting by
 * QR first requires Bluetooth to be on; otherwise the router is asked to request enabling it.
 */
package ru.peltera.config.ui.configurator.select_sensor.presenter

import android.app.Activity
import android.content.Intent

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.util.bluetoothEnabled
import ru.peltera.config.model.arguments.FinishQrScanArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.select_sensor.router.SelectSensorRouter
import ru.peltera.config.ui.configurator.select_sensor.view.SelectSensorView

import timber.log.Timber

class SelectSensorPresenterImpl : BaseMvpPresenter(), SelectSensorPresenter {

    override var view: SelectSensorView? = null

    override var router: SelectSensorRouter? = null

    private val REQUEST_QR_SCAN_MAC_ADDRESS = 124

    override fun onStart() { }
    override fun onResume() {
        // Both services stop whenever this screen comes to the front;
        // navigateToConnectByQrCodeScreen restarts the Bluetooth one before leaving.
        App.getInstance().stopBluetoothService()
        App.getInstance().stopUsbService()
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() { view?.clearDialogsStack() }
    override fun onStop() {
        // With these nulled, callbacks after onStop do nothing until attachMvpObjects or
        // onActivityResult sets them again.
        view = null
        router = null
        cancelCoroutines()
    }

    override fun DialogState.restore() {
        when(tag) {

        }
    }

    override fun onSaveDialogState(state: DialogState) { saveDialogStates(state) }
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onBackPressed() { router?.navigateToPreviousScreen() }
    override fun onChangeDrawerLayoutOpenStateClick() { }
    override fun attachMvpObjects(view: SelectSensorView, router: SelectSensorRouter) {
        this.view = view
        this.router = router
    }

    override fun onActivityResult(view: SelectSensorView, router: SelectSensorRouter, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Timber.d("onActivityResult is CALL")
        // The passed view and router are stored first, because onStop may have nulled the fields.
        this.view = view
        this.router = router

        // A QR result with RESULT_OK returns true even when its payload cannot be parsed; a
        // cancelled scan falls through to false.
        if(REQUEST_QR_SCAN_MAC_ADDRESS == requestCode && resultCode == Activity.RESULT_OK) {
            val finishQrScanArgs = data?.let { FinishQrScanArguments.from(it) }
            Timber.d("finishQrScanArgs=[$finishQrScanArgs]")
            if(finishQrScanArgs == null) { view.showSnackBar(R.string.this_qr_code_is_not_support, null) }
            else {
                // When Bluetooth is off, only the enable request is sent and the parsed arguments
                // are not kept.
                if(!bluetoothEnabled()) {
                    // 132 is the request code for enabling Bluetooth
                    router.sendRequestEnableBluetooth(132)
                    return true
                }

                router.navigateToConnectByQrCodeScreen(finishQrScanArgs.deviceName, finishQrScanArgs.macAddress, finishQrScanArgs.deviceType)
            }
            return true
        } else if(132 == requestCode && resultCode == Activity.RESULT_OK) return true
        return false
    }

    override fun onBtnBackClick() { onBackPressed() }
    override fun onBtnQrCodeClick() {
        if(!bluetoothEnabled()) {
            router?.sendRequestEnableBluetooth(132)
            return
        }
        router?.navigateToQrScanScreen(REQUEST_QR_SCAN_MAC_ADDRESS)
    }
}
