/*
 * Drives a BLE device menu screen. It attaches to the sensor service, asks the device about its
 * password state and sends menu clicks to the router, with some actions gated by PasswordManager.
 * While idle on the menu it schedules a delayed online-data request. attachMvpObjects and
 * attachArguments must run before any click handler, because the handlers read view, router and
 * fragmentArgs. onResume binds the service connection, and service responses arrive through two
 * callback objects. Each callback wraps its work in a lazily started job from launchLazy and hands
 * it to the event's handleResponseIfNotUsed.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import android.app.Application
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.App
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.command_ble.td.BleCmdTDGetOnlineData
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepository
import ru.peltera.config.ui.configurator.ble.tw.menu.router.TwBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.tw.menu.screen_content.TwBleDeviceMenuScreenContent
import ru.peltera.config.ui.configurator.ble.tw.menu.view.TwBleDeviceMenuView

class TwBleDeviceMenuPresenterImpl(
    applicationContext: Application
) : BaseBleMvpPresenter(), TwBleDeviceMenuPresenter, KodeinAware {
    /**
     * The Kodein container is found from the application context; passwordManager is resolved from
     * it, so it must be able to supply a PasswordManager.
     */
    override val kodein by closestKodein(applicationContext)
    /**
     * View and router are nulled in onStop and set again in attachMvpObjects, so every use goes
     * through a safe call and silently does nothing while detached.
     */
    override var view: TwBleDeviceMenuView? = null
    override var router: TwBleDeviceMenuRouter? = null

    /**
     * Holds the only pending online-data request; startAutoUpdate cancels any earlier one before
     * storing the new job here.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Reading this before attachArguments throws UninitializedPropertyAccessException; menu
     * handlers and handleActionAfterPasswordEnter all read it.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments
    /**
     * Created once and handed to each view in attachMvpObjects, so loading, communication and
     * device fields written here are seen by whichever view is attached.
     */
    internal val screenContent: TwBleDeviceMenuScreenContent by lazy { TwBleDeviceMenuScreenContent() }
    /**
     * Built lazily with the constructor's application context; every command in this presenter
     * goes out through this repository.
     */
    internal val repository: TdBleDeviceDataRepository by lazy { TdBleDeviceDataRepository(applicationContext) }

    internal val passwordManager: PasswordManager by instance()

    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        // Dialogs dropped by clearDialogsStack in onPause are re-shown from their saved states.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Callbacks are detached on pause, so responses arriving while paused are not handled by
        // this presenter.
        view?.detachSensorService(sensorServiceConnection.connection)
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        view = null
        router = null
    }

    override fun onStart() {}

    override fun onCleared() {
        super.onCleared()
        // Stops the app-wide countdown service when the presenter itself is destroyed, not on each
        // pause.
        App.getInstance().stopCountDownService()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Both the saved state and the shown dialog are removed, so the dialog is not rebuilt on
        // the next onResume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the first command so its response reaches commandCallback.
        // That response is handled under BleCmdCheckPasswordIsInstall.
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        repository.sendCmdCheckPasswordInstall(sensorService) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    override fun onReconnectingToSensorService() {
        // A reconnection skips the password check and only resumes polling.
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdate()
    }

    override fun attachMvpObjects(
        view: TwBleDeviceMenuView,
        router: TwBleDeviceMenuRouter
    ) {
        this.view = view
        this.router = router
        // Non-null here because it was assigned just above.
        this.view!!.attachScreenContent(this.screenContent)
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        // Only the first arguments are kept; later calls are ignored, so macAddress stays fixed
        // for the presenter's lifetime.
        if (!this::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.macAddress = fragmentArgs.macAddress
        }
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        // The flag is stored in screenContent as well as shown, so a view attached later sees the
        // same state.
        screenContent.isCommunicationWithSensor = state

        if (state)
            view?.showCommunicatingProgress()
        else
            view?.hideCommunicatingProgress()
    }

    override fun setProgressState(state: Boolean) {
        // As with the communication flag, the loading state is kept in screenContent and mirrored
        // by the view.
        screenContent.isLoading = state

        if (state)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    override fun stopAutoUpdate() {
        // Children are cancelled before the job itself, and the field is cleared so the next start
        // creates a fresh job.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun startAutoUpdate() {
        // Cancelling first keeps at most one request pending. Two calls 1000 ms apart cancel the
        // first job during its delay, so one request goes out 2500 ms after the second call.
        stopAutoUpdate()

        // Requests the online data once after a short pause
        autoUpdateJob = launch {
            // Cancelling during this delay means no request is sent at all.
            delay(2500)
            repository.sendCommandGetOnlineData(sensorService) {
                setCommunicatedWithSensorState(true)
            }
        }
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        // Polling stops and the keyboard closes before leaving for the connection-type screen.
        stopAutoUpdate()
        view?.hideKeyboard()

        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBtnBackCLick() {
        onBackPressed()
    }

    override fun onMenuAdditionalFeaturesClick() {
        // Each menu navigation stops polling first, so no online-data request fires while another
        // screen is shown.
        stopAutoUpdate()
        router?.navigateToAdditionalFeaturesScreen(fragmentArgs)
    }

    override fun onMenuSettingsClick() {
        stopAutoUpdate()
        router?.navigateToSettingsScreen(screenContent.firmwareVersionInt)
    }

    override fun onMenuTarirovkaClick() {
        stopAutoUpdate()
        // Of the three blocks given to controlState, the first checks the install state, the
        // second asks for a password, and the third receives two values and navigates. The
        // action's ordinal is passed to the dialogs so the entered password can later be matched
        // to tarirovka.
        passwordManager.controlState(
            {
                // When this returns true, the user is asked to create a password instead of
                // navigating.
                if (repository.getSensorPasswordInstallState())
                    view?.showDialogCreatePassword(
                        "DIALOG.CREATE_PASSWORD",
                        null,
                        TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal
                    )
                else {
                    router?.navigateToTarirovkaScreen(
                        fragmentArgs.deviceType,
                        screenContent.fuelLevelMaxProgress,
                        screenContent.isSupportedConversionLitres
                    )
                    setProgressState(true)
                }
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal
                )
            },
            { _, _ ->
                router?.navigateToTarirovkaScreen(
                    fragmentArgs.deviceType,
                    screenContent.fuelLevelMaxProgress,
                    screenContent.isSupportedConversionLitres
                )
                setProgressState(true)
            }
        )
    }

    override fun onMenuDataClick() {
        stopAutoUpdate()
        router?.navigateToDataScreen(
            fragmentArgs,
            screenContent.firmwareVersionInt
        )
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // The actionId chosen by the dialog travels with the command, and the result arrives in
        // commandCallback under BleCmdCreatePassword.
        repository.sendCmdCreatePassword(
            sensorService,
            password,
            actionId
        ) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        // The result arrives in commandCallback under BleCmdEnterPassword, with success and
        // failure handled by separate jobs.
        repository.sendCmdEnterPassword(
            sensorService,
            password,
            actionId
        ) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    override fun onDialogClickSynchronizeTime(unixTime: Long) {
        // The first block sends the time with a null password. The third sends it with the
        // password that controlState supplies, and the second asks the user for one, tagged with
        // SYNCHRONIZE_TIME.
        passwordManager.controlState(
            {
                repository.sendCmdSynchronizedTime(
                    sensorService,
                    null,
                    unixTime
                ) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal
                )
            },
            { _, password ->
                repository.sendCmdSynchronizedTime(
                    sensorService,
                    password,
                    unixTime
                ) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            }
        )
    }

    /**
     * Dispatches on the action ordinal carried through the password dialogs. A null or unmatched
     * actionId falls to the else branch and only resumes polling.
     */
    internal fun handleActionAfterPasswordEnter(
        password: String,
        actionId: Int?
    ) {
        when (actionId) {
            TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal ->
                repository.sendCmdSynchronizedTime(
                    sensorService,
                    password,
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() / 1000
                ) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal ->
                router?.navigateToTarirovkaScreen(
                    fragmentArgs.deviceType,
                    screenContent.fuelLevelMaxProgress,
                    screenContent.isSupportedConversionLitres
                )
            else ->
                startAutoUpdate()
        }
    }

    override fun onMenuAdditionalSettingsClick() {
        stopAutoUpdate()
        router?.navigateToAdditionalSettingsScreen(fragmentArgs)
    }

    override fun onBackPressed() {
        // Polling and coroutines are stopped before disconnecting, so no scheduled request runs
        // against a device being disconnected.
        stopAutoUpdate()
        cancelCoroutines()
        sensorService?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    /**
     * Rebuilds a dialog from its saved tag and params, and unknown tags are ignored. Pair params
     * hold a nullable first Int and an action ordinal second, and pair-based tags with null params
     * show nothing. PASSWORD_IS_INSTALL requires params to be a non-null Int, or the cast throws.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> if (params != null) {
                val pair = params as Pair<Int?, Int>
                view?.showDialogEnterPassword(tag, pair.first, pair.second)
            }
            "DIALOG.PASSWORD_IS_INSTALL" -> view?.showDialogIsPasswordInstall(tag, params as Int)
            "DIALOG.CREATE_PASSWORD" -> if (params != null) {
                val pair = params as Pair<Int?, Int>
                view?.showDialogCreatePassword(tag, pair.first, pair.second)
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.NEEDED_SYNCHRONIZED_TIME" -> if (params != null) {
                val pair = params as Pair<Long, Long>
                // For the time dialog both pair values are Long and are passed to the view
                // unchanged.
                view?.showDialogNeededSynchronizedTime(tag, pair.first, pair.second)
            }
        }
    }

    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            // Events other than Bluetooth-off and disconnect are ignored.
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Polling stops so no further request targets an unreachable device.
                        stopAutoUpdate()
                        showBluetoothDisabled()
                    }
                )
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        stopAutoUpdate()
                        // A lost device also stops polling before the disconnect dialog is shown.
                        showDeviceDisconnected()
                    }
                )
                else -> Unit
            }
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // RSSI changes go through the same lazy-job handoff as other events.
                    applyRssiEvent(event)
                }
            )
        }
    }

    // Each command response gets a success job and a failure job; the event decides which one runs
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Dispatches on the command type of the response; command types not listed here are
            // ignored.
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        OnCompleteResponse1(this@TwBleDeviceMenuPresenterImpl).invoke()
                    },
                    launchLazy {
                        OnCompleteResponse2(this@TwBleDeviceMenuPresenterImpl).invoke()
                    }
                )
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // The success handlers for enter-password and create-password also receive
                        // the event; the other handlers get only the presenter.
                        OnCompleteResponse3(this@TwBleDeviceMenuPresenterImpl, event).invoke()
                    },
                    launchLazy {
                        OnCompleteResponse4(this@TwBleDeviceMenuPresenterImpl).invoke()
                    }
                )
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        OnCompleteResponse5(this@TwBleDeviceMenuPresenterImpl, event).invoke()
                    },
                    launchLazy {
                        // A failed create-password command shows the install-failure message.
                        showPasswordInstallFailure()
                    }
                )
                is BleCmdTDGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        applyAllDataResponse(event)
                        // After a full-data response is applied, polling starts; this is where the
                        // delayed online-data request is scheduled following that response.
                        startAutoUpdate()
                    },
                    launchLazy {
                        showErrorResponse()
                    }
                )
                is BleCmdTDGetOnlineData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // A successful online-data response is applied without rescheduling a
                        // request here.
                        applyOnlineDataResponse(event)
                    },
                    launchLazy {
                        OnCompleteResponse10(this@TwBleDeviceMenuPresenterImpl).invoke()
                    }
                )
                is BleCmdTDSynchronizeTime -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Time-synchronization results are handled by separate success and failure
                        // classes that receive the presenter.
                        OnCompleteResponse11(this@TwBleDeviceMenuPresenterImpl).invoke()
                    },
                    launchLazy {
                        OnCompleteResponse12(this@TwBleDeviceMenuPresenterImpl).invoke()
                    }
                )
                else -> Unit
            }
        }
    }
}
