/*
 * Drives the menu screen for a BLE sensor: it attaches callbacks to the sensor service, checks the
 * sensor's password state, then polls online data and sends results to the view. Polling is a
 * loop: startAutoUpdate waits 2.5 seconds and sends a get-online-data command, and the reply
 * handler for that command calls startAutoUpdate again. Every user action that sends a command or
 * navigates first calls stopAutoUpdate, so a pending poll cannot run during it. Loading flags go
 * into a shared screenContent object that the view is given in attachMvpObjects, and dialog tags
 * shown here are the same tags that restore dispatches on.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import android.app.Application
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
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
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
import ru.peltera.config.ui.configurator.ble.th.menu.router.ThBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.th.menu.screen_content.ThBleDeviceMenuScreenContent
import ru.peltera.config.ui.configurator.ble.th.menu.view.ThBleDeviceMenuView

/**
 * Presenter that holds the polling job, the sensor-service callbacks and the screen state for the
 * menu, with view and router as nullable references set by attachMvpObjects.
 */
class ThBleDeviceMenuPresenterImpl(
    applicationContext: Application
) : BaseBleMvpPresenter(), ThBleDeviceMenuPresenter, KodeinAware {

    /**
     * Resolved from the application context so the injected members below can be looked up.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    internal val passwordManager: PasswordManager by instance()
    /**
     * Lazy, so the view and this presenter share one instance from first access; the progress
     * setters write their flags into it.
     */
    internal val screenContent: ThBleDeviceMenuScreenContent by lazy { ThBleDeviceMenuScreenContent() }
    internal val repository: TdBleDeviceDataRepository by lazy { TdBleDeviceDataRepository(applicationContext) }
    /**
     * Handle of the pending poll; null while polling is stopped.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Set once by attachArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: ThSettingDeviceArguments
    override var router: ThBleDeviceMenuRouter? = null
    override var view: ThBleDeviceMenuView? = null

    /**
     * Reacts to loss of Bluetooth or of the device link, and to RSSI changes.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Both cases clear every progress flag and stop polling before showing a
                        // dialog, so no poll is sent over a dead link and no spinner is left
                        // running; the tag string lets restore show the dialog again after pause.
                        stopAutoUpdate()
                        setProgressState(false)
                        setCommunicatedWithSensorState(false)
                        view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                    }
                )
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        stopAutoUpdate()
                        setProgressState(false)
                        setCommunicatedWithSensorState(false)
                        view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                    }
                )
                else -> Unit
            }
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            // Hands the RSSI event to RssiUpdateAction, which is given this presenter.
            event.handleResponseIfNotUsed(
                false,
                launchLazy { RssiUpdateAction(this@ThBleDeviceMenuPresenterImpl, event)() }
            )
        }
    }

    /**
     * Routes each command reply by its command type; each branch passes two blocks to
     * handleResponseIfNotUsed.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command

            when (command) {
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Polling starts only after the password check succeeds; on failure the
                        // sensor has a password: it is reported and all data is read once.
                        setProgressState(false)
                        startAutoUpdate()
                    },
                    launchLazy { PasswordInstalledAction(this@ThBleDeviceMenuPresenterImpl).run() }
                )
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        // The actionId stored in the command tells which menu item prompted the
                        // password, so the user ends up on the screen they asked for.
                        handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).actionId)
                    },
                    launchLazy { setProgressState(false) }
                )
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).actionId)
                    },
                    launchLazy { setProgressState(false) }
                )
                is BleCmdTDGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        updateAllData(event)
                        setProgressState(false)
                    },
                    launchLazy { setProgressState(false) }
                )
                is BleCmdTDGetOnlineData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Hides both progress indicators and schedules the next poll; the second
                        // block does the same, so polling goes on even when a poll yields no data.
                        updateAllDataWithSensorState(event)
                        setProgressState(false)
                        setCommunicatedWithSensorState(false)
                        startAutoUpdate()
                    },
                    launchLazy {
                        setProgressState(false)
                        setCommunicatedWithSensorState(false)
                        startAutoUpdate()
                    }
                )
                is BleCmdTDSynchronizeTime -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { setProgressState(false) },
                    launchLazy { setProgressState(false) }
                )
            }
        }
    }

    /**
     * Handing screenContent to the view before any callback arrives lets the view show the current
     * flags at once.
     */
    override fun attachMvpObjects(view: ThBleDeviceMenuView, router: ThBleDeviceMenuRouter) {
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
    }

    /**
     * Registers callbacks before sending the password check so the reply is not missed; the action
     * block turns polling off and shows progress.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        repository.sendCmdCheckPasswordInstall(
            bluetoothService = sensorService,
            action = {
                stopAutoUpdate()
                setProgressState(true)
            }
        )
    }

    /**
     * Unlike the first connection, this re-registers callbacks and resumes polling without
     * checking the password again.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdate()
    }

    override fun attachArguments(args: ThSettingDeviceArguments) {
        // Only the first call stores arguments; later calls are ignored, so the MAC address shown
        // stays the first one.
        if (!this::fragmentArgs.isInitialized) {
            this.fragmentArgs = args
            screenContent.macAddress = fragmentArgs.macAddress
        }
    }

    /**
     * Marks a poll in progress in both screenContent and the view.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.isCommunicationWithSensor = state

        if (state) view?.showCommunicatingProgress()
        else view?.hideCommunicatingProgress()
    }

    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state

        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    /**
     * Cancels children first, then the job itself, and drops the handle so a later start begins
     * clean; calling it when already stopped does nothing.
     */
    override fun stopAutoUpdate() {
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun startAutoUpdate() {
        // Stopping first keeps at most one poll pending, even when this is called from several
        // reply handlers.
        stopAutoUpdate()
        // Example: a reply to get-online-data at time T calls this, so the next poll is sent at
        // about T plus 2500 ms.
        autoUpdateJob = launch {
            delay(2500)
            repository.sendCommandGetOnlineData(
                bluetoothService = sensorService,
                action = {
                    setProgressState(true)
                    setCommunicatedWithSensorState(true)
                }
            )
        }
    }

    /**
     * Stops polling and hides the keyboard before leaving for the connection-type screen.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        stopAutoUpdate()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBtnBackCLick() {
        onBackPressed()
    }

    /**
     * Each menu item stops polling before navigating so no poll is sent while another screen uses
     * the sensor.
     */
    override fun onMenuBlackBoxClick() {
        stopAutoUpdate()
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onMenuSettingsClick() {
        stopAutoUpdate()
        router?.navigateToSettingsScreen(fragmentArgs)
    }

    override fun onMenuDataClick() {
        stopAutoUpdate()
        // Requires fragmentArgs to be a BleDeviceDataArguments instance; otherwise the cast throws
        // ClassCastException.
        router?.navigateToDataScreen(
            arguments = fragmentArgs as BleDeviceDataArguments,
            fwVersion = screenContent.firmwareVersionInt
        )
    }

    /**
     * The action block stops polling and shows progress; the reply is handled by the
     * BleCmdCreatePassword branch of commandCallback.
     */
    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        repository.sendCmdCreatePassword(
            bluetoothService = sensorService,
            password = password,
            actionId = actionId,
            action = {
                stopAutoUpdate()
                setProgressState(true)
            }
        )
    }

    /**
     * Same flow as password creation, but the reply arrives in the BleCmdEnterPassword branch.
     */
    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(
            bluetoothService = sensorService,
            password = password,
            actionId = actionId,
            action = {
                stopAutoUpdate()
                setProgressState(true)
            }
        )
    }

    /**
     * Matches actionId against the ordinals of the repository's Actions enum; for example,
     * BTN_SETTINGS.ordinal opens settings, while null or any other value resumes polling.
     */
    internal fun handleActionAfterPasswordEnter(actionId: Int?) {
        when {
            actionId == TdBleDeviceDataRepository.Actions.BTN_BLACK_BOX.ordinal -> {
                // Polling is not restarted on these branches; it was stopped when the password
                // command was sent.
                router?.navigateToBlackBoxScreen(fragmentArgs)
            }
            actionId == TdBleDeviceDataRepository.Actions.BTN_DEVICE_DATA.ordinal -> {
                router?.navigateToDataScreen(
                    arguments = fragmentArgs as BleDeviceDataArguments,
                    fwVersion = screenContent.firmwareVersionInt
                )
            }
            actionId == TdBleDeviceDataRepository.Actions.BTN_SETTINGS.ordinal -> {
                router?.navigateToSettingsScreen(fragmentArgs)
            }
            else -> startAutoUpdate()
        }
    }

    // ---- Dialogs ----

    override fun DialogState.restore() {
        // Shows a saved dialog again by its tag; unknown tags are ignored.
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> {
                // Password dialogs expect params as a Pair of nullable Int and Int and are skipped
                // when params is null.
                if (params != null) {
                    @Suppress("UNCHECKED_CAST")
                    val result: Pair<Int?, Int> = params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, result.first, result.second)
                }
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" ->
                view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT" ->
                view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.CREATE_PASSWORD" -> {
                if (params != null) {
                    @Suppress("UNCHECKED_CAST")
                    val result: Pair<Int?, Int> = params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, result.first, result.second)
                }
            }
            "DIALOG.PASSWORD_IS_INSTALL" ->
                view?.showDialogIsPasswordInstall(tag, params as Int)
        }
    }


    // ---- Lifecycle ----

    override fun onBackPressed() {
        // Order matters: polling and coroutines stop before the device is disconnected, so no
        // command is sent on a closing link, then the router leaves the screen.
        stopAutoUpdate()
        cancelCoroutines()
        sensorService?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() = Unit

    override fun onStop() {
        // Dropping view and router makes later callbacks' view and router calls no-ops until
        // attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onResume() {
        // Binds the sensor service and re-shows dialogs saved before the pause.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.run { restoreDialogStates(this) }
    }

    override fun onPause() {
        // Unbinds the service, removes all event callbacks and clears the dialog stack; saved
        // dialog states are kept for onResume.
        view?.detachSensorService(sensorServiceConnection.connection)
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }


    // ---- Save/Remove DialogStates ---- //

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Removes the saved state as well as the visible dialog, so it does not come back on the
        // next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onCleared() {
        super.onCleared()
        // Besides the base cleanup, stops the app's count-down service when the presenter is
        // destroyed.
        App.getInstance().stopCountDownService()
    }
}
