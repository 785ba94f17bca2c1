/*
 * Runs a BLE reader settings screen. It keeps Compose and StateFlow state for the UI, queues
 * reader commands on the sensor service taken from the base presenter, and turns command
 * completions and Bluetooth events into UI states. onArguments must be called first: it stores the
 * arguments and runs onFirstConnectToSensorService, which attaches the two inner callbacks, loads
 * the password state into screenContent and requests all data. Two flows carry UI states: _state
 * for the main screen, loaders and dialogs, and _stateEvent for a second area. Most command
 * methods first cancel the delayed auto-update job, so a pending poll does not run alongside a new
 * command.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import android.app.Application

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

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
import ru.peltera.config.model.command_ble.BleCmdDeletePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs_reader.BleCmdBsReaderGetAllData
import ru.peltera.config.model.command_ble.bs_reader.BleCmdBsReaderGetLlsData
import ru.peltera.config.model.command_ble.bs_reader.BleCmdBsReaderSetFilterGroup
import ru.peltera.config.model.command_ble.bs_reader.BleCmdBsReaderSetMainParams
import ru.peltera.config.model.command_ble.bs_reader.BleCmdBsReaderSetRs485
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.response_ble.bs_reader.BsReaderBleCell
import ru.peltera.config.ui.base.mvp.presenter.BaseSensorServicePresenter
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository.BsReaderDataRepository
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.BsReaderScreenContent
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.ScreenContentLlsData
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.RepoExampleResponse

class BsBleReaderSettingsViewModel(applicationContext: Application) : BaseSensorServicePresenter<BleServiceOnCallback>(), KodeinAware {

    /**
     * The repository and passwordManager delegates below are resolved from this container when
     * first read.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    /**
     * Holds at most one pending auto-update coroutine and is null when none is scheduled; only
     * startAutoUpdateAllData sets it and stopAutoUpdateAllData clears it.
     */
    private var autoUpdateJob: Job? = null
    /**
     * Set only by onArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentArguments: BleDeviceDataArguments

    val screenContent = BsReaderScreenContent()
    val screenContentLlsData = ScreenContentLlsData()

    private val repository: BsReaderDataRepository by instance()
    private val connectionStateCallback = BleServiceEventCallback()
    private val bleCommandCallback = BleServiceCommandCallback()

    /**
     * Starts as a loader with the connection text, so the screen shows loading until the first
     * state is emitted.
     */
    private val _state = MutableStateFlow<UiStateBsBle>(UiStateBsBle.Loader(isLoading = true, resIdFortext = R.string.connection))
    val screenUiState: MutableStateFlow<UiStateBsBle> = _state
    /**
     * Starts as a loader with the parameter-loading text; only the filter, RS485, reset and
     * command-completion paths move it to MainScreenContent.
     */
    private val _stateEvent = MutableStateFlow<UiStateBsBle>(UiStateBsBle.Loader(isLoading = true, resIdFortext = R.string.param_loading))
    val screenEventState: MutableStateFlow<UiStateBsBle> = _stateEvent
    private val _statusResponse = MutableStateFlow(screenContent)
    val statusResponse: MutableStateFlow<BsReaderScreenContent> = _statusResponse

    /**
     * Filter groups edited through addItem, removeItem and updateItem, which always assign a whole
     * new list.
     */
    private val _myList = mutableStateOf<List<FilterGroup>>(emptyList())
    val myList = _myList
    private val _myListWithTagsFiltered = mutableStateOf<List<BsReaderBleCell>>(emptyList())
    val myListWithTagsFiltered = _myListWithTagsFiltered

    /**
     * The address and health values are plain strings that start at these defaults and change only
     * through updateAddressLss and updateDataHealth.
     */
    private val _myLlsDataAddress = MutableStateFlow<String>("0-255")
    val myLlsDataAddress = _myLlsDataAddress.asStateFlow()
    private val _myLlsDataHealth = MutableStateFlow<String>("60-600")
    val myLlsDataHealth = _myLlsDataHealth.asStateFlow()

    private val _isLoading = mutableStateOf(false)
    val isLoading = _isLoading

    // Используем State вместо StateFlow для простого int
    private val stateFilter = mutableStateOf(0)
    /**
     * filteredTagsState resets these two flags and the tint value to false, false and 0; the
     * getters below hand the flows themselves to callers.
     */
    private val _isOpen = MutableStateFlow(false)
    private val _isOpenSecond = MutableStateFlow(false)
    private val _tintEventFirst = MutableStateFlow(0)
    /**
     * The same flow object as _tintEventFirst under a second name, so a write through either name
     * is seen through both.
     */
    private val tintEvent = _tintEventFirst
    private val passwordManager: PasswordManager by instance()

    /**
     * Receives command completions from the sensor service once onFirstConnectToSensorService or
     * onReconnectingToSensorService has attached it.
     */
    inner class BleServiceCommandCallback : IBleServiceCommandCallback {
        private val _deviceResponses = MutableSharedFlow<RepoExampleResponse>()

        // Each of the seven listed command types gets the same treatment: two deferred emissions
        // that switch both _state and _stateEvent to MainScreenContent are passed to the event.
        // Because the when is a statement, any other command type is ignored.
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) }, launchLazy { _stateEvent.emit(UiStateBsBle.MainScreenContent) })
                }

                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) }, launchLazy { _stateEvent.emit(UiStateBsBle.MainScreenContent) })
                }

                is BleCmdBsReaderSetMainParams -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) }, launchLazy { _stateEvent.emit(UiStateBsBle.MainScreenContent) })
                }

                is BleCmdBsReaderSetFilterGroup -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) }, launchLazy { _stateEvent.emit(UiStateBsBle.MainScreenContent) })
                }

                is BleCmdBsReaderSetRs485 -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) }, launchLazy { _stateEvent.emit(UiStateBsBle.MainScreenContent) })
                }

                is BleCmdBsReaderGetLlsData -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) }, launchLazy { _stateEvent.emit(UiStateBsBle.MainScreenContent) })
                }

                is BleCmdBsReaderGetAllData -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) }, launchLazy { _stateEvent.emit(UiStateBsBle.MainScreenContent) })
                }
            }
        }
    }

    /**
     * Maps connection events onto _state only: a disabled adapter or a disconnect shows the
     * disconnected state, and a new connection returns to main content.
     */
    inner class BleServiceEventCallback : IBleServiceEventCallback {
        /**
         * RSSI changes produce no UI change here.
         */
        override fun onRssiValueChange(event: BleRssiEvent) {
        }

        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.StateDeviceIsDisconnected) })
                }

                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.StateDeviceIsDisconnected) })
                }

                is BleEventConnectToDevice -> {
                    event.handleResponseIfNotUsed(false, launchLazy { _state.emit(UiStateBsBle.MainScreenContent) })
                }

            }
        }
    }

    // Методы для работы со списком фильтров
    fun addItem(item: FilterGroup) {
        // The list is copied before the change. Assigning a new list object is what makes the
        // Compose state report a change; mutating the old list in place and reassigning it would
        // not.
        val currentList = _myList.value.toMutableList()
        currentList.add(item)
        _myList.value = currentList
    }

    /**
     * index must be in 0 until size. For a list of 3, index 3 makes removeAt throw
     * IndexOutOfBoundsException, and the state keeps the old list.
     */
    fun removeItem(index: Int) {
        val currentList = _myList.value.toMutableList()
        currentList.removeAt(index)
        _myList.value = currentList
    }

    /**
     * The same index rule applies: the index must refer to an existing element, because set does
     * not append.
     */
    fun updateItem(newItem: FilterGroup, index: Int) {
        val currentList = _myList.value.toMutableList()
        currentList[index] = newItem
        _myList.value = currentList
    }

    /**
     * These getters return the state holders themselves, so callers can both read and write them.
     */
    fun getStateFilter() = stateFilter
    fun get_isOpen() = _isOpen
    fun get_isOpenSecond() = _isOpenSecond
    fun getTintEvent() = tintEvent

    /******************************** Начало блока с функциями для View  ********************************/

    fun onArguments(fragmentArguments : BleDeviceDataArguments) {
        // Stores the arguments, then starts the first-connection sequence.
        this.fragmentArguments = fragmentArguments
        onFirstConnectToSensorService()
    }

    // Нажатие на кнопку фильтра
    fun onFilterBtnClick() {
        // Shows a loader and cancels polling before handing three branches to
        // passwordManager.control.
        stateLoaderView(true, R.string.param_loading)
        stopAutoUpdateAllData()
        // The first branch asks the repository whether a password is installed on the sensor. If
        // one is, it opens the enter-password dialog. If not, and a service exists, it switches
        // both flows to main content. The second branch hides the loader and opens the
        // create-password dialog. The third branch switches both flows to main content and returns
        // false, while the other two return true.
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) {
                viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededEnter) }
            } else {
                stopAutoUpdateAllData()
                getSensorService()?.let {
                    stopAutoUpdateAllData()
                    getSensorService()?.let { viewModelScope.launch { _state.emit(UiStateBsBle.MainScreenContent); _stateEvent.emit(UiStateBsBle.MainScreenContent) } }
                }
            }
            true
        }, {
            stopAutoUpdateAllData()
            stateLoaderView(false, R.string.param_loading)
            viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededCreate) }
            true
        }) { stopAutoUpdateAllData();getSensorService()?.let { viewModelScope.launch { _state.emit(UiStateBsBle.MainScreenContent); _stateEvent.emit(UiStateBsBle.MainScreenContent) } }; false }
    }

    // Нажатие на кнопку RS485
    fun onRs485BtnClick() {
        stopAutoUpdateAllData()
        // Uses the same three-branch pattern as onFilterBtnClick, but shows no loader, and its
        // success paths emit only to _stateEvent.
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededEnter) } else {
                stopAutoUpdateAllData()
                getSensorService()?.let { viewModelScope.launch { _stateEvent.emit(UiStateBsBle.MainScreenContent) } }
            };
            true
        }, {
            stopAutoUpdateAllData()
            viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededCreate) }
            true
        }) { stopAutoUpdateAllData();getSensorService()?.let { viewModelScope.launch { _stateEvent.emit(UiStateBsBle.MainScreenContent) } }; false }
    }

    /**
     * Inside one coroutine, closes both panels and clears the tint before emitting main content to
     * both flows.
     */
    fun filteredTagsState() {
        viewModelScope.launch {
            get_isOpenSecond().value = false;get_isOpen().value = false;_tintEventFirst.value = 0
            _state.emit(UiStateBsBle.MainScreenContent)
            _stateEvent.emit(UiStateBsBle.MainScreenContent)
        }
    }

    /**
     * Packs the form into one BleCmdBsReaderSetMainParams. Each disabled filter is replaced by a
     * fixed value: timer count "1", maximum RSSI "0" and tag list "0". Example: with isTimerFilter
     * false and a count of "5", "1" is sent. The RSSI value and the timer window are always sent
     * as typed. If there is no service, nothing is queued.
     */
    fun sendCmdSetDevice(textInputSetRssiMax: String,
                         textInputSetTimerCount: String,
                         textInputSetTimerWindow: String,
                         textInputSetActiveTags: String,
                         textInputSetRssi: String,
                         isActiveTagsFilter: Boolean,
                         isRssiFilter: Boolean,
                         isTimerFilter: Boolean,
                         isRssiMaxFilter: Boolean,
                         isChecked: Boolean) {
        stateLoaderView(true, R.string.saving_settings)

        // stateFilter is kept for the screen through getStateFilter and is not part of the
        // command.
        if (isChecked) stateFilter.value = 1
        else stateFilter.value = 0
        // используем mutableIntState, mutableStateOf  для временных значений и все команды отправляются всегда
        // с возможными значениями
        val setOnFilterEnabled = mutableIntStateOf(0)
        val setRssiControl = mutableStateOf(textInputSetRssi)
        // The RSSI filter switch travels as 1 or 0 rather than as a Boolean.
        if (isRssiFilter) setOnFilterEnabled.intValue = 1 else setOnFilterEnabled.intValue = 0
        val setTimerMaxCount = mutableStateOf(textInputSetTimerCount)
        val setTimerMaxWindow = mutableStateOf(textInputSetTimerWindow)
        // таймер
        if (isTimerFilter) setTimerMaxCount.value = textInputSetTimerCount else setTimerMaxCount.value = "1"
        // максимальный рсси
        val setRssiMax = mutableStateOf(textInputSetRssiMax)
        if (isRssiMaxFilter) setRssiMax.value = textInputSetRssiMax else setRssiMax.value = "0"
        // список тагов
        val setListTags = mutableStateOf(textInputSetActiveTags)
        if (isActiveTagsFilter) setListTags.value = textInputSetActiveTags else setListTags.value = "0"

        getSensorService()?.addCommand(BleCmdBsReaderSetMainParams(
            passwordManager.getPassword(),
            setRssiControl.value,
            setOnFilterEnabled.intValue,
            setTimerMaxCount.value,
            setTimerMaxWindow.value,
            setRssiMax.value,
            setListTags.value))
    }

    /**
     * Cancels polling, queues an LLS data request, and asks the service for RSSI.
     */
    private fun sendCmdGetLlsData() {
        stopAutoUpdateAllData()
        getSensorService()?.let { it.addCommand(BleCmdBsReaderGetLlsData(false)); it.sendMeRssi() }
    }

    /**
     * Shows the reading-settings loader. When the full-data command completes,
     * BleServiceCommandCallback switches both flows back to main content.
     */
    fun sendCommandGetAllData() {
        stateLoaderView(true, R.string.readings_settings)
        stopAutoUpdateAllData()
        getSensorService()?.let { it.addCommand(BleCmdBsReaderGetAllData(false)); it.sendMeRssi() }
    }

    /**
     * The stateFilter parameter shadows the field of the same name, so the value passed in is the
     * one sent. The saved password is attached to the command.
     */
    fun sendCommandSetFilterGroup(myList: List<FilterGroup>, stateFilter: Int) {
        stopAutoUpdateAllData()
        _isLoading.value = true
        getSensorService()?.let { it.addCommand(BleCmdBsReaderSetFilterGroup(passwordManager.getPassword(), myList, stateFilter)) }
    }

    /**
     * Does nothing when no job is scheduled. Otherwise it cancels the job and drops the reference,
     * so a later start is not blocked by a finished job.
     */
    fun stopAutoUpdateAllData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Sends the password exactly as given, after the validation done in onBtnEnterPasswordClick.
     */
    fun sendCmdEnterPassword(password: String) {
        stopAutoUpdateAllData()
        stateLoaderView(true, R.string.saving_settings)
        getSensorService()?.let { it.addCommand(BleCmdEnterPassword(password)) }
    }

    /**
     * Вызов обновления окна по статусу пароля: не создан, требуется ввод, уже введён.
     * @param state - состояние пароля.
     */
    fun updateByPasswordState(state: PasswordManager.PasswordState) {
        // Emits the loader first. NEEDED_CREATE and NEEDED_ENTER then open the matching dialog,
        // and ALREADY_ENTER shows the success dialog. Any other state leaves the loader as the
        // last state emitted.
        stateLoaderView(true, R.string.saving_settings)
        when (state) {
            PasswordManager.PasswordState.NEEDED_CREATE -> viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededCreate) }
            PasswordManager.PasswordState.NEEDED_ENTER -> viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededEnter) }
            PasswordManager.PasswordState.ALREADY_ENTER -> viewModelScope.launch { _state.emit(UiStateBsBle.DialogAfterCommand(R.string.successfully)) }
            else -> {}
        }
    }

    /**
     * Unlike most senders, this does not cancel polling or show a loader.
     */
    fun sendCmdDeletePassword(password: String) { getSensorService()?.let { it.addCommand(BleCmdDeletePassword(password)) } }

    /**
     * Stores the password state in screenContent only; it emits no UI state.
     */
    fun setPasswordState(state: PasswordManager.PasswordState) { screenContent.setPasswordState(state) }

    fun sendCmdCreatePassword(password: String) { getSensorService()?.let { it.addCommand(BleCmdCreatePassword(password)) } }

    /**
     * Both showing and hiding use the Loader state, and the isLoading flag selects which. Only
     * _state is affected.
     */
    fun stateLoaderView(isLoading: Boolean, tittle: Int) { viewModelScope.launch { _state.emit(UiStateBsBle.Loader(
        isLoading = isLoading,
        resIdFortext = tittle)) } }

    /**
     * The two RS485 values are sent with the saved password.
     */
    fun sendCmdSetRs485(setFirst: String, setSecond: String) {
        stopAutoUpdateAllData()
        getSensorService()?.let { it.addCommand(BleCmdBsReaderSetRs485(passwordManager.getPassword(), setFirst, setSecond)) }
    }

    // подключение колбэков сервиса, проверка пароля и запрос всех данных
    override fun onFirstConnectToSensorService() {
        // Attaching the callbacks before anything is queued ensures that the completion of the
        // full-data request reaches bleCommandCallback. The password state is written into
        // screenContent; the third branch also stores the current password. Only then is all data
        // requested.
        stateLoaderView(true, R.string.connection)
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        passwordManager.controlState(
            { setPasswordState(it) },
            { setPasswordState(it) },
            { state, pass -> setPasswordState(state); screenContent.setCurrentPassword(pass) })

        sendCommandGetAllData()
    }

    /**
     * Cancels polling and asks the device whether a password is set.
     */
    fun sendCmdCheckPasswordInstall() {
        stopAutoUpdateAllData()
        getSensorService()?.let { it.addCommand(BleCmdCheckPasswordIsInstall()) }
    }

    /**
     * Replaces any earlier job with one coroutine that waits 3500 ms and sends a single
     * online-data request; it does not repeat. If it is called twice within 3.5 s, only one
     * request goes out. The job is started with the presenter's own launch, not viewModelScope.
     */
    fun startAutoUpdateAllData() {
        stopAutoUpdateAllData()
        autoUpdateJob = launch {
            delay(3500)
            repository.sendCommandGetOnlineData(getSensorService()) {}
        }
    }

    /**
     * A valid password is sent as a create command. An invalid one reopens the create dialog.
     */
    fun onBtnCreateClick(password: String) {
        stateLoaderView(true, R.string.saving_settings)
        screenContent.validatePassword(password, {
            sendCmdCreatePassword(it)
        }, {
            viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededCreate) }
        })
    }

    // если попытка подключения при потере соединения пройдет - освежим данные на экране
    override fun onReconnectingToSensorService() {
        // The callbacks are attached again after reconnection, then the UI is reset and a data
        // refresh is scheduled.
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        filteredTagsState()
        startAutoUpdateAllData()
    }

    /**
     * Carries the string resource for the dialog title into the disconnect dialog state.
     */
    fun showDialogHaveErrorsDisconnected(tittle: Int) { viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogNeededIsDisconnect(tittle)) } }

    /**
     * Cancels polling first. A valid password goes to sendCmdEnterPassword, which shows the saving
     * loader; an invalid one reopens the enter dialog.
     */
    fun onBtnEnterPasswordClick(password: String) {
        stopAutoUpdateAllData()
        screenContent.validatePassword(password, { sendCmdEnterPassword(it) }, { viewModelScope.launch { _state.emit(UiStateBsBle.StateDialogPasswordNeededEnter) } })
    }

    /**
     * On invalid input, this returns to main content rather than reopening a dialog.
     */
    fun onBtnDeletePasswordClick(password: String) {
        screenContent.validatePassword(password, {
            sendCmdDeletePassword(it)
        }, {
            viewModelScope.launch { _state.emit(UiStateBsBle.MainScreenContent) }
        })
    }

    /**
     * Emits the disconnected state on _state only.
     */
    fun deviceIsDisconnected() { viewModelScope.launch { _state.emit(UiStateBsBle.StateDeviceIsDisconnected) } }

    /******************************* Конец блока с функциями для View  *********************************/

    fun updateDataHealth(newValue : String) {  _myLlsDataHealth.value = newValue }

    /**
     * Like updateDataHealth above, this replaces the whole string, and collectors of the read-only
     * flow receive the new value.
     */
    fun updateAddressLss(newValue : String) { _myLlsDataAddress.value = newValue }
}
