/*
 * Drives the main screen for a BLE-connected device of this kind. It attaches two callbacks to the
 * sensor service, requests all device data on the first connection, and shows the parsed firmware
 * version. Lifecycle calls decide when the view and router exist: attachMvpObjects sets them,
 * onResume binds the service connection and replays saved dialogs, onPause unbinds and detaches
 * callbacks, and onStop drops view and router and cancels coroutines. Dialog tag strings tie
 * together the dialogs shown, saved and restored. attachArguments must run before
 * onAdditionalSettingClick reads the stored arguments.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.model.response_ble.i5.BleRespI5GetAllData
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.main.repository.I5MainRepository
import ru.peltera.config.ui.configurator.ble.i5.main.repository.I5MainRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.main.router.I5MainRouter
import ru.peltera.config.ui.configurator.ble.i5.main.screen_content.I5MainScreenContent
import ru.peltera.config.ui.configurator.ble.i5.main.view.I5MainView

class I5MainPresenterImpl : BaseBleMvpPresenter(), I5MainPresenter {

    override var view: I5MainView? = null
    override var router: I5MainRouter? = null
    /**
     * Reading this before attachArguments has run throws UninitializedPropertyAccessException, so
     * onAdditionalSettingClick depends on that call having happened first.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments

    private val repository: I5MainRepository by lazy { I5MainRepositoryImpl() }
    /**
     * Passed to the view in attachMvpObjects and holds the device name and firmware that the view
     * reads back.
     */
    private val screenContent: I5MainScreenContent by lazy { I5MainScreenContent() }

    /**
     * Turns bluetooth-off and disconnect events into dialogs. RSSI and stable-state changes only
     * call the interface defaults, and other events are ignored.
     */
    private val connectionStateCallback: IBleServiceEventCallback = object : IBleServiceEventCallback {
        override fun onRssiValueChange(event: BleRssiEvent) {
            super.onRssiValueChange(event)
        }

        override fun onStableStateChange(event: BleStableStateEvent) {
            super.onStableStateChange(event)
        }

        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    // The tag passed to the dialog is the same string that DialogState.restore
                    // matches, so this dialog can be shown again after the screen resumes.
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            handler = launchLazy {
                                view?.hideKeyboard()
                                view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                            }
                    )
                }
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            handler = launchLazy {
                                view?.hideKeyboard()
                                view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                            }
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Only completions of BleCmdI5GetAllData are acted on. Any other command falls through the
     * when and does nothing.
     */
    private val commandCallback: IBleServiceCommandCallback = object : IBleServiceCommandCallback {
        override fun onEveryResponse(event: BleCommandEvent) {
            super.onEveryResponse(event)
        }

        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdI5GetAllData -> {
                    // Both branches hide the progress indicator that the action in
                    // onFirstConnectToSensorService shows, so it never stays up after either
                    // outcome.
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                view?.hideProgress()

                                // Response parsing runs off the main thread
                                val data: BleRespI5GetAllData = withContext(Dispatchers.Default) {
                                    // The result is built from the command's suffix and then
                                    // filled from the command's response string, so both come from
                                    // the same completed command.
                                    val data = BleRespI5GetAllData(event.command.suffix)
                                    data.handleResponse(event.command.getResponseString())

                                    return@withContext data
                                }
                                // Stored in the shared screen content before the view is told, so
                                // the content the view holds also carries the version.
                                screenContent.firmware = data.bleI5FirmwareVersion
                                view?.displayFirmwareVersion(data.bleI5FirmwareVersion)
                            },
                            onError = launchLazy {
                                view?.hideProgress()
                            }
                    )
                }
            }
        }
    }

    override fun onStart() {

    }

    override fun restoreDialogStates(dialogsState: ArrayList<DialogState>) {
        super.restoreDialogStates(dialogsState)
    }

    /**
     * Until this runs, every view?. and router?. call in this class does nothing.
     */
    override fun attachMvpObjects(view: I5MainView, router: I5MainRouter) {
        this.view = view
        this.router = router

        this.view?.attachScreenContent(screenContent)
    }

    /**
     * Shows the dialog again for a known tag. Any other tag is ignored.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
            }
            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
            }
        }
    }

    /**
     * After this, callbacks still running find view and router null, so their UI calls do nothing.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    /**
     * Saved dialog states are replayed only when saveDialogStates is non-null.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)

        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    /**
     * Callbacks detached here are attached again only by onFirstConnectToSensorService or
     * onReconnectingToSensorService.
     */
    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes both the stored state and the dialog on screen, so it does not come back on the next
     * resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * The on-screen back button behaves exactly like a system back press.
     */
    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun onTileSensorsConnectClick() {
        router?.navigateToTileSensorsConnect()
    }

    override fun onModeSettingClick() {
        router?.navigateToModeSetting()
    }

    override fun onDisplaySettingClick() {
        router?.navigateToDisplaySetting()
    }

    /**
     * Uses the most recent arguments passed to attachArguments.
     */
    override fun onAdditionalSettingClick() {
        router?.navigateToAdditionalSetting(
                deviceName = fragmentArguments.deviceName,
                deviceType = fragmentArguments.deviceType,
                macAddress = fragmentArguments.macAddress
        )
    }

    /**
     * On the first call the name is stored and pushed to the view. Later calls only replace the
     * arguments. For example, a first call with name A shows A, and a second call with B stores B
     * while the screen keeps showing A.
     */
    override fun attachArguments(args: BleDeviceDataArguments) {
        // The device name is pushed to the screen only on the first attach
        if (!this::fragmentArguments.isInitialized) {
            this.fragmentArguments = args
            screenContent.updateDeviceName(args.deviceName)
            view?.updateDeviceName(screenContent.deviceName)
        } else {
            this.fragmentArguments = args
        }
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Callbacks are attached before the request is sent, so the completion of GetAllData reaches
     * commandCallback. isFirstRequest is true only on this path.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(
                command = commandCallback,
                event = connectionStateCallback
        )
        repository.sendCommandGetAllData(
                bluetoothService = getSensorService(),
                isFirstRequest = true,
                action = { view?.showProgress() }
        )
    }

    /**
     * A reconnect restores the callbacks but sends no new data request, so the firmware shown
     * stays the one from the first load.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(
                command = commandCallback,
                event = connectionStateCallback
        )
    }
}
