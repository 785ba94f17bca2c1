/*
 * Drives a BLE settings screen for one cell of a base station: it reads the cell's data through
 * the repository, shows it through the shared screen content, and reads it again after a
 * 2.5-second delay. The view, router and arguments must be attached before the service connects,
 * because data requests read the cell index from the arguments. Before sending its command, each
 * action stops the pending poll and shows progress. Command responses come back through
 * commandCallback, which passes them to separate handler classes. Actions that need the sensor
 * password first go through controlPasswordState, which either runs them at once or opens a
 * create-password or enter-password dialog that carries an action id.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import android.app.Application
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BsBleCellSettingsArgs
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSDetachSensor
import ru.peltera.config.model.command_ble.bs.BleCmdBSDisableLLSParamList
import ru.peltera.config.model.command_ble.bs.BleCmdBSEnterEncryptionPasswordForCell
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetCellAllData
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.repository.BsBleCellSettingsRepository
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.repository.BsBleCellSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.route.BsBleCellSettingsRouter
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.screen_content.BsBleCellSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.view.BsBleCellSettingsView

class BsBleCellSettingsPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
        BsBleCellSettingsPresenter, KodeinAware {

    /**
     * The DI container is found from the application context passed in, and passwordManager is
     * resolved from it on first access.
     */
    override val kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()
    /**
     * Created on first use and handed to the view in attachMvpObjects, so the presenter and the
     * view work on the same object.
     */
    internal val screenContent: BsBleCellSettingsScreenContent by lazy { BsBleCellSettingsScreenContent() }
    /**
     * Built lazily from the application context; every sensor command in this class is sent
     * through it.
     */
    internal val repository: BsBleCellSettingsRepository by lazy { BsBleCellSettingsRepositoryImpl(applicationContext) }

    override var router: BsBleCellSettingsRouter? = null
    override var view: BsBleCellSettingsView? = null
    /**
     * Set by attachArguments; reading it earlier, for example in sendCommandGetCellAllData, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: BsBleCellSettingsArgs

    /**
     * Holds the delayed data request that is pending, or null when there is none;
     * startAutoUpdateData and stopAutoUpdateData keep it to at most one.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Losing Bluetooth and losing the device connection both end the screen the same way, through
     * onBackPressed, which also stops polling and cancels coroutines.
     */
    private val connectionStateCallback: IBleServiceEventCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(true, launchLazy { onBackPressed() })
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(true, launchLazy { onBackPressed() })
            }
        }
    }

    /**
     * Each response goes to the handler beside this class for its outcome; every handler hides
     * progress, and most restart polling, because the action that sent the command stopped it.
     */
    private val commandCallback: IBleServiceCommandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command
            // Responses to commands not listed here are ignored, so they change neither progress
            // nor polling.
            when (command) {
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false,
                        launchLazy { EnterPasswordResponse(this@BsBleCellSettingsPresenterImpl, event)() },
                        launchLazy { EnterPasswordFailure(this@BsBleCellSettingsPresenterImpl)() })

                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false,
                        launchLazy { CreatePasswordResponse(this@BsBleCellSettingsPresenterImpl, event)() },
                        launchLazy { PasswordInstallFailure(this@BsBleCellSettingsPresenterImpl).invoke() })

                is BleCmdBSGetCellAllData -> event.handleResponseIfNotUsed(false,
                        launchLazy { CellSettingsLoadCompletion(event, this@BsBleCellSettingsPresenterImpl).invoke() },
                        launchLazy { CommandErrorCompletion(event, this@BsBleCellSettingsPresenterImpl).invoke() })

                // Detaching reads the LLS config first, switches off the cell's LLS parameters,
                // then detaches the sensor.
                is BleCmdBSGetLlsConfig -> event.handleResponseIfNotUsed(false,
                        launchLazy { LlsDetachCompletion(event, this@BsBleCellSettingsPresenterImpl).invoke() },
                        launchLazy { SensorDetachFailureOne(this@BsBleCellSettingsPresenterImpl)() })

                is BleCmdBSDisableLLSParamList -> event.handleResponseIfNotUsed(false,
                        launchLazy { CommandDetachSensorSender(this@BsBleCellSettingsPresenterImpl)(this) },
                        launchLazy { CommandDetachFailureHandler(this@BsBleCellSettingsPresenterImpl)(this) })

                is BleCmdBSDetachSensor -> event.handleResponseIfNotUsed(false,
                        launchLazy { SensorDetachSuccess(this@BsBleCellSettingsPresenterImpl)() },
                        launchLazy { SensorDetachFailureTwo(this@BsBleCellSettingsPresenterImpl)() })

                is BleCmdBSEnterEncryptionPasswordForCell -> event.handleResponseIfNotUsed(false,
                        launchLazy { PasswordEnteredRefresh(this@BsBleCellSettingsPresenterImpl)() },
                        launchLazy { WrongPasswordRefresh(this@BsBleCellSettingsPresenterImpl)() })

                else -> Unit
            }
        }
    }

    override fun attachMvpObjects(view: BsBleCellSettingsView, router: BsBleCellSettingsRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: BsBleCellSettingsArgs) {
        fragmentArgs = args
    }

    override fun onStart() {
    }

    /**
     * The service connection is bound here and unbound in onPause, so it is bound only while the
     * screen is resumed; any dialog states saved earlier are shown again.
     */
    override fun onResume() {
        view?.attachSensorService(getSensorServiceConnection().connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Callbacks are attached before the first request so that its response is received; the first
     * load shows progress and is sent at once with isFirstRequest set.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        setProgressState(true)
        sendCommandGetCellAllData(true)
    }

    /**
     * The callbacks that onPause removed are attached again, and data is read again after the poll
     * delay rather than at once, without a progress indicator.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdateData()
    }

    override fun sendCommandGetCellAllData(isFirstRequest: Boolean) {
        // Any pending poll is dropped so that this request is not followed by a second delayed
        // one.
        stopAutoUpdateData()
        val sensorService = getSensorService()
        // The block given to the repository turns on the communicating indicator in both the
        // screen content and the view.
        repository.sendCmdGetCellAllData(sensorService, isFirstRequest, fragmentArgs.cellIndex) {
            setCommunicatedWithSensorState(true)
        }
    }

    override fun startAutoUpdateData() {
        // Cancelling first keeps at most one job pending, even when this is called twice in a row.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            // Example: if started at time 0, the request goes out about 2.5 seconds later; because
            // sendCommandGetCellAllData cancels polling again, polling continues only if
            // startAutoUpdateData is called after the response.
            delay(2500)
            sendCommandGetCellAllData(false)
        }
    }

    override fun stopAutoUpdateData() {
        // When no job is pending, all three steps do nothing, so this may be called at any point.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        view?.setCommunicatingProgressState(state)
    }

    /**
     * The state is stored in screenContent as well as shown on the view.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }

    /////////////////Проверка пароля///////////////////////
    private fun controlPasswordState(actionId: Int, onAlreadyEntered: (pass: String) -> Unit, onNeededEnter: (() -> Unit)? = null) {
        // The first lambda asks the repository whether a password still has to be installed on the
        // sensor: if so, it opens the create dialog, and otherwise it runs the action with the
        // string "0". The second lambda opens the enter dialog, and the third runs the action with
        // the password it receives. onNeededEnter runs just before either dialog opens. actionId
        // is passed to the dialog, and onDialogCreateNewPasswordClick and
        // onDialogEnterPasswordClick forward an actionId to the repository.
        passwordManager.controlState(
                { state ->
                    //Если на датчике нужно установить пароль
                    if (repository.getSensorPasswordInstallState()) {
                        onNeededEnter?.invoke()
                        view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                    }
                    else {
                        onAlreadyEntered("0")
                    }
                },
                { _ ->
                    onNeededEnter?.invoke()
                    view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
                },
                { _, password -> onAlreadyEntered(password) }
        )
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    /**
     * Does nothing until cell data has loaded; polling is stopped before navigating, so this
     * screen sends no delayed request while the LLS settings screen is open.
     */
    override fun onClickBtnSettingRs485Params() {
        screenContent.cell?.let {
            val cellType = it.deviceType
            stopAutoUpdateData()
            router?.navigateToLlsSettingsScreen(fragmentArgs.cellIndex, fragmentArgs.bsBleFirmwareVersion, cellType, screenContent.rs232Config.isSupportCellSettings232)
        }
    }

    /**
     * Uses the same guard and order as the RS485 button, but opens the RS232 settings screen.
     */
    override fun onClickBtnSettingRs232Params() {
        screenContent.cell?.let {
            val cellType = it.deviceType
            stopAutoUpdateData()
            router?.navigateToCellSettingsRs232Screen(fragmentArgs.cellIndex, fragmentArgs.bsBleFirmwareVersion, cellType, screenContent.rs232Config.isSupportCellSettings232)
        }
    }

    /**
     * Starts the detach chain described in commandCallback by requesting the LLS config, after the
     * password check with action id 0; polling stops and progress shows inside the block given to
     * the repository.
     */
    private fun onClickBtnDetachSensorFromCell() = controlPasswordState(0, onAlreadyEntered = {
        repository.sendCmdGetLlsConfig(
                getSensorService()
        ) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    })

    /**
     * Opens the encryption password dialog only after the sensor password check succeeds; it uses
     * the same action id 0 as the detach action.
     */
    override fun onClickBtnEnterEncryptionPassword() = controlPasswordState(
            0,
            onAlreadyEntered = {
                view?.showDialogEnterEncryptionPassword("DIALOG.ENTER_ENCRYPTION_PASSWORD")
            }
    )

    /**
     * The action id from the dialog is sent with the command; polling stops and progress shows
     * inside the block given to the repository.
     */
    override fun onDialogCreateNewPasswordClick(password: String, actionId: Int) = repository.sendCmdCreatePassword(
            getSensorService(),
            password = password,
            actionId = actionId
    ) {
        stopAutoUpdateData()
        setProgressState(true)
    }

    /**
     * Works like creating a password, but sends the enter-password command.
     */
    override fun onDialogEnterPasswordClick(password: String, actionId: Int) = repository.sendCmdEnterPassword(
            getSensorService(),
            password = password,
            actionId = actionId
    ) {
        stopAutoUpdateData()
        setProgressState(true)
    }

    override fun onDialogEnterEncryptionPasswordClick(password: String) = repository.sendCmdEnterEncryptionPassword(
            getSensorService(),
            password = passwordManager.password.let { if (it.isBlank()) null else it },
            encryptionPassword = password,
            sensorCellNumber = fragmentArgs.cellIndex
    ) {
        stopAutoUpdateData()
        setProgressState(true)
    }

    /**
     * Polling is stopped and coroutines are cancelled before navigating, so no delayed request
     * fires after the screen is left.
     */
    override fun onBackPressed() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        // Dialog states with any other tag are not restored.
        when (tag) {
            "DIALOG.CREATE_PASSWORD" -> {
                // params holds the error string resource, which may be null, and the action id;
                // when params is null the dialog is not shown again, and a params value that is
                // not a Pair throws ClassCastException.
                params?.let {
                    @Suppress("UNCHECKED_CAST")
                    val array = it as Pair<Int?, Int>

                    view?.showDialogCreatePassword(
                            tag = tag,
                            errorStringResources = array.first,
                            actionId = array.second
                    )
                }

            }
            "DIALOG.ENTER_PASSWORD" -> {
                // Uses the same params layout as the create-password dialog.
                params?.let {
                    @Suppress("UNCHECKED_CAST")
                    val array = it as Pair<Int?, Int>

                    view?.showDialogEnterPassword(
                            tag = tag,
                            errorStringResources = array.first,
                            actionId = array.second
                    )
                }
            }
            "DIALOG.ENTER_ENCRYPTION_PASSWORD" -> view?.showDialogEnterEncryptionPassword(tag)
        }
    }

    override fun onDialogEnterMacAddressForAttachSensor(emptyCellNumber: Int, macAddress: String) {
        // Applies the same blank-to-null rule to the stored password as the encryption password
        // command.
        repository.sendCmdAttachSensorByMacAddress(
                getSensorService(),
                passwordManager.password.let { if (it.isBlank()) null else it },
                emptyCellNumber,
                macAddress
        ) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    /**
     * After this, calls made through view and router do nothing until attachMvpObjects runs again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Reverses onResume: unbinds the service connection, removes its event callbacks and clears
     * the view's dialog stack.
     */
    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().connection)
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the stored state for the tag and also closes the dialog with that tag on the view.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    internal fun handleActionAfterPasswordResponse(actionId: Int, password: String) {
    }

}
