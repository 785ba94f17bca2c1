package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.tg.BleCmdTGSetEddystoneUidMode
import ru.peltera.config.model.command_ble.tg.BleCmdTGSetEddystoneUrlMode
import ru.peltera.config.model.command_ble.tg.BleCmdTGSetIBeaconMode
import ru.peltera.config.model.command_ble.tg.BleCmdTGSetIntervalAdverting
import ru.peltera.config.model.command_ble.tg.BleCmdTGSetOperatingMode
import ru.peltera.config.model.command_ble.tg.BleCmdTGSetSignalPower
import ru.peltera.config.model.command_ble.tg.BleCmdTgGetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.ui.base.mvp.presenter.BaseSensorServicePresenter
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.router.IdTgMainRouter
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

/**
 * Screen model of the IdTag (TG) main page. The cycle is: password check, then read all data,
 * then re-read every 2.5 s. Writing a card (operating mode, advertising interval, signal power,
 * iBeacon, Eddystone-UID, Eddystone-URL) stops the reading, passes the password gate and sends
 * the card's command; its reply shows the result dialog, which restarts the reading.
 */
class TgMainPageViewModel(applicationContext: Application) :
    BaseSensorServicePresenter<BleServiceOnCallback>(), KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()
    private val repository by lazy(OnlineDataRepositoryProvider(applicationContext))

    /**
     * Must be set through onArguments before the service connects.
     */
    lateinit var fragmentArguments: BleDeviceDataArguments

    private var autoUpdateJob: Job? = null
    private val bleCommandCallback = BleServiceCommandCallback()
    private val connectionStateCallback = BleServiceEventCallback()

    /**
     * The one screen-content object; every response updates it in place.
     */
    internal val screenContent = TgBleScreenContent()

    internal val _state = MutableStateFlow<UiScreenState>(UiScreenState.Loader(true, R.string.connection))
    val state: StateFlow<UiScreenState> = _state

    internal val _statusResponse = MutableStateFlow(screenContent)
    val statusResponse: StateFlow<TgBleScreenContent> = _statusResponse

    internal val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    /**
     * screenContent is changed in place, so the flows above keep the same object; every change
     * goes through updateState, which counts it here so that the content views recompose.
     */
    val contentVersion = mutableIntStateOf(0)

    val statusResponsePassword = MutableStateFlow("")

    /**
     * Eddystone-URL scheme: 0 "http://www.", 1 "https://www.", 2 "http://", 3 "https://".
     */
    val itemDropDownMenuPosition = MutableLiveData<Int?>()

    /**
     * Password typed in the create/enter dialogs, kept until it is sent.
     */
    private var passwordForSensor: String? = null

    inner class BleServiceCommandCallback : IBleServiceCommandCallback {
        internal val _deviceResponses = MutableSharedFlow<RepoExampleResponse>()

        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                // "APO" to the check with password 0 means the sensor has no password.
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse1() },
                    launchLazy { onPasswordAccepted() }
                )
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onPasswordCreated(event) },
                    launchLazy { onPasswordCreateFailed() }
                )
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onPasswordEntered(event) },
                    launchLazy { resetPasswordAfterError() }
                )
                // Each read, success or failure, schedules the next one.
                is BleCmdTgGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        handleConnectedAllData(event)
                        if (_state.value !is UiScreenState.StateCardSetting) startAutoUpdateAllData()
                    },
                    launchLazy { if (_state.value !is UiScreenState.StateCardSetting) startAutoUpdateAllData() }
                )
                is BleCmdTGSetOperatingMode -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onSettingsSuccess() },
                    launchLazy { onSettingsFailure() }
                )
                is BleCmdTGSetIntervalAdverting -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onSettingsSuccessRetry() },
                    launchLazy { onSettingsFailureRetry() }
                )
                is BleCmdTGSetSignalPower -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse11() },
                    launchLazy { onCompleteResponse10() }
                )
                is BleCmdTGSetIBeaconMode -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse13() },
                    launchLazy { onCompleteResponse12() }
                )
                is BleCmdTGSetEddystoneUidMode -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCompleteResponse15() },
                    launchLazy { onCompleteResponse14() }
                )
                is BleCmdTGSetEddystoneUrlMode -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onSettingsSuccess() },
                    launchLazy { onCompleteResponse16() }
                )
            }
        }
    }

    inner class BleServiceEventCallback : IBleServiceEventCallback {

        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { handleBluetoothDisconnectRepeat() }
                )
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { handleBluetoothDisconnect() }
                )
                is BleEventConnectToDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        handleBluetoothConnected()
                        sendCmdCheckPasswordInstall()
                    }
                )
                else -> {}
            }
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            // Qualified: inside this callback the bare name is the callback's own member.
            event.handleResponseIfNotUsed(false, launchLazy { this@TgMainPageViewModel.onRssiValueChange(event) })
        }
    }

    init {
        viewModelScope.launch { bleCommandCallback._deviceResponses.collect(ResponseCollector(this@TgMainPageViewModel)) }
    }

    /******************************** Начало блока с функциями для View  ********************************/

    fun onArguments(fragmentArguments: BleDeviceDataArguments) {
        this.fragmentArguments = fragmentArguments
        screenContent.updateDeviceName(fragmentArguments.deviceName)
    }

    fun getScreenContent() = screenContent

    fun openSettingsFragment(router: IdTgMainRouter) {
        stopAutoUpdateAllData()
        router.navigateToSettingsScreen(fragmentArguments)
    }

    /**
     * Opens the settings of a card (see callClickToCard).
     */
    fun openCard(setInfo: Int, iconCard: Int, indexCard: Int) {
        // The reading waits while a card is edited, so a new reply does not reset its inputs.
        stopAutoUpdateAllData()
        viewModelScope.launch { _state.emit(UiScreenState.StateCardSetting(setInfo, iconCard, indexCard)) }
    }

    /**
     * Back to the main content: closes a card or a password dialog and resumes the reading.
     */
    fun stateMainView() {
        viewModelScope.launch { _state.emit(UiScreenState.MainScreenContent) }
        startAutoUpdateAllData()
    }

    fun deviceIsDisconnected() {
        viewModelScope.launch { _state.emit(UiScreenState.StateDeviceIsDisconnected) }
    }

    fun showDialogHaveErrorsDisconnected(tittle: Int) {
        viewModelScope.launch { _state.emit(UiScreenState.StateDialogNeededIsDisconnect(tittle)) }
    }

    /**
     * Shows or hides the loader. Hiding it leaves an open card or password dialog in place: a
     * reply that was already on its way when they opened does not close them.
     */
    fun stateLoaderView(loader: Boolean, name: Int) {
        viewModelScope.launch {
            val current = _state.value
            if (loader || (current !is UiScreenState.StateCardSetting &&
                        current !is UiScreenState.StateDialogPasswordNeededCreate &&
                        current !is UiScreenState.StateDialogPasswordNeededEnter)
            ) _state.emit(UiScreenState.Loader(loader, name))
        }
    }

    fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.setPasswordState(state)
    }

    fun clickDropDownMenu(position: Int) {
        itemDropDownMenuPosition.value = position
    }

    // Карточка «Режим работы»: 0 iBeacon, 1 Eddystone UID, 2 Eddystone URL, 3 комбинированный
    fun setOperatingMode(mode: Int) {
        writeSetting(
            { emitOperatingModeCreatePasswordNeeded(this) },
            { emitPasswordNeededEnter() }
        ) { listOf(BleCmdTGSetOperatingMode(it, mode)) }
    }

    // Карточка «Интервал вещания», значение в миллисекундах
    fun setIntervalAdvertingMode(interval: Double) {
        writeSetting(
            { emitIntervalAdvertingModeCreatePasswordNeeded(this) },
            { emitIntervalAdvertingModeEnterPasswordNeeded(this) }
        ) { listOf(BleCmdTGSetIntervalAdverting(it, interval.toInt())) }
    }

    // Карточка «Мощность сигнала», дБ
    fun setSignalPowerMode(signalPower: Int) {
        writeSetting(
            { emitPasswordNeededCreate() },
            { emitSignalPowerPasswordNeededEnter() }
        ) { listOf(BleCmdTGSetSignalPower(it, signalPower)) }
    }

    // Карточка iBeacon: minor и major десятичными строками, UUID из 32 символов
    fun setIBeaconMode(minor: String, major: String, uuid: String) {
        writeSetting(
            { emitIBeaconModeCreatePasswordNeeded(this) },
            { emitIBeaconModeEnterPasswordNeeded(this) }
        ) { listOf(BleCmdTGSetIBeaconMode(it, major, minor, uuid)) }
    }

    /**
     * Eddystone-UID card: the namespace must be 20 and the instance 12 hexadecimal digits; a
     * wrong field is marked and nothing is sent.
     */
    fun saveSettingsTgEddystoneUid(
        instanceId: MutableState<String>,
        isErrorInstance: MutableState<Boolean>,
        namespaceId: MutableState<String>,
        isErrorNamespace: MutableState<Boolean>
    ) {
        isErrorNamespace.value = !isHex(namespaceId.value, NAMESPACE_LENGTH)
        isErrorInstance.value = !isHex(instanceId.value, INSTANCE_LENGTH)
        if (isErrorNamespace.value || isErrorInstance.value) return
        val namespace = namespaceId.value
        val instance = instanceId.value
        writeSetting(
            { emitEddystoneUidModeCreatePasswordNeeded(this) },
            { emitEddystoneUidModeEnterPasswordNeeded(this) }
        ) { listOf(BleCmdTGSetEddystoneUidMode(it, namespace, instance)) }
    }

    /**
     * Eddystone-URL card: prefix is one of URL_SCHEMES, url the rest of the address (up to 17
     * characters, no spaces). With isAdvertisingEnable the tag is also switched to the
     * Eddystone-URL mode. Returns false, and shows "incorrect value", when the input is wrong.
     */
    fun setEddystoneUrlMode(prefix: String, url: String, isAdvertisingEnable: Boolean): Boolean {
        val shamePrefix = URL_SCHEMES.indexOf(prefix)
        if (shamePrefix < 0 || !isValidUrl(url)) {
            viewModelScope.launch { _state.emit(UiScreenState.DialogAfterCommand(R.string.incorrect_value)) }
            return false
        }
        writeSetting(
            { emitEddystoneUrlModeCreatePasswordNeeded(this) },
            { emitEddystoneUrlModeEnterPasswordNeeded(this) }
        ) { password ->
            if (isAdvertisingEnable) listOf(
                BleCmdTGSetEddystoneUrlMode(password, shamePrefix, url),
                BleCmdTGSetOperatingMode(password, EDDYSTONE_URL_MODE)
            )
            else listOf(BleCmdTGSetEddystoneUrlMode(password, shamePrefix, url))
        }
        return true
    }

    // Диалог создания пароля: ключи сбрасываются, затем вводится новый пароль
    fun clearKeys() {
        passwordForSensor = null
    }

    /**
     * Takes the password typed in a dialog. When the sensor waits for its password, it is sent
     * at once; when a new one is being created, sendPassword sends it.
     */
    fun setPasswordForSensor(password: Int) {
        passwordForSensor = password.toString()
        if (passwordManager.neededEnterPassword()) sendCmdEnterPassword(password.toString())
    }

    /**
     * saveSynopsis: install the typed password on the sensor (create); otherwise enter it.
     */
    fun sendPassword(saveSynopsis: Boolean) {
        val password = passwordForSensor ?: return
        if (saveSynopsis) onBtnCreateClick(password) else sendCmdEnterPassword(password)
    }

    fun onBtnCreateClick(password: String) {
        stopAutoUpdateAllData()
        screenContent.validatePassword(password, {
            stateLoaderView(true, R.string.readings_settings)
            getSensorService()?.addCommand(BleCmdCreatePassword(it))
        }, {
            viewModelScope.launch { showIncorrectValueAfterCreate() }
        })
    }

    fun sendCmdEnterPassword(password: String) {
        stopAutoUpdateAllData()
        screenContent.validatePassword(password, {
            stateLoaderView(true, R.string.readings_settings)
            repository.sendCmdEnterPassword(getSensorService(), it, 0)
        }, {
            viewModelScope.launch { showIncorrectValueAfterEnter() }
        })
    }

    /******************************* Конец блока с функциями для View  *********************************/

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the first command, so its reply has a receiver.
        stateLoaderView(true, R.string.connection)
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        passwordManager.controlState(
            { setPasswordState(it) },
            { setPasswordState(it) },
            { state, password -> setPasswordState(state); screenContent.setCurrentPassword(password) }
        )
        sendCmdCheckPasswordInstall()
    }

    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        updateState(UpdateStateNoOp, OnReconnectingToSensorServiceState)
        sendCommandGetAllData()
    }

    fun sendCmdCheckPasswordInstall() {
        stopAutoUpdateAllData()
        repository.sendCmdCheckPasswordInstall(getSensorService())
    }

    fun sendCommandGetAllData() {
        stopAutoUpdateAllData()
        repository.sendCommandGetAllData(getSensorService())
    }

    // Один отложенный запрос данных и RSSI; следующий планирует ответ на него
    fun startAutoUpdateAllData() {
        stopAutoUpdateAllData()
        autoUpdateJob = launch {
            delay(AUTO_UPDATE_DELAY)
            repository.sendCommandGetOnlineData(getSensorService())
        }
    }

    fun stopAutoUpdateAllData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Applies update to the UI state, hands the result to afterUpdate and marks the screen
     * content as changed.
     */
    fun updateState(afterUpdate: (UiState) -> Unit, update: (UiState) -> UiState) {
        _uiState.update(update)
        contentVersion.intValue++
        afterUpdate(_uiState.value)
    }

    fun updateUiData() {
        updateState(UpdateUiDataConnectedCheck(), UpdateUiDataConnectedIdentity)
    }

    fun progressInContainer() {
        updateState(ProgressInContainerStateCheck, ProgressInContainerKeepState)
    }

    /**
     * Password gate of every card: a sensor without a password asks to create one when the app
     * setting requires it (else the card is written with the no-password value "0", as the TG
     * settings screen does), a locked sensor asks for its password, an entered password writes
     * the card.
     */
    private fun writeSetting(
        onCreatePasswordNeeded: suspend () -> Unit,
        onEnterPasswordNeeded: suspend () -> Unit,
        commands: (String) -> List<BaseBleCommand>
    ) {
        stopAutoUpdateAllData()
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) {
                viewModelScope.launch { onCreatePasswordNeeded() }
            } else {
                sendSetting(commands(NO_PASSWORD))
            }
            true
        }, {
            viewModelScope.launch { onEnterPasswordNeeded() }
            true
        }) {
            sendSetting(commands(it))
            true
        }
    }

    private fun sendSetting(commands: List<BaseBleCommand>) {
        stateLoaderView(true, R.string.readings_settings)
        getSensorService()?.let { service -> commands.forEach { service.addCommand(it) } }
    }

    private fun isHex(value: String, length: Int) =
        value.length == length && value.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }

    private fun isValidUrl(url: String) =
        url.isNotEmpty() && url.length <= MAX_URL_LENGTH && url.none { it.isWhitespace() }

    companion object {
        private const val AUTO_UPDATE_DELAY = 2500L
        private const val NO_PASSWORD = "0"
        private const val NAMESPACE_LENGTH = 20
        private const val INSTANCE_LENGTH = 12
        private const val MAX_URL_LENGTH = 17
        private const val EDDYSTONE_URL_MODE = 2
        val URL_SCHEMES = listOf("http://www.", "https://www.", "http://", "https://")
    }
}
