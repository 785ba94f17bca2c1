/*
 * Runs the main menu screen for one BLE sensor connection. On the first service connection it
 * attaches its callbacks and asks whether a password is set; the response handlers then read data
 * or go through password entry. Polling for online data runs in a single delayed job held in
 * autoUpdateJob, and every menu action or command stops it first. Each menu click goes through
 * passwordManager.controlState, which either shows a create or enter password dialog tagged with
 * an ACTIONS ordinal, or navigates at once. After a password step, handleActionAfterPasswordEnter
 * maps that ordinal back to a screen. Dialog states saved while paused are shown again by
 * restore() on resume.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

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
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.repository.TdOnlineBleDeviceMenuRepository
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.router.TdOnlineBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.screen_content.TdOnlineBleDeviceMenuScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.view.TdOnlineBleDeviceMenuView

/**
 * The presenter outlives its view. onResume binds the service, onPause detaches the event
 * callbacks and clears dialogs, and onStop drops view and router, so every view and router call is
 * null-safe.
 */
class TdOnlineBleDeviceMenuPresenterImpl(applicationContext: Application)
    : BaseBleMvpPresenter(),
      TdOnlineBleDeviceMenuPresenter,
      KodeinAware {
    /**
     * Resolved from the application context; passwordManager is injected from this container
     * through instance().
     */
    override val kodein by closestKodein(applicationContext)
    //region ::Vars
    override var view: TdOnlineBleDeviceMenuView? = null
    override var router: TdOnlineBleDeviceMenuRouter? = null
    /**
     * Set once in attachArguments. Navigation blocks that read it before then throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments
    /**
     * Holds at most one polling job, because startAutoUpdate cancels any earlier job before it
     * launches a new one.
     */
    private var autoUpdateJob: Job? = null
    internal val passwordManager: PasswordManager by instance()
    /**
     * Keeps screen state such as the MAC, loading flags and firmware version apart from the view,
     * so a re-created view gets the same object through attachMvpObjects.
     */
    internal val screenContent by lazy { TdOnlineBleDeviceMenuScreenContent() }
    internal val repository by lazy { TdOnlineBleDeviceMenuRepository(applicationContext) }
    //endregion

    //Список якорей для запуска экранов
    enum class ACTIONS(val id: Int) {
        /**
         * Dialogs and handleActionAfterPasswordEnter pass ordinal, not id. BTN_DEVICE_DATA is 0
         * and DEVICE_MENU is 6. Reordering entries changes those values, and both places must stay
         * in step.
         */
        BTN_DEVICE_DATA(101),
        BTN_SETTINGS(102),
        BTN_ADDITIONAL_SETTINGS(103),
        BTN_ADDITIONAL_FEATURES(104),
        BTN_TARIROVKA(105),
        BTN_SETTINGS_GPS(106),
        DEVICE_MENU(107)
    }

    //region ::MVP::Init
    override fun attachMvpObjects(view: TdOnlineBleDeviceMenuView,
                                  router: TdOnlineBleDeviceMenuRouter) {
        // Attaching screenContent lets a new view draw the state kept by the presenter.
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
    }
    //endregion

    //region ::Service::Callback
    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the check command is sent, so its response is caught. The
        // trailing block stops polling and shows loading while the command runs.
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        repository.sendCmdCheckPasswordInstall(sensorService) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }
    /**
     * Callbacks are re-attached because onPause detaches them all. Polling resumes without
     * repeating the password check.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdate()
    }
    override fun attachArguments(args: BleDeviceDataArguments) {
        // Only the first arguments are kept, so later calls cannot change the MAC in
        // screenContent.
        if (!::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.macAddress = fragmentArgs.macAddress
        }
    }
    /**
     * Turns service-level events into UI reactions. Each handler is wrapped in launchLazy and
     * given to the event's handleResponseIfNotUsed.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                // These tags must match a case in restore() for the dialog to be shown again
                // after onResume.
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Polling stops before the disabled state is shown, so no request is
                        // queued on a lost link.
                        stopAutoUpdate()
                        onBluetoothDisabled()
                    }
                )
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        stopAutoUpdate()
                        onBluetoothDisconnected()
                    }
                )
                else -> Unit
            }
        }
        // Every RSSI change goes to onRssiValueChanged in the same wrapped way as the other
        // events.
        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(
                false,
                launchLazy { onRssiValueChanged(event) }
            )
        }
    }
    /**
     * Each branch passes two launchLazy blocks to handleResponseIfNotUsed: the first for a
     * successful response, the second for a failed one.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                // APO (success) means the sensor has no password and all data is read once.
                // Otherwise the sensor has one: the password already entered is used, or the
                // user is asked for it, before the data is read.
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { readAllDataAfterComplete(this@TdOnlineBleDeviceMenuPresenterImpl) },
                    launchLazy { passwordControlState(this@TdOnlineBleDeviceMenuPresenterImpl) }
                )
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { enterPasswordSuccess(this@TdOnlineBleDeviceMenuPresenterImpl, event) },
                    launchLazy { enterPasswordWrong(this@TdOnlineBleDeviceMenuPresenterImpl) }
                )
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { createPasswordSuccess(this@TdOnlineBleDeviceMenuPresenterImpl, event) },
                    launchLazy { onCompletePasswordInstallFailure() }
                )
                is BleCmdTDOnlineGetOnlineData -> event.handleResponseIfNotUsed(
                    false,
                    // The communicating indicator is set when the request is sent, so both
                    // outcomes clear it.
                    launchLazy { onCompleteDataResponse(event) },
                    launchLazy {
                        // The failure path also clears the loading state set by commands such as
                        // the DEVICE_MENU refresh.
                        setProgressState(false)
                        onCompleteErrorResponse()
                    }
                )
                is BleCmdTDSynchronizeTime -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteTimeSynchronized() },
                    launchLazy { syncTimeFailed(this@TdOnlineBleDeviceMenuPresenterImpl) }
                )
                else -> Unit
            }
        }
    }
    //endregion

    //region :: Управление состоянием коммуникации с контроллером
    override fun setCommunicatedWithSensorState(state: Boolean) {
        // The flag is stored in screenContent as well as shown, so a view attached later starts
        // from the current value.
        screenContent.isCommunicationWithSensor = state
        if (state) view?.showCommunicatingProgress()
        else       view?.hideCommunicatingProgress()
    }
    //endregion

    //region :: Управление состоянием загрузки (диалоги, экраны и тд)
    override fun setProgressState(state: Boolean) {
        // Same pattern as the communicating flag: the state is kept in screenContent and mirrored
        // to the view if one is attached.
        screenContent.isLoading = state
        if (state) view?.showProgress()
        else       view?.hideProgress()
    }
    //endregion

    //region ::AutoUpdate
    override fun stopAutoUpdate() {
        // Both the children and the job itself are cancelled. Clearing the field lets
        // startAutoUpdate and later stops see that no job is running.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }
    override fun startAutoUpdate() {
        // Stopping first means repeated starts replace the pending request instead of stacking
        // several.
        stopAutoUpdate()
        autoUpdateJob = launch {
            // Sends one request 2500 ms after start and then the job ends. Further polling needs
            // another startAutoUpdate call.
            delay(2500)
            // Uses the password currently held by passwordManager. The block sets the
            // communicating indicator that the GetOnlineData response branches clear.
            repository.sendCommandGetOnlineData(
                sensorService,
                passwordManager.getPassword()
            ) { setCommunicatedWithSensorState(true) }
        }
    }
    //endregion

    //region ::MVP::Listener
    override fun onNavigateAfterDisconnectFromDevice() {
        // Polling stops before leaving, so no request fires after the user returns to the
        // connection-type screen.
        stopAutoUpdate()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }
    override fun onBtnBackCLick() {
        // Back from the toolbar button follows the same path as the system back key.
        onBackPressed()
    }
    override fun onMenuAdditionalFeaturesClick() {
        // controlState gets three blocks: show the create-password dialog, show the enter-password
        // dialog, or navigate directly. The dialog blocks pass this menu's ordinal so the choice
        // survives the password step.
        stopAutoUpdate()
        passwordManager.controlState(
            {
                view?.showDialogCreatePassword(
                    "DIALOG.CREATE_PASSWORD",
                    null,
                    ACTIONS.BTN_ADDITIONAL_FEATURES.ordinal
                )
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    ACTIONS.BTN_ADDITIONAL_FEATURES.ordinal
                )
            },
            { _, _ ->
                router?.navigateToAdditionalFeaturesScreen(fragmentArgs)
                setProgressState(true)
            }
        )
    }
    override fun onMenuSettingsClick() {
        // Same three-way flow as the other menu items. The settings screen gets the firmware
        // version held in screenContent.
        stopAutoUpdate()
        passwordManager.controlState(
            {
                view?.showDialogCreatePassword(
                    "DIALOG.CREATE_PASSWORD",
                    null,
                    ACTIONS.BTN_SETTINGS.ordinal
                )
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    ACTIONS.BTN_SETTINGS.ordinal
                )
            },
            { _, _ ->
                router?.navigateToSettingsScreen(
                    screenContent.firmwareVersionInt
                )
                setProgressState(true)
            }
        )
    }
    override fun onMenuTarirovkaClick() {
        // The calibration screen needs the device type from the arguments plus two values from
        // screenContent, so fragmentArgs must already be set.
        stopAutoUpdate()
        passwordManager.controlState(
            {
                view?.showDialogCreatePassword(
                    "DIALOG.CREATE_PASSWORD",
                    null,
                    ACTIONS.BTN_TARIROVKA.ordinal
                )
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    ACTIONS.BTN_TARIROVKA.ordinal
                )
            },
            { _, _ ->
                router?.navigateToTarirovkaScreen(
                    deviceType                = fragmentArgs.deviceType,
                    screenContent.fuelLevelMaxProgress,
                    screenContent.isSupportedConversionLitres
                )
                setProgressState(true)
            }
        )
    }
    override fun onMenuGpsTrackerSettingsClick() {
        // Polling stops before the password check, as in every menu action.
        stopAutoUpdate()
        passwordManager.controlState(
            {
                view?.showDialogCreatePassword(
                    "DIALOG.CREATE_PASSWORD",
                    null,
                    ACTIONS.BTN_SETTINGS_GPS.ordinal
                )
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    ACTIONS.BTN_SETTINGS_GPS.ordinal
                )
            },
            { _, _ ->
                router?.navigateToGpsTrackerSettingsScreen(fragmentArgs)
                setProgressState(true)
            }
        )
    }
    override fun onMenuAdditionalSettingsClick() {
        // Same flow, tagged with BTN_ADDITIONAL_SETTINGS.ordinal so the password step returns
        // here.
        stopAutoUpdate()
        passwordManager.controlState(
            {
                view?.showDialogCreatePassword(
                    "DIALOG.CREATE_PASSWORD",
                    null,
                    ACTIONS.BTN_ADDITIONAL_SETTINGS.ordinal
                )
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    ACTIONS.BTN_ADDITIONAL_SETTINGS.ordinal
                )
            },
            { _, _ ->
                router?.navigateToAdditionalSettingsScreen(
                    fragmentArgs
                )
                setProgressState(true)
            }
        )
    }
    override fun onMenuDataClick() {
        // Same flow, tagged with BTN_DEVICE_DATA.ordinal, which is 0.
        stopAutoUpdate()
        passwordManager.controlState(
            {
                view?.showDialogCreatePassword(
                    "DIALOG.CREATE_PASSWORD",
                    null,
                    ACTIONS.BTN_DEVICE_DATA.ordinal
                )
            },
            {
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    ACTIONS.BTN_DEVICE_DATA.ordinal
                )
            },
            { _, _ ->
                router?.navigateToDataScreen(
                    fragmentArgs,
                    screenContent.firmwareVersionInt
                )
                setProgressState(true)
            }
        )
    }
    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // The ordinal that started the dialog goes to the repository with the new password, so the
        // action chosen on the menu travels with the command.
        repository.sendCmdCreatePassword (
            sensorService,
            password,
            actionId    = actionId
        ) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }
    override fun onEnterPasswordClick(password: String, actionId: Int) {
        // Same pattern as creating a password: polling stops and loading is shown while the
        // command runs.
        repository.sendCmdEnterPassword(
            sensorService,
            password,
            actionId     = actionId
        ) {
            stopAutoUpdate()
            setProgressState(true)
        }
    }
    override fun onDialogClickSynchronizeTime(unixTime: Long) {
        // The first branch sends the time with a null password and the third with the password
        // controlState supplies. The second shows the enter-password dialog through
        // ShowEnterPasswordDialogLambda.
        passwordManager.controlState(
            {
                repository.sendCmdSynchronizedTime(sensorService, null, unixTime) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            },
            ShowEnterPasswordDialogLambda(this),
            { _, password ->
                repository.sendCmdSynchronizedTime(sensorService, password, unixTime) {
                    stopAutoUpdate()
                    setProgressState(true)
                }
            }
        )
    }
    //endregion

    //region ::Actions
    internal fun handleActionAfterPasswordEnter(actionId: Int?) {
        //Навигируем в соответсвующий экран в зависимости от действия
        when(actionId) {
            // Each ordinal maps to its menu screen with the same arguments as the direct click
            // path. For example actionId 1 is BTN_SETTINGS and opens settings with
            // firmwareVersionInt. Null or an unknown value restarts polling.
            ACTIONS.BTN_TARIROVKA.ordinal               -> router?.navigateToTarirovkaScreen(
                deviceType                = fragmentArgs.deviceType,
                screenContent.fuelLevelMaxProgress,
                screenContent.isSupportedConversionLitres
            )
            ACTIONS.BTN_ADDITIONAL_FEATURES.ordinal     -> router?.navigateToAdditionalFeaturesScreen(fragmentArgs)
            ACTIONS.BTN_ADDITIONAL_SETTINGS.ordinal     -> router?.navigateToAdditionalSettingsScreen(fragmentArgs)
            ACTIONS.BTN_SETTINGS_GPS.ordinal            -> router?.navigateToGpsTrackerSettingsScreen(fragmentArgs)
            ACTIONS.BTN_SETTINGS.ordinal                -> router?.navigateToSettingsScreen(screenContent.firmwareVersionInt)
            ACTIONS.BTN_DEVICE_DATA.ordinal             -> router?.navigateToDataScreen(fragmentArgs,
                                                                screenContent.firmwareVersionInt)
            // DEVICE_MENU sends one immediate data request with the loading state, instead of
            // waiting 2500 ms as polling does.
            ACTIONS.DEVICE_MENU.ordinal                 -> {
                //Обновление данных
                repository.sendCommandGetOnlineData(
                        sensorService,
                        passwordManager.getPassword()
                ) {
                    setProgressState(true)
                }
            }
            else                                        -> {
                //По умолчанию обновляем данные
                startAutoUpdate()
            }
        }
    }
    //endregion

    //region ::Navigation
    override fun onResume() {
        // The service is bound again on each resume. Dialogs saved before the pause are then
        // replayed through restore().
        view?.attachSensorService(sensorServiceConnection.getConnection())
        saveDialogStates?.let { restoreDialogStates(it) }
    }
    /**
     * Each saved tag rebuilds its dialog from params. The password dialogs expect Pair<Int?, Int>,
     * PASSWORD_IS_INSTALL expects Int, and the time dialog expects an optional Pair<Long, Long>.
     */
    override fun DialogState.restore() {
        when(tag) {
            "DIALOG.ENTER_PASSWORD" -> {
                // Password dialogs whose params were not saved are not shown again.
                if (params != null) {
                    (params as Pair<Int?, Int>).let {
                        view?.showDialogEnterPassword(tag, it.first, it.second)
                    }
                }
            }
            "DIALOG.BLUETOOTH_IS_DISABLED"   -> view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT"    -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.CREATE_PASSWORD"         -> {
                if (params != null) {
                    (params as Pair<Int?, Int>).let {
                        view?.showDialogCreatePassword(tag, it.first, it.second)
                    }
                }
            }
            "DIALOG.PASSWORD_IS_INSTALL"     -> view?.showDialogIsPasswordInstall(tag, params as Int)
            "DIALOG.NEEDED_SYNCHRONIZED_TIME" -> (params as Pair<Long, Long>?)?.let {
                // The two Long values are passed on in order. With null params no dialog appears.
                view?.showDialogNeededSynchronizedTime(tag, it.first, it.second)
            }
        }
    }
    override fun onBackPressed() {
        // Polling and coroutines stop before the device is disconnected, so no callback acts on a
        // closed link while navigating back.
        stopAutoUpdate()
        cancelCoroutines()
        sensorService?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }
    override fun onPause() {
        // The service is unbound and all event callbacks detached, so no events reach this
        // presenter while it is paused; onReconnectingToSensorService attaches them again.
        view?.detachSensorService(sensorServiceConnection.getConnection())
        sensorService?.detachAllEventCallbacks()
        // The dialogs are removed from the view, but their states saved through onSaveDialogState
        // remain for onResume.
        view?.clearDialogsStack()
    }
    override fun onStop() {
        // Dropping the references lets the view be collected, and any later callback turns into a
        // no-op.
        view  = null
        router = null
    }
    override fun onSaveDialogState(state: DialogState) { saveDialogStates(state) }
    override fun onStart() { }
    override fun onRemoveDialogState(tag: String) {
        // The saved state is removed along with the dialog, so it does not come back on the next
        // resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
    //endregion

    override fun onCleared() {
        // Base cleanup runs first, then the app-level count-down service is stopped.
        super.onCleared()
        App.getInstance().stopCountDownService()
    }
}
