/*
 * Runs the additional-settings screen for a sensor on a USB connection: creating, entering and
 * deleting the sensor password, writing the empty and full values, and switching thermal
 * compensation. User actions are checked against screenContent, gated by
 * passwordManager.controlState, then sent through repository with a callback that raises progress.
 * Replies come back through serviceCallbackContainer into handleServiceCommandResponse, which
 * updates passwordManager, screenContent and the view. screenContent is the single state shared
 * with the view from attachMvpObjects onward. Service callbacks are attached on first connect and
 * on reconnect, and detached in onPause.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features.presenter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.manager.PasswordManager.PasswordState
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_usb.UsbCmdCreatePassword
import ru.peltera.config.model.command_usb.UsbCmdDeletePassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPasswordForNextCommand
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetThermalCompensationState
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter.TdOnlineBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepository
import ru.peltera.config.ui.configurator.usb.td.additional_features.route.TdUsbAdditionalRouter
import ru.peltera.config.ui.configurator.usb.td.additional_features.screen_content.TdUsbAdditionalScreenModelImpl
import ru.peltera.config.ui.configurator.usb.td.additional_features.view.TdUsbAdditionalView

/**
 * Presenter that pairs each command it sends with a branch in handleServiceCommandResponse, which
 * clears the progress that the send raised.
 */
