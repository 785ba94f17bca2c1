/*
 * Drives the screen for one display window of an i5 Bluetooth device: it keeps the window's mode
 * and chosen sensor, sends commands through the repository, and pushes the replies into
 * screenContent and the view. On first connect or resume it asks whether a password is installed.
 * The command callback then chains that reply into a "get all data without switches" request,
 * whose parsed reply is stored in allDataResponse and shown. Each handled reply calls
 * startAutoUpdateData, which queues the next request five seconds later, so polling continues only
 * while replies keep coming. onPause stops polling and detaches the event callbacks, and onStop
 * drops view and router, after which every view?. call does nothing.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import android.app.Application
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetWindowAllDataWithoutSwitches
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetWindowMode
import ru.peltera.config.model.command_ble.i5.BleCmdI5SetWindowMode
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.i5.BleRespI5GetAllData
import ru.peltera.config.model.response_ble.i5.I5BleCell
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.windows.window.repository.I5WindowCellRepository
import ru.peltera.config.ui.configurator.ble.i5.windows.window.repository.I5WindowCellRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.windows.window.router.I5WindowCellRouter
import ru.peltera.config.ui.configurator.ble.i5.windows.window.screen_content.I5WindowCellScreenContent
import ru.peltera.config.ui.configurator.ble.i5.windows.window.view.I5WindowCellView

internal class I5WindowCellPresenterImpl constructor(private val appContext: Application) : BaseBleMvpPresenter(), I5WindowCellPresenter, KodeinAware {

    override val kodein by closestKodein(appContext)
    internal val passwordManager by instance<PasswordManager>()

    /**
     * Latest parsed device reply. It stays null until the first data reply is parsed, so the
     * getSensorsWith* methods do nothing before then.
     */
    internal var allDataResponse: BleRespI5GetAllData? = null
    /**
     * Sensor picked by the last set*Selected/setSensorLevelDisplay call. It is null when
     * windowSensorId matches no active cell, which makes those methods skip the title, the list
     * and the view entirely.
     */
    private var curSensor: I5BleCell? = null
    internal var windowId: Int = 0
    /**
     * Starts at -1, which matches no branch in setWindowData or setIndicatorValue, so replies
     * change nothing on screen until one of the mode-changing methods' repository callbacks stores
     * a mode from 0 to 7.
     */
    internal var windowMode: Int = -1
    internal var windowSensorId: Int = 0
    /**
     * At most one pending poll is kept here, because startAutoUpdateData always cancels the
     * previous job before storing a new one.
     */
    private var autoUpdateJob: Job? = null

    override var view: I5WindowCellView? = null
    override var router: I5WindowCellRouter? = null

    internal val repository: I5WindowCellRepository by lazy { I5WindowCellRepositoryImpl(appContext) }
    private val screenContent: I5WindowCellScreenContent by lazy { I5WindowCellScreenContent() }


    /*** BLUETOOTH CALLBACK ***/
