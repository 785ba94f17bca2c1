/*
 * Drives a device-menu screen over a BLE sensor service: it wires the view and router, sends
 * password and online-data commands through a repository, and sends each command response or
 * connection event to a handler. Two callback objects are attached to the sensor service once it
 * connects. commandCallback matches each response by its command type, and connectionStateCallback
 * handles Bluetooth-off, disconnect and RSSI events. A single delayed job polls for online data,
 * and every navigation or password step cancels it first so no request is left running. Lifecycle
 * methods detach and re-attach the service connection and restore saved dialogs.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import android.app.Application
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
import ru.peltera.config.model.arguments.DuBleSettingsArgs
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
import ru.peltera.config.ui.configurator.ble.du.menu.router.DuBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.du.menu.screen_content.DuBleDeviceMenuScreenContent
import ru.peltera.config.ui.configurator.ble.du.menu.view.DuBleDeviceMenuView
import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepository

class DuBleDeviceMenuPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(), DuBleDeviceMenuPresenter,
    KodeinAware {

    /**
     * The DI container is found from the application context; passwordManager below is resolved
     * from it when first read.
     */
    override val kodein by closestKodein(applicationContext)

    //region Delegates
    internal val passwordManager: PasswordManager by instance()

    /**
     * Created on first access and kept for the presenter's lifetime, so screen state outlives a
     * detached view.
     */
    internal val screenContent: DuBleDeviceMenuScreenContent by lazy {
        DuBleDeviceMenuScreenContent()
    }

    /**
     * Built lazily with the application context, once per presenter.
     */
    internal val repository: TdBleDeviceDataRepository by lazy {
        TdBleDeviceDataRepository(applicationContext)
    }

    override var view: DuBleDeviceMenuView? = null
    override var router: DuBleDeviceMenuRouter? = null
    //endregion

    //region Fields
    /**Переменная хранения аргументов*/
    private lateinit var fragmentArgs: BleDeviceDataArguments

    /**
     * Holds the one pending delayed online-data request; null when auto-update is stopped.
     */
    private var autoUpdateJob: Job? = null
    //endregion

    //region Service Callbacks
    /**Колбэки, для взаимодействия с сервисом, получения состояния bluetooth*/
    private val connectionStateCallback = object : IBleServiceEventCallback {
        // Only Bluetooth-disabled and device-disconnect events are acted on; every other BleEvent
        // falls to the no-op branch.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(false, launchLazy {
                    onBluetoothDisabled()
                })
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    onDeviceDisconnected()
                })
                else -> Unit
            }
        }

        // Each RSSI change is passed to applyRssiValue inside a launchLazy block, like the other
        // events.
        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(false, launchLazy {
                applyRssiValue(event)
            })
        }
    }

    /**Колбэки, для взаимодействия с сервисом, получения ответов на команды*/
    private val commandCallback = object : IBleServiceCommandCallback {
        // The command type selects the pair of launchLazy blocks handed to
        // handleResponseIfNotUsed; responses to any other command type are ignored.
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse1() },
                    launchLazy { onCompleteResponse2() }
                )

                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse3(event) },
                    launchLazy { onCompleteResponse4() }
                )

                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse5(event) },
                    launchLazy { onPasswordInstallFailure() }
                )

                is BleCmdTDGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onAllDataResponse(event) },
                    launchLazy { onErrorResponse() }
                )

                is BleCmdTDGetOnlineData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onOnlineDataResponse(event) },
                    launchLazy { onCompleteResponse10() }
                )

                is BleCmdTDSynchronizeTime -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse11() },
                    launchLazy { onCompleteResponse12() }
                )
                else -> Unit
            }
        }
    }
    //endregion

    //region Interface - DuBleDeviceMenuPresenter
    override fun attachMvpObjects(view: DuBleDeviceMenuView, router: DuBleDeviceMenuRouter) {
        // View and router are nullable because onStop clears them; every later use goes through a
        // safe call.
        this.view = view
        this.router = router
        // The view gets the same screenContent instance each time it is attached, so loading and
        // communication flags set earlier carry over.
        view.attachScreenContent(screenContent)
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the check-password command is sent, so its response can
        // reach commandCallback.
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        // The lambda handed to the repository stops polling and turns on the progress indicator.
        repository.sendCmdCheckPasswordInstall(
            getSensorService(),
            {
                stopAutoUpdate()
                setProgressState(true)
            }
        )
    }

    override fun onReconnectingToSensorService() {
        // onPause detaches all event callbacks, so they are attached again here; polling resumes
        // without repeating the password check.
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdate()
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        // Only the first arguments are kept; a later call, such as after the view is recreated,
        // leaves fragmentArgs and macAddress unchanged.
        if (!this::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.macAddress = fragmentArgs.macAddress
        }
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        // The flag is stored in screenContent as well as shown, so a newly attached view can be
        // brought to the same state.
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
        // Children are cancelled before the job itself, then the reference is cleared so a later
        // start builds a fresh job.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun startAutoUpdate() {
        // Stopping first keeps at most one pending request; calling start twice within 2.5 s sends
        // a single request.
        stopAutoUpdate()
        // launch runs in the presenter's own coroutine scope. The job waits 2500 ms and then sends
        // one online-data request, with the presenter as the communication-state setter.
        autoUpdateJob = launch {
            delay(2500L)
            repository.sendCommandGetOnlineData(
                getSensorService(),
                CommunicatedWithSensorSetter(this@DuBleDeviceMenuPresenterImpl)
            )
        }
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        // Polling is stopped before leaving so no request is sent from a screen that is going
        // away.
        stopAutoUpdate()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBtnBackCLick() {
        // The back button follows the same teardown path as the system back action.
        onBackPressed()
    }

    override fun onMenuAdditionalFeaturesClick() {
        stopAutoUpdate()
        router?.navigateToAdditionalFeaturesScreen(fragmentArgs)
    }

    override fun onMenuSettingsClick() {
        stopAutoUpdate()
        // controlState is given three handlers. The first chooses the create-password dialog or
        // direct navigation, the second shows the enter-password dialog, and the third navigates
        // straight to settings.
        passwordManager.controlState(
            {
                if (repository.getSensorPasswordInstallState()) {
                    // The BTN_SETTINGS ordinal passed as the action id matches the settings branch
                    // of handleActionAfterPasswordEnter.
                    view?.showDialogCreatePassword(
                        "DIALOG.CREATE_PASSWORD",
                        null,
                        TdBleDeviceDataRepository.Actions.BTN_SETTINGS.ordinal
                    )
                } else {
                    router?.navigateToSettingsScreen(
                        DuBleSettingsArgs(fwVersion = screenContent.firmwareVersionInt!!)
                    )
                    // Progress is switched on after navigation is requested; the third handler
                    // below does the same.
                    setProgressState(true)
                }
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    TdBleDeviceDataRepository.Actions.BTN_SETTINGS.ordinal
                )
            },
            { _, _ ->
                router?.navigateToSettingsScreen(
                    DuBleSettingsArgs(fwVersion = screenContent.firmwareVersionInt!!)
                )
                setProgressState(true)
            }
        )
    }

    override fun onMenuDataClick() {
        stopAutoUpdate()
        router?.navigateToDataScreen(fragmentArgs, screenContent.firmwareVersionInt)
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // actionId is passed through unchanged so the step that follows password creation knows
        // which menu item started it.
        repository.sendCmdCreatePassword(
            getSensorService(),
            password,
            actionId,
            {
                stopAutoUpdate()
                setProgressState(true)
            }
        )
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        // Same flow as password creation: polling stops and progress shows through the lambda
        // handed to the repository.
        repository.sendCmdEnterPassword(
            getSensorService(),
            password,
            actionId,
            {
                stopAutoUpdate()
                setProgressState(true)
            }
        )
    }

    internal fun handleActionAfterPasswordEnter(actionId: Int?) {
        // Settings and black-box actions both open settings, and device-data opens the data
        // screen. Any other id, including null, restarts polling; for example, a null actionId
        // leads to startAutoUpdate.
        when (actionId) {
            TdBleDeviceDataRepository.Actions.BTN_SETTINGS.ordinal,
            TdBleDeviceDataRepository.Actions.BTN_BLACK_BOX.ordinal -> {
                router?.navigateToSettingsScreen(
                    DuBleSettingsArgs(fwVersion = screenContent.firmwareVersionInt!!)
                )
            }

            TdBleDeviceDataRepository.Actions.BTN_DEVICE_DATA.ordinal -> {
                router?.navigateToDataScreen(fragmentArgs, screenContent.firmwareVersionInt)
            }

            else -> startAutoUpdate()
        }
    }

    override fun DialogState.restore() {
        // Dialogs are rebuilt from their saved tag and params. For both password dialogs a null
        // params skips the dialog; otherwise the pair's first value is the dialog's second
        // argument and its second value the action id.
        when (tag) {

            "DIALOG.ENTER_PASSWORD" -> {
                if (params != null) {
                    val param = params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, param.first, param.second)
                }
            }

            "DIALOG.CREATE_PASSWORD" -> {
                if (params != null) {
                    val param = params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, param.first, param.second)
                }
            }

            "DIALOG.PASSWORD_IS_INSTALL" -> view?.showDialogIsPasswordInstall(tag, params as Int)

            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(tag)

            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)

            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // Teardown order: stop polling, cancel the presenter's coroutines, disconnect the device,
        // then leave the screen.
        stopAutoUpdate()
        cancelCoroutines()
        getSensorService()?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        // Dropping the references keeps the presenter from holding a stopped view or router; all
        // later calls use safe calls.
        view = null
        router = null
    }

    override fun onStart() {
        /*nothing*/
    }

    override fun onResume() {
        // The connection is re-attached on each resume and matches the detach in onPause. Saved
        // dialogs are replayed only when any exist.
        view?.attachSensorService(getSensorServiceConnection().connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Detaching all event callbacks here is why the connect methods attach them again.
        view?.detachSensorService(getSensorServiceConnection().connection)
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The saved state is removed before the dialog itself, so a later restore will not show it
        // again.
        view?.removeDialog(tag)
    }

    override fun onCleared() {
        // After the base cleanup, the count-down service on the application singleton is stopped.
        super.onCleared()
        App.getInstance().stopCountDownService()
    }
    //endregion
}