class TdUsbAdditionalPresenterImpl(
    private val passwordManager: PasswordManager,
    private val repository: TdUsbRepository<IUsbServiceConnection>,
) : TdUsbAdditionalPresenter,
    BaseUsbMvpPresenterNew() {

    /**
     * Set in attachMvpObjects and cleared in onStop; every call goes through ?. so replies that
     * arrive with no view change nothing on screen.
     */
    override var view: TdUsbAdditionalView? = null
    override var router: TdUsbAdditionalRouter? = null

    /**
     * Created once and handed to the view, so the view and this presenter read and write the same
     * object.
     */
    private val screenContent: TdUsbAdditionalScreenModelImpl by lazy { TdUsbAdditionalScreenModelImpl() }

    /**
     * Read from repository on every access rather than cached, so each command uses the address
     * current at send time.
     */
    private val networkAddress: Int
        get() = repository.getSensorCurrentNetworkAddress()

    /**
     * Lazy so the same container instance is attached on every connect and reconnect; it routes
     * service events and command replies to the two handlers below.
     */
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = this::handleServiceEvent,
            handleServiceCommandResponse = this::handleServiceCommandResponse
        )
    }

    /**
     * Must run before any reply is handled, or screen updates have no view to reach.
     */
    override fun attachMvpObjects(view: TdUsbAdditionalView, router: TdUsbAdditionalRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun onStart() {}

    /**
     * Callbacks are attached before the first command so its reply can be received; controlState
     * then pushes the known password state, and the stored password if already entered, into model
     * and view.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        passwordManager.controlState(
            createPassword = { setPasswordState(it) },
            enterPassword = { setPasswordState(it) },
            alreadyEntered = { state, password ->
                setPasswordState(state)
                setPasswordValue(password)
            })
        // Asks the sensor for all screen data; the trailing lambda raises progress, which the
        // UsbTdCmdGetAllData branch lowers again.
        repository.sendCmdGetAllData(sensorService, networkAddress) {
            setProgressState(true)
        }
    }

    /**
     * Only reattaches callbacks; data is not requested again.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
    }

    /**
     * A sensor pulled from the connector ends the screen the same way as onBackPressed: coroutines
     * cancelled, keyboard hidden, previous screen shown.
     */
    override fun handleServiceEvent(event: UsbServiceEvent) {
        when (event) {
            is UsbEventSensorDisconnectFromConnector -> event.handleResponseIfNotUsed(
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
     * Each branch gets two blocks; the first applies the command's result and the second reports
     * it failed, and both first call setProgressState(false) to balance the true set when sending.
     */
    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        when (event.command) {
            is UsbCmdCreatePassword -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    val pswd = (event.command as UsbCmdCreatePassword).password
                    val state = PasswordState.ALREADY_ENTER
                    // The password the sensor accepted is stored and marked as set, then mirrored
                    // into model and view.
                    passwordManager.changePassword(pswd)
                    passwordManager.changePasswordState(true)
                    screenContent.updatePasswordState(state, pswd)
                    view?.apply {
                        updateByPasswordState(state)
                        updatePasswordValue(pswd)
                        showSnackBar(R.string.password_install_successfully)
                    }
                }, launchLazy {
                    setProgressState(false)
                    // On failure the stored password is cleared and marked not set.
                    passwordManager.changePassword("")
                    passwordManager.changePasswordState(false)
                    view?.showSnackBar(R.string.password_install_failure)
                })
            }
            is UsbCmdEnterPassword -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    val pswd = (event.command as UsbCmdEnterPassword).password
                    val state = PasswordState.ALREADY_ENTER
                    passwordManager.changePassword(pswd)
                    passwordManager.changePasswordState(true)
                    screenContent.updatePasswordState(state, pswd)
                    view?.apply {
                        updateByPasswordState(state)
                        updatePasswordValue(pswd)
                        showSnackBar(R.string.password_is_enter)
                    }
                }, launchLazy {
                    setProgressState(false)
                    // A wrong password clears the stored value but, unlike a failed create, leaves
                    // the password state flag untouched.
                    passwordManager.changePassword("")
                    view?.showSnackBar(R.string.enter_wrong_password)
                })
            }
            is UsbCmdDeletePassword -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    passwordManager.changePasswordState(false)
                    passwordManager.changePassword("")
                    // After deletion the screen goes back to the create-password state with no
                    // password shown.
                    setPasswordState(PasswordState.NEEDED_CREATE)
                    setPasswordValue(null)
                    view?.showSnackBar(R.string.password_delete_successfully)
                }, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.password_delete_failure)
                })
            }
            is UsbCmdEnterPasswordForNextCommand -> {
                // The first block is empty, so this branch only acts through the second block,
                // which reports a wrong password.
                event.handleResponseIfNotUsed(false, launchLazy {}, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.enter_wrong_password)
                })
            }
            is UsbTdCmdGetAllData -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    // The whole reply fills the model, the view redraws from it, and the fuel
                    // level is handed on for the stable-state calculation.
                    val response = (event.command as UsbTdCmdGetAllData).allDataResponse
                    screenContent.updateByAllDataResponse(response)
                    view?.updateAfterAllDataResponse(screenContent)
                    repository.addFuelLevelForCalculatingStableState(sensorService, response.level)
                }, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.error_unknown)
                })
            }
            is UsbTdCmdSetEmpty -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    // The value just written is recorded as the baseline, before the view redraws
                    // that field.
                    screenContent.empty.makeCurrentValueAsOriginal()
                    view?.updateAfterChangeEmptyResponse(screenContent.empty)
                    view?.showSnackBar(R.string.empty_change_successfully)
                }, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.empty_change_failure)
                })
            }
            is UsbTdCmdSetFull -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    // Same handling as the empty value, for the full value.
                    screenContent.full.makeCurrentValueAsOriginal()
                    view?.updateAfterChangeFullResponse(screenContent.full)
                    view?.showSnackBar(R.string.full_change_successfully)
                }, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.full_change_failure)
                })
            }
            is UsbTdCmdSetThermalCompensationState -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.parameter_change_successfully)
                }, launchLazy {
                    setProgressState(false)
                    // reset state
                    val oldState = !screenContent.offThermalCompensationCheckedState
                    screenContent.updateOffThermalCompensationState(oldState)
                    view?.updateOffThermalCompensationState(oldState)
                    view?.showSnackBar(R.string.parameter_change_failure)
                })
            }
        }
    }

    /**
     * The view follows screenContent.progressState after the update, not the argument, so
     * overlapping commands are settled by the model's counter.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressStateCounter(state, null)
        if (screenContent.progressState) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * Unlike progress, the communicating indicator follows the argument directly.
     */
    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        if (state) {
            view?.showCommunicatingProgress()
        } else {
            view?.hideCommunicatingProgress()
        }
    }

    /**
     * Keeps the model and the view in step for the password state.
     */
    override fun setPasswordState(state: PasswordState) {
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    /**
     * Null clears the shown password, as after deletion.
     */
    override fun setPasswordValue(password: String?) {
        screenContent.currentPassword = password
        view?.updatePasswordValue(password)
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    /**
     * A validation error is shown and nothing is sent; otherwise the create command goes out with
     * progress raised.
     */
    override fun onBtnInstallPasswordClick(password: String) {
        val error = screenContent.validatePassword(password)
        if (error == null) {
            repository.sendCmdCreateNewPassword(sensorService, networkAddress, password) {
                setProgressState(true)
            }
        } else {
            view?.showSnackBar(error)
        }
    }

    /**
     * Same validation path as install, sending the enter-password command.
     */
    override fun onBtnEnterPasswordClick(password: String) {
        val error = screenContent.validatePassword(password)
        if (error == null) {
            repository.sendCmdEnterPassword(sensorService, networkAddress, password) {
                setProgressState(true)
            }
        } else {
            view?.showSnackBar(error)
        }
    }

    /**
     * Same validation path, sending the delete-password command.
     */
    override fun onBtnDeletePasswordClick(password: String) {
        val error = screenContent.validatePassword(password)
        if (error == null) {
            repository.sendCmdDeletePassword(sensorService, networkAddress, password) {
                setProgressState(true)
            }
        } else {
            view?.showSnackBar(error)
        }
    }

    /**
     * Input only updates the model; nothing is sent until onBtnChangeFullAndEmptyClick.
     */
    override fun onInputChangeEmpty(empty: Long?) {
        screenContent.empty.currentValue = empty
    }

    override fun onInputChangeFull(full: Long?) {
        screenContent.full.currentValue = full
    }

    /**
     * Turning on applies at once; turning off first opens a confirmation dialog, whose confirm
     * comes back through onConfirmActionClick with the action id shared with the BLE settings
     * presenter.
     */
    override fun onThermalCompensationChange(isChecked: Boolean) {
        if (isChecked) {
            onOffThermalCompensationCheckedChange(isChecked = true)
        } else {
            view?.showDialogConfirmAction(
                "DIALOG.CONFIRM_ACTION",
                null,
                TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id
            )
        }
    }

    override fun onOffThermalCompensationCheckedChange(isChecked: Boolean) {
        // Returns early when the switch already matches the model, so repeated callbacks send
        // nothing.
        if (isChecked == screenContent.offThermalCompensationCheckedState) return
        // If the app has no password but the sensor has one, or a password must be entered, only
        // the view switch is reverted and a hint shown; the model is left as is. Otherwise the
        // model is updated first and the command sent, with the stored password when one is
        // entered.
        passwordManager.controlState(
            createPassword = {
                if (repository.sensorPasswordInstallState) {
                    view?.updateOffThermalCompensationState(!isChecked)
                    view?.showSnackBar(R.string.install_password_on_sensor, null)
                } else {
                    screenContent.updateOffThermalCompensationState(isChecked)
                    sendCmdSetThermalCompensation(isChecked, null)
                }
            },
            enterPassword = {
                view?.updateOffThermalCompensationState(!isChecked)
                view?.showSnackBar(R.string.needed_enter_password, null)
            },
            alreadyEntered = { _, passwd ->
                screenContent.updateOffThermalCompensationState(isChecked)
                sendCmdSetThermalCompensation(isChecked, passwd)
            }
        )
    }

    /**
     * Sends the model's mode and smoothing type together with the new flag, so those fields are
     * written with their current values too.
     */
    private fun sendCmdSetThermalCompensation(isChecked: Boolean, password: String?) {
        repository.sendCmdSetThermalCompensation(
            sensorService,
            networkAddress,
            password,
            screenContent.getMode(),
            screenContent.getTypeSmoothingBinary(),
            isChecked
        ) {
            setProgressState(true)
        }
    }

    /**
     * The numbers are checked before the password state, so bad input never reaches the password
     * gating.
     */
    override fun onBtnChangeFullAndEmptyClick(full: Long?, empty: Long?) {
        // 1) validate number
        val error = screenContent.validateFullAndEmpty(full, empty)
        if (error != null) {
            view?.showSnackBar(error)
            return
        }
        // 2) check password state
        passwordManager.controlState(
            createPassword = {
                if (repository.sensorPasswordInstallState) {
                    view?.showSnackBar(R.string.install_password_on_sensor, null)
                } else {
                    validateAndSendEmptyAndFull(empty, full, null)
                }
            },
            enterPassword = {
                view?.showSnackBar(R.string.needed_enter_password, null)
            },
            alreadyEntered = { _, passwd ->
                validateAndSendEmptyAndFull(empty, full, passwd)
            })
    }

    /**
     * Which command goes out depends on the isParamChanged flags: only empty, only full, or both;
     * with neither changed nothing is sent. Each !! throws if the changed value is null.
     */
    private fun validateAndSendEmptyAndFull(empty: Long?, full: Long?, password: String?) {
        if (screenContent.empty.isParamChanged && !screenContent.full.isParamChanged)
        // only empty
            repository.sendCmdNewEmptyValue(
                sensorService,
                networkAddress,
                password,
                empty!!
            ) {
                setProgressState(true)
            }
        if (screenContent.full.isParamChanged && !screenContent.empty.isParamChanged)
        // only full
            repository.sendCmdNewFullValue(
                sensorService,
                networkAddress,
                password,
                full!!
            ) {
                setProgressState(true)
            }
        if (screenContent.full.isParamChanged && screenContent.empty.isParamChanged) {
            // both empty and full
            launch {
                repository.sendCmdNewFullValue(
                    sensorService,
                    networkAddress,
                    password,
                    full!!
                ) {
                    setProgressState(true)
                }
                setProgressState(true)
                delay(2000)
                repository.sendCmdNewEmptyValue(
                    sensorService,
                    networkAddress,
                    password,
                    empty!!
                ) {
                    setProgressState(true)
                }
                setProgressState(false)
            }
        }
    }

    /**
     * Only the thermal-off confirmation is acted on; any other action id is ignored.
     */
    override fun onConfirmActionClick(actionId: Int) {
        if (actionId == TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id)
            onOffThermalCompensationCheckedChange(isChecked = false)
    }

    override fun onBackPressed() {
        // Cancels running coroutines before leaving, then hides the keyboard and navigates back.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        // After this every view and router call is a no-op until attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onResume() {
        // Reattaches the service to the view and restores any dialogs saved before the pause.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.also { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Callbacks are detached here and attached again on reconnect, and the dialog stack is
        // cleared so onResume can restore it from saved state.
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    /**
     * Stores the dialog's state so onResume can bring it back.
     */
    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Drops the saved state and closes the dialog with that tag.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * No per-dialog restore step is done here.
     */
    override fun DialogState.restore() {}
}
