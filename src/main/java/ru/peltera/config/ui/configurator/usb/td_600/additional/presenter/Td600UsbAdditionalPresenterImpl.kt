/*
 * Runs the TD-600 additional-settings screen over USB, where the user works with the sensor
 * password, empty and full values, thermal compensation, angle transmission and zero-angle setup.
 * On first connection the presenter attaches its callback container, syncs the password state and
 * requests all sensor data. Its reply fills screenContent and starts a polling loop. Each user
 * action checks the app's password state through passwordManager.controlState, then sends a
 * command through the repository while turning progress on and stopping polling. Command replies
 * come back through handleServiceCommandResponse, which updates screenContent and the view and in
 * most branches restarts polling. screenContent and autoUpdateJob are the state every path shares.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_usb.UsbCmdCreatePassword
import ru.peltera.config.model.command_usb.UsbCmdDeletePassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPasswordForNextCommand
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetOnlineData
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetFull
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllData
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdInstallZeroAngle
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetThermalCompensationEnabled
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetTransmitAngleEnabled
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter.TdOnlineBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository
import ru.peltera.config.ui.configurator.usb.td_600.additional.router.Td600UsbAdditionalRouter
import ru.peltera.config.ui.configurator.usb.td_600.additional.screen_content.Td600UsbAdditionalScreenModelImpl
import ru.peltera.config.ui.configurator.usb.td_600.additional.view.Td600UsbAdditionalView

import timber.log.Timber

class Td600UsbAdditionalPresenterImpl(
	private val passwordManager: PasswordManager,
	private val repository: Td600UsbRepository<IUsbServiceConnection>
) : BaseUsbMvpPresenterNew(), Td600UsbAdditionalPresenter {

    /**
     * Set in attachMvpObjects and cleared in onStop, so every use goes through a safe call and
     * does nothing while the screen is stopped.
     */
    override var router: Td600UsbAdditionalRouter? = null
    override var view: Td600UsbAdditionalView? = null
    /**
     * Created once per presenter and kept across view attachments, so values survive onStop and a
     * later attachMvpObjects.
     */
    private val screenContent by lazy { Td600UsbAdditionalScreenModelImpl() }
    /**
     * Routes service-level events to handleServiceEvent and command replies to
     * handleServiceCommandResponse; it is handed to the service on connect and reconnect.
     */
    private val serviceCallbackContainer by lazy {
        UsbServiceEventContainer({ handleServiceEvent(it) }, { handleServiceCommandResponse(it) })
    }

    /**
     * Read from the repository on every access rather than cached, so each command uses whatever
     * address the repository holds at send time.
     */
    private val networkAddress: Int
        get() = repository.getNetworkAddressMain()


    override fun attachMvpObjects(view: Td600UsbAdditionalView, router: Td600UsbAdditionalRouter) {
        this.view = view
        this.router = router
        // The view receives the same model instance the presenter mutates, so later view updates
        // render from shared state.
        this.view?.attachScreenContent(screenContent)
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before any command is sent, so the all-data reply has a handler
        // to reach.
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        // The first two callbacks receive only a state; the third also receives the stored
        // password, and both are pushed into the model and view.
        passwordManager.controlState({ setPasswordState(it) }, { setPasswordState(it) }, { state, password ->
            setPasswordState(state)
            setPasswordValue(password)
        })
        // Polling is not started here; it begins only after the all-data reply in
        // handleServiceCommandResponse.
        repository.sendCmdGetAllData(sensorService, networkAddress) { setProgressState(true) }
    }

    /**
     * A reconnect skips the full data fetch and only restores callbacks and polling, relying on
     * the data already held in screenContent.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }


    /**
     * Holds at most one pending poll; startAutoUpdateData cancels any previous one before
     * launching a new one.
     */
    private var autoUpdateJob: Job? = null
    /**
     * Sends a single online-data request after 2500 ms. The loop continues because the
     * UsbTdCmdGetOnlineData reply calls this method again on both success and failure, so polls
     * are spaced by 2.5 s plus the round trip.
     */
    override fun startAutoUpdateData() {
        stopAutoUpdateData()
        autoUpdateJob = launch {
            delay(2500)
            repository.sendCmdGetOnlineData(sensorService, networkAddress) { setCommunicatingState(true) }
        }
    }

    /**
     * Called by every command sender before a command goes out, so a pending poll does not fire
     * while the command waits for its reply.
     */
    override fun stopAutoUpdateData() {
        autoUpdateJob?.cancel()
        autoUpdateJob?.cancelChildren()
        autoUpdateJob = null
    }

    override fun DialogState.restore() {

    }

    //SECTION: Communicating with USB callback
    override fun handleServiceEvent(event: UsbServiceEvent) {
        // Only the disconnect-from-connector event is acted on; all other service events are
        // ignored.
        when (event) {
            is UsbEventSensorDisconnectFromConnector -> {
                // When the sensor is unplugged, pending coroutines are cancelled and the screen is
                // left, because nothing more can be sent to it.
                event.handleResponseIfNotUsed(true, launchLazy {
                    cancelCoroutines()
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
                return
            }
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        // Each branch passes two blocks to handleResponseIfNotUsed: the first handles the
        // successful reply and the second the failed one, as their messages show.
        when (event.command) {
            is UsbTd600CmdGetAllData -> {
                // On success the model and view are filled from the full response, the level is
                // passed to the repository for its stable-state calculation, and polling starts.
                // On failure the screen is left, since it has no data to show.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    // The when check does not smart-cast event.command inside the lambda, so the
                    // command is cast explicitly here and in the other branches.
                    val respone = (event.command as UsbTd600CmdGetAllData).allDataResponse
                    screenContent.updateByAllDataResponse(respone)
                    view?.updateAfterAllDataResponse(screenContent)
                    Timber.d("allDataResponse=$respone")
                    repository.addFuelLevelForCalculatingStableState(sensorService, respone.level)
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.error_unknown)
					onBackPressed()
                })
            }

            is UsbCmdCreatePassword -> {
                // On success the new password is stored and marked as entered in both
                // passwordManager and the model. On failure the stored password is cleared and its
                // state set to false.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    val newPassword = (event.command as UsbCmdCreatePassword).password
                    val newPasswordState = PasswordManager.PasswordState.ALREADY_ENTER
                    passwordManager.run {
                        changePassword(newPassword)
                        changePasswordState(true)
                    }
                    screenContent.savePasswordState(newPasswordState, newPassword)
                    view?.apply {
                        updateByPasswordState(newPasswordState)
                        updatePasswordValue(newPassword)
                        showSnackBar(R.string.password_install_successfully)
                    }
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
                    passwordManager.run {
                        changePassword("")
                        changePasswordState(false)
                    }
					view?.showSnackBar(R.string.password_install_failure)
                    startAutoUpdateData()
                })
            }

            is UsbCmdEnterPassword -> {
                // On failure only the stored password is cleared; unlike the create branch, the
                // password state is left unchanged.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    val password = (event.command as UsbCmdEnterPassword).password
                    val stateTmp = PasswordManager.PasswordState.ALREADY_ENTER
                    passwordManager.run {
                        changePassword(password)
                        changePasswordState(true)
                    }
                    screenContent.savePasswordState(stateTmp, password)
                    view?.apply {
                        updateByPasswordState(stateTmp)
                        updatePasswordValue(password)
                        showSnackBar(R.string.password_is_enter)
                    }
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
                    passwordManager.run {
                        changePassword("")
                    }
					view?.showSnackBar(R.string.enter_wrong_password)
                    startAutoUpdateData()
                })
            }

            is UsbCmdDeletePassword -> {
                // A successful delete resets the screen to NEEDED_CREATE with no password value; a
                // failed delete leaves the password state as it was.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    passwordManager.run {
                        changePasswordState(false)
                        changePassword("")
                    }
                    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                    setPasswordValue(null)
                    view?.showSnackBar(R.string.password_delete_successfully)
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.password_delete_failure)
                    startAutoUpdateData()
                })
            }

            is UsbCmdEnterPasswordForNextCommand -> {
                // The success block is empty, so progress stays on and polling stays stopped until
                // a later reply changes them; only a failure clears progress and resumes polling.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { },
                    launchLazy {
                        setProgressState(false)
						view?.showSnackBar(R.string.enter_wrong_password)
                        startAutoUpdateData()
                    }
                )
            }

            is UsbTdCmdSetEmpty -> {
                // The confirmed empty value is recorded in the model before the view refreshes
                // from it.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    screenContent.empty.makeCurrentValueAsOriginal()
                    view?.updateAfterChangeEmptyResponse(screenContent.empty)
                    view?.showSnackBar(R.string.empty_change_successfully)
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.empty_change_failure)
                    startAutoUpdateData()
                })
            }

            is UsbTdCmdSetFull -> {
                // Handles the full value the same way as the empty branch.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    screenContent.full.makeCurrentValueAsOriginal()
                    view?.updateAfterChangeFullResponse(screenContent.full)
					view?.showSnackBar(R.string.full_change_successfully)
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.full_change_failure)
                    startAutoUpdateData()
                })
            }

            is UsbTd600CmdSetThermalCompensationEnabled -> {
                // The model was already switched before sending. A failure therefore reverts it to
                // the opposite of the requested value, e.g. a request to enable leaves the switch
                // off.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.parameter_change_successfully)
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
                    val tmpThermalCompensationState = !(event.command as UsbTd600CmdSetThermalCompensationEnabled).isThermalCompensationEnabled
                    screenContent.saveThermalCompensationEnabled(tmpThermalCompensationState)
                    view?.updateOffThermalCompensationState(tmpThermalCompensationState)
					view?.showSnackBar(R.string.parameter_change_failure)
                    startAutoUpdateData()
                })
            }

            is UsbTd600CmdSetTransmitAngleEnabled -> {
                // On success, polling is not resumed here. It is resumed by the
                // UsbCmdGetNetworkAddress reply that this branch triggers, and progress stays on
                // until that reply arrives.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.parameter_change_successfully)
                    stopAutoUpdateData()
                    repository.sendCmdGetNetworkAddress(sensorService) { setProgressState(true) }
                }, launchLazy {
                    setProgressState(false)
                    // As with thermal compensation, a failure reverts the optimistically saved
                    // switch to the opposite of the requested value.
                    val tmpTransmitAngleState = !(event.command as UsbTd600CmdSetTransmitAngleEnabled).isTransmitAngle
                    screenContent.saveTransmitAngleState(tmpTransmitAngleState)
                    view?.updateTransmitAngleState(tmpTransmitAngleState)
					view?.showSnackBar(R.string.parameter_change_failure)
                    startAutoUpdateData()
                })
            }

            is UsbCmdGetNetworkAddress -> {
                // The returned address list replaces the repository's list. Polling restarts
                // whether or not the request succeeded.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    repository.setNetworkAddressList((event.command as UsbCmdGetNetworkAddress).networkAddressList)
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
                    startAutoUpdateData()
                })
            }

            is UsbTd600CmdInstallZeroAngle -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.zero_angle_setup_successfully)
                    startAutoUpdateData()
                }, launchLazy {
                    setProgressState(false)
					view?.showSnackBar(R.string.zero_angle_setup_failure)
                    startAutoUpdateData()
                })
            }

            is UsbTdCmdGetOnlineData -> {
                // This branch only clears the communicating indicator and schedules the next poll;
                // it does not update the screen from the reply.
                event.handleResponseIfNotUsed(false, launchLazy {
                    setCommunicatingState(false)
                    startAutoUpdateData()
                }, launchLazy {
                    setCommunicatingState(false)
                    startAutoUpdateData()
                })
            }
        }
    }

    /**
     * The view follows screenContent.progressState rather than the argument, because the model
     * keeps a counter of progress requests.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressStateCounter(state, null)
        if (screenContent.progressState) view?.showProgress() else view?.hideProgress()
    }

    /**
     * Unlike progress, the communicating indicator follows the argument directly with no counter.
     */
    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        if (state) view?.showCommunicatingProgress() else view?.hideCommunicatingProgress()
    }

    override fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.savePasswordState(state)
        view?.updateByPasswordState(state)
    }

    /**
     * A null password is allowed; the delete branch uses it to clear the shown value.
     */
    override fun setPasswordValue(password: String?) {
        screenContent.saveCurrentPassword(password)
        view?.updatePasswordValue(password)
    }


    //SECTION: onClick
    override fun onClickBtnNavBack() {
        onBackPressed()
    }

	/**
	 * validatePassword returns a message resource or null. A non-null message is shown and nothing
	 * is sent; null sends the command, turning progress on and stopping polling.
	 */
	override fun onBtnInstallPasswordClick(password: String) {
        screenContent.validatePassword(password)?.also {
            view?.showSnackBar(it)
        } ?: run {
            repository.sendCmdCreateNewPassword(sensorService, networkAddress, password) {
                setProgressState(true)
                stopAutoUpdateData()
            }
        }
    }

    override fun onBtnEnterPasswordClick(password: String) {
        screenContent.validatePassword(password)?.also {
            view?.showSnackBar(it)
        } ?: run {
            repository.sendCmdEnterPassword(sensorService, networkAddress, password) {
                setProgressState(true)
                stopAutoUpdateData()
            }
        }
    }

	override fun onBtnDeletePasswordClick(password: String) {
        screenContent.validatePassword(password)?.also {
            view?.showSnackBar(it)
        } ?: run {
            repository.sendCmdDeletePassword(sensorService, networkAddress, password) {
                setProgressState(true)
                stopAutoUpdateData()
            }
        }
    }

    /**
     * Only the model's current value changes here; nothing is sent until
     * onBtnChangeFullAndEmptyClick.
     */
    override fun onInputChangeEmpty(empty: Long?) {
        screenContent.empty.currentValue = empty
    }

    override fun onInputChangeFull(full: Long?) {
        screenContent.full.currentValue = full
    }

	/**
	 * Returns early when the requested state equals the model's, so an unchanged value sends
	 * nothing. The first callback refuses when the sensor has a password but none is stored, and
	 * otherwise sends without a password. The second reverts the switch and asks for a password.
	 * The third sends with the stored password.
	 */
	override fun onOffThermalCompensationCheckedChange(isThermalCompensationEnabled: Boolean) {
        if (isThermalCompensationEnabled == screenContent.isThermalCompensationCheckedState) return
        passwordManager.controlState(
            {
                if(repository.sensorPasswordInstallState) {
                    view?.updateOffThermalCompensationState(!isThermalCompensationEnabled)
                    view?.showSnackBar(R.string.install_password_on_sensor, null)
                } else {
                    sendThermalCompensation(null, isThermalCompensationEnabled)
                }
            },
            {
                view?.updateOffThermalCompensationState(!isThermalCompensationEnabled)
                view?.showSnackBar(R.string.needed_enter_password, null)
            },
            { _, password -> sendThermalCompensation(password, isThermalCompensationEnabled) })
    }

    /**
     * The state is saved before generateNewWmValue, which takes no arguments and so works from the
     * model's state. A null result means nothing is sent, and the switch and model are set back.
     */
    private fun sendThermalCompensation(password: String?, isThermalCompensationEnabled: Boolean) {
        screenContent.saveThermalCompensationEnabled(isThermalCompensationEnabled)
        val wm = screenContent.generateNewWmValue()
        if (wm != null) {
            repository.sendCmdSetThermalCompensation(
                sensorService,
                networkAddress,
                password,
                isThermalCompensationEnabled,
                wm
            ) {
                setProgressState(true)
                stopAutoUpdateData()
            }
        } else {
            // no new WM value: roll the switch back
            val tmpOffThermalState = !isThermalCompensationEnabled
            screenContent.saveThermalCompensationEnabled(tmpOffThermalState)
            view?.updateOffThermalCompensationState(tmpOffThermalState)
        }
    }

    /**
     * Turning compensation off first needs confirmation through a dialog, whose id
     * onConfirmActionClick matches; turning it on goes straight to the password check.
     */
    override fun onThermalCompensationChange(isChecked: Boolean) {
        if (!isChecked) {
            view?.showDialogConfirmAction(
                "DIALOG.CONFIRM_ACTION",
                null,
                TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id
            )
        } else {
            onOffThermalCompensationCheckedChange(true)
        }
    }

    /**
     * Same gating as thermal compensation: an unchanged state sends nothing, and the switch is
     * reverted whenever the password rules refuse.
     */
    override fun onTransmitAngleCheckedChange(isChecked: Boolean) {
        if (isChecked == screenContent.transmitAngleCheckedState) return
        passwordManager.controlState(
            {
                if(repository.sensorPasswordInstallState) {
                    view?.updateTransmitAngleState(!isChecked)
                    view?.showSnackBar(R.string.install_password_on_sensor, null)
                } else {
                    sendTransmitAngle(isChecked, null, isChecked)
                }
            },
            {
                view?.updateTransmitAngleState(!isChecked)
                view?.showSnackBar(R.string.needed_enter_password, null)
            },
            { _, password -> sendTransmitAngle(isChecked, password, isChecked) }
        )
    }

    /**
     * Both callers pass the same value for isChecked and isTransmitAngleEnabled.
     */
    private fun sendTransmitAngle(isChecked: Boolean, password: String?, isTransmitAngleEnabled: Boolean) {
        screenContent.saveTransmitAngleState(isChecked)
        val wm = screenContent.generateNewWmValue()
        if (wm != null) {
            repository.sendCmdSetTransmitAngleEnabled(
                sensorService,
                networkAddress,
                password,
                isTransmitAngleEnabled,
                wm
            ) {
                setProgressState(true)
                stopAutoUpdateData()
            }
        } else {
            val tmpState = !isChecked
            screenContent.saveTransmitAngleState(tmpState)
            view?.updateTransmitAngleState(tmpState)
        }
    }

	override fun onConfirmActionClick(actionId: Int) {
        if (actionId == TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id) {
            onOffThermalCompensationCheckedChange(false)
        }
    }

	override fun onBtnClickInstallZeroAngle() {
        // Zero-angle setup is allowed only while angle transmission is on in the model; otherwise
        // the click is ignored.
        if (!screenContent.transmitAngleCheckedState) return
        passwordManager.controlState(
            {
                if(repository.sensorPasswordInstallState) {
                    view?.showSnackBar(R.string.install_password_on_sensor, null)
                } else {
                    sendZeroAngle(null)
                }
            },
            {
                view?.showSnackBar(R.string.needed_enter_password, null)
            },
            {
                _,
                password -> sendZeroAngle(password)
            }
        )
    }

    private fun sendZeroAngle(password: String?) {
        repository.sendCmdInstallZeroAngle(sensorService, networkAddress, password) {
            setProgressState(true)
            stopAutoUpdateData()
        }
    }

    override fun onBtnChangeFullAndEmptyClick(full: Long?, empty: Long?) {
        // A non-null validation message is shown and stops the method before any password check.
        screenContent.validateFullAndEmpty(full, empty).also {
            if (it != null) {
                view?.showSnackBar(it)
                return
            }
        }
        passwordManager.controlState(
            {
                if(repository.sensorPasswordInstallState) {
                    view?.showSnackBar(R.string.install_password_on_sensor, null)
                } else {
                    sendEmptyAndFull(empty, full, null)
                }
            },
            {
                view?.showSnackBar(R.string.needed_enter_password, null)
            },
            { _, password -> sendEmptyAndFull(empty, full, password) }
        )
    }

    /**
     * Only values whose isParamChanged is true are sent, so one click sends zero, one or two
     * commands, with empty first. Each sent command turns progress on.
     */
    private fun sendEmptyAndFull(empty: Long?, full: Long?, password: String?) {
        if (screenContent.empty.isParamChanged) {
            repository.sendCmdNewEmptyValue(sensorService, networkAddress, password, empty!!) {
                setProgressState(true)
                stopAutoUpdateData()
            }
        }
        if (screenContent.full.isParamChanged) {
            repository.sendCmdNewFullValue(sensorService, networkAddress, password, full!!) {
                setProgressState(true)
                stopAutoUpdateData()
            }
        }
    }

    override fun onBackPressed() {
        // Polling is stopped and coroutines cancelled before navigating, so no reply handler runs
        // against a screen that is going away.
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    //SECTION: Other for mvp. Nav e.t.c
	override fun onStop() {
		// After this, replies still update screenContent but reach no view or router until
		// attachMvpObjects runs again.
		view = null
		router = null
	}

	override fun onResume() {
        // Reattaches the service connection to the view and reopens any dialogs saved during
        // onSaveDialogState.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { restoreDialogStates(it) }
	}

	override fun onPause() {
        // Callbacks are detached here and restored through onFirstConnectToSensorService or
        // onReconnectingToSensorService after the connection comes back.
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
	}

	override fun onStart() {}

	override fun onSaveDialogState(state: DialogState) {
		saveDialogStates(state)
	}

	/**
	 * The dialog is dropped from the saved states as well as from the view, so onResume does not
	 * reopen it.
	 */
	override fun onRemoveDialogState(tag: String) {
		removeDialogState(tag)
		view?.removeDialog(tag)
	}
}
