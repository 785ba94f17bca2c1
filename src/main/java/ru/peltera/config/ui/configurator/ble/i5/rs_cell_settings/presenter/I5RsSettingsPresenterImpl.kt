/*
 * Runs a BLE settings screen that lists LLS parameter cells and lets the user enable, disable or
 * re-address each one. Taps and switch changes come in through adapter listeners and pass a
 * password check in controlPasswordState. They then become repository commands sent over
 * sensorService with progress shown, and each command's response returns through commandCallback
 * to its own pair of handlers. The screen needs this order: attachMvpObjects and attachArguments
 * first, then onFirstConnectToSensorService to attach the callbacks and request the config.
 * onPause detaches every event callback, so onReconnectingToSensorService must attach them again.
 * Open dialogs are saved by tag and re-shown on resume through DialogState.restore.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import android.app.Application
import android.util.Log

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.model.arguments.I5BleRsSettings
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSChangeLLSParamAddress
import ru.peltera.config.model.command_ble.bs.BleCmdBSDisableLLSParam
import ru.peltera.config.model.command_ble.bs.BleCmdBSEnableLLSParam
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485Repository
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485RepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.router.I5RsSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.screen_content.I5RsSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.view.I5RsSettingsView

import timber.log.Timber

class I5RsSettingsPresenterImpl(applicationContext: Application):BaseBleMvpPresenter(),
        I5RsSettingsPresenter, KodeinAware {

    /**
     * The Kodein container comes from the application context, so the injected members below
     * resolve from the app-wide graph and not from any screen's scope.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Holds the entered sensor password, which the enable, disable and change commands send; it
     * also decides which password branch runs in controlPasswordState.
     */
    internal val passwordManager:PasswordManager by instance()

    /**
     * A single instance, created on first use, that is shared with the view through
     * attachScreenContent and keeps the list adapter and the progress state.
     */
    internal val screenContent by lazy { I5RsSettingsScreenContent() }

    /**
     * The repository is built from the application context and supplies every outgoing command and
     * the sensorPasswordInstallState flag.
     */
    private val repository: BsBleSettingsRs485Repository by lazy { BsBleSettingsRs485RepositoryImpl(applicationContext) }

    /**
     * Must be set through attachArguments before onEnterParamSetNetworkAddress reads cellIndex;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs:I5BleRsSettings

    /**
     * Set to null in onStop, so every router?. call is a no-op until attachMvpObjects runs again.
     */
    override var router: I5RsSettingsRouter? = null

    override var view: I5RsSettingsView? = null

    /**
     * Turns connection-level events into dialogs; any other event type falls through to the empty
     * else branch.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            // Both branches pass true as the first flag, while every branch in commandCallback
            // passes false.
            when (event) {
                is BleEventBluetoothIsDisabled ->
                    event.handleResponseIfNotUsed(true,
                            launchLazy {
                                view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                            })
                is BleEventDisconnectFromDevice ->
                    event.handleResponseIfNotUsed(true,
                            launchLazy {
                                view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                            })
                else -> {}
            }
        }
    }

    /**
     * Sends each command's completed response to its own pair of lazily launched blocks: the first
     * one listed and then the second. A command type with no branch here is ignored.
     */
    private val commandCallback = object: IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when(event.command) {
                is BleCmdEnterPassword -> {
                    // Each response goes to the handler beside this class for its outcome.
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { applyEnteredPassword(event) },
                            launchLazy { applyWrongPassword() })
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { passwordInstallSuccess(event) },
                            launchLazy { passwordInstallFailure() })
                }
                is BleCmdBSGetLlsConfig -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { updateLlsConfigFromResponse(event) },
                            launchLazy { llsConfigErrorResponse(event) })
                }
                is BleCmdBSEnableLLSParam -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { logResponseAndResendLlsConfig(event) },
                            launchLazy { enableLlsFailure(event) })
                }
                is BleCmdBSChangeLLSParamAddress -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { resendLlsConfig() },
                            launchLazy { showUpdateFailure() })
                }
                is BleCmdBSDisableLLSParam -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { resendLlsConfigRequest() },
                            launchLazy { restoreLlsSwitchAndFail(event) })
                }
                is BleCmdI5GetAllData -> {
                    // The all-data response that sendCmdGetLlsConfig requests updates the list of
                    // network addresses already in use, which the address dialogs later receive.
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { updateUsedNetworkAddresses(event) },
                            launchLazy { enableLlsAfterFirstRequest(event) })
                }
            }

        }
    }

    /**
     * The shared screenContent is handed to the view here, so the view must be attached before
     * adapter listeners can fire.
     */
    override fun attachMvpObjects(view: I5RsSettingsView, router: I5RsSettingsRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: I5BleRsSettings) {
        // Only the first call takes effect. Later calls, for example after the view is attached
        // again, keep the original arguments and leave the adapter contents untouched.
        if (!::fragmentArgs.isInitialized)  {
            fragmentArgs = args
            //Загружаем список в адаптер
            screenContent.adapter.replace(I5BleLlsCellParam.getLlsParamsSet(args.deviceType))
        }

    }

    override fun onNavigateAfterDisconnectFromDevice() {
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Callbacks are attached before the config request goes out, so its response reaches
     * commandCallback.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        screenContent.adapter.attachClickListener {
            onLlsParamClick(it as I5BleLlsCellParam)
        }
        screenContent.adapter.attachCheckedListener { item, isChecked ->
            onLlsParamCheckedChange(item as I5BleLlsCellParam, isChecked)
        }
        // The first connection is the only place that starts the initial config fetch; a reconnect
        // only attaches the callbacks again.
        sendCmdGetLlsConfig()
    }

    /**
     * This is needed because onPause calls detachAllEventCallbacks.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * Sends two requests one after the other, the LLS config and then all data from the sensor.
     * Only the first turns on progress through its action.
     */
    override fun sendCmdGetLlsConfig() {
        repository.sendCmdGetLlsConfig(
                bluetoothService = sensorService,
                isFirstRequest = false,
                action = {
                    setProgressState(true)
                })
        repository.sendCommandGetAllDataFromI5Sensor(sensorService,false)
    }

    /**
     * Opens the address-change dialog only for a parameter that already has a cell number. The
     * parameter's function goes in as both the set id and the function, and its current
     * networkAddress is passed too. The empty onNeededEnter is non-null, so a missing password
     * shows the enter dialog and does not navigate back.
     */
    internal fun onLlsParamClick(llsParam:I5BleLlsCellParam) {
        controlPasswordState(
                onAlreadyEntered = {
                    if (llsParam.llsCellNumber != null) {
                        view?.showChangeLLSAddressDialog(
                                "DIALOG.CHANGE_LLS_ADDRESS",
                                DialogArgsEnterBsBleLlsAddress(
                                        llsParam.function,
                                        llsParam.llsCellNumber!!,
                                        llsParam.function,
                                        llsParam.networkAddress,
                                        screenContent.getUsedNetworkAddresses()
                                )
                        )
                    }
                },
                onNeededEnter = {}
        )
    }

    /**
     * The switch has already moved on screen when this runs. Each branch either sends a command or
     * resets the switch from the item's stored state. Example: checking a parameter when
     * getEmptyLlsCellNumber returns 2 opens the enter dialog with cell 2. Checking one when it
     * returns null resets the switch and shows the no-free-cells snackbar. Unchecking a parameter
     * with cell 3 sends a disable for cell 3. Unchecking one without a cell only resets the
     * switch.
     */
    internal fun onLlsParamCheckedChange(llsParam: I5BleLlsCellParam, isChecked:Boolean) {
        controlPasswordState(
                onAlreadyEntered = {
                    val emptyLlsCell = screenContent.getEmptyLlsCellNumber()
                    if(isChecked && emptyLlsCell != null) {
                        view?.showEnterLLSAddressDialog(
                                "DIALOG.ENTER_LLS_ADDRESS",
                                DialogArgsEnterBsBleLlsAddress(
                                        llsParam.function,
                                        emptyLlsCell, // назначим автоматически адрес по первому пустому слоту
                                        llsParam.function,
                                        null,
                                        screenContent.getUsedNetworkAddresses()
                                )
                        )
                    }
                    else if (isChecked && emptyLlsCell == null) { //Если ни одной пустой ячейки.
                        onResetSwitchToOriginalState(llsParam.function)
                        view?.showSnackBar(R.string.no_free_lls_cells)
                    }
                    else if(!isChecked && (llsParam.llsCellNumber != null)) {
                        // Values are read into locals before the call, and the non-null assertion
                        // is safe because the branch condition checked llsCellNumber.
                        val paramSetId = llsParam.function
                        val password = passwordManager.password
                        val llsCellNumber = llsParam.llsCellNumber!!
                        repository.sendCmdDisableLlsParam(
                                bluetoothService = sensorService,
                                llsParamSetId = paramSetId,
                                password = password,
                                cellNumber = llsCellNumber,
                                action = {
                                    setProgressState(true)
                                })
                    }
                    else if (!isChecked && llsParam.llsCellNumber == null) { //Отсутствующие параметры
                        onResetSwitchToOriginalState(llsParam.function)
                    }
                },
                onNeededEnter = {
                        onResetSwitchToOriginalState(llsParam.function)
                }
        )
    }

    //Проверяет состояние пароля: при необходимости показывает диалог создания или ввода пароля
    private fun controlPasswordState(actionId:Int = 0,
                                     onAlreadyEntered: (String) -> Unit, onNeededEnter: (() -> Unit)?= null ) {
        // The three lambdas cover the password manager's states. In the first, the create dialog
        // is shown when sensorPasswordInstallState is true; otherwise onAlreadyEntered receives
        // "0". In the second, a null onNeededEnter means leaving the screen; otherwise the enter
        // dialog opens. In the third, the stored password is passed on. actionId keeps its default
        // of 0 for both callers here.
        passwordManager.controlState(
                {
                    if(repository.sensorPasswordInstallState) {
                        onNeededEnter?.invoke()
                        view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                    }
                    else onAlreadyEntered.invoke("0")
                },
                {
                    if (onNeededEnter == null) onBackPressed()
                    else {
                        onNeededEnter.invoke()
                        view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
                    }
                },
                { _, password ->
                    onAlreadyEntered.invoke(password)
                }
        )
    }

    /**
     * screenContent is updated even while view is null, such as between onStop and the next
     * attach, and view gets the same state when present.
     */
    override fun setProgressState(state: Boolean, titleRes: Int?) {
        screenContent.setProgressState(state, titleRes)
        view?.setProgressState(state, titleRes)
    }

    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        view?.setCommunicatingState(state)
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        repository.sendCmdCreatePassword(
                bluetoothService = sensorService,
                password = password,
                actionId = actionId,
                action = {
                    setProgressState(true)
                })
    }

    /**
     * Sends the stored password with the new address for the given cell; progress stays on until
     * the response reaches commandCallback.
     */
    override fun onChangeParamSetNetworkAddress(paramSetId:Int, llsCellNumber:Int, llsCellNetworkAddress:Int) {
        Log.e("TTT", "param=$paramSetId, llsNum=$llsCellNumber, llsAddress=$llsCellNetworkAddress")
        repository.sendCmdChangeLlsParam(
                bluetoothService = sensorService,
                llsParamSetId = paramSetId,
                password = passwordManager.password,
                networkAddress = llsCellNetworkAddress,
                cellNumber = llsCellNumber,
                action = {
                    setProgressState(true) //Включаем прогресс и ждем результат
                })
    }

    /**
     * Unlike the change command, this one also sends fragmentArgs.cellIndex as the sensor cell
     * number, so the arguments must already be attached.
     */
    override fun onEnterParamSetNetworkAddress(paramSetId: Int, llsCellNumber: Int, llsCellFunction:Int,
                                               llsCellNetworkAddress: Int) {
        Log.e("TTT", "param=$paramSetId, llsNum=$llsCellNumber, llsAddress=$llsCellNetworkAddress")
        val password = passwordManager.password
        repository.sendCmdEnableLlsParam(
                bluetoothService = sensorService,
                password = password,
                llsParamSetId = paramSetId,
                cellFunction = llsCellFunction,
                cellNumber = llsCellNumber,
                sensorCellNumber = fragmentArgs.cellIndex,
                networkAddress = llsCellNetworkAddress,
                action = {
                    setProgressState(true) //Включаем прогресс и ждем результат
                })
    }

    /**
     * actionId is passed through unchanged to the command.
     */
    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(
                bluetoothService = sensorService,
                password = password,
                actionId = actionId,
                action = {
                    setProgressState(true)
                })
    }

    //Возвращает switch в положение которое указанно в объекте
    override fun onResetSwitchToOriginalState(llsCellFunction:Int) {
        // Finds the adapter item by its function value and notifies it so the switch is redrawn
        // from the stored item; the result of the lookup is only logged.
        Timber.d("Изменения применены:" + (
        screenContent.adapter.findAndNotifyChangeItem({ item ->
            item is I5BleLlsCellParam && item.function == llsCellFunction
        }))
                )
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    /**
     * Coroutines are cancelled and the keyboard hidden before navigating back.
     */
    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        // Re-shows a saved dialog by its tag. The password dialogs expect params to be a Pair of a
        // nullable Int and an Int used as actionId; null params skip the dialog, and any other
        // type throws ClassCastException. The LLS address dialogs cast params straight to their
        // argument class. Unknown tags are ignored.
        when(tag) {
            "DIALOG.ENTER_PASSWORD" -> {
                params?.let {
                    (it as Pair<*, *>).let {
                        view?.showDialogEnterPassword(
                                tag,
                                it.first as Int?,
                                it.second as Int
                        )
                    }
                }
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.CHANGE_LLS_ADDRESS" -> {
                view?.showChangeLLSAddressDialog(tag, params as DialogArgsEnterBsBleLlsAddress)
            }
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.CREATE_PASSWORD" -> {
                params?.let {
                    (it as Pair<*, *>).let {
                        view?.showDialogCreatePassword(
                                tag,
                                it.first as Int?,
                                it.second as Int
                        )
                    }
                }
            }
            "DIALOG.ENTER_LLS_ADDRESS" -> {
                view?.showEnterLLSAddressDialog(tag, params as DialogArgsEnterBsBleLlsAddress)
            }
        }
    }

    /**
     * Drops the view and router references so this presenter does not hold them after the screen
     * stops.
     */
    override fun onStop() {
        view = null
        router = null
    }
    override fun onStart() {}

    /**
     * Binds the sensor service connection through the view, then re-shows any saved dialog states.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Detaches the service connection and all event callbacks, which is why a reconnect must
     * attach them again. Clears the view's dialog stack so it can be rebuilt from the saved states
     * on resume.
     */
    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the state first so onResume will not restore the dialog, then dismisses it from the
     * view.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    internal fun handleActionAfterPasswordResponse(actionId:Int, password:String) {

    }
}
