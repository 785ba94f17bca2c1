/*
 * Runs a BLE sensor screen: when the sensor service first connects it attaches the command and
 * event callbacks, registers password-state handlers and queues a password-installed check, then
 * routes each completed command response to a handler chosen by command type. Data responses and
 * RSSI updates are merged into the single `currentData` snapshot, which is mapped to
 * `UiState.Connected` and published through `screenUiState`, while any pending command switches
 * the state to `UiState.Loading`. One-shot navigation and dialog events go through an unlimited
 * channel exposed as `uiEvents`. Every password and settings command first cancels the pending
 * auto-update job, so the delayed data request cannot be queued after it. `onArguments` must run
 * before any state mapping, because the mapper reads the lateinit MAC address.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td_q.BleCmdTdQGetAllData
import ru.peltera.config.model.command_ble.td_q.BleCmdTdQSetBottomLevelCalibrate
import ru.peltera.config.model.command_ble.td_q.BleCmdTdQSetEncryption
import ru.peltera.config.model.command_ble.td_q.BleCmdTdQSetUpperLevelCalibrate
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.response_ble.td_q.BleTdQAllData
import ru.peltera.config.ui.base.mvp.presenter.BaseSensorServicePresenter
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.BatteryLevel
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.RssiLevel
import ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository.TdQBleSensorRepository
import ru.peltera.config.ui.configurator.ble.tdq.online_data.data.screen_content.TdQBleDeviceDataScreenContent
import ru.peltera.config.ui.configurator.ble.tdq.online_data.domain.ConnectionData
import ru.peltera.config.ui.configurator.ble.tdq.online_data.domain.DynamicData
import ru.peltera.config.ui.configurator.ble.tdq.online_data.domain.StaticData
import ru.peltera.config.ui.configurator.ble.tdq.online_data.domain.TdQBleSensorData
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.TdQBleCommonData
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.TdQBleSpecificData
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent

class TdQBleSensorViewModel(applicationContext: Application) :
    BaseSensorServicePresenter<BleServiceOnCallback>(), KodeinAware {

    /**
     * Resolved lazily through the `kodein` container below, so the repository and password manager
     * are looked up on first access, not during construction.
     */
    private val repository: TdQBleSensorRepository by instance()
    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()
    /**
     * Set only by `onArguments`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var fragmentArguments: BleDeviceDataArguments

    /**
     * Holds at most one delayed refresh started by `startAutoUpdateAllData`, and is null when none
     * is pending.
     */
    private var autoUpdateJob: Job? = null
    /**
     * Read by `mapDomainModelToState` on every state update, so `onArguments` has to be called
     * before the first response or RSSI event arrives.
     */
    private lateinit var macAddress: String

    /**
     * Single callback instances are created once so the first connection and each reconnection
     * attach the same objects.
     */
    private val bleCommandCallback = BleServiceCommandCallback()
    private val connectionStateCallback = BleServiceEventCallback()

    /**
     * The screen starts in a loading state titled `param_loading` until a connection or data
     * arrives.
     */
    private val _screenUiState = MutableStateFlow<UiState>(
        UiState.Loading(R.string.param_loading, true)
    )
    val screenUiState: StateFlow<UiState> = _screenUiState
    /**
     * An unlimited buffer means `send` never suspends for lack of room, and `receiveAsFlow` hands
     * each event to only one collector.
     */
    internal val _uiEvents = Channel<TdQBleMainUiEvent>(Channel.UNLIMITED)
    val uiEvents: Flow<TdQBleMainUiEvent> = _uiEvents.receiveAsFlow()
    val screenContent = TdQBleDeviceDataScreenContent()
    /**
     * Placeholder snapshot: -1, an empty device id and -1f stand for "not yet received" until the
     * first full data response replaces them.
     */
    internal var currentData = TdQBleSensorData(
        isUpdating = false,
        connectionData = ConnectionData(-1, true),
        staticData = StaticData(-1, -1, "", -1f),
        dynamicData = DynamicData(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
    )

    override fun onFirstConnectToSensorService() {
        stateLoaderView(true, R.string.connection)
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        // The third handler also copies the supplied code into `screenContent.currentPassword`
        // after storing the state; `let` here only sequences the two steps.
        passwordManager.controlState(
            { setPasswordState(it) },
            { setPasswordState(it) },
            { state, code -> setPasswordState(state).let { screenContent.currentPassword = code } }
        )
        // The password check is queued only after the callbacks are attached, so its response
        // reaches `BleServiceCommandCallback`.
        sendCmdCheckPasswordInstall()
    }

    /**
     * Each branch passes two lazily launched handlers, success first and error second by the names
     * they call; commands not listed fall to `else` and are ignored.
     */
    inner class BleServiceCommandCallback : IBleServiceCommandCallback {

        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { handleNoPasswordResponse() },
                    launchLazy { handleHasPasswordResponse() }
                )
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { handleCreatePasswordSuccess(event) },
                    launchLazy { handleCreatePasswordError() }
                )
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { handleEnterPasswordSuccess(event) },
                    launchLazy { onIncorrectPassword() }
                )
                is BleCmdTdQGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        onResponseUpdate(event)
                    },
                    launchLazy { showErrorAndRestart() }
                )
                is BleCmdTdQSetEncryption -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { showSuccessAndRefresh() },
                    launchLazy { showErrorAndRestartAgain() }
                )
                is BleCmdTdQSetBottomLevelCalibrate -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { showSuccessAndRefreshRetry() },
                    launchLazy { showErrorAndRestartRetry() }
                )
                is BleCmdTdQSetUpperLevelCalibrate -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onSuccessResponse() },
                    launchLazy { onErrorResponse() }
                )
                else -> Unit
            }
        }
    }

    /**
     * Reacts to link-level events: Bluetooth off leaves the screen, a disconnect shows the
     * connecting loader, and a reconnect restarts from the password check, which also cancels any
     * pending refresh.
     */
    inner class BleServiceEventCallback : IBleServiceEventCallback {

        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { navigateToPreviousScreen() }
                )
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { stateLoaderView(true, R.string.connection) }
                )
                is BleEventConnectToDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { sendCmdCheckPasswordInstall() }
                )
                else -> Unit
            }
        }

        /**
         * Each RSSI reading refreshes only the connection part of the snapshot and republishes the
         * state.
         */
        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(
                false,
                launchLazy { updateDuBleSensorConnection(event.rssi) }
            )
        }
    }

    /**
     * Unlike the first connection, a reconnection reattaches the callbacks and asks for all data
     * directly, without repeating the password check.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        sendCommandGetAllData()
    }


    /**
     * Every null field in the response becomes -1 (an empty string for the device id, -1f for
     * battery voltage); for example a response with `temperature = null` and `serialNumber = 1234`
     * yields temperature -1 and serial number 1234.
     */
    fun updateDuBleSensorData(response: BleTdQAllData) {
        val dynamicData = DynamicData(
            correctionFactor = response.correctionFactor ?: -1,
            correctionStatus = response.correctionStatus ?: -1,
            temperature = response.temperature ?: -1,
            upperCalibrationValue = response.upperCalibrationValue ?: -1,
            bottomCalibrationValue = response.bottomCalibrationValue ?: -1,
            measuredSignalPeriodValue = response.measuredSignalPeriodValue ?: -1,
            measuredSignalPeriodFullValue = response.measuredSignalPeriodFullValue ?: -1,
            encryptionValue = response.encryptionValue ?: -1,
            fillingDetectionValue = response.fillingDetectionValue ?: -1,
            measuringPartValue = response.measuringPartValue ?: -1
        )

        val staticData = StaticData(
            serialNumber = response.serialNumber ?: -1,
            fwVersion = response.fwVersion ?: -1,
            deviceId = response.deviceId ?: "",
            vbat = response.vbat ?: -1f
        )

        // `copy` keeps the current `connectionData` and `isUpdating`, so an RSSI update and a data
        // update never overwrite each other's part.
        currentData = currentData.copy(
            staticData = staticData,
            dynamicData = dynamicData
        )
        viewModelScope.launch {
            _screenUiState.update { mapDomainModelToState(currentData) }
        }
    }

    /**
     * Always marks the link as connected; for example RSSI -70 gives `ConnectionData(-70, true)`
     * while the static and dynamic data stay as they were.
     */
    internal fun updateDuBleSensorConnection(rssiLevel: Int) {
        val connectionData = ConnectionData(
            rssiLevel = rssiLevel,
            isConnected = true
        )

        currentData = currentData.copy(
            connectionData = connectionData
        )
        viewModelScope.launch {
            _screenUiState.update { mapDomainModelToState(currentData) }
        }

    }

    /**
     * Cancels the pending delayed request if there is one and clears the reference; with no job
     * pending it only sets the field to null again.
     */
    fun stopAutoUpdateAllData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Cancels any pending refresh before queueing the check, so the delayed data request is not
     * added after the password command.
     */
    fun sendCmdCheckPasswordInstall() {
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(BleCmdCheckPasswordIsInstall())
    }

    /**
     * Stores both the arguments and the MAC address used by the state mapper.
     */
    fun onArguments(fragmentArguments: BleDeviceDataArguments) {
        this.fragmentArguments = fragmentArguments
        this.macAddress = fragmentArguments.macAddress
    }

    fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.passwordState = state
    }

    /**
     * Publishes the snapshot passed in, not the `currentData` property, which the parameter
     * shadows here.
     */
    fun connectedState(currentData: TdQBleSensorData) {
        viewModelScope.launch {
            _screenUiState.update { mapDomainModelToState(currentData) }
        }
    }

    /**
     * The positional arguments must stay in the constructor order of `TdQBleCommonData` and
     * `TdQBleSpecificData`, since adjacent fields share the same `Int` type and a swap would still
     * compile.
     */
    private fun mapDomainModelToState(data: TdQBleSensorData): UiState.Connected =
        UiState.Connected(
            commonData = TdQBleCommonData(
                macAddress = macAddress,
                serialNumber = data.staticData.serialNumber,
                firmware = data.staticData.fwVersion,
                RssiLevel(data.connectionData.rssiLevel),
                BatteryLevel(data.staticData.vbat)
            ),
            tdQBleSpecificData = TdQBleSpecificData(
                data.dynamicData.correctionFactor,
                data.dynamicData.correctionStatus,
                data.dynamicData.temperature,
                data.dynamicData.upperCalibrationValue,
                data.dynamicData.bottomCalibrationValue,
                data.dynamicData.measuredSignalPeriodValue,
                data.dynamicData.measuredSignalPeriodFullValue,
                data.dynamicData.encryptionValue,
                data.dynamicData.fillingDetectionValue,
                data.dynamicData.measuringPartValue,
            )
        )


    /**
     * Shows the settings loader and stops the refresh before queueing the command, so the screen
     * waits for the password response.
     */
    fun onCreateNewPasswordClick(password: String) {
        stateLoaderView(true, R.string.readings_settings)
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(BleCmdCreatePassword(password))
    }

    fun onEnterPasswordClick(password: String) {
        stateLoaderView(true, R.string.readings_settings)
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(BleCmdEnterPassword(password = password))
    }

    /**
     * Queues the request without changing the UI state or cancelling the auto-update job.
     */
    fun sendCommandGetAllData() {
        getSensorService()?.addCommand(BleCmdTdQGetAllData(false))
    }

    /**
     * Replaces the whole state, so the connected data stays hidden until the next mapped update.
     */
    private fun stateLoaderView(isLoading: Boolean, tittle: Int) {
        _screenUiState.update {
            UiState.Loading(tittle, isLoading)
        }
    }

    // Schedules a single delayed data and RSSI request
    fun startAutoUpdateAllData() {
        // Cancelling first keeps at most one delayed request pending when this is called
        // repeatedly.
        stopAutoUpdateAllData()
        autoUpdateJob = launch {
            // The request goes out 2500 ms after scheduling; cancelling during this wait sends
            // nothing.
            delay(2500)
            // With no sensor service nothing is sent, but `isUpdating` is still set below.
            getSensorService()?.let { sensorService ->
                sensorService.addCommand(BleCmdTdQGetAllData(false))
                sensorService.sendMeRssi()
            }
            // Nothing in this class sets `isUpdating` back to false.
            currentData = currentData.copy(isUpdating = true)
        }
    }

    fun mainMenuGridItemsOnClick(index: Int, navController: NavHostController) {
        passwordManager.controlState(
            {
                // Any result other than `true`, including `false`, lets the click open the chosen
                // menu item.
                when (repository.getBleSensorPasswordInstallState()) {
                    // When the repository flag is true, a menu click asks for a password to be
                    // created instead of opening the item.
                    true -> launch {
                        MainMenuCreatePasswordEvents(this@TdQBleSensorViewModel)()
                    }
                    else -> launch {
                        MainMenuGridNavigation(index, navController, this@TdQBleSensorViewModel)()
                    }
                }
            },
            {
                // In this password state the click emits the enter-password event only when the
                // manager reports that entry is needed; otherwise it does nothing.
                if (passwordManager.neededEnterPassword())
                    launch {
                        MainMenuEnterPasswordEvents(this@TdQBleSensorViewModel)()
                    }
            },
            { _, _ ->
                launch {
                    // In the third state the supplied state and code are ignored and the click
                    // always navigates.
                    MainMenuGridNavigationSecond(index, navController, this@TdQBleSensorViewModel)()
                }
            }
        )
    }

    fun setEncryptionMode(isChecked: Boolean) {
        stopAutoUpdateAllData()
        stateLoaderView(true, R.string.readings_settings)
        // The encryption flag is sent as 1 when checked and 0 otherwise, together with the
        // password currently held by the manager.
        if (isChecked) {
            getSensorService()?.addCommand(BleCmdTdQSetEncryption(passwordManager.password, 1))
        } else {
            getSensorService()?.addCommand(BleCmdTdQSetEncryption(passwordManager.password, 0))
        }
    }

    /**
     * A null argument throws `NullPointerException` at the `!!` after the refresh has been stopped
     * and the loader shown, so no command is queued.
     */
    fun setCalibrationEmpty(measuredSignalPeriodValue: Int?) {
        stopAutoUpdateAllData()
        stateLoaderView(true, R.string.readings_settings)
        getSensorService()?.addCommand(
            BleCmdTdQSetBottomLevelCalibrate(
                passwordManager.password, measuredSignalPeriodValue!!
            )
        )
    }

    /**
     * Same order as the empty-level calibration: stop the refresh, show the loader, then queue the
     * full-level value, which must not be null.
     */
    fun setCalibrationFull(measuredSignalPeriodFullValue: Int?) {
        stopAutoUpdateAllData()
        stateLoaderView(true, R.string.readings_settings)
        getSensorService()?.addCommand(
            BleCmdTdQSetUpperLevelCalibrate(
                passwordManager.password, measuredSignalPeriodFullValue!!
            )
        )
    }

    /**
     * Queues two `NavBack` events back to back; the unlimited channel buffers both until the
     * screen collects them in order.
     */
    fun navigateToPreviousScreen() {
        launch {
            _uiEvents.send(TdQBleMainUiEvent.NavBack)
            _uiEvents.send(TdQBleMainUiEvent.NavBack)
        }
    }

    /**
     * Queues the same `Success` event twice in a row with the given title resource.
     */
    fun sendDialogMessage(tittle: Int) {
        launch {
            _uiEvents.send(TdQBleMainUiEvent.Success(tittle))
            _uiEvents.send(TdQBleMainUiEvent.Success(tittle))
        }
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "mac_address"; the service is
     * cast directly to `ClipboardManager`.
     */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("mac_address", text)
        clipboard.setPrimaryClip(clip)
    }
}
