/*
 * Drives the TD-600 USB sensor settings screen: it turns user input into password-checked device
 * commands sent through the repository, and turns the service's command responses and sensor
 * events into screen-model updates and view calls. On first connection it attaches one callback
 * container and requests all data with progress shown. After that, polling renews itself: each
 * GetOnlineData response schedules the next poll 2.5 s later through startAutoUpdateData. While
 * screenContent reports progress, an online-data response does not reschedule the poll, and the
 * handlers that clear progress restart it. view and router are nulled in onStop, so UI calls do
 * nothing until attachMvpObjects runs again.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.model.command_usb.UsbCmdCreatePassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPasswordForNextCommand
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetOnlineData
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetWmValue
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllData
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbSensorEventLevelStableChange
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.model.sensors.SensorTdUsbMode
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository
import ru.peltera.config.ui.configurator.usb.td_600.settings.router.Td600UsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.td_600.settings.screen_content.Td600UsbSettingsScreenModelImpl
import ru.peltera.config.ui.configurator.usb.td_600.settings.view.Td600UsbSettingsView

/**
 * sensorService, sensorServiceConnection, launch and the dialog-state helpers are inherited, not
 * declared here. The repository holds the sensor's network-address list and sends every command.
 */
class Td600UsbSettingsPresenterImpl(
        private val passwordManager: PasswordManager,
        internal val repository: Td600UsbRepository<IUsbServiceConnection>
) : BaseUsbMvpPresenterNew(), Td600UsbSettingsPresenter {

    /**
     * Holds the single pending poll, or null when none is scheduled. Only one exists at a time
     * because each start cancels the previous job first.
     */
    private var autoUpdateJob: Job? = null

    override var router: Td600UsbSettingsRouter? = null
    override var view: Td600UsbSettingsView? = null

    /**
     * Created once and handed to the view in attachMvpObjects, so each re-attached view sees the
     * same model with its saved originals and edits.
     */
    internal val screenContent: Td600UsbSettingsScreenModelImpl by lazy { Td600UsbSettingsScreenModelImpl() }
    /**
     * One instance is reused for first connection and for reconnection, so the service calls back
     * into these three handlers of this presenter.
     */
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        UsbServiceEventContainer(
                handleServiceEvent = ::handleServiceEvent,
                handleSensorEvent = ::handleSensorEvent,
                handleServiceCommandResponse = ::handleServiceCommandResponse
        )
    }

    /**
     * Read from the repository on every access. After a GetNetworkAddress response replaces the
     * address list, later commands go to the new main address with no extra bookkeeping.
     */
    internal val networkAddress: Int
        get() = repository.getNetworkAddressMain()

    /**
     * Must run before the view can show anything. onStop clears both references, and every view
     * call below is null-safe, so calls made while detached are dropped.
     */
    override fun attachMvpObjects(view: Td600UsbSettingsView, router: Td600UsbSettingsRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * Order matters. Callbacks are attached before the first command so that its response can be
     * delivered. The original address is saved so that later edits can be compared against it.
     * Progress is raised for GetAllData, and polling is not started here.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        screenContent.saveOriginalNetworkAddress(networkAddress)
        repository.sendCmdGetAllData(sensorService, networkAddress) { setProgressState(true) }
    }

    /**
     * Unlike first connection, no GetAllData is sent. Only the callbacks are re-attached and
     * polling resumes.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }

    /**
     * Only a disconnect from the connector is handled. It is the one handler here that passes true
     * as the first argument. Coroutines are cancelled first, then the keyboard is hidden and the
     * router goes back.
     */
    override fun handleServiceEvent(event: UsbServiceEvent) {
        if (event is UsbEventSensorDisconnectFromConnector) {
            event.handleResponseIfNotUsed(
                    true,
                    launchLazy {
                        cancelCoroutines()
                        view?.hideKeyboard()
                        router?.navigateToPreviousScreen()
                    }
            )
        }
    }

    /**
     * Stores the stable/unstable change in the model, then shows the model's combined error state
     * together with the raw stable flag from the event.
     */
    override fun handleSensorEvent(event: UsbSensorEvent) {
        if (event is UsbSensorEventLevelStableChange) {
            event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        screenContent.saveStableState(event.stableState)
                        view?.setStableStateWithError(
                                screenContent.stableAndErrorState.haveError,
                                screenContent.stableAndErrorState.errorStringRes,
                                event.stableState
                        )
                    }
            )
        }
    }

    /**
     * Dispatches each response by command type; other types are ignored. In every branch the first
     * lazy block is the success path and the second the failure path, as their messages show. Most
     * blocks end by clearing progress and calling startAutoUpdateData, so polling resumes after
     * the command.
     */
    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        when (val command = event.command) {
            is UsbCmdCreatePassword -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            // The password is stored only after the device accepted it, and the
                            // password state is then set to true.
                            passwordManager.changePassword((command as UsbCmdCreatePassword).password)
                            passwordManager.changePasswordState(true)
                            view?.showSnackBar(R.string.password_install_successfully)
                            startAutoUpdateData()
                        },
                        launchLazy {
                            setProgressState(false)
                            // On failure the stored password is emptied and the password state is
                            // set to false.
                            passwordManager.changePassword("")
                            passwordManager.changePasswordState(false)
                            view?.showSnackBar(R.string.password_install_failure)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbCmdEnterPassword -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            passwordManager.changePassword((command as UsbCmdEnterPassword).password)
                            passwordManager.changePasswordState(true)
                            view?.showSnackBar(R.string.password_is_enter)
                            startAutoUpdateData()
                        },
                        launchLazy {
                            setProgressState(false)
                            // A wrong password empties the stored password. Unlike the
                            // create-password failure, it leaves the password state unchanged.
                            passwordManager.changePassword("")
                            view?.showSnackBar(R.string.enter_wrong_password)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbCmdEnterPasswordForNextCommand -> {
                // Success is an empty block, which leaves progress to the handler of the response
                // that follows. Only the failure path clears progress and reports the wrong
                // password.
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy { },
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.enter_wrong_password)
                        }
                )
            }
            is UsbTd600CmdGetAllData -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            // Success is handled by allDataResponse, which receives the event and
                            // this presenter.
                            allDataResponse(event, this@Td600UsbSettingsPresenterImpl)
                        },
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.error_unknown)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbTdCmdGetOnlineData -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setCommunicatingState(false)
                            val onlineDataResponse = command.onlineDataResponse
                            screenContent.updateEmptyFullCnt(
                                    onlineDataResponse.temperature,
                                    onlineDataResponse.level,
                                    onlineDataResponse.maxLevel,
                                    onlineDataResponse.currentLevel.toIntSecure(0),
                                    onlineDataResponse.empty,
                                    onlineDataResponse.full
                            )
                            view?.updateAfterEmptyFullCntResponse(screenContent)
                            // Each polled level is passed to the repository, together with the
                            // service, for the stable-state calculation.
                            repository.addFuelLevelForCalculatingStableState(sensorService, onlineDataResponse.level)
                            // Polling reschedules itself only while no progress operation is
                            // pending. For example, an online response that arrives while a
                            // write's progress shows ends the chain. That write's handler then
                            // calls setProgressState(false) and startAutoUpdateData, which
                            // restarts it.
                            if (!screenContent.progressState)
                                startAutoUpdateData()
                        },
                        launchLazy {
                            setCommunicatingState(false)
                            view?.showSnackBar(R.string.error_unknown)
                            // The same rule applies on failure, so a failed poll still keeps the
                            // cycle going while idle.
                            if (!screenContent.progressState)
                                startAutoUpdateData()
                        }
                )
            }
            is UsbTdCmdSetEmpty -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.empty_change_successfully)
                            startAutoUpdateData()
                        },
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.empty_change_failure)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbTdCmdSetFull -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.full_change_successfully)
                            startAutoUpdateData()
                        },
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.full_change_failure)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbTdCmdCalibrateEmpty -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            // Calibration success is handled by calibrateEmptyResponse with the
                            // event and this presenter. The failure block reports the error,
                            // clears progress and resumes polling.
                            calibrateEmptyResponse(event, this@Td600UsbSettingsPresenterImpl)
                        },
                        launchLazy {
                            view?.showSnackBar(R.string.empty_calibrate_failure)
                            setProgressState(false)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbTdCmdCalibrateFull -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            calibrateFullResponse(event, this@Td600UsbSettingsPresenterImpl)
                        },
                        launchLazy {
                            view?.showSnackBar(R.string.full_calibrate_failure)
                            setProgressState(false)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbTdCmdSetWmValue -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            // The model is updated before the view refreshes from it, so the view
                            // reads the values after the write.
                            screenContent.updateAfterNewWmResponse()
                            view?.updateAfterNewWmValueResponse(screenContent)
                            view?.showSnackBar(R.string.parameter_change_successfully)
                            setProgressState(false)
                            startAutoUpdateData()
                        },
                        launchLazy {
                            view?.showSnackBar(R.string.parameter_change_failure)
                            setProgressState(false)
                            startAutoUpdateData()
                        }
                )
            }
            is UsbCmdGetNetworkAddress -> {
                event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            // The new list replaces the repository's, so networkAddress now reads
                            // the new main address. Saving that address as the original makes the
                            // address field count as unchanged again.
                            repository.setNetworkAddressList(command.networkAddressList)
                            screenContent.saveOriginalNetworkAddress(repository.getNetworkAddressMain())
                            view?.updateAfterGetNetworkAddressResponse(screenContent.networkAddress)
                            view?.showSnackBar(R.string.parameter_change_successfully)
                            setProgressState(false)
                            startAutoUpdateData()
                        },
                        launchLazy {
                            view?.showSnackBar(R.string.parameter_change_failure)
                            setProgressState(false)
                            startAutoUpdateData()
                        }
                )
            }
        }
    }

    /**
     * Cancels any earlier poll first, so calls from several handlers leave only one pending job.
     * The job waits 2500 ms and sends one GetOnlineData. The next poll is scheduled by that
     * command's response handler, not by this job.
     */
    override fun startAutoUpdateData() {
        stopAutoUpdateData()
        autoUpdateJob = launch {
            delay(2500)
            repository.sendCmdGetOnlineData(sensorService, networkAddress) { SetCommunicatingStateAction(this@Td600UsbSettingsPresenterImpl)() }
        }
    }

    /**
     * Cancels the job and its children, then drops the reference. If no job is scheduled, nothing
     * happens.
     */
    override fun stopAutoUpdateData() {
        autoUpdateJob?.cancel()
        autoUpdateJob?.cancelChildren()
        autoUpdateJob = null
    }

    /**
     * The view follows screenContent.progressState after the update, not the argument. So
     * setProgressState(false) still leaves the spinner shown if the model reports progress.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressStateCounter(state, null)
        if (screenContent.progressState) view?.showProgress()
        else view?.hideProgress()
    }

    /**
     * Unlike progress, the communicating indicator follows the argument directly.
     */
    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        if (state) view?.showCommunicatingProgress()
        else view?.hideCommunicatingProgress()
    }

    /**
     * Routes an action through the three outcomes of the password manager; the third runs the
     * action with the known password. actionId is passed to the dialogs. onClickCreateNewPassword
     * and onClickEnterPassword ignore it, so the action is not re-run from there.
     */
    private fun controlPasswordUsbDevice(actionId: Int, onAlreadyEntered: (String?) -> Unit) {
        passwordManager.controlState(
                //Password is not install
                {
                    // With no stored password, the create dialog appears only when the repository
                    // reports the sensor's password state as true. Otherwise the action proceeds
                    // with a null password.
                    if (repository.sensorPasswordInstallState) view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                    else onAlreadyEntered(null)
                },
                //Ask password
                { view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId) },
                { _, password -> onAlreadyEntered(password) }
        )
    }

    //region BaseFragmentTd600UsbMode

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onTextChangeNetworkAddress(networkAddress: String?) {
        // Empty or non-numeric text is saved as null. If that counts as a change,
        // onClickWriteParamsInDevice rejects it with the 0–255 message.
        screenContent.saveNewNetworkAddress(networkAddress?.toIntOrNull())
        view?.setCheckStateNetworkAddress(screenContent.networkAddress.checkedState, screenContent.networkAddress.checkedVisible)
    }

    override fun onTextChangeRs232FrequencyOfIssue(frequency: String?) {
        // Non-numeric text becomes null, which onClickWriteParamsInDevice skips without a message.
        screenContent.saveNewRs232FrequencyOfIssue(frequency?.toIntOrNull())
        view?.setCheckStateRs232FrequencyOfIssue(screenContent.rs232FrequencyOfIssue.checkedState, screenContent.rs232FrequencyOfIssue.checkedVisible)
    }

    override fun onSelectedMaxLevelSpinnerItem(position: Int, maxLevel: Int) {
        screenContent.saveNewMaxLevel(maxLevel)
        view?.setCheckStateMaxLevel(screenContent.maxLevel.checkedState, screenContent.maxLevel.checkedVisible)
    }

    override fun onSelectedFiltrationTypeSpinnerItem(position: Int, filtrationType: Int) {
        // The old type is read before saving so that a switch between 0 and 1 can be detected. For
        // example, old 1 and new 0 re-installs the filtration-value spinner with the current
        // value. Old 0 and new 0, or any other pair, leaves the spinner as it is.
        val oldValue = screenContent.filtrationType.currentValue
        screenContent.saveNewFiltrationType(filtrationType)
        when {
            oldValue == 1 && filtrationType == 0 -> view?.installSpinnerFiltrationValue(filtrationType, screenContent.filtrationValue.currentValue)
            oldValue == 0 && filtrationType == 1 -> view?.installSpinnerFiltrationValue(filtrationType, screenContent.filtrationValue.currentValue)
        }
        view?.setCheckStateFiltrationType(screenContent.filtrationType.checkedState, screenContent.filtrationType.checkedVisible)
    }

    override fun onSelectedFiltrationSpinnerItem(position: Int, filtration: Int) {
        screenContent.saveNewFiltrationValue(filtration)
        view?.setCheckStateFiltrationValue(screenContent.filtrationValue.checkedState, screenContent.filtrationValue.checkedVisible)
    }

    override fun onSelectedModeSpinnerItem(position: Int, mode: SensorTdUsbMode) {
        screenContent.saveNewMode(mode)
        view?.setCheckStateMode(screenContent.mode.checkedState, screenContent.mode.checkedVisible)
    }

    override fun onCheckedChangeSwitchAutoCalibrate(isChecked: Boolean) {
        // The switch state goes to both the model and the view; nothing is sent to the device
        // here.
        screenContent.setAutoCalibrateState(isChecked)
        view?.setAutoCalibrateState(isChecked)
    }

    /**
     * After the password check, up to three independent writes are sent, each only if its value
     * changed. One value failing validation does not stop the others. All of them use the same
     * password, which is null when no password is required.
     */
    override fun onClickWriteParamsInDevice(currentMode: SensorTdUsbMode?) {
        controlPasswordUsbDevice(0) { password ->
            if (screenContent.isWmParamsChanged()) {
                // A null WM value sends nothing for this group.
                screenContent.generateNewWmValue()?.let {
                    repository.sendCmdSetWmValue(sensorService, networkAddress, password, it) {
                        WriteParamsProgressLock1(this@Td600UsbSettingsPresenterImpl)()
                    }
                }
            }
            // The frequency is written only when the caller reports RS232 mode. A null value is
            // skipped silently, an out-of-range one only shows a message, and this send gets no
            // progress block.
            if (screenContent.isRs232FrequencyChanged() && currentMode == SensorTdUsbMode.RS232) {
                val frequency = screenContent.rs232FrequencyOfIssue.currentValue
                when {
                    frequency == null -> {}
                    screenContent.validateRs232FrequencyOfIssue(frequency) ->
                        repository.sendCmdSetRs232FrequencyOfIssue(sensorService, networkAddress, password, frequency)
                    else -> view?.showSnackBar(R.string.rs232_frequency_of_issue_accepts_values_from_1_65535)
                }
            }
            if (screenContent.isNetworkAddressChanged()) {
                // This local shadows the property. The command is addressed to
                // this.networkAddress, the current address, and carries the new address as its
                // value. For example, going from 1 to 300 fails the 0..255 check, while going to 5
                // is sent to address 1.
                val networkAddress = screenContent.networkAddress.currentValue
                when {
                    networkAddress == null || (networkAddress !in 0..255) -> view?.showSnackBar(R.string.network_address_accepts_value_0_255)
                    else -> repository.sendCmdSetNetworkAddress(sensorService, this.networkAddress, password, networkAddress) {
                        WriteParamsProgressLock2(this@Td600UsbSettingsPresenterImpl)()
                    }
                }
            }
        }
    }

    /**
     * Sends the model-generated empty and full values as two separate commands, each with its own
     * progress block.
     */
    override fun onClickBtnAutoCalibrate() {
        controlPasswordUsbDevice(0) { password ->
            repository.sendCmdNewEmptyValue(sensorService, networkAddress, password, screenContent.generateAutoCalibrateEmpty()) {
                AutoCalibrateProgressLock1(this@Td600UsbSettingsPresenterImpl)()
            }
            repository.sendCmdNewFullValue(sensorService, networkAddress, password, screenContent.generateAutoCalibrateFull()) {
                AutoCalibrateProgressLock2(this@Td600UsbSettingsPresenterImpl)()
            }
        }
    }

    /**
     * Sends a calibrate command that carries only the address and the password.
     */
    override fun onClickBtnInstallEmpty() {
        controlPasswordUsbDevice(0) { password ->
            repository.sendCmdCalibrateEmpty(sensorService, networkAddress, password) {
                InstallEmptyProgressLock(this@Td600UsbSettingsPresenterImpl)()
            }
        }
    }

    /**
     * Mirrors onClickBtnInstallEmpty for the full point.
     */
    override fun onClickBtnInstallFull() {
        controlPasswordUsbDevice(0) { password ->
            repository.sendCmdCalibrateFull(sensorService, networkAddress, password) {
                InstallFullProgressLock(this@Td600UsbSettingsPresenterImpl)()
            }
        }
    }

    /**
     * Polling is stopped and progress raised here. The create-password response handler clears
     * progress and restarts polling on both outcomes.
     */
    override fun onClickCreateNewPassword(password: String, actionId: Int) {
        repository.sendCmdCreateNewPassword(sensorService, networkAddress, password) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    /**
     * Works like password creation; the enter-password handler restarts polling on either outcome.
     */
    override fun onClickEnterPassword(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(sensorService, networkAddress, password) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }
    //endregion

    //region Override method from IDialogHandler
    override fun onClickConfirmAction(actionId: Int) {
        //Nothing todo
    }
    //endregion

    //region BaseFragmentTdUsb
    override fun onBackPressed() {
        // Polling is stopped before coroutines are cancelled and the screen is left, so no new
        // poll is scheduled after navigation.
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Rebuilds a saved password dialog from its tag. params must be a Pair whose first element is
     * an Int or null and whose second is a number used as the action id. Null params restore
     * nothing, and other tags are ignored.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.CREATE_PASSWORD" -> {
                (params as Pair<*, *>?)?.let {
                    view?.showDialogCreatePassword(tag, it.first as Int?, (it.second as Number).toInt())
                }
            }
            "DIALOG.ENTER_PASSWORD" -> {
                (params as Pair<*, *>?)?.let {
                    view?.showDialogEnterPassword(tag, it.first as Int?, (it.second as Number).toInt())
                }
            }
        }
    }
    //endregion

    //region Override method from IPresenter
    override fun onStop() {
        // Only the references are dropped. The service callbacks were already detached in onPause,
        // and view calls do nothing until the next attachMvpObjects.
        view = null
        router = null
    }

    override fun onResume() {
        // Dialogs saved through onSaveDialogState are shown again after the service connection is
        // attached.
        view?.attachSensorService(sensorServiceConnection.getConnection())
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Callbacks are detached first so that no response reaches a paused view. The dialog stack
        // is cleared because saved states bring the dialogs back on resume.
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.getConnection())
        view?.clearDialogsStack()
    }

    override fun onStart() {
    }
    //endregion

    //region Override methods from IDialogFragmentHandler
    override fun onSaveDialogState(state: DialogState) {
        // States saved here are replayed through DialogState.restore in onResume.
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Drops both the saved state and the shown dialog, so the dialog is not restored later.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
    //endregion
}
