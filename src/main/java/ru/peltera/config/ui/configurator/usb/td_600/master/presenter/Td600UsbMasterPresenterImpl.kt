/*
 * Drives the TD-600 master-mode USB screen: it connects a screen model to the view, sends commands
 * to the sensor through the repository and turns each command reply into model, view and password
 * updates. Work starts in onFirstConnectToSensorService with a request for all data. A successful
 * reply fills the model and starts a polling loop: startAutoUpdateData waits 2.5 s and requests
 * online data, and the online-data reply calls startAutoUpdateData again. Most commands that
 * change settings stop that loop in their pre-send action, and the handler for their reply
 * restarts it. User actions that write to the sensor first go through controlPasswordUsbSensor,
 * which either opens a password dialog or passes the known password on.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.DialogArgsTd600EnterChildSensorAddress
import ru.peltera.config.model.command_usb.UsbCmdCreatePassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPasswordForNextCommand
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetOnlineData
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllData
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetChildSensorsConfig
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetModeMasterEnabled
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.model.view_holder.Td600ChildSensorModel
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository
import ru.peltera.config.ui.configurator.usb.td_600.master.route.Td600UsbMasterRouter
import ru.peltera.config.ui.configurator.usb.td_600.master.screen_content.Td600UsbMasterScreenModelImpl
import ru.peltera.config.ui.configurator.usb.td_600.master.view.Td600UsbMasterView

import timber.log.Timber

class Td600UsbMasterPresenterImpl(
    private val passwordManager: PasswordManager,
    private val repository: Td600UsbRepository<IUsbServiceConnection>
) : BaseUsbMvpPresenterNew(),
    Td600UsbMasterPresenter {

    override var view: Td600UsbMasterView? = null
    override var router: Td600UsbMasterRouter? = null
    private val screenContent: Td600UsbMasterScreenModelImpl by lazy { Td600UsbMasterScreenModelImpl() }
    /**
     * Read through the repository on every access rather than cached, so each command uses the
     * main network address the repository reports at send time.
     */
    private val networkAddress: Int get() = repository.getNetworkAddressMain()
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        // The container is built once, so the same instance is attached on first connect and on
        // reconnect.
        UsbServiceEventContainer(::handleServiceEvent, ::handleServiceCommandResponse)
    }

    override fun attachMvpObjects(view: Td600UsbMasterView, router: Td600UsbMasterRouter) {
        this.view = view
        this.router = router
        // The view is handed the same lazily created model that the presenter mutates, so both
        // work on one instance.
        view.attachScreenContent(screenContent)
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the first command is sent, so the all-data reply has a
        // handler to reach.
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        // attach listeners of children sensor adapter
        screenContent.adapter.attachClickListener(::onLlsParamClick)
        // Tapping or toggling a child sensor row reaches onLlsParamClick or
        // onLlsParamCheckedChange, and both are gated by the password check.
        screenContent.adapter.attachCheckedListener(::onLlsParamCheckedChange)
        // start communication
        repository.sendCmdGetAllData(sensorService, networkAddress) { setProgressState(true) }
    }

    override fun onReconnectingToSensorService() {
        // On reconnect the full data is not requested again; only the callbacks are reattached,
        // and polling resumes against the existing model.
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        // запускаем обмен командами передачи текущих показаний в фоновом режиме
        startAutoUpdateData()
    }

    override fun startAutoUpdateData() {
        // Cancelling first keeps at most one pending poll, so repeated calls from reply handlers
        // restart the 2.5 s wait instead of stacking requests.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            delay(2500)
            // This raises the separate communicating indicator, not the main progress. The
            // online-data reply lowers it and schedules the next poll, so the loop continues until
            // something calls stopAutoUpdateData.
            repository.sendCmdGetOnlineData(sensorService, networkAddress) { setCommunicatingState(true) }
        }
    }

    override fun stopAutoUpdateData() {
        // The job and its children are both cancelled and the reference is dropped, so a later
        // startAutoUpdateData begins with no leftover job.
        autoUpdateJob?.cancel()
        autoUpdateJob?.cancelChildren()
        autoUpdateJob = null
    }

    override fun handleServiceEvent(event: UsbServiceEvent) {
        when (event) {
            is UsbEventSensorDisconnectFromConnector -> {
                // Losing the sensor connection leaves the screen through onBackPressed, which also
                // stops polling.
                event.handleResponseIfNotUsed(true, launchLazy { onBackPressed() })
            }
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        // In every branch the first lazy block handles a successful reply and the second a failed
        // one. Nearly every path lowers the progress state and restarts polling, because the
        // sending action raised the one and stopped the other.
        when (event.command) {
            is UsbCmdCreatePassword -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setProgressState(false)
                    // The stored password is taken from the sent command, not from the reply.
                    passwordManager.changePassword((event.command as UsbCmdCreatePassword).password)
                    passwordManager.changePasswordState(true)
                    view?.showSnackBar(R.string.password_install_successfully)
                    startAutoUpdateData()
                },
                launchLazy {
                    setProgressState(false)
                    // A failed creation clears the stored password and sets the password state to
                    // false.
                    passwordManager.changePassword("")
                    passwordManager.changePasswordState(false)
                    view?.showSnackBar(R.string.password_install_failure)
                    startAutoUpdateData()
                })
            is UsbCmdEnterPassword -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setProgressState(false)
                    passwordManager.changePassword((event.command as UsbCmdEnterPassword).password)
                    passwordManager.changePasswordState(true)
                    view?.showSnackBar(R.string.password_is_enter)
                    startAutoUpdateData()
                },
                launchLazy {
                    setProgressState(false)
                    // Unlike a failed creation, a wrong entered password clears the stored value
                    // but leaves the password state flag unchanged.
                    passwordManager.changePassword("")
                    view?.showSnackBar(R.string.enter_wrong_password)
                    startAutoUpdateData()
                })
            is UsbCmdEnterPasswordForNextCommand -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // password correct
                },
                launchLazy {
                    // Only the failure path resets anything. On success nothing is lowered here,
                    // so progress stays raised until the reply to the command that follows is
                    // handled.
                    setProgressState(false)
                    view?.showSnackBar(R.string.enter_wrong_password)
                    startAutoUpdateData()
                })
            is UsbTd600CmdGetAllData -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setProgressState(false)
                    // The response is read from the command on the IO dispatcher, so whatever work
                    // that read involves stays off the calling thread; the rest of the block
                    // resumes on the original context.
                    val response = withContext(Dispatchers.IO) {
                        (event.command as UsbTd600CmdGetAllData).allDataResponse
                    }
                    // The model is filled first, and the switch is then set from
                    // screenContent.modeMasterState, so the view shows the value the model derived
                    // from the reply rather than a separate copy.
                    Timber.d("response=$response")
                    // обновить данные на экране
                    screenContent.updateAfterAllDataResponse(
                        response.modeContainer,
                        response.filtrationContainer,
                        response.slaveContainer.slaveSensors
                    )
                    // обновить данные на вью после получения сообщения "получить все данные"
                    view?.setModeMasterState(screenContent.modeMasterState)
                    // запускаем обмен командами передачи текущих показаний в фоновом режиме
                    startAutoUpdateData()
                },
                launchLazy {
                    setProgressState(false)
                    // A failed all-data reply leaves nothing to show, so the screen reports the
                    // error and exits instead of starting polling.
                    view?.showSnackBar("Error in response \"GET ALL\"")
                    onBackPressed()
                })
            is UsbTd600CmdSetModeMasterEnabled -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.parameter_change_successfully)
                    // The switch was already moved to the new value before sending, so success
                    // needs no model change.
                    startAutoUpdateData()
                },
                launchLazy {
                    setProgressState(false)
                    // On failure the switch is set back to the opposite of the value the command
                    // tried to write, which restores both the model and the view through
                    // updateViewModeMasterEnabled.
                    view?.showSnackBar(R.string.parameter_change_failure)
                    // возвращаем состояние переключателя на предыдущее
                    updateViewModeMasterEnabled((event.command as UsbTd600CmdSetModeMasterEnabled).isModeMasterEnabled.not())
                    // запускаем обмен командами передачи текущих показаний в фоновом режиме
                    startAutoUpdateData()
                })
            is UsbTd600CmdSetChildSensorsConfig -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // The success and failure branches both reload the slave list from the sent
                    // command's slaveContainer; only the snack bar message differs.
                    setProgressState(false)
                    // обновить данные на экране
                    screenContent.updateSlaveSensorList((event.command as UsbTd600CmdSetChildSensorsConfig)
                        .slaveContainer.slaveSensors)
                    // вывести сообщение об успешной записи параметров в устройство
                    view?.showSnackBar(R.string.parameter_change_successfully)
                    // запускаем обмен командами передачи текущих показаний в фоновом режиме
                    startAutoUpdateData()
                },
                launchLazy {
                    setProgressState(false)
                    // обновить данные на экране, состояние соответствует данным из модели
                    screenContent.updateSlaveSensorList((event.command as UsbTd600CmdSetChildSensorsConfig)
                        .slaveContainer.slaveSensors)
                    // вывести сообщение что параметры не записаны
                    view?.showSnackBar(R.string.parameter_change_failure)
                    // запускаем обмен командами передачи текущих показаний в фоновом режиме
                    startAutoUpdateData()
                })
            is UsbTdCmdGetOnlineData -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // Success and failure are handled the same way: the indicator is lowered and
                    // the next poll scheduled, so one failed read does not end the loop.
                    setCommunicatingState(false)
                    // запускаем обмен командами передачи текущих показаний в фоновом режиме
                    startAutoUpdateData()
                },
                launchLazy {
                    // continue communicate
                    setCommunicatingState(false)
                    // запускаем обмен командами передачи текущих показаний в фоновом режиме
                    startAutoUpdateData()
                })
        }
    }

    override fun setProgressState(state: Boolean) {
        // The requested state goes to the model, and the indicator then follows
        // screenContent.progressState read back afterwards. Whether the spinner shows therefore
        // depends on the model's bookkeeping, not directly on this argument.
        screenContent.setProgressStateCounter(state, null)
        if (screenContent.progressState) view?.showProgress() else view?.hideProgress()
    }

    private fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        // Unlike setProgressState, the communicating indicator follows the argument directly.
        if (state) view?.showCommunicatingProgress() else view?.hideCommunicatingProgress()
    }

    private fun updateViewModeMasterEnabled(isModeMasterEnabled: Boolean) {
        // The model is saved before the view changes. If the view reports the change back,
        // onSwitchCheckedChangeModeMaster finds it equal to the stored state and returns early.
        screenContent.saveModeMasterState(isModeMasterEnabled)
        view?.setModeMasterState(isModeMasterEnabled)
    }

    override fun resetChildSensorCellSwitchToOriginalState(childSensorCellNumber: Int) {
        // Lets the view undo a toggled cell switch, by cell number, through the model.
        screenContent.resetChildSensorCellSwitchToOriginalState(childSensorCellNumber)
    }

    private fun onLlsParamClick(childSensor: Td600ChildSensorModel) {
        // Tapping a row opens the address-change dialog only on the paths that hand over a
        // password or a null one. The dialog args carry the cell's current address and the
        // addresses already taken.
        controlPasswordUsbSensor(
            onAlreadyEntered = {
                view?.showDialogChangeChildSensorAddress(
                    "DIALOG.CHANGE_CHILD_SENSOR_NETWORK_ADDRESS",
                    DialogArgsTd600EnterChildSensorAddress(
                        sensorPassword = it,
                        childSensorCellNumber = childSensor.cellNumber,
                        currentAddress = childSensor.networkAddress,
                        usedNetworkAddresses = screenContent.usedChildSensorNetworkAddresses
                    )
                )
            }
        )
    }

    private fun onLlsParamCheckedChange(childSensor: Td600ChildSensorModel, isChecked: Boolean) {
        // Checking a cell only opens the address dialog, with no current address. Unchecking
        // disables the cell in the model at once and sends the updated config. If a password
        // dialog opens instead, the cell switch is reset so it does not show an unsent change.
        controlPasswordUsbSensor(
            onAlreadyEntered = {
                if (isChecked) {
                    // показать диалог ввода сетевого адреса дочернего датчика
                    view?.showDialogEnableChildSensorAddress(
                        "DIALOG.ENABLE_CHILD_SENSOR_CELL",
                        DialogArgsTd600EnterChildSensorAddress(
                            sensorPassword = it,
                            childSensorCellNumber = childSensor.cellNumber,
                            currentAddress = null,
                            usedNetworkAddresses = screenContent.usedChildSensorNetworkAddresses
                        )
                    )
                } else {
                    // отключить ячейку дочернего датчика
                    screenContent.disableChildSensorCell(childSensor.cellNumber)
                    // configChildSensorCellsInHex is read after disableChildSensorCell, so the
                    // config that is sent already has the cell disabled.
                    repository.sendCmdDisableChildSensorCell(
                        sensorService = sensorService,
                        networkAddress = networkAddress,
                        password = it,
                        configChildSensorCellsInHex = screenContent.configChildSensorCellsInHex,
                        action = {
                            setProgressState(true)
                            stopAutoUpdateData()
                        }
                    )
                }
            },
            onNeededEnter = { screenContent.resetChildSensorCellSwitchToOriginalState(childSensor.cellNumber) }
        )
    }

    private fun controlPasswordUsbSensor(
        onAlreadyEntered: (password: String?) -> Unit,
        onNeededEnter: (() -> Unit)? = null
    ) {
        // In the createPassword branch, repository.sensorPasswordInstallState decides the outcome:
        // true opens the create dialog, and false runs the action with a null password. The
        // enterPassword branch opens the enter dialog, and alreadyEntered passes the stored
        // password on. onNeededEnter runs only on the two dialog paths, so callers can undo a
        // switch they already moved.
        passwordManager.controlState(
            createPassword = {
                if (repository.sensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null)
                    onNeededEnter?.invoke()
                } else {
                    onAlreadyEntered.invoke(null)
                }
            },
            enterPassword = {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null)
                onNeededEnter?.invoke()
            },
            alreadyEntered = { _, password -> onAlreadyEntered.invoke(password) }
        )
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onSwitchCheckedChangeModeMaster(state: Boolean) {
        // A call that carries the value the model already holds does nothing, which stops reentry
        // when the switch is set from code.
        if (state == screenContent.modeMasterState) return
        // Without a usable password, onNeededEnter puts the switch back, because the dialog
        // replaces the write.
        controlPasswordUsbSensor(
            onAlreadyEntered = { password ->
                updateViewModeMasterEnabled(state)
                val wMValueHex16 = screenContent.generateNewWmValueHex16()
                if (wMValueHex16 != null) {
                    repository.sendCmdSetModeMasterEnabled(
                        sensorService = sensorService,
                        networkAddress = networkAddress,
                        password = password,
                        isModeMasterEnabled = state,
                        newWmValueHex16 = wMValueHex16,
                        action = {
                            setProgressState(true)
                            stopAutoUpdateData()
                        })
                } else {
                    // updateViewModeMasterEnabled has already run with the new state, so a null WM
                    // value means no command is sent and the switch is returned to its previous
                    // value.
                    updateViewModeMasterEnabled(state.not())
                }
            },
            onNeededEnter = { updateViewModeMasterEnabled(state.not()) }
        )
    }

    override fun onTextChangeRs232FrequencyOfIssue(frequency: String?) {
        // Empty or non-numeric text is passed on as null rather than rejected here.
        val frequencyOfIssue = frequency?.toIntOrNull()
        screenContent.saveNewRs232FrequencyOfIssue(frequencyOfIssue)
    }

    override fun onClickBtnWriteParamsInDevice() {
        controlPasswordUsbSensor(
            onAlreadyEntered = { password ->
                screenContent.rs232FrequencyOfIssue.currentValue?.let {
                    // validate frequency of issue
                    if (screenContent.validateRs232FrequencyOfIssue(it)) {
                        // The model range-checks the value before it is sent, and a null current
                        // value skips the write with no message. This send has no pre-send action,
                        // so progress and polling are left as they are.
                        repository.sendCmdSetRs232FrequencyOfIssue(
                            sensorService = sensorService,
                            networkAddress = networkAddress,
                            password = password,
                            rs232FrequencyOfIssue = it
                        )
                    } else {
                        view?.showSnackBar(R.string.rs232_frequency_of_issue_accepts_values_from_1_65535)
                    }
                }
            }
        )
    }

    override fun onClickCreateNewPassword(password: String) {
        // Progress is raised and polling stopped before the command goes out; the
        // UsbCmdCreatePassword reply handler lowers progress and restarts polling on either
        // outcome.
        repository.sendCmdCreateNewPassword(sensorService, networkAddress, password) {
            setProgressState(true)
            stopAutoUpdateData()
        }
    }

    override fun onClickEnterPassword(password: String) {
        // Same pattern as password creation, with the UsbCmdEnterPassword handler restoring
        // progress and polling.
        repository.sendCmdEnterPassword(sensorService, networkAddress, password) {
            setProgressState(true)
            stopAutoUpdateData()
        }
    }

    /**
     * Включить ячейку дочернего датчика
     * @param sensorPassword [String] пароль датчика
     * @param childSensorCellNumber [Int] номер ячейки управляемого дочернего датчика
     * @param newNetworkAddress [Int] новый сетевой номер дочернего датчика
     */
    override fun onEnableChildSensorCell(
        sensorPassword: String?,
        childSensorCellNumber: Int,
        newNetworkAddress: Int
    ) {
        // обновить данные на экране
        screenContent.enableChildSensorCell(childSensorCellNumber, newNetworkAddress)
        // отправить команду в датчик
        repository.sendCmdEnableChildSensorCell(
            sensorService,
            networkAddress,
            sensorPassword,
            screenContent.configChildSensorCellsInHex
        ) {
            // The model is changed before configChildSensorCellsInHex is read for the command, so
            // the sent config includes the newly enabled cell and its address.
            setProgressState(true)
            stopAutoUpdateData()
        }
    }

    /**
     * Замена сетевого номера дочернего датчика
     * @param sensorPassword [String] пароль датчика
     * @param childSensorCellNumber [Int] номер ячейки управляемого дочернего датчика
     * @param newNetworkAddress [Int] новый сетевой номер дочернего датчика
     */
    override fun onChangeChildSensorAddress(
        sensorPassword: String?,
        childSensorCellNumber: Int,
        newNetworkAddress: Int
    ) {
        // обновить данные на экране
        screenContent.setChildSensorCellNetworkAddress(childSensorCellNumber, newNetworkAddress)
        // отправить команду в датчик
        repository.sendCmdSetChildSensorAddress(
            sensorService,
            networkAddress,
            sensorPassword,
            screenContent.configChildSensorCellsInHex
        ) { setProgressState(true); stopAutoUpdateData() }
    }

    override fun onBackPressed() {
        // Polling is stopped and coroutines are cancelled before navigation, so no pending poll is
        // sent after the screen is left.
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Holds the single pending poll and is null while polling is stopped; it is declared here but
     * used by startAutoUpdateData and stopAutoUpdateData above.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Восстановление стейтов диалогов
     */
    override fun DialogState.restore() {
        // The tag selects which dialog to reopen, and a null params value or an unknown tag leaves
        // the dialog closed. The password dialogs expect an Int in params and the child-sensor
        // dialogs a DialogArgsTd600EnterChildSensorAddress; any other type throws on the cast.
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> params?.let { view?.showDialogEnterPassword(tag, it as Int) }
            "DIALOG.CREATE_PASSWORD" -> params?.let { view?.showDialogCreatePassword(tag, it as Int) }
            "DIALOG.ENABLE_CHILD_SENSOR_CELL" -> params?.let {
                view?.showDialogEnableChildSensorAddress(
                    tag,
                    it as DialogArgsTd600EnterChildSensorAddress
                )
            }
            "DIALOG.CHANGE_CHILD_SENSOR_NETWORK_ADDRESS" -> params?.let {
                view?.showDialogChangeChildSensorAddress(
                    tag,
                    it as DialogArgsTd600EnterChildSensorAddress
                )
            }
        }
    }


    /**
     * Освобождение ссылок на вью и рутер
     */
    override fun onStart() {}

    override fun onStop() {
        // Both references are dropped so the presenter holds none to a stopped screen. Every view
        // and router call uses ?. and does nothing until attachMvpObjects runs again.
        view = null
        router = null
    }

    /**
     * Подключение к сенсор сервису
     * Восстановление стейтов диалоговых окон
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        // restore dialogs
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Отключение от сенсор сервиса
     */
    override fun onPause() {
        // Callbacks are detached from the service before the view unbinds it, so replies arriving
        // while paused stop reaching this presenter.
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        // clear old state dialogs
        view?.clearDialogsStack()
    }

    /**
     * сохранение стейта диалога
     * @param state [DialogState] стейт создаваемого диалога
     */
    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * удаление стейта диалога
     * @param tag [String] тег диалога
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The state is removed from the saved list and the dialog is removed from the view, so it
        // is not brought back on the next resume.
        view?.removeDialog(tag)
    }

}
