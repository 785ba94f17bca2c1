/*
 * Presenter contract for the BLE device search screen. Through BleSearchView.PresenterCallback it
 * receives the view's user events, and through the base MVP presenter it drives BleSearchView and
 * BleSearchRouter.
 */
package ru.peltera.config.ui.configurator.ble.available_device.presenter

import android.bluetooth.BluetoothDevice
import android.content.Intent

import ru.peltera.config.model.arguments.BleSearchArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.router.BleSearchRouter
import ru.peltera.config.ui.configurator.ble.available_device.view.BleSearchView

interface BleSearchPresenter :
    IBaseMvpPresenter<BleSearchView, BleSearchRouter>,
    BleSearchView.PresenterCallback {

    fun attachFragmentArguments(bleSearchBundle: BleSearchArguments)

    fun bleDeviceItemClickListener(bleDevice: BleDeviceList)

    fun startSearchingDevice()

    /**
     * Takes one scan result at a time, with its signal strength and raw manufacturer bytes, which
     * may be null.
     */
    fun handleScanningDevice(device: BluetoothDevice, rssi: Int, manufacturerData: ByteArray?)

    /**
     * The requestCode matches a result to its request, such as the code given to
     * BleSearchRouter.requestEnableBluetooth.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun controlLocationEnabledSnackBar()

    fun hideAllProgressView()

    fun stopSearchingDevice()
}