//////////////////////////////////////////////////////////////////////////////////////////////////////

    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventDisconnectFromDevice -> {
                    // A disconnect or Bluetooth-off event opens a dialog whose tag is the same
                    // string that DialogState.restore matches, so the dialog can be reopened after
                    // the state is restored.
                    event.handleResponseIfNotUsed(true, launchLazy { view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT") })
                }
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(true, launchLazy { view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED") })
                }
                else -> {}
            }
        }
    }

    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Each command passes two lazily launched blocks to handleResponseIfNotUsed. Every
            // second block restarts polling, except for BleCmdEnterPassword, whose second block
            // reopens the enter-password dialog. Password and mode commands chain into a fresh
            // data request with progress shown, while data replies render and then restart
            // polling.
            when (event.command) {
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false,
                        launchLazy { startAutoUpdateData() },
                        launchLazy { view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, 0) })
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false,
                        launchLazy { startAutoUpdateData() },
                        launchLazy { startAutoUpdateData() })
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(false,
                        launchLazy { repository.sendCommandGetAllDataWithoutSwitch(getSensorService(), true) { view?.showProgress() } },
                        launchLazy { startAutoUpdateData() })
                is BleCmdI5GetAllData -> event.handleResponseIfNotUsed(false,
                        launchLazy {
                            // A full data reply rebuilds the whole window (title, list and view)
                            // through setWindowData, using the stored windowMode and
                            // windowSensorId.
                            parseAllDataResponse(event).let {
                                allDataResponse = it
                                setWindowData(it)
                            }
                            startAutoUpdateData()
                        },
                        launchLazy { startAutoUpdateData() })
                is BleCmdI5GetWindowAllDataWithoutSwitches -> event.handleResponseIfNotUsed(false,
                        launchLazy {
                            // The reply without switches only refreshes the indicator number. The
                            // device list and title keep whatever the last setWindowData built.
                            parseAllDataResponse(event).let {
                                allDataResponse = it
                                setIndicatorValue(it)
                            }
                            startAutoUpdateData()
                        },
                        launchLazy { startAutoUpdateData() })
                is BleCmdI5SetWindowMode -> event.handleResponseIfNotUsed(false,
                        launchLazy { repository.sendCommandGetAllDataWithoutSwitch(getSensorService(), true) { view?.showProgress() } },
                        launchLazy { startAutoUpdateData() })
                is BleCmdI5GetWindowMode -> event.handleResponseIfNotUsed(false,
                        launchLazy { repository.sendCommandGetAllDataWithoutSwitch(getSensorService(), true) { view?.showProgress() } },
                        launchLazy { startAutoUpdateData() })
            }
        }
    }


    /*** SET DATA ON SENSOR FRAGMENT ***/
