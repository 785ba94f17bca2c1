/*
 * Presenter for a Bluetooth LE device search screen: it starts a scan through the sensor service,
 * keeps only advertisers whose names pass a case-insensitive prefix and search-text filter, and
 * turns each match into a list entry through BleDeviceFactory. Service events on Bluetooth state
 * and scan timeout arrive through connectionStateCallback, which is attached when the service
 * connects and detached again in onPause. attachFragmentArguments must run before scanning or
 * clicks, because the filter, the factory and the device type come from those arguments. Screen
 * state lives in screenContent, so the view can be detached in onStop and rebuilt from it later.
 */
package ru.peltera.config.ui.configurator.ble.available_device.presenter

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import kotlinx.coroutines.launch
import ru.peltera.config.App
import ru.peltera.config.internal.service.bluetooth.BleScanHandler
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.bluetoothEnabled
import ru.peltera.config.internal.util.isLocationEnabled
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.toHexString
import ru.peltera.config.model.BleDeviceFactory
import ru.peltera.config.model.arguments.BleSearchArguments
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventBluetoothIsEnabled
import ru.peltera.config.model.events.BleEventDevicesNotFound
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.router.BleSearchRouter
import ru.peltera.config.ui.configurator.ble.available_device.screen_content.BleSearchScreenContent
import ru.peltera.config.ui.configurator.ble.available_device.view.BleSearchView
import timber.log.Timber

