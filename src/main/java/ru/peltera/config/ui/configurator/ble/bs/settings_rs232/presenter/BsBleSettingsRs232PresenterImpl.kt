/*
 * Presenter for a screen that shows and changes the RS232 function of one cell on a device reached
 * through a BLE sensor service. attachArguments fills the list with the parameters for the device
 * type. The first service connection attaches the callbacks and requests the cell's data, and the
 * responses then update the shared screen content. Toggling a switch first goes through the
 * password state, then sends a change command whose reply either confirms the new function or
 * restores the previous one. attachArguments must run before onFirstConnectToSensorService,
 * because fragmentArgs is lateinit and is read there.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.presenter

import android.app.Application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BsBleLlsSettingsArgs
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSChangeRs232CellFunction
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetCellAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.bs.BleRespBsGetCellAllData
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.repository.BsBleSettingsRs232Repository
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.repository.BsBleSettingsRs232RepositoryImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.route.BsBleSettingsRs232Router
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.screen_content.BsBleSettingsRs232ScreenContent
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.view.BsBleSettingsRs232View

import timber.log.Timber

class BsBleSettingsRs232PresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(), BsBleSettingsRs232Presenter,
        KodeinAware {

    /**
     * Read when cell data is requested, when a switch is toggled and when the data response is
     * parsed; reading it before attachArguments throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BsBleLlsSettingsArgs
    override var view: BsBleSettingsRs232View? = null
    override var router: BsBleSettingsRs232Router? = null
    /**
     * The container is found from the application context, and passwordManager is resolved from it
     * through the instance delegate on first use.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    private val passwordManager by instance<PasswordManager>()

    override fun attachArguments(args: BsBleLlsSettingsArgs) {
        // Only the first arguments are kept, so a later call, such as one after the view is
        // recreated, does not reset the adapter items.
        if (!this::fragmentArgs.isInitialized) {
            this.fragmentArgs = args
            // The list of switches comes from the device type alone; which one is on is set later
            // from the cell data response.
            screenContent.adapter.setItems(BsBleLlsCellParam.getLlsParamsSet(args.deviceType))
        }
    }

    // --------------- MVP Basic Fields and Methods (start) ---------------
    override fun attachMvpObjects(view: BsBleSettingsRs232View, router: BsBleSettingsRs232Router) {
        this.view = view
        this.router = router
        // screenContent is one lazy instance owned by the presenter, so each newly attached view
        // gets the same state.
        this.view?.attachScreenContent(screenContent)
    }

    override fun onStart() {

    }

    /**
     * After this the presenter holds no view or router, and every view?. and router?. call becomes
     * a no-op until attachMvpObjects runs again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.getConnection())
        // Dialogs recorded through onSaveDialogState are shown again after resume.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.getConnection())
        // Callbacks are removed while paused; onReconnectingToSensorService attaches them again.
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * params is expected to be a Pair whose first value is a nullable Int and whose second value
     * is any Number, converted to Int. Null params or an unknown tag restore nothing.
     */
    override fun DialogState.restore() {
        when (this.tag) {
            "DIALOG.CREATE_PASSWORD" -> {
                (this.params as Pair<*, *>?)?.let { values ->
                    view?.showDialogCreatePassword(this.tag, values.first as Int?, (values.second as Number).toInt())
                }
            }
            "DIALOG.ENTER_PASSWORD" -> {
                (this.params as Pair<*, *>?)?.let { values ->
                    view?.showDialogEnterPassword(this.tag, values.first as Int?, (values.second as Number).toInt())
                }
            }
        }
    }
    // ---------------- MVP Basic Fields and Methods (finish) ----------------

    // ---------------- Lifecycle Methods (start) ----------------

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the request is sent, so the reply reaches commandCallback.
        this.sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        screenContent.adapter.attachCheckedListener(::onRs232ParamCheckedChange)
        repository.sendCmdGetRs232Config(sensorService, true, fragmentArgs.cellIndex) { setProgressState(true) }
    }

    /**
     * Only the callbacks are restored here; the cell data is not requested again.
     */
    override fun onReconnectingToSensorService() {
        this.sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        view?.setCommunicatingState(state)
    }

    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }

    // ------------------- Lifecycle Methods (finish) ------------------

    // ---------------- Screen Content Fields and Methods------------------

    private fun onRs232ParamCheckedChange(rs232Param: BsBleLlsCellParam, isChecked: Boolean) {
        // If a password still has to be created or entered, the toggled item is redrawn from the
        // adapter and nothing is sent. Otherwise an unchecked switch sends function 0; for
        // example, unchecking a parameter with function 3 sends 0, and checking it sends 3.
        controlPasswordState(
                onNeededEnter = { onResetSwitchToOriginalState(rs232Param.function) },
                onAlreadyEntered = { password ->
                    val rs232Function = if (isChecked) rs232Param.function else 0
                    disableAllSwitchExcept(rs232Function)
                    repository.sendCmdChangeRs232CellFunction(sensorService, password, fragmentArgs.cellIndex,
                                                              rs232Function) { setProgressState(true) }
                })
    }

    private fun onResetSwitchToOriginalState(rs232CellFunction: Int) {
        // Asks the adapter to find the item with this function and notify its change, and logs the
        // result at debug level.
        Timber.d("Изменения применены:" + screenContent.adapter.findAndNotifyChangeItem(find = { rs232Param -> rs232Param.function == rs232CellFunction }))
    }

    /**
     * Dispatches each completed command by its type, and every branch passes usedAfterWork =
     * false. The handlers run as coroutines, since one of them calls withContext.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                // The password that was accepted is stored, so later toggles go
                                // straight to the alreadyEntered branch.
                                passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                                passwordManager.changePasswordState(true)
                                view?.showSnackBar(R.string.password_is_enter, null)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                passwordManager.changePassword("")
                                passwordManager.changePasswordState(true)
                                view?.showSnackBar(R.string.enter_wrong_password, null)
                            })
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                // A newly created password is stored the same way as an entered
                                // one.
                                passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                                passwordManager.changePasswordState(true)
                                view?.showSnackBar(R.string.password_install_successfully, null)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                passwordManager.changePassword("")
                                passwordManager.changePasswordState(false)
                                view?.showSnackBar(R.string.password_install_failure, null)
                            })
                }
                is BleCmdBSGetCellAllData -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                // The response string is parsed on the Default dispatcher, using
                                // the cell index from the arguments and the command's suffix.
                                val bleResponse = withContext(Dispatchers.Default) {
                                    BleRespBsGetCellAllData(fragmentArgs.cellIndex, event.command.suffix)
                                            .also { it.handleResponse(event.command.getResponseString()) }
                                }
                                // Sets the current function and the RS232 config; the function is
                                // what the error branch of the change command falls back to.
                                bleResponse.cell.cellFunctionRs232.let { function -> screenContent.updateRs232Function(function) }
                                bleResponse.rs232Config.let { config -> screenContent.updateRs232Config(config) }
                            },
                            onError = launchLazy {
                                // If the data cannot be read, the screen is left.
                                setProgressState(false)
                                view?.showSnackBar(R.string.error_unknown)
                                onBackPressed()
                            })
                }
                is BleCmdBSChangeRs232CellFunction -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                // The confirmed function becomes the stored one, and the switches
                                // are redrawn around it.
                                screenContent.updateRs232Function((event.command as BleCmdBSChangeRs232CellFunction).function)
                                disableAllSwitchExcept((event.command as BleCmdBSChangeRs232CellFunction).function)
                                view?.showSnackBar(R.string.parameter_change_successfully)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                // On failure, the switches go back to the last function stored in
                                // screenContent, undoing the optimistic change made before
                                // sending.
                                screenContent.rs232Function.let { function -> disableAllSwitchExcept(function) }
                                view?.showSnackBar(R.string.parameter_change_failure)
                            })
                }
            }
        }
    }

    /**
     * Called before the change command is sent and again when its reply arrives, so the list shows
     * the requested function at once.
     */
    private fun disableAllSwitchExcept(rs232CellFunction: Int) {
        screenContent.updateRecyclerViewByCurrentRs232Function(rs232CellFunction)
    }

    /**
     * passwordManager picks one of three branches. For createPassword: if
     * getSensorPasswordInstallState returns true, the create dialog is shown; otherwise the action
     * runs with "0". For enterPassword, the enter dialog is shown. For alreadyEntered, the stored
     * password is passed on. After a dialog the change is not sent again, so the switch must be
     * toggled again.
     */
    private fun controlPasswordState(onNeededEnter: (() -> Unit)? = null, onAlreadyEntered: (String) -> Unit) {
        passwordManager.controlState(createPassword = {
            if (repository.getSensorPasswordInstallState()) {
                onNeededEnter?.invoke()
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, 0)
            } else {
                onAlreadyEntered("0")
            }
        }, enterPassword = {
            onNeededEnter?.invoke()
            view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, 0)
        }, alreadyEntered = { _, password -> onAlreadyEntered(password) })
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    override fun onDialogCreateNewPasswordClick(password: String, actionId: Int) {
        // The reply is handled in the BleCmdCreatePassword branch of commandCallback.
        repository.sendCmdCreatePassword(sensorService, password) { setProgressState(true) }
    }

    override fun onDialogEnterPasswordClick(password: String, actionId: Int) {
        // The reply is handled in the BleCmdEnterPassword branch, which stores the password on
        // success.
        repository.sendCmdEnterPassword(sensorService, password) { setProgressState(true) }
    }

    override fun onBackPressed() {
        // Coroutines are cancelled first, so no late reply touches the screen after navigation.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Losing Bluetooth or the device connection both leave the screen, in the same order of steps
     * as onBackPressed; other events are ignored.
     */
    private val connectionStateCallback = object: IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = true,
                            handler = launchLazy {
                                cancelCoroutines()
                                view?.hideKeyboard()
                                router?.navigateToPreviousScreen()
                            })
                }
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = true,
                            handler = launchLazy {
                                cancelCoroutines()
                                view?.hideKeyboard()
                                router?.navigateToPreviousScreen()
                            })
                }
                else -> {}
            }
        }
    }
    // ---------------- Screen Content Fields and Methods------------------

    private val repository: BsBleSettingsRs232Repository by lazy { BsBleSettingsRs232RepositoryImpl(applicationContext) }
    /**
     * Created on first access, which is normally in attachArguments, and kept for the presenter's
     * lifetime.
     */
    private val screenContent: BsBleSettingsRs232ScreenContent by lazy { BsBleSettingsRs232ScreenContent() }
}
