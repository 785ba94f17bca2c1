/*
 * Runs the BLE settings screen of a TD Online sensor. User actions become commands queued on the
 * sensor service, and the service's replies come back through two callback objects. These objects
 * dispatch on the event or command type to the private top-level action functions at the end of
 * the file. Screen state lives in screenContent, which the view receives in attachMvpObjects and
 * which the spinner, switch and confirm handlers update before calling the view. One cancellable
 * job schedules the periodic optional-data read, and the calibration and parameter-write commands
 * cancel it before queuing. Lifecycle calls attach the service connection in onResume, detach
 * callbacks in onPause and drop view, router and coroutines in onStop.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import android.app.Application
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeWmValue
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineCalibrateEmpty
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineCalibrateFull
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineChangeFullAndEmpty
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetAllDataOptional
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.repository.TdOnlineBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.router.TdOnlineBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.screen_content.TdOnlineBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.view.TdOnlineBleSettingsView

/**
 * applicationContext is used both to find the Kodein container and to build the repository. view
 * and router are null until attachMvpObjects and again after onStop, so the calls on them go
 * through safe calls.
 */
class TdOnlineBleSettingsPresenterImpl(applicationContext: Application) :
    BaseBleMvpPresenter(), TdOnlineBleSettingsPresenter, KodeinAware {

    /**
     * passwordManager below is looked up in this container on first use.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    override var router: TdOnlineBleSettingsRouter? = null
    override var view: TdOnlineBleSettingsView? = null

    private val passwordManager: PasswordManager by instance()

    /**
     * It is internal rather than private, so code elsewhere in the module can reach it. It is
     * created once and passed to the view in attachMvpObjects, so the view and the presenter hold
     * the same object.
     */
    internal val screenContent: TdOnlineBleSettingsScreenContent by lazy {
        TdOnlineBleSettingsScreenContent()
    }
    private val repository: TdOnlineBleSettingsRepository by lazy {
        TdOnlineBleSettingsRepository(applicationContext)
    }

    /**
     * Pending periodic optional-data read, or null when none is scheduled. Only
     * startAutoUpdateOptionalData sets it, and stopAutoUpdateOptionalData clears it.
     */
    private var autoUpdateJob: Job? = null
    private var fragmentArgs: TdSettingDeviceArguments? = null

    /**
     * Ids travel with the confirm dialog and come back in onConfirmActionClick, where they are
     * compared in the order of its if-chain.
     */
    enum class ACTIONS(val id: Int) {
        BTN_WRITE_PARAMETERS(101),
        BTN_EMPTY(102),
        BTN_FULL(103),
        BTN_AUTO_CALIBRATE(104),
        BTN_CONVERSION_LITRES(104),
        BTN_CONFIRM_OFF_THERMAL(105)
    }

    /**
     * Turning Bluetooth off leads to bluetoothDisabledAction, losing the device leads to
     * disconnectAction, and stable-state changes go to stableStateAction. Any other BleEvent type
     * is ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    bluetoothDisabledAction(this@TdOnlineBleSettingsPresenterImpl)
                })
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    disconnectAction(this@TdOnlineBleSettingsPresenterImpl)
                })
            }
        }

        override fun onStableStateChange(event: BleStableStateEvent) {
            event.handleResponseIfNotUsed(false, launchLazy {
                stableStateAction(this@TdOnlineBleSettingsPresenterImpl, event)
            })
        }
    }

    // Разбор ответа.
    private val commandCallback = object : IBleServiceCommandCallback {
        // Dispatches on the concrete type of the finished command. Each branch gives
        // handleResponseIfNotUsed one block leading to the matching Done action and a second
        // leading to the Fail action. A reply for any command type not listed here is dropped.
        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command
            if (command is BleCmdTDOnlineCalibrateEmpty) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        calibrateEmptyDoneAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    },
                    launchLazy {
                        calibrateEmptyFailAction(this@TdOnlineBleSettingsPresenterImpl)
                    }
                )
            } else if (command is BleCmdTDOnlineCalibrateFull) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        calibrateFullDoneAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    },
                    launchLazy {
                        calibrateFullFailAction(this@TdOnlineBleSettingsPresenterImpl)
                    }
                )
            } else if (command is BleCmdTDOnlineChangeFullAndEmpty) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        changeFullAndEmptyDoneAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    },
                    launchLazy {
                        changeFullAndEmptyFailAction(this@TdOnlineBleSettingsPresenterImpl)
                    }
                )
            } else if (command is BleCmdTDChangeWmValue) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        changeWmValueDoneAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    },
                    launchLazy {
                        changeWmValueFailAction(this@TdOnlineBleSettingsPresenterImpl)
                    }
                )
            } else if (command is BleCmdTDOnlineGetOnlineData) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        getOnlineDataDoneAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    },
                    launchLazy {
                        getOnlineDataFailAction(this@TdOnlineBleSettingsPresenterImpl)
                    }
                )
            } else if (command is BleCmdTDOnlineGetAllDataOptional) {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        getAllDataOptionalDoneAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    },
                    launchLazy {
                        getAllDataOptionalFailAction(this@TdOnlineBleSettingsPresenterImpl)
                    }
                )
            } else if (command is BleCmdTDChangeOffThermalCompensation) {
                // This is the only branch whose Fail action receives the event as well as the
                // presenter.
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        offThermalDoneAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    },
                    launchLazy {
                        offThermalFailAction(this@TdOnlineBleSettingsPresenterImpl, event)
                    }
                )
            }
        }
    }

    /**
     * Switching compensation off needs confirmation. The dialog carries BTN_CONFIRM_OFF_THERMAL,
     * and the off request is sent only from onConfirmActionClick. Switching it on goes straight
     * through.
     */
    override fun onThermalCompensationChange(isChecked: Boolean) {
        if (!isChecked) {
            view?.showDialogConfirmOffThermalCompensation("DIALOG.CONFIRM_ACTION",
                null, ACTIONS.BTN_CONFIRM_OFF_THERMAL.id)
        } else {
            onSwitchTemperatureCompensationCheckedChange(true)
        }
    }

    /**
     * This must run before onResume, because the sensor service connection is attached through
     * view, which is set only here.
     */
    override fun attachMvpObjects(view: TdOnlineBleSettingsView, router: TdOnlineBleSettingsRouter) {
        this.view = view
        this.router = router

        this.view!!.attachScreenContent(screenContent)
    }

    /**
     * Callbacks are attached before the full read is queued, so its reply has a listener. Without
     * a service, neither step does anything.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.also { sensorService ->
            sensorService.attachCallbacks(
                commandCallback, connectionStateCallback
            )
        }
        sendCmdGetAllData()
    }

    /**
     * Repeats the first-connection steps, so callbacks and screen data are set up again after each
     * reconnect.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.also { sensorService ->
            sensorService.attachCallbacks(
                commandCallback, connectionStateCallback
            )
        }
        sendCmdGetAllData()
    }

    // Получение всех данных.

    override fun sendCmdGetAllData() {
        // Uses the blocking progress state, unlike sendCmdGetAllDataOptional, which uses the
        // separate communication indicator. Without a service, nothing is shown and nothing is
        // sent.
        getSensorService()?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(
                BleCmdTDOnlineGetOnlineData(
                    false,
                    password = passwordManager.getPassword()
                )
            )
        }
    }

    override fun sendCmdGetAllDataOptional() {
        // Cancels the pending timer first. When this is called from that timer's own job, cancel
        // only marks the job, and since nothing below suspends, the command is still queued.
        stopAutoUpdateOptionalData()
        getSensorService()?.also { sensorService ->
            setCommunicatedWithSensorState(true)
            sensorService.addCommand(
                BleCmdTDOnlineGetAllDataOptional(
                    false,
                    password = passwordManager.getPassword()
                )
            )
        }
    }

    /**
     * Each call restarts the 3000 ms wait. For example, calls at 0 s and 2 s give a single read at
     * about 5 s, unless stopAutoUpdateOptionalData runs before it fires.
     */
    override fun startAutoUpdateOptionalData() {
        stopAutoUpdateOptionalData()
        autoUpdateJob = launch {
            delay(3000)
            sendCmdGetAllDataOptional()
        }
    }

    // Получение параметров.
    override fun attachArguments(args: TdSettingDeviceArguments) {
        // Only the first arguments are kept, so a repeat call leaves fragmentArgs and macAddress
        // unchanged.
        if (this.fragmentArgs == null) {
            this.fragmentArgs = args
            screenContent.macAddress = fragmentArgs!!.macAddress
        }
    }

    // Обновление данных.
    override fun sendCmdCalibrateEmpty(password: String) {
        // Cancels the periodic read so it does not fire while calibration is queued. The full,
        // auto-calibrate and parameter-write commands below do the same.
        stopAutoUpdateOptionalData()
        getSensorService()?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(BleCmdTDOnlineCalibrateEmpty(password = password))
        }
    }

    override fun sendCmdCalibrateFull(password: String) {
        stopAutoUpdateOptionalData()
        getSensorService()?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(BleCmdTDOnlineCalibrateFull(password = password))
        }
    }

    /**
     * empty and full come from screenContent.generateAutoCalibrate in onConfirmActionClick.
     * password is passed by name, and the two values are passed by position.
     */
    override fun sendCmdAutoCalibrate(password: String, empty: Int, full: Int) {
        stopAutoUpdateOptionalData()
        getSensorService()?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(
                BleCmdTDOnlineChangeFullAndEmpty(
                    password = password,
                    empty,
                    full
                )
            )
        }
    }

    /**
     * Called from onConfirmActionClick with the three values produced by
     * screenContent.generateNewWmValue.
     */
    override fun sendCmdChangeWmValue(
        password: String,
        newWmValue: Int,
        maxFuelLevel: Int,
        filtration: Int
    ) {
        stopAutoUpdateOptionalData()
        getSensorService()?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(
                BleCmdTDChangeWmValue(
                    newWmValue,
                    maxFuelLevel = maxFuelLevel,
                    filtration = filtration,
                    password = password
                )
            )
        }
    }

    override fun stopAutoUpdateOptionalData() {
        // Does nothing when no job is pending. Clearing the field lets the next start create a
        // fresh job.
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    // Блокируем экран, пока идет загрузка параметров.
    override fun setProgressState(state: Boolean) {
        // The flag is stored in screenContent as well as shown, so the state is kept even while
        // view is null.
        screenContent.isLoading = state
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.isCommunicationWithSensor = state
        if (state) {
            view?.showCommunicatedProgress()
        } else {
            view?.hideCommunicatedProgress()
        }
    }

    override fun onFiltrationSpinnerItemSelected(position: Int, filtration: Int) {
        // Stores the position first. The check indicator is then shown, unchecked, only when a
        // filtration value has been read and differs from the selected one. Example: read 2 and
        // selected 3 gives visible and unchecked; selected 2 hides it; nothing read yet also hides
        // it.
        screenContent.filtrationSelectedSpinner = position

        if (screenContent.filtration == null) {
            screenContent.filtrationCheckedVisible = false
            screenContent.filtrationCheckedState = false
        } else {
            // Inside let, filtration is the selected parameter and it is the stored value. The
            // null case is handled above, so this reduces to a plain inequality.
            if (screenContent.filtration?.let { filtration != it } != false) {
                screenContent.filtrationCheckedVisible = true
                screenContent.filtrationCheckedState = false
            } else {
                screenContent.filtrationCheckedVisible = false
                screenContent.filtrationCheckedState = false
            }
        }

        view?.setFiltrationCheckState(
            screenContent.filtrationCheckedState,
            screenContent.filtrationCheckedVisible
        )
    }

    override fun onModeSpinnedItemSelected(position: Int, mode: Int) {
        // Same rule as the filtration spinner, applied to the stored maxFuelLevel and the selected
        // mode. For example, stored 1 and mode 1 hides the indicator.
        screenContent.maxFuelLevelSelectedSpinner = position

        if (screenContent.maxFuelLevel == null) {
            screenContent.maxFuelLevelCheckedVisible = false
            screenContent.maxFuelLevelCheckedState = false
        } else {
            if (screenContent.maxFuelLevel?.let { mode != it } != false) {
                screenContent.maxFuelLevelCheckedVisible = true
                screenContent.maxFuelLevelCheckedState = false
            } else {
                screenContent.maxFuelLevelCheckedVisible = false
                screenContent.maxFuelLevelCheckedState = false
            }
        }

        view?.setMaxFuelLevelCheckState(
            screenContent.maxFuelLevelCheckedState,
            screenContent.maxFuelLevelCheckedVisible
        )
    }

    /**
     * Only records and shows the switch state. No command is sent until the auto-calibrate button
     * is confirmed.
     */
    override fun onSwitchAutoCalibrateCheckedChange(isChecked: Boolean) {
        view?.hideKeyboard()
        screenContent.isOnAutoCalibrateChecked = isChecked
        view?.setAutoCalibrateState(isChecked)
    }

    override fun onSwitchTemperatureCompensationCheckedChange(isChecked: Boolean) {
        view?.hideKeyboard()
        // Stops when the request matches offThermalCompensationCheckedState, so a switch event
        // repeating the stored state sends nothing.
        if (isChecked == screenContent.offThermalCompensationCheckedState) return

        screenContent.isTemperatureCompensationChecked = isChecked
        // State is updated before the command is built, and generateNewThermalCompensationState
        // supplies the value sent with it.
        screenContent.updateOffThermalCompensationState(isChecked)
        sendCmdChangeThermalCompensation(
            isChecked, passwordManager.getPassword(),
            screenContent.generateNewThermalCompensationState(isChecked)
        )
    }

    /**
     * Unlike the calibration and write commands, this does not cancel the periodic read.
     */
    override fun sendCmdChangeThermalCompensation(
        isChecked: Boolean,
        password: String,
        newWmValue: Int
    ) {
        getSensorService()?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(
                BleCmdTDChangeOffThermalCompensation(
                    isChecked,
                    newWmValue,
                    password
                )
            )
        }
    }

    // Обработка нажатий.
    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnReferenceClick() {
        // Stops the periodic read before leaving for the reference screen.
        stopAutoUpdateOptionalData()
        router?.navigateToReferenceScreen()
    }

    override fun onBtnInstallEmptyClick() {
        // These buttons only open the confirm dialog. The command is sent from
        // onConfirmActionClick once the user confirms with the same action id.
        showDialogConfirmAction(null, ACTIONS.BTN_EMPTY.id)
    }

    override fun onBtnInstallFullClick() {
        showDialogConfirmAction(null, ACTIONS.BTN_FULL.id)
    }

    override fun onBtnAutoCalibrateClick() {
        showDialogConfirmAction(null, ACTIONS.BTN_AUTO_CALIBRATE.id)
    }

    override fun onBtnWriteParamsInDeviceClick() {
        showDialogConfirmAction(null, ACTIONS.BTN_WRITE_PARAMETERS.id)
    }

    /**
     * Maps a confirmed dialog back to its command, reading the password at the moment of
     * confirmation. In the auto-calibrate and write branches, screenContent builds the values. Its
     * second lambda shows a failure snackbar instead of sending.
     */
    override fun onConfirmActionClick(actionId: Int) {
        if (actionId == ACTIONS.BTN_EMPTY.id) {
            sendCmdCalibrateEmpty(passwordManager.getPassword())
        } else if (actionId == ACTIONS.BTN_FULL.id) {
            sendCmdCalibrateFull(passwordManager.getPassword())
        } else if (actionId == ACTIONS.BTN_AUTO_CALIBRATE.id) {
            screenContent.generateAutoCalibrate(
                { empty, full -> sendCmdAutoCalibrate(passwordManager.getPassword(), empty, full) },
                {
                    view?.showSnackBar(R.string.value_calibrate_failure, null)
                }
            )
        } else if (actionId == ACTIONS.BTN_WRITE_PARAMETERS.id) {
            screenContent.generateNewWmValue({ newWmValue, maxFuelLevel, filtration ->
                sendCmdChangeWmValue(
                    passwordManager.getPassword(),
                    newWmValue,
                    maxFuelLevel,
                    filtration
                )
            }, {
                view?.showSnackBar(R.string.parameter_change_failure, null)
            }
            )
        } else if (actionId == ACTIONS.BTN_CONFIRM_OFF_THERMAL.id) {
            // Reached after the user confirms turning compensation off in the dialog opened by
            // onThermalCompensationChange.
            onSwitchTemperatureCompensationCheckedChange(false)
        } else if (actionId == ACTIONS.BTN_CONVERSION_LITRES.id) {
            router?.navigateToConversionToLitresScreen(passwordManager.getPassword())
        }
    }

    /**
     * Opens the conversion screen directly, without a confirm dialog.
     */
    override fun onClickBtnConversionToLitres() {
        view?.hideKeyboard()
        router?.navigateToConversionToLitresScreen(passwordManager.getPassword())
    }

    // Диалоги.
    private fun showDialogConfirmAction(paramStringResource: Int?, actionId: Int) {
        // The tag must match the one checked in DialogState.restore for the dialog to be shown
        // again after onResume.
        view?.showDialogConfirmAction("DIALOG.CONFIRM_ACTION", paramStringResource, actionId)
    }

    override fun onBackPressed() {
        // Stops the periodic read and the presenter's coroutines before going back.
        stopAutoUpdateOptionalData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * params is cast to a Pair of an optional string resource and an action id, the same two
     * values showDialogConfirmAction passes. Other tags, or null params, are not restored.
     */
    override fun DialogState.restore() {
        if (tag == "DIALOG.CONFIRM_ACTION" && params != null) {
            (params as Pair<Int?, Int>).also {
                view?.showDialogConfirmAction(
                    tag,
                    (params as
                            Pair<Int?, Int>).first,
                    (params as Pair<Int?, Int>).second
                )
            }
        }
    }

    override fun onStop() {
        // view and router are cleared first, so anything still running afterwards skips every view
        // and router call.
        view = null
        router = null
        stopAutoUpdateOptionalData()
        cancelCoroutines()
    }

    override fun onStart() {
    }

    override fun onResume() {
        // Reattaches the service connection each time the screen returns, then shows any saved
        // dialogs again.
        view?.attachSensorService(getSensorServiceConnection().getConnection())
        saveDialogStates?.also { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Callbacks removed here are attached again only by the connect and reconnect handlers.
        view?.detachSensorService(getSensorServiceConnection().getConnection())
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Forgets the saved state as well as closing the dialog, so it is not shown again on the
        // next onResume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}

// Действия по ответам датчика: каждое передаёт работу помощнику этого пакета
private fun bluetoothDisabledAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    presenter.hideKeyboardAndNavigateBack()

private fun disconnectAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    presenter.hideKeyboardAndNavigateBackFromEvent()

private fun stableStateAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleStableStateEvent) =
    presenter.onStableStateChangeUpdate(event)

/**
 * The empty-tank success goes through OnCompleteResponseCalibrate, while the full-tank success
 * below calls the presenter directly.
 */
private suspend fun calibrateEmptyDoneAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    OnCompleteResponseCalibrate(presenter, event).invoke()

private fun calibrateEmptyFailAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    presenter.onCompleteCalibrateFailure()

private suspend fun calibrateFullDoneAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    presenter.onCompleteCalibrateSuccess(event)

/**
 * The full-tank failure uses the Repeat variant, while the empty-tank failure uses the plain one.
 */
private fun calibrateFullFailAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    presenter.onCompleteCalibrateFailureRepeat()

private fun changeFullAndEmptyDoneAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    presenter.onCompleteAutoCalibrateSuccess(event)

private fun changeFullAndEmptyFailAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    presenter.onCompleteAutoCalibrateFailure()

private fun changeWmValueDoneAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    presenter.onCompleteChangeWmValueSuccess(event)

private fun changeWmValueFailAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    presenter.onCompleteChangeWmValueFailure()

// Полное чтение (GA) при входе на экран; при неудаче чтение повторяется
private suspend fun getOnlineDataDoneAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    presenter.onCompleteResponseUpdate(event)

private suspend fun getOnlineDataFailAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    OnCompleteResponseResetState(presenter).invoke()

// Периодическое чтение части параметров
private suspend fun getAllDataOptionalDoneAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    OnCompleteResponseAllData(presenter, event).invoke()

private suspend fun getAllDataOptionalFailAction(presenter: TdOnlineBleSettingsPresenterImpl) =
    OnCompleteResponseRestartUpdate(presenter).invoke()

/**
 * Used for any successful reply to BleCmdTDChangeOffThermalCompensation, whichever state the
 * command requested.
 */
private fun offThermalDoneAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    OnCompleteResponseCompensationOn(presenter, event).invoke()

private fun offThermalFailAction(presenter: TdOnlineBleSettingsPresenterImpl, event: BleCommandEvent) =
    OnCompleteResponseCompensationOff(presenter, event).invoke()
