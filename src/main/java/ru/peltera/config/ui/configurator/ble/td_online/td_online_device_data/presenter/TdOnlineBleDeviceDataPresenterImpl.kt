/*
 * Drives a BLE device data screen: it registers an event callback and a command callback with the
 * sensor service, sends commands through the repository, and routes each reply by type to a
 * handler run in a coroutine. State shared with the view lives in screenContent, which the view
 * receives on attach, so it outlasts the view being dropped in onStop. On first connection a
 * password check runs. Time sync and password handling end in startAutoUpdate, which waits 2.5 s
 * and sends one online-data request. Dialog states saved by tag are rebuilt in onResume.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import android.app.Application
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.App
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.copyToClipboard
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.repository.TdOnlineBleDeviceDataRepository
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.router.TdOnlineBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.screen_content.TdOnlineBleDeviceDataScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.view.TdOnlineBleDeviceDataView

//#######################################################################################################
//##########################################                   ##########################################
//##########################################     OVERRIDE      ##########################################
//##########################################                   ##########################################
//#######################################################################################################

class TdOnlineBleDeviceDataPresenterImpl (applicationContext: Application)
    : BaseBleMvpPresenter(),
    TdOnlineBleDeviceDataPresenter, KodeinAware {

    // ******************************************    FIELDS    ***************************************** //

    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Created on first use and never replaced, so loading, communication and copied values survive
     * onStop nulling the view.
     */
    internal val screenContent: TdOnlineBleDeviceDataScreenContent by lazy { TdOnlineBleDeviceDataScreenContent() }
    internal val repository: TdOnlineBleDeviceDataRepository by lazy { TdOnlineBleDeviceDataRepository(applicationContext) }
    /**
     * Resolved from the Kodein container; startAutoUpdate reads its current password on each
     * request.
     */
    internal val passwordManager: PasswordManager by instance()

    /**
     * Set once in attachArguments. Reading it earlier, as the MAC copy button does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    /**
     * Both are nullable because onStop clears them, so every use goes through a safe call except
     * in attachMvpObjects.
     */
    override var view: TdOnlineBleDeviceDataView? = null
    override var router: TdOnlineBleDeviceDataRouter? = null

    // **************************************    TIME AUTO UPDATE    ************************************* //

    private var autoUpdateJob: Job? = null

    // ****************************************    CALLBACK    ****************************************** //

    private val connectionStateCallback = object : IBleServiceEventCallback {
        // Each event is handed to handleResponseIfNotUsed together with a lazily started job that
        // runs its handler.
        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(false,
                launchLazy { rssiChangedHandler(event) })
        }

        // Only the two listed event types get a handler; any other BleEvent is ignored.
        override fun onBluetoothEvent(event: BleEvent) {
            when(event){
                is BleEventBluetoothIsDisabled ->
                    event.handleResponseIfNotUsed(false,
                        launchLazy { bluetoothDisabledHandler() })
                is BleEventDisconnectFromDevice ->
                    event.handleResponseIfNotUsed(false,
                        launchLazy { deviceDisconnectedHandler() })
                else -> Unit
            }
        }
    }

    /**
     * For each command, handleResponseIfNotUsed gets two lazy jobs, first the success handler and
     * then the error handler. Command types not listed here fall through the when and are ignored.
     */
    private val commandCallback = object : IBleServiceCommandCallback {

        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> {
                    // Success goes to FetchAllDataWithPasswordDisabled and failure to
                    // FetchAllDataWithPasswordEnabled, following the rule stated on
                    // passwordInstalledHandler.
                    event.handleResponseIfNotUsed(false,
                        launchLazy { passwordInstalledHandler() },
                        launchLazy { passwordNotInstalledHandler() })
                }
                is BleCmdEnterPassword ->
                    event.handleResponseIfNotUsed(false,
                        launchLazy { enterPasswordSuccessHandler(event) },
                        launchLazy { enterPasswordErrorHandler() })
                is BleCmdCreatePassword ->
                    event.handleResponseIfNotUsed(false,
                        launchLazy { createPasswordSuccessHandler(event) },
                        launchLazy { createPasswordErrorHandler() })
                is BleCmdTDOnlineGetOnlineData ->
                    event.handleResponseIfNotUsed(false,
                        launchLazy { onlineDataSuccessHandler(event) },
                        launchLazy { onlineDataErrorHandler() })
                is BleCmdTDSynchronizeTime ->
                    event.handleResponseIfNotUsed(false,
                        launchLazy { timeSynchronizedHandler(ru.peltera.config.R.string.synchronized_time_success) },
                        launchLazy { timeSynchronizedHandler(ru.peltera.config.R.string.synchronized_time_failed) })
            }
        }
    }

    // ****************************************    HANDLERS    ****************************************** //

    private fun rssiChangedHandler(event: BleRssiEvent) = OnRssiValueChanged(this, event).invoke()

    /**
     * Each handler builds a one-shot object that gets this presenter, and the event where one
     * exists, then invokes it at once.
     */
    private fun bluetoothDisabledHandler() = OnBluetoothDisabled(this).invoke()

    /**
     * Handler objects receive the presenter itself, so they can use its internal fields and
     * handleActionAfterPasswordEnter.
     */
    private fun deviceDisconnectedHandler() = OnBluetoothDeviceDisconnected(this).invoke()

    // The check succeeds (APO) when the sensor has no password to enter, so its success branch
    // unlocks the screen and its failure branch asks for the sensor's password.
    private fun passwordInstalledHandler() = FetchAllDataWithPasswordDisabled(this).invoke()

    /**
     * Runs when the install check fails.
     */
    private fun passwordNotInstalledHandler() = FetchAllDataWithPasswordEnabled(this).invoke()

    /**
     * The event is passed on so the handler can read the reply.
     */
    private fun enterPasswordSuccessHandler(event: BleCommandEvent) = EnterPasswordSuccess(this, event).invoke()

    /**
     * Error handlers get no event, only the presenter.
     */
    private fun enterPasswordErrorHandler() = EnterPasswordFailure(this).invoke()

    /**
     * Like the enter-password pair, only the success handler is given the event.
     */
    private fun createPasswordSuccessHandler(event: BleCommandEvent) = CreatePasswordSuccess(this, event).invoke()

    private fun createPasswordErrorHandler() = CreatePasswordFailure(this).invoke()

    /**
     * Suspending, so it runs inside the coroutine that launchLazy creates.
     */
    private suspend fun onlineDataSuccessHandler(event: BleCommandEvent) = OnCompleteResponseUpdate(this, event).invoke()

    /**
     * Runs when the online-data command fails.
     */
    private fun onlineDataErrorHandler() = OnCompleteResponseError(this).invoke()

    /**
     * Both outcomes of time sync come here with a different string resource, so polling resumes
     * whether or not the sync succeeded.
     */
    private fun timeSynchronizedHandler(message: Int) {
        // Clears the progress that the send block turned on.
        setProgressState(false)
        // message is a string resource id, either the success or the failure text.
        this.view?.showSnackBar(message, null)
        // Restarts polling after the sync reply.
        startAutoUpdate()
    }

    // ******************************************    METHODS    ***************************************** //

    override fun attachMvpObjects(view: TdOnlineBleDeviceDataView, router: TdOnlineBleDeviceDataRouter) {
        // The view and router are stored before the view is given screenContent, so it can render
        // from the shared state.
        this.view = view
        this.router = router
        // The !! cannot fail because the view was assigned on the line above.
        this.view!!.attachScreenContent(screenContent)
    }

    /**
     * Callbacks are attached before the check is sent, so its reply reaches commandCallback.
     */
    override fun onFirstConnectToSensorService() {
        this.sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        // The repository gets a block that stops any pending poll and shows progress, so no
        // online-data request overlaps the password check.
        repository.sendCmdCheckPasswordInstall(this.sensorService, {
            stopAutoUpdate()
            setProgressState(true)
        })
    }

    /**
     * onPause detaches all event callbacks, so they are attached again here. Polling resumes
     * without a new password check.
     */
    override fun onReconnectingToSensorService() {
        this.sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        // Polling resumes without sending another password check.
        startAutoUpdate()
    }

    /**
     * Only the first arguments are kept. Later calls, such as after a view rebuild, cannot change
     * the MAC address.
     */
    override fun attachArguments(args: BleDeviceDataArguments) {
        if(!this::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.macAddress = fragmentArgs.macAddress
        }
    }

    /**
     * The flag is written to screenContent even while no view is attached, so the view can read it
     * when it attaches again.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.isCommunicationWithSensor = state
        if(state) this.view?.showCommunicatingProgress()
        else this.view?.hideCommunicatingProgress()
    }

    /**
     * Same pattern as above, for the general loading state. onRemoveDialogState reads isLoading.
     */
    override fun setProgressState(state: Boolean){
        screenContent.isLoading = state
        if(state) this.view?.showProgress() else this.view?.hideProgress()
    }

    /**
     * Calling this with no job does nothing. Setting the field to null lets the next start know no
     * poll is pending.
     */
    override fun stopAutoUpdate() {
        this.autoUpdateJob?.cancelChildren()
        this.autoUpdateJob?.cancel()
        this.autoUpdateJob = null
    }

    /**
     * It stops the previous job first, so calls from this method leave at most one pending poll.
     */
    override fun startAutoUpdate() {
        stopAutoUpdate()
        // Each start sends one request after the delay; it is not a loop. Further polls come from
        // calling startAutoUpdate again, as timeSynchronizedHandler and
        // handleActionAfterPasswordEnter do.
        autoUpdateJob = launch {
            delay(2_500)
            // The password is read when the delay ends, not when the job starts, so a password
            // entered in the meantime is used.
            repository.sendCommandGetOnlineData(this@TdOnlineBleDeviceDataPresenterImpl.sensorService, passwordManager.password) {
                setCommunicatedWithSensorState(true)
            }
        }
    }

    /**
     * Polling stops before navigation, so no request goes to the lost device.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        stopAutoUpdate()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBtnBackCLick() {
        onBackPressed()
    }

    override fun onBtnCopyMacAddressClick() {
        // fragmentArgs.macAddress requires attachArguments to have run first.
        copyToClipboard(App.getInstance(), fragmentArgs.macAddress)
        this.view?.showSnackBar(ru.peltera.config.R.string.copied_to_clipboard, null)
    }

    override fun onBtnCopyCoordinateClick() {
        // The coordinates and IMEI values come from screenContent, as last written there.
        copyToClipboard(App.getInstance(), screenContent.coordinates)
        this.view?.showSnackBar(ru.peltera.config.R.string.copied_to_clipboard, null)
    }

    override fun onBtnCopyImeiClick() {
        // All three copy buttons use the application instance for the clipboard and show the same
        // snackbar.
        copyToClipboard(App.getInstance(), screenContent.imeiDevice)
        this.view?.showSnackBar(ru.peltera.config.R.string.copied_to_clipboard, null)
    }

    /**
     * actionId travels with the command, so the reply handler can tell which action requested the
     * password.
     */
    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        repository.sendCmdCreatePassword(this.sensorService, password, actionId) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    /**
     * Like password creation, this pauses polling and shows progress until the reply arrives.
     */
    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(this.sensorService, password, actionId) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    /**
     * controlState gets three blocks. The first sends the sync with a null password. The second
     * asks for a password and tags the request with the SYNCHRONIZE_TIME ordinal, so
     * handleActionAfterPasswordEnter later sends the sync. The third sends the sync with the
     * password it is given.
     */
    override fun onDialogClickSynchronizeTime(unixTime: Long) {
        this.passwordManager.controlState(
            {
                repository.sendCmdSynchronizedTime(this.sensorService, null, unixTime) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            },
            {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                    TdOnlineBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            },
            { _, password ->
                repository.sendCmdSynchronizedTime(this.sensorService, password, unixTime) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            }
        )
    }

    /**
     * If the repository reports the install state as true, the first block runs onNeededEntered
     * and opens the create-password dialog. Otherwise it passes the string "0" to
     * onAlreadyEntered. It returns true in both cases.
     */
    private fun controlPasswordBleDevice(onAlreadyEntered: (String) -> Unit, onNeededEntered: (() -> Unit)?, actionId: Int) {
        this.passwordManager.control(
            {
                if (repository.getSensorPasswordInstallState()) {
                    onNeededEntered?.invoke()
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                }
                else onAlreadyEntered.invoke("0")
                true
            },
            ControlPasswordNeeded(onNeededEntered, this, actionId),
            ControlPasswordAlreadyEntered(onAlreadyEntered)
        )
    }

    // Synchronizes the time after a password entered for that action, otherwise resumes auto update
    internal fun handleActionAfterPasswordEnter(password: String?, actionId: Int?) {
        // A null or any other actionId takes the else branch and only resumes polling.
        if (actionId == TdOnlineBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal) {
            repository.sendCmdSynchronizedTime(this.sensorService, password,
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000) {
                stopAutoUpdate()
                setProgressState(true)
            }
        }
        else startAutoUpdate()
    }

    /**
     * Coroutines are cancelled before navigating back, so pending handlers do not act on the
     * screen being left.
     */
    override fun onBackPressed() {
        cancelCoroutines()
        this.view?.hideKeyboard()
        this.router?.navigateToPreviousScreen()
    }

    /**
     * After this, view and router calls become no-ops, while screenContent keeps its state.
     */
    override fun onStop() {
        this.view = null
        this.router = null
    }

    /**
     * Dialogs saved through onSaveDialogState are rebuilt here through DialogState.restore.
     */
    override fun onResume() {
        this.view?.attachSensorService(this.sensorServiceConnection.connection)
        // The !! follows the null check on the same line.
        if (saveDialogStates != null) restoreDialogStates(saveDialogStates!!)
    }

    override fun onPause() {
        // The view detaches the service connection, all event callbacks are removed and the
        // dialogs are cleared. onResume and the connect hooks restore them.
        this.view?.detachSensorService(this.sensorServiceConnection.connection)
        this.sensorService?.detachAllEventCallbacks()
        this.view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        // The saved state is what onResume restores.
        saveDialogStates(state)
    }

    /**
     * The saved state is dropped first, so onResume will not show this dialog again.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        this.view?.removeDialog(tag)
        // The time-sync dialog closed without a sync (a sync shows the progress first) resumes the
        // polling, unless the screen has stopped.
        if (tag == "DIALOG.NEEDED_SYNCHRONIZED_TIME" && !screenContent.isLoading && view != null) startAutoUpdate()
    }

    /**
     * Unknown tags are ignored. params must have been saved as the Pair type named for its tag.
     * Null params skip showing the dialog.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.ENTER_PASSWORD" ->
                    (params as Pair<Int?, Int>?)?.let {
                        // The first value may be null and is passed as is; the second is the
                        // action id.
                        view?.showDialogEnterPassword(tag, it.first, it.second)
                    }
            "DIALOG.CREATE_PASSWORD" ->
                    (params as Pair<Int?, Int>?)?.let {
                        // Same Pair<Int?, Int> layout as the enter-password dialog.
                        view?.showDialogCreatePassword(tag, it.first, it.second)
                    }
            "DIALOG.DEVICE_IS_DISCONNECT" ->
                view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.BLUETOOTH_IS_DISABLED" ->
                view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.NEEDED_SYNCHRONIZED_TIME" ->
                    (params as Pair<Long, Long>?)?.let {
                        // Both values of this dialog are Long.
                        view?.showDialogNeededSynchronizedTime(tag, it.first, it.second)
                    }
        }
    }

    /**
     * The application's count-down service is stopped only when this presenter is cleared, not on
     * stop or pause.
     */
    override fun onCleared() {
        super.onCleared()
        App.getInstance().stopCountDownService()
    }

    /**
     * Nothing is needed on start, since the view is attached through attachMvpObjects and
     * onResume.
     */
    override fun onStart() {}
}
