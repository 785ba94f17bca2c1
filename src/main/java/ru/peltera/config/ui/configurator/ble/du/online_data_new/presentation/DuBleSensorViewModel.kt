/*
 * Drives the online-data screen for one DU sensor over BLE. It sends commands to the sensor
 * service, folds the replies into a DuBleSensorData snapshot, publishes that snapshot as a
 * UiState, and sends one-off UI events through a channel. onArguments must run before any state is
 * mapped, because the mac address comes from the arguments. On the first service connection it
 * attaches the callbacks, wires password state into screenContent and sends a password-installed
 * check; on reconnect it re-attaches the callbacks and requests all data at once. Command replies
 * and Bluetooth events arrive in the two inner callback classes, which give each case its own
 * deferred handler.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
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
import ru.peltera.config.model.command_ble.du.BleCmdDUGetAllData
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallZeroAngle
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.response_ble.du.BleDUAllData
import ru.peltera.config.ui.base.mvp.presenter.BaseSensorServicePresenter
import ru.peltera.config.ui.configurator.ble.du.online_data_new.data.DuBleSensorRepository
import ru.peltera.config.ui.configurator.ble.du.online_data_new.data.screen_content.DuBleNewDeviceDataScreenContent
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.ConnectionData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DynamicData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.StaticData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleCommonData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiAction
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.BatteryLevel
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.RssiLevel

class DuBleSensorViewModel(applicationContext: Application) :
    BaseSensorServicePresenter<BleServiceOnCallback>(), KodeinAware {

    /**
     * Resolved from the kodein container below through the instance() delegate, on first access
     * rather than at construction.
     */
    internal val repository: DuBleSensorRepository by instance()

    /**
     * Starts as Loading and is overwritten as a whole by every update, so collectors only ever see
     * the latest screen state.
     */
    internal val _screenUiState = MutableStateFlow<UiState>(UiState.Loading)
    val screenUiState: StateFlow<UiState> = _screenUiState

    /**
     * With an unlimited buffer, sends never suspend, and events queue until the screen collects
     * them; receiveAsFlow hands each queued event to a single collector once.
     */
    internal val _uiEvents = Channel<DuBleMainUiEvent>(Channel.UNLIMITED)
    val uiEvents: Flow<DuBleMainUiEvent> = _uiEvents.receiveAsFlow()

    /**
     * Container that the two instance() delegates in this class resolve from; it is looked up
     * through the application context passed to the constructor.
     */
    override val kodein by closestKodein(applicationContext)

    internal val passwordManager: PasswordManager by instance()
    /**
     * Holds the one pending delayed refresh; null when none is scheduled.
     */
    private var autoUpdateJob: Job? = null
    lateinit var fragmentArguments: BleDeviceDataArguments
    private lateinit var macAddress: String

    private val bleCommandCallback = BleServiceCommandCallback()
    private val connectionStateCallback = BleServiceEventCallback()
    val screenContent: DuBleNewDeviceDataScreenContent = DuBleNewDeviceDataScreenContent()

    /**
     * Placeholder snapshot used until the first full reply: -1 (or -1F, or an empty id) marks
     * every unread value, the mode is UnknownModeDuBle, and the connection already counts as
     * connected.
     */
    internal var currentData: DuBleSensorData = DuBleSensorData(
        isAutoUpdate = false,
        connectionData = ConnectionData(
            rssiLevel = -1,
            isConnected = true
        ),
        staticData = StaticData(
            serialNumber = -1,
            fwVersion = -1,
            deviceId = "",
            vbat = -1F,
        ),
        dynamicData = DynamicData(
            angle = -1,
            triggerEvent = -1,
            sensorMode = DuBleSensorMode.UnknownModeDuBle,
            levelFiltration = -1,
            topAngle = -1,
            bottomAngle = -1,
            inclusionDelay = -1,
            shutDownDelay = -1,
            existTriggerValue = -1,
            noTriggerValue = -1,
            reverseTriggerValue = -1,
            rotationType = -1,
            slant = -1,
            pitch = -1,
            inclinometerMode = -1,
        )
    )

    /**
     * Must be called before anything maps state, since macAddress is lateinit and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    fun onArguments(fragmentArguments: BleDeviceDataArguments) {
        this.fragmentArguments = fragmentArguments
        macAddress = fragmentArguments.macAddress
    }

    /**
     * The parameter shadows the currentData property, so the given snapshot is published without
     * being stored.
     */
    fun connectedState(currentData: DuBleSensorData) {
        viewModelScope.launch {
            _screenUiState.update {
                mapDomainModelToState(currentData)
            }
        }
    }

    /**
     * Hands the action to OnActionHandler, which runs inside the launched coroutine and receives
     * that coroutine's scope as its argument.
     */
    fun onAction(action: DuBleMainUiAction) {
        launch {
            OnActionHandler(action, this@DuBleSensorViewModel)(this)
        }
    }

    /**
     * Splits the snapshot into fields shared by every mode (mac, serial, firmware, signal,
     * battery) and a mode-specific part chosen by mapFromDomain.
     */
    private fun mapDomainModelToState(data: DuBleSensorData): UiState.Connected {
        return UiState.Connected(
            commonData = DuBleCommonData(
                macAddress = macAddress,
                serialNumber = data.staticData.serialNumber,
                firmware = data.staticData.fwVersion,
                rssiLevel = RssiLevel(data.connectionData.rssiLevel),
                batteryLevel = BatteryLevel(data.staticData.vbat),
            ),
            duBleSpecificData = data.mapFromDomain(),
        )
    }

    /**
     * если пароль установлен, его нужно ввести,
     * если пароль не установлен, его нужно придумать
     */
    internal fun settingsClick() {
        // controlState receives three handlers; the branch below runs in the first one, which
        // decides between the create and change settings events from the repository flag.
        passwordManager.controlState(
            {
                // With the install-password setting on, a password is asked for first; otherwise
                // the settings open with the default password "0".
                if (repository.getBleSensorPasswordInstallState()) {
                    launch { SettingsCreatePasswordEvent(this@DuBleSensorViewModel)() }
                } else {
                    launch { SettingsChangePasswordEvent(this@DuBleSensorViewModel)() }
                }
            },
            {
                // In the second handler, the enter-password event is sent only when the manager
                // says a password is still required; otherwise nothing happens.
                if (passwordManager.neededEnterPassword()) {
                    launch { sendNeedEnterPasswordTwice() }
                }
            },
            { _, password ->
                launch { sendNavToSettingsScreen() }
            }
        )
    }

    /**
     * Stops the auto-update job first and shows the loader, then queues the zero-angle command
     * with the given password; the outcome comes back through BleServiceCommandCallback.
     */
    internal fun setZeroOnSensor(password: String) {
        stopAutoUpdateAllData()
        stateLoaderView(true, R.string.readings_settings)
        getSensorService()?.addCommand(
            BleCmdDUInstallZeroAngle(
                password
            )
        )
    }

    /**
     * Because this when is an expression without else, adding a case to DuBleSensorMode stops
     * compilation here until a branch is added. Each branch passes only the readings its layout
     * shows. For example, the inclinometer modes get slant, pitch and inclinometerMode, while
     * Transportation gets just the mode and firmware.
     */
    private fun DuBleSensorData.mapFromDomain(): DuBleSpecificData {
        return when (dynamicData.sensorMode) {
            DuBleSensorMode.VerticalRotationControl -> {
                DuBleSpecificData.VerticalRotationControl(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.rotationType,
                    dynamicData.angle,
                    dynamicData.triggerEvent,
                )
            }
            DuBleSensorMode.HorizontalRotationControl -> {
                DuBleSpecificData.HorizontalRotationControl(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.rotationType,
                    dynamicData.angle,
                    dynamicData.triggerEvent,
                )
            }
            DuBleSensorMode.AngleControl -> {
                DuBleSpecificData.AngleControl(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.angle,
                    dynamicData.triggerEvent,
                )
            }
            DuBleSensorMode.Container -> {
                DuBleSpecificData.Container(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.triggerEvent,
                    dynamicData.angle,
                )
            }
            DuBleSensorMode.Bucket -> {
                DuBleSpecificData.Bucket(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.angle,
                    dynamicData.triggerEvent,
                )
            }
            DuBleSensorMode.Plow -> {
                DuBleSpecificData.Plow(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.angle,
                    dynamicData.triggerEvent,
                )
            }
            DuBleSensorMode.Transportation -> {
                DuBleSpecificData.Transportation(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                )
            }
            DuBleSensorMode.VerticalInclinometer -> {
                DuBleSpecificData.VerticalInclinometer(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.slant,
                    dynamicData.pitch,
                    dynamicData.inclinometerMode,
                )
            }
            DuBleSensorMode.HorizontalInclinometer -> {
                DuBleSpecificData.HorizontalInclinometer(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                    dynamicData.slant,
                    dynamicData.pitch,
                    dynamicData.inclinometerMode,
                )
            }
            // An unrecognised mode falls back to the Transportation layout, so the screen still
            // shows the mode and firmware without any readings.
            DuBleSensorMode.UnknownModeDuBle -> {
                DuBleSpecificData.Transportation(
                    dynamicData.sensorMode,
                    staticData.fwVersion,
                )
            }
        }
    }

    /**
     * Replaces the static and dynamic parts of the snapshot and keeps connectionData and
     * isAutoUpdate. Every null field falls back to the same marker as the initial snapshot. For
     * example, a reply with angle null and mode unknown yields angle -1 and whatever fromBleModel
     * returns for that mode.
     */
    fun updateDuBleSensorData(response: BleDUAllData) {
        currentData = currentData.copy(
            staticData = StaticData(
                fwVersion = response.fwVersion ?: -1,
                serialNumber = response.serialNumber ?: -1,
                vbat = response.vbat ?: -1F,
                deviceId = response.deviceId ?: "",
            ),
            dynamicData = DynamicData(
                angle = response.angle ?: -1,
                triggerEvent = response.triggerEvent ?: -1,
                sensorMode = DuBleSensorMode.fromBleModel(response.mode),
                levelFiltration = response.levelFiltration ?: -1,
                topAngle = response.topAngle ?: -1,
                bottomAngle = response.bottomAngle ?: -1,
                inclusionDelay = response.inclusionDelay ?: -1,
                shutDownDelay = response.shutDownDelay ?: -1,
                existTriggerValue = response.existTriggerValue ?: -1,
                noTriggerValue = response.noTriggerValue ?: -1,
                reverseTriggerValue = response.reverseTriggerValue ?: -1,
                rotationType = response.rotationType ?: -1,
                slant = response.slant ?: -1,
                pitch = response.pitch ?: -1,
                inclinometerMode = response.inclinometerMode ?: -1,
            )
        )
        // The lambda reads currentData when the coroutine runs, so if another update lands first,
        // the newer snapshot is the one published.
        viewModelScope.launch {
            _screenUiState.update {
                mapDomainModelToState(currentData)
            }
        }
    }

    /**
     * Any RSSI reading also sets isConnected to true, and the static and dynamic data are kept as
     * they are.
     */
    internal fun updateDuBleSensorConnection(rssi: Int) {
        currentData = currentData.copy(
            connectionData = ConnectionData(
                rssiLevel = rssi,
                isConnected = true
            )
        )
        Log.e("TTT_RSSI", "$rssi")
        viewModelScope.launch {
            _screenUiState.update {
                mapDomainModelToState(currentData)
            }
        }
    }

    /**
     * Sequence on the first service connection: loader, callbacks, password handlers, then the
     * password-installed check. The three handlers only store the reported password state, and the
     * third also stores the password in screenContent.
     */
    override fun onFirstConnectToSensorService() {
        stateLoaderView(true, R.string.connection)
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        passwordManager.controlState(
            { m -> setPasswordState(m) },
            { m -> setPasswordState(m) },
            { m, pass -> setPasswordState(m); screenContent.currentPassword = pass })
        sendCmdCheckPasswordInstall()
    }

    /**
     * A reconnect skips the password check and goes straight to a full data read.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        sendCommandGetAllData()
    }

    /**
     * Same sequence as entering a password, but queues a create command; its reply is handled in
     * the BleCmdCreatePassword branch below.
     */
    fun onCreateNewPasswordClick(password: String) {
        stateLoaderView(true, R.string.readings_settings)
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(BleCmdCreatePassword(password))
    }

    fun onEnterPasswordClick(password: String) {
        stateLoaderView(true, R.string.readings_settings)
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(BleCmdEnterPassword(password))
    }


    /** Methods  ▼  */
    fun sendCommandGetAllData() {
        // A manual read cancels any pending auto-update before it queues the full-data request and
        // the RSSI request, so the two requests cannot be sent twice in a row from the timer.
        stateLoaderView(true, R.string.readings_settings)
        stopAutoUpdateAllData()
        getSensorService()?.run {
            addCommand(
                BleCmdDUGetAllData(false)
            )
            sendMeRssi()
        }
    }

    /**
     * Always switches the screen to Loading; the next published snapshot replaces it.
     */
    private fun stateLoaderView(isLoading: Boolean, tittle: Int) {
        _screenUiState.update { UiState.Loading }
    }

    /**
     * Schedules a single refresh rather than a loop. It cancels the previous job, waits 2500 ms,
     * queues one full-data request plus an RSSI request, and marks the snapshot as auto-updating.
     * If it is cancelled during the wait, nothing is sent.
     */
    fun startAutoUpdateAllData() {
        stopAutoUpdateAllData()
        autoUpdateJob = launch {
            delay(2500L)
            getSensorService()?.run {
                addCommand(
                    BleCmdDUGetAllData(false)
                )
                sendMeRssi()
            }
            // Set only after the commands are queued, so a job cancelled during the delay leaves
            // isAutoUpdate unchanged.
            currentData = currentData.copy(
                isAutoUpdate = true
            )
        }
    }

    fun stopAutoUpdateAllData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Also cancels the auto-update job, so no periodic read is queued alongside the check.
     */
    fun sendCmdCheckPasswordInstall() {
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(BleCmdCheckPasswordIsInstall())
    }

    fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.passwordState = state
    }

    /**
     * Routes each finished command to its own pair of launchLazy blocks by command type; replies
     * to any other command are ignored.
     */
    inner class BleServiceCommandCallback : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> {
                    // The first block resets the password state and the second sets it; which one
                    // runs depends on the reply, as decided by handleResponseIfNotUsed.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { resetPasswordAndRefresh() },
                        launchLazy { setPasswordAndRefresh() }
                    )
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onPasswordCreated(event) },
                        launchLazy { onEnterPasswordError() }
                    )
                }

                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onEnterPasswordSuccess(event) },
                        launchLazy { onIncorrectPassword() }
                    )
                }

                is BleCmdDUGetAllData -> {
                    // The second block for a full-data reply reports the error and restarts
                    // auto-update, which keeps refreshing going after a failed read.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { handleAllDataResponse(event) },
                        launchLazy { sendErrorAndRestartAutoUpdate() }
                    )
                }

                is BleCmdDUInstallZeroAngle -> {
                    // The first block for the zero-angle reply reports success and restarts; the
                    // second reports the setup failure.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { sendZeroAngleSuccessAndRestart() },
                        launchLazy { onZeroAngleSetupFailure() }
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Maps three kinds of Bluetooth event (adapter off, device lost, device found) to one deferred
     * handler each; all other events are ignored.
     */
    inner class BleServiceEventCallback : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { notifySensorDisconnectedAndStop() }
                    )
                }

                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { notifySensorDisconnectedTwice() }
                    )
                }

                is BleEventConnectToDevice -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { markDeviceConnected() }
                    )
                }
                else -> Unit
            }
        }

        /**
         * Each RSSI change is passed to a deferred handler that applies the value to the screen
         * data.
         */
        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(
                false,
                launchLazy { applyRssiValue(event) }
            )
        }
    }
}
