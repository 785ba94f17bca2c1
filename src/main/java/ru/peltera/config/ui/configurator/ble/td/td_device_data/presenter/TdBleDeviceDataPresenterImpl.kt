/*
 * Drives the data screen of a TD sensor reached over Bluetooth LE. It binds the view and router,
 * sends commands through the repository, and turns the sensor service's command and connection
 * events into screen updates, dialogs and navigation. On first connection it attaches both
 * callbacks, asks whether a password is installed and starts a fuel-level smoothing loop, while
 * startAutoUpdate schedules online-data requests one at a time. Each online reading is appended to
 * levelList, and runFuelSmoothing walks smoothedValue towards the latest reading one unit per
 * pass. Password-protected actions carry an action id from TdBleDeviceDataRepository.Actions so
 * that handleActionAfterPasswordEnter can finish them once a password is accepted.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import android.annotation.SuppressLint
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
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.copyToClipboard
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.tdBleSupportLogger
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
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepository
import ru.peltera.config.ui.configurator.ble.td.td_device_data.router.TdBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.screen_content.TdBleDeviceDataScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataView
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl

/**
 * Screen state lives in screenContent so that a view attached again via attachMvpObjects shows the
 * same values. onStop nulls view and router, so every call on them is null-safe and is skipped
 * while no view is attached.
 */
class TdBleDeviceDataPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
    TdBleDeviceDataPresenter, KodeinAware {

    /**
     * One-shot job from startAutoUpdate that waits and then requests online data; stopAutoUpdate
     * cancels and clears it.
     */
    private var autoUpdateJob: Job? = null
    /**
     * Job of the current smoothing pass. Each pass launches its successor, so only
     * stopAutoUpdateSmoothing ends the loop.
     */
    private var autoUpdateJobSec: Job? = null

    /**
     * Set once by attachArguments and read by the black-box and copy-MAC handlers, which therefore
     * need the arguments attached first.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    override var router: TdBleDeviceDataRouter? = null
    override var view: TdBleDeviceDataView? = null

    override val kodein by closestKodein(applicationContext)

    /**
     * Resolved from the Kodein container on first use.
     */
    internal val passwordManager: PasswordManager by instance()

    internal val screenContent: TdBleDeviceDataScreenContent by lazy { TdBleDeviceDataScreenContent() }

    internal val repository: TdBleDeviceDataRepository by lazy { TdBleDeviceDataRepository(applicationContext) }

    /**
     * Three zero placeholders: runFuelSmoothing acts only once the size exceeds 3, that is, after
     * the first online reading has been appended.
     */
    internal val levelList = mutableListOf(0, 0, 0)

    /**
     * Fuel level currently drawn; it starts at 1 and moves by one unit per smoothing pass.
     */
    private var smoothedValue = 1

    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            // Auto-update is stopped before the disabled or disconnect action runs, so a pending
            // online-data request is cancelled rather than sent to a lost connection.
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        stopAutoUpdate()
                        BluetoothDisabledAction(this@TdBleDeviceDataPresenterImpl).invoke()
                    }
                )
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        stopAutoUpdate()
                        DeviceDisconnectAction(this@TdBleDeviceDataPresenterImpl).invoke()
                    }
                )
            }
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            // RSSI and stable-state events only refresh the display and leave auto-update running.
            event.handleResponseIfNotUsed(false,
                launchLazy {
                    RssiValueChangeUpdate(this@TdBleDeviceDataPresenterImpl, event)()
                }
            )
        }


        override fun onStableStateChange(event: BleStableStateEvent) {
            event.handleResponseIfNotUsed(false,
                launchLazy {
                    StableStateChangeUpdate(this@TdBleDeviceDataPresenterImpl, event)()
                }
            )
        }

    }

    /**
     * Both supertypes supply restoreDialogStates, so the interface's version is chosen explicitly.
     */
    override fun restoreDialogStates(list: ArrayList<DialogState>) {
        super<TdBleDeviceDataPresenter>.restoreDialogStates(list)
    }

    /**
     * Calls runFuelSmoothing directly, which also restarts the smoothing loop because each pass
     * schedules the next.
     */
    override fun startFuelSmoothing() {
        runFuelSmoothing()
    }

    override fun attachMvpObjects(view: TdBleDeviceDataView, router: TdBleDeviceDataRouter) {
        this.view = view
        this.router = router
        // Handing over the same screenContent lets a new view redraw the state kept here.
        view.attachScreenContent(screenContent)
    }

    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Each command type gets a success job (first) and a failure job (second) for
            // handleResponseIfNotUsed; other commands are ignored.
            when (event.command) {
                // APO (success) means the sensor has no password. Either way the password state
                // is stored and all data is read once (which also checks the sensor time).
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(false,
                    launchLazy { completeResponseClearPasswordState() },
                    launchLazy { completeResponseSetPasswordState() }
                )

                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false,
                    launchLazy { completeResponseEnterPassword(event) },
                    launchLazy { completeResponseWrongPassword() }
                )

                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false,
                    launchLazy { completeResponseCreatePassword(event) },
                    launchLazy { PasswordInstallFailureAction(this@TdBleDeviceDataPresenterImpl).invoke() }
                )

                is BleCmdTDGetAllData -> event.handleResponseIfNotUsed(false,
                    launchLazy { AllDataResponseHandler(this@TdBleDeviceDataPresenterImpl, event).invoke() },
                    launchLazy { ErrorResponseAction(this@TdBleDeviceDataPresenterImpl).invoke() }
                )

                is BleCmdTDGetOnlineData -> event.handleResponseIfNotUsed(false,
                    launchLazy {
                        // The handler runs before the append, so the value taken is whatever it
                        // left in fuelLevelProgress; a null value adds nothing.
                        OnlineDataResponseHandler(this@TdBleDeviceDataPresenterImpl, event).invoke()
                        // Each reading becomes the new target for runFuelSmoothing.
                        screenContent.fuelLevelProgress?.let { levelList.add(it) }
                    },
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

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached again on every connect because onPause detaches all of them.
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        // The lambda pauses auto-update and shows progress while the password check is pending;
        // its answer arrives in commandCallback.
        repository.sendCmdCheckPasswordInstall(getSensorService()) {
            stopAutoUpdate()
            setProgressState(true)
        }
        // The smoothing loop is started only here, not on reconnect.
        startAutoUpdateSmoothing()
    }

    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        // Reconnecting skips the password check and only resumes online-data polling.
        startAutoUpdate()
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        // Later calls are ignored, so the first arguments and their MAC address stay in effect for
        // the presenter's lifetime.
        if (!::fragmentArgs.isInitialized) {
            this@TdBleDeviceDataPresenterImpl.fragmentArgs = args
        } else {
            return
        }
        screenContent.macAddress = fragmentArgs.macAddress
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        // The flag is stored before the view is told, so a view attached later can read it from
        // screenContent.
        screenContent.isCommunicationWithSensor = state
        if (state) {
            view?.showCommunicatingProgress()
        } else {
            view?.hideCommunicatingProgress()
        }
    }

    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun stopAutoUpdate() {
        // Children are cancelled first, then the job itself; nulling the field makes a repeated
        // stop a no-op.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun startAutoUpdate() {
        // Any pending request is cancelled first, so at most one delayed request is queued.
        stopAutoUpdate()
        autoUpdateJob = launch {
            // Each call sends exactly one request after 2.5 s; a further request needs another
            // startAutoUpdate call.
            delay(2500)
            repository.sendCommandGetOnlineData(getSensorService()) {
                setCommunicatedWithSensorState(true)
            }
        }
    }

    override fun onStart() {}

    override fun onNavigateAfterDisconnectFromDevice() {
        // Both loops stop before leaving, so nothing keeps polling or redrawing for a screen that
        // is gone.
        stopAutoUpdate()
        stopAutoUpdateSmoothing()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBtnBackCLick() {
        onBackPressed()
    }

    override fun onOptionsMenuBlackBoxClick() {
        stopAutoUpdate()
        stopAutoUpdateSmoothing()
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onOptionsMenuReferenceClick() {
        stopAutoUpdate()
        stopAutoUpdateSmoothing()
        router?.navigateToReferenceScreen()
    }

    override fun onOptionsMenuInstallCardClick() {
        stopAutoUpdate()
        stopAutoUpdateSmoothing()
        router?.navigateToInstallCardScreen()
    }

    override fun onShowOptionMenuClick() {
        // Menu order is install card, then black box (only when the firmware version supports the
        // logger), then help.
        val list = ArrayList<Pair<Int, Int>>()
        list.add(TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId to R.string.install_card)
        if (tdBleSupportLogger(screenContent.firmwareVersionInt))
            list.add(TdBleDeviceDataViewImpl.PopupMenuId.BLACK_BOX.menuItemId to R.string.black_box)
        list.add(TdBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId to R.string.reference)
        view?.showOptionsMenu(list)
    }

    override fun onBtnConversionLitresClick() {
        // The action id lets handleActionAfterPasswordEnter open the same screen once a password
        // from the dialog is accepted.
        controlPasswordBleDevice({
            router?.navigateToConversionToLitresScreen(it)
        }, actionId = TdBleDeviceDataRepository.Actions.CONVERSION_LITRES.ordinal)
    }

    override fun onBtnCopyMacAddressClick() {
        // Copies the MAC from the attached arguments, not from screenContent.
        copyToClipboard(App.getInstance(), fragmentArgs.macAddress)
        view?.showSnackBar(R.string.copied_to_clipboard, null)
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // The result is handled in commandCallback under BleCmdCreatePassword; auto-update is
        // paused while waiting for it.
        repository.sendCmdCreatePassword(getSensorService(), password, actionId) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(getSensorService(), password, actionId) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }

    override fun onDialogClickSynchronizeTime(unixTime: Long) {
        // The first branch sends the time with no password, the second asks for one tagged with
        // SYNCHRONIZE_TIME, and the third sends it with the password handed in; passwordManager
        // decides which one runs.
        passwordManager.controlState({
            repository.sendCmdSynchronizedTime(getSensorService(), null, unixTime) {
                stopAutoUpdate()
                setProgressState(true)
            }
        }, {
            view?.showDialogEnterPassword(
                "DIALOG.ENTER_PASSWORD",
                null,
                TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal
            )
        }, { _, password ->
            repository.sendCmdSynchronizedTime(getSensorService(), password, unixTime) {
                stopAutoUpdate()
                setProgressState(true)
            }
        })
    }

    /**
     * passwordManager chooses among three paths. In the first, a true install state from the
     * repository runs onNeededEntered and shows the create-password dialog; otherwise
     * onAlreadyEntered gets "0". The other two paths are wrapped in ShowPasswordDialogAction and
     * AlreadyEnteredPasswordAction, and all of them carry actionId.
     */
    private fun controlPasswordBleDevice(
        onAlreadyEntered: (String) -> Unit,
        onNeededEntered: (() -> Unit)? = null,
        actionId: Int
    ) {
        passwordManager.control({
            if (repository.getSensorPasswordInstallState()) {
                onNeededEntered?.invoke()
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
            } else {
                onAlreadyEntered.invoke("0")
            }
            true
        }, ShowPasswordDialogAction(onNeededEntered, this, actionId), AlreadyEnteredPasswordAction(onAlreadyEntered))
    }

    /**
     * Finishes the action whose id was carried through the password dialog. Ids are compared with
     * Actions ordinals, so reordering that enum changes which action runs. A null or unknown id
     * only resumes auto-update.
     */
    internal fun handleActionAfterPasswordEnter(password: String, actionId: Int?) {
        when (actionId) {
            TdBleDeviceDataRepository.Actions.CONVERSION_LITRES.ordinal -> {
                router?.navigateToConversionToLitresScreen(password)
            }

            TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal -> {
                // Sends whole seconds since the epoch. timeInMillis does not depend on the
                // calendar's zone, and integer division drops the remainder, so 5_250 ms becomes 5
                // s.
                repository.sendCmdSynchronizedTime(getSensorService(), password, Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            }

            else -> startAutoUpdate()
        }
    }

    /**
     * Shows a saved dialog again by its tag, so the tags must match the strings used when the
     * dialogs are opened. Password and time dialogs come back only when params is set, and params
     * is read as a Pair whose types depend on the tag.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(tag)
            }

            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }

            "DIALOG.CREATE_PASSWORD" -> {
                if (params != null)
                    (params as Pair<Int?, Int>).let {
                        view?.showDialogCreatePassword(tag, it.first, it.second)
                    }
            }

            "DIALOG.NEEDED_SYNCHRONIZED_TIME" -> {
                if (params != null)
                    (params as Pair<Long, Long>).let {
                        view?.showDialogNeededSynchronizedTime(tag, it.first, it.second)
                    }
            }

            "DIALOG.ENTER_PASSWORD" -> {
                if (params != null)
                    (params as Pair<Int?, Int>).let {
                        view?.showDialogEnterPassword(tag, it.first, it.second)
                    }
            }
        }
    }

    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        // From here on, all view and router calls are skipped until attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onResume() {
        // Saved dialogs are restored each time the screen resumes.
        view?.attachSensorService(sensorServiceConnection.getConnection())
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.getConnection())
        // Callbacks are detached here and attached again in the connect handlers.
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The dialog is dropped from both the saved states and the view, so the next resume does
        // not bring it back.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onCleared() {
        super.onCleared()
        // The countdown service stops only when the presenter is cleared, not on onStop.
        App.getInstance().stopCountDownService()
    }

    private fun startAutoUpdateSmoothing() {
        stopAutoUpdateSmoothing()
        autoUpdateJobSec = launch {
            // A 1 ms pause between passes. At one unit per pass, a jump from 40 to 45 takes five
            // passes to show.
            delay(1)
            runFuelSmoothing()
        }
    }

    private fun stopAutoUpdateSmoothing() {
        autoUpdateJobSec?.cancelChildren()
        autoUpdateJobSec?.cancel()
        autoUpdateJobSec = null
    }

    // Moves the displayed fuel level one step towards the latest reading, then schedules the next step
    @SuppressLint("LogNotTimber")
    fun runFuelSmoothing() {
        // With four or fewer entries only the placeholders exist, so nothing is drawn yet.
        if (levelList.size > 3) {
            // While screenContent reports an error, the level stays as it is but the loop keeps
            // running.
            if (!screenContent.haveError) {
                // Logs the maximum on every pass that is not in error.
                android.util.Log.e("maxLevel", screenContent.fuelLevelMaxProgress.toString())
                // The step direction comes from the latest reading compared with smoothedValue. For
                // example, readings 40 then 45 with smoothedValue 40 give 41, 42, … one unit per
                // pass.
                if (smoothedValue != levelList.last()) {
                    when {
                        levelList.last() > smoothedValue -> {
                            smoothedValue += 1
                            view?.updateLevelFuelContainer(
                                smoothedValue,
                                screenContent.fuelLevelMaxProgress
                            )
                        }
                    }
                    when {
                        // At most one branch changes the value. After a step up, smoothedValue is
                        // still not above the reading, so this check then fails.
                        levelList.last() < smoothedValue -> {
                            smoothedValue -= 1
                            view?.updateLevelFuelContainer(
                                smoothedValue,
                                screenContent.fuelLevelMaxProgress
                            )
                        }
                    }
                } else {
                    // Equal values are drawn again unchanged, so a changed fuelLevelMaxProgress
                    // still reaches the view.
                    smoothedValue = levelList.last()
                    view?.updateLevelFuelContainer(
                        smoothedValue,
                        screenContent.fuelLevelMaxProgress
                    )
                }
            }
        }
        // Runs even when nothing was drawn, which keeps the loop alive until
        // stopAutoUpdateSmoothing is called.
        startAutoUpdateSmoothing()
    }

}