class BleSearchPresenterImpl
    :
    BaseBleMvpPresenter(), BleSearchPresenter {

    override var view: BleSearchView? = null

    override var router: BleSearchRouter? = null

    // Holds the latest arguments; handleScanningDevice, item clicks and the search-input handlers
    // read the name prefix and device type from it.
    private lateinit var fragmentArgs: BleSearchArguments

    private val screenContent: BleSearchScreenContent by lazy {
        BleSearchScreenContent()
    }

    private lateinit var deviceFactory: BleDeviceFactory

    /*
        Подключаясь к сервису у него бывает запрашиваем определенное состояние.
        Например, "Подключиться к устройству".
        Это не вызывает бесконечности определенно команду "Подключиться к устройству"
        а лишь применяет ее только один раз
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    // Bluetooth may already be back on when the deferred work runs, so the screen
                    // is closed only if it is still off.
                    event.handleResponseIfNotUsed(false, launchLazy {
                        if (!bluetoothEnabled()) {
                            onBackPressed()
                        }
                    })
                }
                is BleEventBluetoothIsEnabled -> {
                    event.handleResponseIfNotUsed(false, launchLazy {
                        startSearchingDevice()

                    })
                }
                is BleEventDevicesNotFound -> {
                    event.handleResponseIfNotUsed(false, launchLazy {
                        Timber.d("Time out поиска истек")
                        hideAllProgressView()
                        screenContent.devicesNotFound()
                        view?.setVisibilityDevicesNotFoundView(true)
                    })
                }
                else -> {}
            }
        }
    }


    // Lazy, so startSearchingDevice and stopSearchingDevice hand the service the same
    // leScanCallback instance; the second lambda asks the view to offer a Bluetooth restart.
    private val bleScanHandler: BleScanHandler by lazy {
        BleScanHandler(this::handleScanningDevice,
            {
                view?.showDialogBluetoothNeededRestart("DIALOG.NEEDED_RESTART_BLUETOOTH")
            })
    }

    override fun attachFragmentArguments(args: BleSearchArguments) {
        // Only the first call sets the initial search filter and builds the factory; later calls
        // just replace fragmentArgs, so the factory keeps the prefix it was built with.
        if (!::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.scanDeviceShouldContainThis = fragmentArgs.deviceNameStartWith
            deviceFactory = BleDeviceFactory(fragmentArgs.deviceNameStartWith)
        }
        fragmentArgs = args
    }


    override fun onStart() {}

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 131 is the request code sent by sendRequestEnableBluetooth; any result other than
        // RESULT_OK shows the enable-Bluetooth dialog again.
        if (requestCode == 131
            && resultCode != Activity.RESULT_OK
        ) {
            view?.showDialogEnableBluetooth("DIALOG.ENABLE_BLUETOOTH")
        }
    }


    override fun hideAllProgressView() {
        screenContent.stopAllProgress()
        view?.hideAllProgressView()
    }

    override fun controlLocationEnabledSnackBar() {
        // Stores the result in screenContent so a newly attached view shows the same snackbar
        // state.
        val locationEnabled = App.instance.isLocationEnabled()
        screenContent.isSnackBarLocationDisabledVisible = !locationEnabled
        view?.setVisibilitySnackbarLocationIsDisabled(
            screenContent.isSnackBarLocationDisabledVisible
        )
    }


    override fun bleDeviceItemClickListener(bleDevice: BleDeviceList) {
        // Only BleDevice entries trigger navigation; other BleDeviceList items are ignored.
        if (bleDevice is BleDevice<*>) {
            screenContent.lastBleDeviceClicked = bleDevice
            view?.hideKeyboard()
            // The scan is stopped before leaving so the next screen does not receive further scan
            // callbacks.
            stopSearchingDevice()

            router?.navigateToConnectToSensorScreen(
                bleDevice.deviceName,
                bleDevice.deviceAddress,
                fragmentArgs.deviceType
            )
        }
    }

    override fun startSearchingDevice() {
        // Does nothing while Bluetooth is off; the BleEventBluetoothIsEnabled handler calls this
        // again once it turns on.
        if (bluetoothEnabled()) {
            screenContent.startSearching()
            view?.setVisibilitySearchingProgressView(true)
            // The list is emptied before each new scan, so a changed search filter starts from
            // nothing.
            screenContent.adapter.clear()
            getSensorService()?.startDeviceSearch(bleScanHandler.leScanCallback, null)
        }
    }

    override fun stopSearchingDevice() {
        getSensorService()?.stopDeviceSearch(bleScanHandler.leScanCallback, null)
    }

    override fun handleScanningDevice(device: BluetoothDevice, rssi: Int, manufacturerData: ByteArray?) {
        // Runs in the presenter's coroutine scope, so onBackPressed can cancel pending results
        // through cancelCoroutines.
        launch {
            // Devices that report no name are skipped.
            device.name?.let { name ->
                if (name.startsWith(fragmentArgs.deviceNameStartWith, true)
                    && name.contains(screenContent.scanDeviceShouldContainThis, true)
                ) {
                    Timber.d(
                        "Найден нужный ИМЯ=$name | АДРЕС=${device.address} " +
                                "| AdvertisingSize=${manufacturerData?.size} " +
                                "| Data=${manufacturerData?.toHexString()}"
                    )

                    val bleDevice = deviceFactory.factory(
                        name,
                        device.address,
                        rssi,
                        manufacturerData
                    )
                    // The factory may return null for a matching name; the list is then left
                    // unchanged, but the searching state below still switches to found.
                    if (bleDevice != null) {
                        screenContent.adapter.addNewDevice(
                            bleDevice
                        )

                    }
                    // These lines mark the search as found and hide the searching spinner on the
                    // first match; the service scan itself keeps running here.
                    screenContent.stopSearching()
                    screenContent.devicesIsFound()
                    view?.setVisibilitySearchingProgressView(false)
                }
            }
        }
    }


    override fun sendRequestEnableBluetooth() {
        router?.requestEnableBluetooth(131)
    }

    override fun sendRequestRestartBluetooth() {
        router?.requestRestartBluetooth()
    }

    override fun onStartSearchingDeviceClick() {
        controlLocationEnabledSnackBar()
        startSearchingDevice()
    }

    override fun onBtnEnableLocationClick() {
        router?.navigateToAppLocationSettings()
    }

    override fun onBtnLocationInfoClick() {
        view?.showDialogWhatIsTheLocationFor("DIALOG.WHAT_IS_THE_LOCATION_FOR")
    }

    override fun onBtnClearSearchInputClick() {
        // Resets the scan filter to the bare prefix without restarting the scan.
        screenContent.scanDeviceShouldContainThis = fragmentArgs.deviceNameStartWith
        view?.clearSearchInputText()
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onSearchEditorActionClick(searchText: CharSequence) {
        // A blank query falls back to the prefix, and the scan restarts with the new filter.
        screenContent.scanDeviceShouldContainThis =
            if (searchText.isBlank()) {
                fragmentArgs.deviceNameStartWith
            } else {
                searchText.toString()
            }
        startSearchingDevice()
    }

    override fun onChangeSearchInputText(searchText: CharSequence?) {
        // Filters only the entries already in the list, without rescanning; null or blank text
        // clears the filter with an empty string.
        if (searchText == null || searchText.isBlank()) {
            screenContent.hideBtnClearInput()
            view?.setVisibilityBtnClearSearchInputText(false)
            screenContent.adapter.filtered("")
        } else {
            screenContent.showBtnClearInput()
            view?.setVisibilityBtnClearSearchInputText(true)
            screenContent.adapter.filtered(searchText.toString())
        }
    }

    override fun onCancelConnectToDeviceClick() {
        // Cancels a connection attempt through the service and clears the connecting flag so a
        // rebuilt view shows no spinner.
        getSensorService()?.disconnectBleDevice()
        screenContent.isConnecting = false
        view?.setVisibilityConnectingProgressView(false)
    }

    /* PRESENTER STATES  */
    override fun onFirstConnectToSensorService() {
        // The item listener and the first scan are set up only on the first service connection.
        screenContent.adapter.attachListener(this::bleDeviceItemClickListener)
        getSensorService()?.attachEventCallback(connectionStateCallback)
        startSearchingDevice()
    }

    override fun onReconnectingToSensorService() {
        // Reattaches the event callback that onPause removed with detachAllEventCallbacks; the
        // scan is not restarted here.
        getSensorService()?.attachEventCallback(connectionStateCallback)
    }

    /* MVP state   */
    override fun attachMvpObjects(view: BleSearchView, router: BleSearchRouter) {
        this.view = view
        this.router = router

        view.attachScreenContent(screenContent)
    }

    override fun onStop() {
        // After this, every view and router call in the presenter is skipped through the safe
        // calls until attachMvpObjects runs again.
        this.view = null
        this.router = null
    }

    override fun onResume() {
        view?.attachSensorService(getSensorServiceConnection().getConnection())
        // Shows again any dialogs recorded through onSaveDialogState.
        saveDialogStates?.let { restoreDialogStates(it) }
        controlLocationEnabledSnackBar()
    }

    override fun onPause() {
        getSensorService()?.detachAllEventCallbacks()
        view?.detachSensorService(getSensorServiceConnection().getConnection())
        view?.clearDialogsStack()
    }

    override fun onBackPressed() {
        view?.hideKeyboard()
        // Order matters: coroutines are cancelled first so queued scan results stop updating the
        // list, then the scan is stopped and any device disconnected before navigating back.
        cancelCoroutines()
        stopSearchingDevice()

        getSensorService()?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    /* Диалоговые окна   */
    override fun DialogState.restore() {
        // Tags match the strings used when these dialogs are first shown; an unknown tag restores
        // nothing.
        when (this.tag) {
            "DIALOG.WHAT_IS_THE_LOCATION_FOR" -> view?.showDialogWhatIsTheLocationFor(
                this.tag
            )
            "DIALOG.ENABLE_BLUETOOTH" -> view?.showDialogEnableBluetooth(
                this.tag
            )
            "DIALOG.NEEDED_RESTART_BLUETOOTH" -> view?.showDialogBluetoothNeededRestart(
                this.tag
            )
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Drops the saved state first so onResume does not bring the dialog back, then closes it
        // in the view.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
