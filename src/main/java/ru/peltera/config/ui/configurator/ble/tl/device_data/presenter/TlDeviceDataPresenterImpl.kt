/*
 * Runs the data screen for one BLE sensor: it sends commands through the sensor service and writes
 * the replies into one screen content object that the view displays. When the service first
 * connects, both callbacks are attached and a password check is queued; its reply records the
 * password state and starts the first all-data request. Each all-data reply, good or bad, clears
 * the progress indicators and calls startAutoUpdateAllData, which sends the next request 2500 ms
 * later, so polling repeats until stopAutoUpdateAllData cancels it. View and router are nullable,
 * set in attachMvpObjects and cleared in onStop, so every UI call is a safe call.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data.presenter

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.convertStringToSensorResponse
import ru.peltera.config.internal.util.copyToClipboard
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.tl.BleCmdTLGetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.tl.device_data.router.TlDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.tl.device_data.screen_content.TLDeviceDataScreenContent
import ru.peltera.config.ui.configurator.ble.tl.device_data.view.TlDeviceDataView

class TlDeviceDataPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(), KodeinAware, TlDeviceDataPresenter {

    /**
     * Resolved from the Application's closest Kodein, which supplies passwordManager below.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    private val passwordManager: PasswordManager by instance()
    override var view: TlDeviceDataView? = null
    override var router: TlDeviceDataRouter? = null

    //region fields
    private val screenContent: TLDeviceDataScreenContent by lazy { TLDeviceDataScreenContent() }
    /**
     * Holds the pending delayed request from startAutoUpdateAllData, so stopAutoUpdateAllData can
     * cancel it before navigation or a new request.
     */
    private var autoUpdateJob: Job? = null
    /**
     * Must be set by attachArguments before the copy-MAC or settings-menu actions run; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments
    //endregion fields

    //region BLE service callbacks
    private val connectionStateCallback = object : IBleServiceEventCallback {

        // Both disconnect cases mark the content disconnected and loading and keep the progress
        // shown until a new connection. Each dialog's string tag must match a case in
        // DialogState.restore so the dialog can be shown again after a pause.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(false,
                        launchLazy {
                            screenContent.deviceIsDisconnected()
                            screenContent.isLoading = true
                            view?.setConnectedState(state = false)
                            view?.showProgress()
                            view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                        })
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    screenContent.deviceIsDisconnected()
                    screenContent.isLoading = true
                    view?.setConnectedState(state = false)
                    view?.showProgress()
                    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                })
                is BleEventConnectToDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    // On reconnect only the connected state is restored; the loading flag and
                    // progress are left to the next data reply.
                    screenContent.deviceIsConnected()
                    view?.setConnectedState(state = true)
                })
                else -> Unit
            }
        }

        // Stores the RSSI in screenContent as well, so the content attached to the view holds the
        // last value.
        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(false, launchLazy {
                screenContent.updateRssiData(event.rssi)
                view?.updateRssi(event.rssi)
            })
        }
    }

    private val bleCommandCallback = object : IBleServiceCommandCallback {

        // For the password check, two lazy blocks are passed. The first records the password as
        // not set, and the second records it as set and shows a dialog. Both hide the full
        // progress and then send a first-request all-data command.
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(true,
                    launchLazy {
                        setProgressState(false)
                        passwordManager.changePasswordState(false)
                        sendCommandGetAllData(true)
                    },
                    launchLazy {
                        passwordManager.changePasswordState(true)
                        view?.showDialogIsPasswordInstall("DIALOG.PASSWORD_IS_INSTALL")
                        setProgressState(false)
                        sendCommandGetAllData(true)
                    })
                is BleCmdTLGetAllData -> event.handleResponseIfNotUsed(false,
                    launchLazy {
                        // Parsing the response string runs on Dispatchers.Default, and the UI
                        // updates continue afterwards in the presenter's own scope.
                        val response = withContext(Dispatchers.Default) {
                            convertStringToSensorResponse(event.command.getResponseString())
                        }
                        // Only a first request turned on full progress, in sendCommandGetAllData;
                        // later polls used the communicating indicator, which is cleared on the
                        // next line in both blocks.
                        if ((event.command as BleCmdTLGetAllData).isFirstRequest) setProgressState(false)
                        setCommunicatedWithSensorState(state = false)
                        screenContent.updateByAllDataResponse(response)
                        view?.updateDeviceParamsAfterResponse(screenContent)
                        // Reschedules the poll. Both the success and the error block do this, so
                        // one failed reply does not stop the loop.
                        startAutoUpdateAllData()
                    },
                    launchLazy {
                        if ((event.command as BleCmdTLGetAllData).isFirstRequest) setProgressState(false)
                        setCommunicatedWithSensorState(state = false)
                        view?.showSnackBar("Error response")
                        startAutoUpdateAllData()
                    })
            }
        }
    }
    //endregion BLE service callbacks

    //region presenter lifecycle
    override fun attachArguments(args: BleDeviceDataArguments) {
        if (::fragmentArgs.isInitialized) fragmentArgs = args else fragmentArgs = args
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached again on each service connection because onPause detaches all
        // event callbacks.
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        sendCommandCheckDefaultPassword()
    }

    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        // After a reconnect the poll resumes as a non-first request, so the small communicating
        // indicator is shown instead of the full progress.
        sendCommandGetAllData(isFirstRequest = false)
    }

    override fun onStop() {
        // The callbacks may still fire after this. Their safe calls then skip the view, but
        // screenContent is still updated.
        this.view = null
        this.router = null
        stopAutoUpdateAllData()
        cancelCoroutines()
    }

    override fun onStart() {}

    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        // Dialogs removed by clearDialogsStack in onPause are shown again from the saved states
        // through DialogState.restore.
        saveDialogStates?.also { restoredDialogStates -> restoreDialogStates(restoredDialogStates) }
    }

    override fun onPause() {
        sensorService?.detachAllEventCallbacks()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }
    //endregion presenter lifecycle

    //region BLE methods
    override fun sendCommandCheckDefaultPassword() {
        // If the service is not bound, nothing happens, and no progress is shown either.
        sensorService?.apply {
            setProgressState(true)
            this.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCommandGetAllData(isFirstRequest: Boolean) {
        sensorService?.apply {
            // Cancels any pending delayed poll first, so a request sent by hand is not followed by
            // an extra scheduled one.
            stopAutoUpdateAllData()
            if (isFirstRequest) setProgressState(true) else setCommunicatedWithSensorState(true)
            this.addCommand(BleCmdTLGetAllData(isFirstRequest))
            // The RSSI is requested together with each data request, so the signal value refreshes
            // at the poll rate.
            this.sendMeRssi()
        }
    }

    override fun startAutoUpdateAllData() {
        // With a 2500 ms delay and the next request sent only after a reply, polls run 2.5 s after
        // the previous reply, not at a fixed rate.
        autoUpdateJob = launch {
            delay(2500)
            sendCommandGetAllData(isFirstRequest = false)
        }
    }

    override fun stopAutoUpdateAllData() {
        autoUpdateJob?.cancel()
    }
    //endregion BLE methods

    //region override helper functions
    override fun setCommunicatedWithSensorState(state: Boolean) {
        // Keeps the flag in screenContent in step with the visible indicator, so the attached
        // content reflects the same state.
        screenContent.isCommunicationWithSensor = state
        if (state) view?.showCommunicatingProgress() else view?.hideCommunicatingProgress()
    }

    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state
        if (state) view?.showProgress() else view?.hideProgress()
    }
    //endregion override helper functions

    //region user action
    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnCopyMacAddressClick() {
        // Uses the App singleton as the context, so this works even if the view is already
        // detached.
        copyToClipboard(App.getInstance(), fragmentArgs.macAddress)
        view?.showSnackBar(R.string.copied_to_clipboard, null)
    }

    override fun onMenuAdditionalFeaturesClick() {
        // Stops polling before leaving, so no data request is queued while another screen uses the
        // service.
        stopAutoUpdateAllData()
        router?.navigateToSettingsScreen(fragmentArgs)
    }

    override fun onMenuReferenceClick() {
        stopAutoUpdateAllData()
        router?.navigateToReferenceScreen()
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        // Disconnects before navigating back to the connection type screen; the back action does
        // the same before going to the previous screen.
        sensorService?.disconnectBleDevice()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBackPressed() {
        sensorService?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)
    /**
     * Drops the saved state so onResume will not restore the dialog, then removes it from the
     * view.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
    //endregion user action

    //region dialog communication
    override fun DialogState.restore() {
        // Tags not listed here are ignored, so a dialog saved under any other tag is not re-shown.
        when (tag) {
            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.PASSWORD_IS_INSTALL" -> view?.showDialogIsPasswordInstall(tag)
        }
    }
    //endregion dialog communication

    //region attachMvpObjects
    override fun attachMvpObjects(view: TlDeviceDataView, router: TlDeviceDataRouter) {
        this.view = view
        this.router = router
        // The !! cannot fail because view was assigned on the previous line; the view shares the
        // same screenContent instance that the callbacks update.
        this.view!!.attachScreenContent(screenContent)
    }
    //endregion attachMvpObjects
}