//////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun setWindowDisable() {
        // Mode 0 shows an empty device list and turns the view's sensor controls off.
        screenContent.adapter.submitList(emptyList())
        view?.setOffMode()
        view?.setSensorsDisable()
    }

    internal fun setWindowData(allDataResponse: BleRespI5GetAllData) {
        // windowMode picks the renderer. The selected-sensor modes (1, 4, 5, 6, 7) look the sensor
        // up by windowSensorId, and modes 2 and 3 read whole-reply aggregates. Any other value,
        // such as the initial -1, renders nothing.
        when (windowMode) {
            //отключено
            0 -> setWindowDisable()
            //Отображение уровня выбранного датчика
            1 -> setSensorLevelDisplay(windowSensorId, allDataResponse)
            //Отображение суммарного уровня всех ТД датчиков
            2 -> setDisplayingTotalLevelOfAllTDSensors(allDataResponse)
            //Отображение среднего уровня всех ТД датчиков
            3 -> setDisplayingAverageLevelOfAllTDSensors(allDataResponse)
            //Отображение температуры выбранного датчика
            4 -> setDisplayingTemperatureSelectedSensor(windowSensorId, allDataResponse)
            //Отображение угла выбранного датчика
            5 -> setDisplayingAngleSelectedSensor(windowSensorId, allDataResponse)
            //Отображение уровня относительной влажности выбранного датчика
            6 -> setDisplayHumiditySelectedSensor(windowSensorId, allDataResponse)
            //Отображение освещенности выбранного датчика
            7 -> setDisplayingLightSelectedSensor(windowSensorId, allDataResponse)
        }
    }

    internal fun setIndicatorValue(allDataResponse: BleRespI5GetAllData) {
        // Uses the same mode numbers as setWindowData but only updates the number. A null reading
        // is stored as null in screenContent, and the view gets 0 instead.
        when (windowMode) {
            //отключено
            0 -> {
                screenContent.indicatorValue = 0
                view?.setIndicatorValue(0)
            }
            //Отображение уровня выбранного датчика
            1 -> {
                // If no active cell has this number, neither screenContent nor the view is
                // touched, so the previous indicator value stays on screen.
                allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }?.let {
                    screenContent.indicatorValue = it.level
                    view?.setIndicatorValue(it.level ?: 0)
                }
            }
            //Отображение суммарного уровня всех ТД датчиков
            2 -> {
                allDataResponse.totalLevelTd.let {
                    screenContent.indicatorValue = it
                    view?.setIndicatorValue(it)
                }
            }
            //Отображение среднего уровня всех ТД датчиков
            3 -> {
                allDataResponse.averageLevel.let {
                    screenContent.indicatorValue = it
                    view?.setIndicatorValue(it)
                }
            }
            //Отображение температуры выбранного датчика
            4 -> {
                allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }?.let {
                    // The temperature is converted with toInt before it is stored. A missing
                    // reading stays null in screenContent, and the view is given 0.
                    val temperature = it.temperature?.toInt()
                    screenContent.indicatorValue = temperature
                    view?.setIndicatorValue(temperature ?: 0)
                }
            }
            //Отображение угла выбранного датчика
            5 -> {
                allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }?.let {
                    screenContent.indicatorValue = it.angle
                    view?.setIndicatorValue(it.angle ?: 0)
                }
            }
            //Отображение относительной влажности выбранного датчика
            6 -> {
                allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }?.let {
                    val humidity = it.humidity?.toInt()
                    screenContent.indicatorValue = humidity
                    view?.setIndicatorValue(humidity ?: 0)
                }
            }
            //Отображение освещенности выбранного датчика
            7 -> {
                allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }?.let {
                    screenContent.indicatorValue = it.light
                    view?.setIndicatorValue(it.light ?: 0)
                }
            }
        }
    }

    private fun setSensorLevelDisplay(windowSensorId: Int, allDataResponse: BleRespI5GetAllData) {
        // Finds the first active cell whose cellNumber equals the chosen sensor id. A duplicate
        // cell number resolves to the earliest one in activeCells.
        curSensor = allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }
        val levelDevices = allDataResponse.levelDevices
        curSensor?.run {
            // windowId is zero-based, so it is shown plus one; for example, windowId 0 appears as
            // window 1. A null or empty sensor name falls back to the formatted network address.
            val title = appContext.getString(R.string.window_name_additional, windowId + 1, appContext.getString(R.string.level), this.sensorName.let {
                if (!it.isNullOrEmpty())
                    it
                else
                    appContext.getString(R.string.network_address_with_value, "$networkAddress")
            })
            screenContent.windowTitle = title
            screenContent.indicatorValue = level
            // The third argument is true here because this list belongs to the window's active
            // mode, so the adapter can mark curSensor as the chosen one.
            screenContent.adapter.submitList(levelDevices, curSensor, true)
            view?.setLevel(this, levelDevices)
        }
    }

    private fun setDisplayingTotalLevelOfAllTDSensors(resp: BleRespI5GetAllData) {
        // Aggregate mode: no sensor is selected, so the view's sensor controls are disabled after
        // the total is shown.
        val totalLevel = resp.totalLevelTd
        val title = appContext.getString(R.string.window_name_total, windowId + 1)
        screenContent.windowTitle = title
        screenContent.indicatorValue = totalLevel
        view?.apply {
            setTotalLevelTd(totalLevel)
            setSensorsDisable()
        }
    }

    private fun setDisplayingAverageLevelOfAllTDSensors(resp: BleRespI5GetAllData) {
        val averageLevel = resp.averageLevel
        val title = appContext.getString(R.string.window_name_average, windowId + 1)
        screenContent.windowTitle = title
        screenContent.indicatorValue = averageLevel
        view?.apply {
            setAverageLevelTd(averageLevel)
            setSensorsDisable()
        }
    }

    private fun setDisplayingTemperatureSelectedSensor(windowSensorId: Int, allDataResponse: BleRespI5GetAllData) {
        curSensor = allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }
        val temperatureDevices = allDataResponse.temperatureDevices
        curSensor?.run {
            // Unlike the level and angle titles, sensorName is passed as-is, with no
            // network-address fallback.
            val string = appContext.getString(R.string.window_name_additional, windowId + 1, appContext.getString(R.string.temperature), this.sensorName)
            screenContent.windowTitle = string
            screenContent.indicatorValue = this.temperature?.toInt()
            screenContent.adapter.submitList(temperatureDevices, curSensor, true)
            view?.setTemperature(this, temperatureDevices)
        }
    }

    private fun setDisplayingAngleSelectedSensor(windowSensorId: Int, allDataResponse: BleRespI5GetAllData) {
        curSensor = allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }
        val angleDevices = allDataResponse.angleDevices
        curSensor?.run {
            // Same title rule as setSensorLevelDisplay: an empty or missing name is replaced by
            // the network address.
            val title = appContext.getString(R.string.window_name_additional, windowId + 1, appContext.getString(R.string.angle), this.sensorName.let {
                if (!it.isNullOrEmpty())
                    it
                else
                    appContext.getString(R.string.network_address_with_value, "$networkAddress")
            })
            screenContent.windowTitle = title
            // A cell with deviceType 0 shows its level instead of its angle. For example,
            // deviceType 0 with level 42 shows 42, and deviceType 1 with a null angle shows 0.
            val number = if (this.deviceType != 0) angle ?: 0 else level ?: 0
            screenContent.indicatorValue = number
            screenContent.adapter.submitList(angleDevices, curSensor, true)
            view?.setAngle(this, angleDevices)
        }
    }

    private fun setDisplayHumiditySelectedSensor(windowSensorId: Int, allDataResponse: BleRespI5GetAllData) {
        curSensor = allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }
        val humidityDevices = allDataResponse.humidityDevices
        curSensor?.run {
            val title = appContext.getString(R.string.window_name_additional, windowId + 1, appContext.getString(R.string.humidity), this.sensorName)
            screenContent.windowTitle = title
            screenContent.indicatorValue = this.humidity?.toInt()
            screenContent.adapter.submitList(humidityDevices, curSensor, true)
            view?.setHumidity(this, humidityDevices)
        }
    }

    private fun setDisplayingLightSelectedSensor(windowSensorId: Int, allDataResponse: BleRespI5GetAllData) {
        curSensor = allDataResponse.activeCells.firstOrNull { it.cellNumber == windowSensorId }
        val lightDevices = allDataResponse.lightDevices
        curSensor?.run {
            val title = appContext.getString(R.string.window_name_additional, windowId + 1, appContext.getString(R.string.light), this.sensorName)
            screenContent.windowTitle = title
            screenContent.indicatorValue = this.light
            screenContent.adapter.submitList(lightDevices, curSensor, true)
            view?.setLight(this, lightDevices)
        }
    }

    /**
     * Calls stop first, so replies at t=0 s and t=2 s leave only one request, sent at t=7 s. The
     * false flag differs from the true passed by the command callback's chained requests.
     */
    internal fun startAutoUpdateData() {
        stopAutoUpdateData()

        // launch runs in the presenter's own coroutine scope, so stopAutoUpdateData can cancel
        // this job during the delay.
        autoUpdateJob = launch {
            delay(5000L)
            repository.sendCommandGetAllDataWithoutSwitch(getSensorService(), false) {
                view?.showProgress()
            }
        }
    }

    private fun stopAutoUpdateData() {
        // Cancels any children, then the job itself, and clears the reference so a later start
        // begins from nothing.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }


    /*** INTERFACE MVP METHODS ***/
//////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun attachMvpObjects(view: I5WindowCellView, router: I5WindowCellRouter) {
        this.view = view
        this.router = router

        // screenContent is created lazily and handed to each newly attached view, so the title,
        // indicator and list rendered earlier survive a view being recreated.
        view.attachScreenContent(screenContent)
    }

    override fun setCellNumber(cellNumber: Int) {
        windowId = cellNumber
    }

    override fun setDisableWindowMode() {
        // Sends mode 0 with cell 0. The blank-password check turns an empty or whitespace-only
        // stored password into null, so no password is sent in that case.
        repository.sendCommandChangeWindowMode(getSensorService(), windowId, 0, 0,
                passwordManager.password.let { if (it.isBlank()) null else it }) {
            view?.showProgress()
            // The stored mode and sensor change only inside the lambda given to the repository,
            // not when this method returns.
            windowMode = 0
            windowSensorId = 0
        }
        // Unlike the stored mode, the view's sensors are disabled right away, before the
        // repository runs the lambda.
        view?.setSensorsDisable()
    }

    override fun getSensorsWithLevel() {
        allDataResponse?.let {
            // A local copy of the mutable property keeps one snapshot for the list, the indicator
            // and the view.
            val curSensor = curSensor
            // The flag is true only when the window is currently in the level mode (1), so
            // browsing another measurement's list does not mark a sensor as the displayed one.
            screenContent.adapter.submitList(it.levelDevices, curSensor, windowMode == 1)
            screenContent.indicatorValue = curSensor?.level
            view?.setDevicesDataToAdapter(it.levelDevices, curSensor, windowMode == 1)
        }
    }

    override fun getSensorsWithHumidity() {
        allDataResponse?.let {
            val curSensor = curSensor
            // Mode 6 is the humidity mode, so the humidity list is flagged only when the window
            // shows humidity.
            screenContent.adapter.submitList(it.humidityDevices, curSensor, windowMode == 6)
            screenContent.indicatorValue = curSensor?.humidity?.toInt()
            view?.setDevicesDataToAdapter(it.humidityDevices, curSensor, windowMode == 6)
        }
    }

    override fun getSensorsWithLight() {
        allDataResponse?.let {
            val curSensor = curSensor
            // Mode 7 is light. The indicator is set to the current sensor's light value even when
            // the window is in another mode.
            screenContent.adapter.submitList(it.lightDevices, curSensor, windowMode == 7)
            screenContent.indicatorValue = curSensor?.light
            view?.setDevicesDataToAdapter(it.lightDevices, curSensor, windowMode == 7)
        }
    }

    override fun getSensorsWithAngle() {
        allDataResponse?.let {
            val curSensor = curSensor
            // Mode 5 is angle. Here the indicator takes angle directly, with no deviceType switch
            // as in setDisplayingAngleSelectedSensor.
            screenContent.adapter.submitList(it.angleDevices, curSensor, windowMode == 5)
            screenContent.indicatorValue = curSensor?.angle
            view?.setDevicesDataToAdapter(it.angleDevices, curSensor, windowMode == 5)
        }
    }

    override fun getSensorsWithTemperature() {
        allDataResponse?.let {
            // Mode 4 is temperature. This one reads the curSensor property directly rather than a
            // local copy.
            screenContent.adapter.submitList(it.temperatureDevices, curSensor, windowMode == 4)
            screenContent.indicatorValue = curSensor?.temperature?.toInt()
            view?.setDevicesDataToAdapter(it.temperatureDevices, curSensor, windowMode == 4)
        }
    }

    override fun setTotalLevelTD() {
        // Mode 2, the total of all TD sensors, needs no sensor, so cell 0 is sent and the stored
        // sensor id is reset to 0.
        repository.sendCommandChangeWindowMode(getSensorService(), windowId, 0, 2,
                passwordManager.password.let { if (it.isBlank()) null else it }) {
            view?.showProgress()
            windowMode = 2
            windowSensorId = 0
        }
        // The list is cleared immediately because a total has no per-sensor list.
        screenContent.adapter.submitList(emptyList())
        view?.setDevicesDataToAdapter(emptyList(), null, false)
    }

    override fun setAverageLevelTD() {
        // Mode 3, the average of TD sensors, follows the same flow as setTotalLevelTD with a
        // different mode number.
        repository.sendCommandChangeWindowMode(getSensorService(), windowId, 0, 3,
                passwordManager.password.let { if (it.isBlank()) null else it }) {
            view?.showProgress()
            windowMode = 3
            windowSensorId = 0
        }
        screenContent.adapter.submitList(emptyList())
        view?.setDevicesDataToAdapter(emptyList(), null, false)
    }

    override fun setWindowMode(mode: Int, cellId: Int) {
        // Generic mode change for the sensor-based modes. mode and cellId are stored only when the
        // repository invokes the lambda.
        repository.sendCommandChangeWindowMode(getSensorService(), windowId, cellId, mode,
                passwordManager.password.let { if (it.isBlank()) null else it }) {
            view?.showProgress()
            windowMode = mode
            windowSensorId = cellId
        }
    }

    override fun DialogState.restore() {
        // Reopens a saved dialog by its tag. The password dialogs always come back with actionId
        // 0, whatever action opened them.
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, 0)
            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.CREATE_PASSWORD" -> view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, 0)
            "DIALOG.PASSWORD_IS_INSTALL" -> view?.showDialogIsPasswordInstall("DIALOG.PASSWORD_IS_INSTALL", R.string.sensor_have_password)
        }
    }

    override fun changeModeClick() {
        // Both click handlers pass actionId 0, and it travels through the password dialogs to the
        // create/enter password handlers.
        controlPasswordBleDevice(
                onAlreadyEntered = {
                    view?.expandChangeModeBlock()
                },
                actionId = 0)
    }

    override fun changeSensorClick() {
        controlPasswordBleDevice(
                onAlreadyEntered = {
                    view?.expandSensorsBlock()
                },
                actionId = 0)
    }

    private fun controlPasswordBleDevice(onAlreadyEntered: (String) -> Unit, onNeededEntered: (() -> Unit)? = null, actionId: Int) {
        // passwordManager.control receives three lambdas. The first opens the create-password
        // dialog when the repository reports an installed password, and otherwise passes "0" to
        // onAlreadyEntered. The second opens the enter-password dialog. The third hands over the
        // stored password. The first two return true and the third returns false.
        passwordManager.control(
                {
                    // a password installed on the sensor has to be created in the app first
                    if (repository.getBleSensorPasswordInstallState()) {
                        onNeededEntered?.invoke()
                        view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                    } else {
                        onAlreadyEntered("0")
                    }
                    true
                },
                {
                    onNeededEntered?.invoke()
                    view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
                    true
                },
                { password: String -> onAlreadyEntered(password); false })
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the password check is sent, so its reply reaches
        // commandCallback and starts the data chain.
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        repository.sendCmdCheckPasswordInstall(getSensorService()) {
            view?.showProgress()
        }
    }

    override fun onReconnectingToSensorService() {
        // A reconnect skips the password check and simply resumes polling.
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdateData()
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // Polling stops inside the repository lambda so a queued poll does not run alongside the
        // password command. The password reply then restarts polling through commandCallback.
        repository.sendCmdCreatePassword(getSensorService(), password, actionId) {
            view?.showProgress()
            stopAutoUpdateData()
        }
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(getSensorService(), password, actionId) {
            view?.showProgress()
            stopAutoUpdateData()
        }
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        // Polling stops before navigating away, so no delayed request is sent for a screen that is
        // closing.
        stopAutoUpdateData()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onStart() {}

    override fun onStop() {
        // Every later view call is a safe no-op because all of them use view?.
        view = null
        router = null
    }

    override fun onResume() {
        // Resume attaches the service connection and sends the password check again when a service
        // is available. It does not attach commandCallback; onFirstConnectToSensorService and
        // onReconnectingToSensorService do that.
        view?.attachSensorService(getSensorServiceConnection().connection)
        getSensorService()?.run {
            repository.sendCmdCheckPasswordInstall(this) {
                view?.showProgress()
            }
        }
    }

    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().connection)
        // Detaching event callbacks together with stopping the job means no replies or polls
        // arrive while the screen is paused.
        getSensorService()?.detachAllEventCallbacks()
        stopAutoUpdateData()
    }

    override fun onBackPressed() {}

    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)
    override fun onRemoveDialogState(tag: String) {
        // The saved state is dropped first so that a later restore cannot reopen the dialog the
        // view is now removing.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
