/*
 * Drives the TD sensor's BLE menu screen: it keeps the view, router, screen content and a
 * repository that sends BLE commands through sensorService. On the first service connection it
 * attaches both callback objects and asks the sensor whether a password is installed. Replies come
 * back through commandCallback, which routes each command type to a success or a failure handler.
 * Auto-update is one cancellable job, and every navigation or command path stops it first.
 * Password-gated actions go through passwordManager.controlState, and dialogs carry an Actions
 * ordinal so handleActionAfterPasswordEnter knows which action to resume.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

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
import ru.peltera.config.ui.configurator.ble.td.td_menu.router.TdBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.td.td_menu.screen_content.TdBleDeviceMenuScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_menu.view.TdBleDeviceMenuView

class TdBleDeviceMenuPresenterImpl(
    applicationContext: Application
) : BaseBleMvpPresenter(),
    TdBleDeviceMenuPresenter,
    KodeinAware {
    /**
     * Kodein is looked up from the application context, so the presenter resolves dependencies
     * without holding a view context.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Resolved through kodein on first access.
     */
    internal val passwordManager: PasswordManager by instance()

    /**
     * Holds at most one pending online-data request and is null when none is scheduled.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Set only once, by attachArguments. The menu handlers that read deviceType or pass
     * fragmentArgs assume it is already set, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    override var router: TdBleDeviceMenuRouter? = null
    override var view: TdBleDeviceMenuView? = null

    /**
     * Both are created lazily on first use and then kept for the presenter's whole life, so screen
     * state survives detaching the view.
     */
    internal val screenContent by lazy { TdBleDeviceMenuScreenContent() }
    internal val repository by lazy { TdBleDeviceDataRepository(applicationContext) }

    /**
     * The view is handed the same screenContent instance the presenter writes to, so it reads
     * state from it directly.
     */
    override fun attachMvpObjects(view: TdBleDeviceMenuView, router: TdBleDeviceMenuRouter) {
        this.view = view
        this.router = router

        view.attachScreenContent(screenContent)
    }

    /**
     * Callbacks are attached before the command is sent, so the reply can reach commandCallback.
     * The trailing block stops any auto-update and turns the progress state on for this request.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)

        repository.sendCmdCheckPasswordInstall(sensorService) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    /**
     * onPause detaches all event callbacks, so they must be attached again here. Polling is
     * resumed instead of repeating the password check.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)

        startAutoUpdate()
    }


    override fun attachArguments(args: BleDeviceDataArguments) {
        // Only the first arguments are kept, and later calls are ignored.
        if (!::fragmentArgs.isInitialized) {
            fragmentArgs = args

            screenContent.macAddress = fragmentArgs.macAddress
        }
    }

    override fun onStart() {}

    /**
     * The flag is mirrored into screenContent so a reattached view can show the same state.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.isCommunicationWithSensor = state

        if (state) {
            view?.showCommunicatingProgress()
        } else {
            view?.hideCommunicatingProgress()
        }
    }

    /**
     * Same pattern as the communication flag: stored state first, then the view, if one is
     * attached.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state

        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * This can be called when no job exists. The field is cleared so the next startAutoUpdate
     * creates a fresh job.
     */
    override fun stopAutoUpdate() {
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    // Requests online data from the sensor once after a short pause
    override fun startAutoUpdate() {
        // Cancelling first means repeated calls never leave two jobs running.
        stopAutoUpdate()
        // Runs in the presenter's own coroutine scope, so cancelCoroutines in onBackPressed also
        // ends it. The delay is 2500 ms, that is 2.5 s.
        autoUpdateJob = launch {
            delay(2500L)

            repository.sendCommandGetOnlineData(sensorService) {
                setCommunicatedWithSensorState(true)
            }
        }
    }

    /**
     * The keyboard is hidden before leaving, so it does not stay open over the connection-type
     * screen.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        stopAutoUpdate()
        view?.hideKeyboard()

        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * The on-screen back button takes the same disconnect path as the system back.
     */
    override fun onBtnBackCLick() {
        onBackPressed()
    }

    override fun onMenuAdditionalFeaturesClick() {
        stopAutoUpdate()

        router?.navigateToAdditionalFeaturesScreen(fragmentArgs)
    }

    override fun onMenuSettingsClick() {
        stopAutoUpdate()

        // The settings screen gets only the firmware version, not the full arguments.
        router?.navigateToSettingsScreen(screenContent.firmwareVersionInt)
    }

    /**
     * The three lambdas are controlState's branches. In the first, a true password-install state
     * from the repository opens the create-password dialog and a false state navigates directly.
     * The second asks for the password, and the third receives a password and navigates.
     */
    override fun onMenuTarirovkaClick() {
        stopAutoUpdate()

        passwordManager.controlState(
                {
                    if (repository.getSensorPasswordInstallState()) {
                        // The BTN_TARIROVKA ordinal travels with the dialog as actionId, so
                        // handleActionAfterPasswordEnter later knows to open the calibration
                        // screen.
                        view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null,
                                TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal
                        )
                    } else {
                        router?.navigateToTarirovkaScreen(fragmentArgs.deviceType, screenContent.fuelLevelMaxProgress, screenContent.isSupportedConversionLitres)
                        setProgressState(true)
                    }
                },
                {
                    view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                            TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal
                    )
                },
                { _, _ ->
                    router?.navigateToTarirovkaScreen(fragmentArgs.deviceType, screenContent.fuelLevelMaxProgress, screenContent.isSupportedConversionLitres)
                    setProgressState(true)
                }
        )
    }

    override fun onMenuAdditionalSettingsClick() {
        stopAutoUpdate()

        router?.navigateToAdditionalSettingsScreen(fragmentArgs)
    }

    override fun onMenuDataClick() {
        stopAutoUpdate()

        router?.navigateToDataScreen(fragmentArgs, screenContent.firmwareVersionInt)
    }

    /**
     * The actionId from the dialog is forwarded with the command.
     */
    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        repository.sendCmdCreatePassword(sensorService, password, actionId) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    /**
     * Same as creating a password: the actionId goes along with the command.
     */
    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(sensorService, password, actionId) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    /**
     * The first branch sends the sync with a null password. The third uses the password passed as
     * the second lambda argument.
     */
    override fun onDialogClickSynchronizeTime(unixTime: Long) {
        passwordManager.controlState(
                {
                    repository.sendCmdSynchronizedTime(sensorService, null, unixTime) {
                        stopAutoUpdate()
                        setProgressState(true)
                    }
                },
                {
                    view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                            TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal
                    )
                },
                { _, password ->
                    repository.sendCmdSynchronizedTime(sensorService, password, unixTime) {
                        stopAutoUpdate()
                        setProgressState(true)
                    }
                }
        )
    }

    /**
     * The order matters: polling and coroutines stop before the BLE link is dropped, and
     * navigation happens last.
     */
    override fun onBackPressed() {
        stopAutoUpdate()
        cancelCoroutines()

        sensorService?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    /**
     * With view and router nulled, later callbacks that use view?. or router?. do nothing until
     * attachMvpObjects runs again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Any dialog states saved earlier are shown again once the service is rebound.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)

        saveDialogStates?.let(::restoreDialogStates)
    }

    /**
     * Undoes onResume. The dialog stack is cleared here because onResume rebuilds it from the
     * saved states.
     */
    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        sensorService?.detachAllEventCallbacks()

        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the dialog from the saved states and from the screen, so it is not restored later.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * Stops the app-wide countdown service when the presenter is finally cleared.
     */
    override fun onCleared() {
        super.onCleared()
        App.instance.stopCountDownService()
    }

    // Continues the action that was pending until the password was accepted
    internal fun handleActionAfterPasswordEnter(password: String, actionId: Int?) {
        // For SYNCHRONIZE_TIME the timestamp is the current epoch milliseconds divided by 1000,
        // for example 5250 ms gives 5 s. A null or unrecognised actionId only restarts
        // auto-update.
        when (actionId) {
            TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal -> {
                repository.sendCmdSynchronizedTime(sensorService, password, Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            }
            TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal -> {
                // Unlike onMenuTarirovkaClick, this navigation does not turn the progress state
                // on.
                router?.navigateToTarirovkaScreen(fragmentArgs.deviceType, screenContent.fuelLevelMaxProgress, screenContent.isSupportedConversionLitres)
            }
            else -> {
                startAutoUpdate()
            }
        }
    }

    /**
     * params is stored untyped. Each tag expects its own shape: Pair<Int?, Int> for the password
     * dialogs, Int for PASSWORD_IS_INSTALL, and Pair<Long, Long> for the time dialog.
     */
    @Suppress("UNCHECKED_CAST")
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(tag)
            }
            "DIALOG.CREATE_PASSWORD" -> {
                // Without params the create-password dialog is not restored.
                if (params != null) {
                    val pair = params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, pair.first, pair.second)
                }
            }
            "DIALOG.PASSWORD_IS_INSTALL" -> {
                view?.showDialogIsPasswordInstall(tag, params as Int)
            }
            "DIALOG.NEEDED_SYNCHRONIZED_TIME" -> {
                if (params != null) {
                    val pair = params as Pair<Long, Long>
                    view?.showDialogNeededSynchronizedTime(tag, pair.first, pair.second)
                }
            }
            "DIALOG.ENTER_PASSWORD" -> {
                if (params != null) {
                    val pair = params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, pair.first, pair.second)
                }
            }
        }
    }

    /**
     * Each event's work is wrapped in launchLazy and passed to handleResponseIfNotUsed with false.
     * Other Bluetooth event types are ignored.
     */
    private val connectionStateCallback = object: IBleServiceEventCallback {
        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(false, launchLazy {
                updateRssiValue(event)
            })
        }

        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(false, launchLazy {
                    // Polling is stopped before the Bluetooth-disabled state is shown, so no
                    // request is sent over a dead adapter.
                    stopAutoUpdate()
                    onBluetoothDisabled()
                })
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    // Polling is also stopped before the disconnect handling runs.
                    stopAutoUpdate()
                    onDeviceDisconnected()
                })
                else -> Unit
            }
        }
    }

    /**
     * Each known command type maps to one success and one failure lambda, and any other command is
     * ignored. The object is initialised with the presenter, before any lifecycle call can attach
     * it.
     */
    private val commandCallback = object: IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                // APO (success) means the sensor has no password; otherwise it has one and the
                // user is told so. Either way all data is read once, which also checks the time.
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(false,
                        launchLazy { completeResponseResend() },
                        launchLazy { completeResponsePasswordInstalled() }
                )

                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false,
                        launchLazy { completeResponsePasswordEntered(event) },
                        launchLazy { completeResponseWrongPassword() }
                )

                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false,
                        launchLazy { completeResponsePasswordCreated(event) },
                        launchLazy { onPasswordInstallFailure() }
                )

                is BleCmdTDGetAllData -> event.handleResponseIfNotUsed(false,
                        launchLazy { onAllDataResponse(event) },
                        launchLazy { onErrorResponse() }
                )

                is BleCmdTDGetOnlineData -> event.handleResponseIfNotUsed(false,
                        launchLazy { onOnlineDataResponse(event) },
                        launchLazy { completeResponseError() }
                )

                is BleCmdTDSynchronizeTime -> event.handleResponseIfNotUsed(false,
                        launchLazy { completeResponseTimeSynced() },
                        launchLazy { completeResponseTimeSyncFailed() }
                )

                else -> Unit
            }
        }
    }
}
