/*
 * Drives a BLE settings screen that lists LLS parameters, lets the user switch each one on or off,
 * and edits a parameter's network address. attachMvpObjects binds the view and hands it the shared
 * screenContent, and attachArguments fills the adapter once. onFirstConnectToSensorService
 * registers the service callbacks and the adapter listeners, then asks for the current LLS config.
 * Every user edit goes through controlPasswordState first. The edit is then sent through the
 * repository, and the device reply comes back into commandCallback, which dispatches on the
 * command type. onResume and onPause attach and detach the service and dialogs, and onStop drops
 * the view and router, so calls made after onStop reach no UI.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import android.app.Application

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
import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSChangeLLSParamAddress
import ru.peltera.config.model.command_ble.bs.BleCmdBSDisableLLSParam
import ru.peltera.config.model.command_ble.bs.BleCmdBSEnableLLSParam
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485Repository
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485RepositoryImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.route.BsBleSettingsRs485Router
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.screen_content.BsBleSettingsRs485ScreenContent
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.view.BsBleSettingsRs485View

import timber.log.Timber

/**
 * view and router are nullable and only set between attachMvpObjects and onStop, so every UI call
 * below uses ?. and becomes a no-op once the screen has stopped.
 */
class BsBleSettingsRs485PresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
    BsBleSettingsRs485Presenter, KodeinAware {

    override var router: BsBleSettingsRs485Router? = null
    override var view: BsBleSettingsRs485View? = null

    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()
    /**
     * Created once and kept by the presenter, so its adapter items and progress flags are still
     * there when a new view attaches it again.
     */
    internal val screenContent by lazy {
        BsBleSettingsRs485ScreenContent()
    }

    /**
     * Set only by attachArguments; onEnterParamSetNetworkAddress reads cellIndex from it, so
     * reading it before arguments are attached throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: BsBleLlsSettingsArgs

    private val repository: BsBleSettingsRs485Repository by lazy {
        BsBleSettingsRs485RepositoryImpl(applicationContext)
    }

    override fun attachMvpObjects(view: BsBleSettingsRs485View, router: BsBleSettingsRs485Router) {
        this.view = view
        this.router = router

        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: BsBleLlsSettingsArgs) {
        // Only the first arguments are kept; a second call, for example after the view is
        // recreated, neither replaces them nor resets the adapter items.
        if (!this::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.adapter.setItems(BsBleLlsCellParam.getLlsParamsSet(args.deviceType))
        }
    }

    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        // Listeners are attached only after the first service connection, so clicks and toggles
        // reach code that sends commands through sensorService.
        screenContent.adapter.attachClickListener { onLlsParamClick(it) }
        screenContent.adapter.attachCheckedListener { llsParam, isChecked ->
            onLlsParamCheckedChange(llsParam, isChecked)
        }
        sendCmdGetLlsConfig()
    }

    /**
     * A reconnect re-registers only the callbacks; the adapter listeners from the first connection
     * stay, and no new config request is sent.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    private val connectionStateCallback = object : IBleServiceEventCallback {

        // Bluetooth being turned off and a device disconnect both leave the screen through
        // onBackPressed; all other events are ignored.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(true, launchLazy { onBackPressed() })
                }
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(true, launchLazy { onBackPressed() })
                }
                else -> {}
            }
        }
    }

    /**
     * Обработчик ответов на send команды
     */
    private val commandCallback = object : IBleServiceCommandCallback {

        // Each recognised command gets two handlers wrapped in launchLazy and passed to
        // handleResponseIfNotUsed; replies to any other command are ignored here.
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {

                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { onPasswordEnteredSuccess(event) },
                            launchLazy { onPasswordEnteredWrong() }
                    )
                }

                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { onPasswordCreated(event) },
                            launchLazy { onPasswordCreateFailed() }
                    )
                }
                is BleCmdBSGetLlsConfig -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { commandCallbackOnCompleteResponse5(event) },
                            launchLazy { commandCallbackOnCompleteResponse6(event) }
                    )
                }
                is BleCmdBSEnableLLSParam -> {
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { commandCallbackOnCompleteResponse7() },
                            launchLazy { commandCallbackOnCompleteResponse8(event) }
                    )
                }
                is BleCmdBSChangeLLSParamAddress -> {
                    // After an address change the whole config is read again instead of patching
                    // the list locally, so the screen shows what the device actually stored.
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { sendCmdGetLlsConfig() },
                            launchLazy { onDataUpdateFailure() }
                    )
                }
                is BleCmdBSDisableLLSParam -> {
                    // If disabling fails, onResetLlsSwitch puts the switch back in line with the
                    // stored state.
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy { commandCallbackOnCompleteResponse9() },
                            launchLazy { onResetLlsSwitch(event) }
                    )
                }
                else -> {}
            }
        }
    }

    override fun sendCmdGetLlsConfig() {
        // The progress lambda is handed to the repository, which decides when to run it around the
        // request.
        repository.sendCmdGetLlsConfig(sensorService, false) { setProgressState(true, null) }
    }

    internal fun onLlsParamClick(llsParam: BsBleLlsCellParam) {
        // Uses action id 0, the same id as the toggle handler, so any password dialog opened here
        // carries 0.
        controlPasswordState(0, {
            // The clicked parameter must already have llsCellNumber set; if it is null, the !!
            // throws before the dialog opens.
            view?.showChangeLLSAddressDialog(
                "DIALOG.CHANGE_LLS_ADDRESS",
                DialogArgsEnterBsBleLlsAddress(
                    llsParam.function,
                    llsParam.llsCellNumber!!,
                    llsParam.function,
                    null,
                    screenContent.usedNetworkAddresses
                )
            )
        })
    }

    internal fun onLlsParamCheckedChange(llsParam: BsBleLlsCellParam, isChecked: Boolean) {
        // Four outcomes. If the switch turns on and a free cell exists, for example 3, the address
        // dialog opens for cell 3. If it turns on with no free cell, the switch reverts and a
        // snackbar shows. If it turns off for a parameter that has a cell, a disable command is
        // sent. If it turns off for a parameter with no cell, it only reverts.
        controlPasswordState(
            0,
            {
                // Read once so that the null check and the dialog arguments use the same value.
                val emptyLlsCellNumber = screenContent.emptyLlsCellNumber
                if (isChecked && emptyLlsCellNumber != null) {
                    view?.showEnterLLSAddressDialog(
                        "DIALOG.ENTER_LLS_ADDRESS",
                        DialogArgsEnterBsBleLlsAddress(
                            llsParam.function,
                            emptyLlsCellNumber,
                            llsParam.function,
                            null,
                            screenContent.usedNetworkAddresses
                        )
                    )
                } else if (isChecked && emptyLlsCellNumber == null) {
                    onResetSwitchToOriginalState(llsParam.function)
                    view?.showSnackBar(R.string.no_free_lls_cells)
                } else if (!isChecked && llsParam.llsCellNumber != null) {
                    repository.sendCmdDisableLlsParam(
                            sensorService,
                            llsParam.function,
                            passwordManager.password,
                            llsParam.llsCellNumber!!
                    ) { setProgressState(true, null) }
                } else if (!isChecked && llsParam.llsCellNumber == null) {
                    onResetSwitchToOriginalState(llsParam.function)
                }
            },
            { onResetSwitchToOriginalState(llsParam.function) }
        )
    }

    override fun onChangeParamSetNetworkAddress(paramSetId: Int, llsCellNumber: Int, llsCellNetworkAddress: Int) {
        // Uses the password currently held by passwordManager, which controlPasswordState has
        // confirmed before the dialog leading here was shown.
        repository.sendCmdChangeLlsParam(
                sensorService,
                paramSetId,
                passwordManager.password,
                llsCellNumber,
                llsCellNetworkAddress
        ) { setProgressState(true, null) }
    }

    override fun onEnterParamSetNetworkAddress(
        paramSetId: Int,
        llsCellNumber: Int,
        llsCellFunction: Int,
        llsCellNetworkAddress: Int
    ) {
        // cellIndex comes from the screen arguments, not from the dialog values, so every enable
        // from this screen targets the same cell.
        repository.sendCmdEnableLlsParam(
                sensorService,
                paramSetId,
                passwordManager.password,
                llsCellNumber,
                llsCellNetworkAddress,
                llsCellFunction,
                fragmentArgs.cellIndex
        ) { setProgressState(true, null) }
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        repository.sendCmdCreatePassword(sensorService, password, actionId) { setProgressState(true, null) }
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(sensorService, password, actionId) { setProgressState(true, null) }
    }

    override fun setProgressState(state: Boolean, titleRes: Int?) {
        // Both are updated so screenContent, which outlives the view, always keeps the latest
        // progress state.
        screenContent.setProgressState(state, titleRes)
        view?.setProgressState(state, titleRes)
    }

    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        view?.setCommunicatingState(state)
    }

    override fun onResetSwitchToOriginalState(llsCellFunction: Int) {
        // Finds the adapter item whose function matches and notifies it as changed, so the switch
        // is redrawn from the item's stored state and the user's toggle is undone; the return
        // value is only logged.
        Timber.d("Изменения применены:" + screenContent.adapter.findAndNotifyChangeItem({ it.function == llsCellFunction }))
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    //  ДИАЛОГИ ================
    override fun DialogState.restore() {
        // Dialogs are shown again under their saved tags; password dialogs store a Pair of
        // (nullable value, action id), and a tag not listed here is ignored.
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> (params as Pair<Int?, Int>?)?.run {
                view?.showDialogEnterPassword(tag, first, second)
            }
            "DIALOG.CHANGE_LLS_ADDRESS" ->
                view?.showChangeLLSAddressDialog(tag, params as DialogArgsEnterBsBleLlsAddress)
            "DIALOG.CREATE_PASSWORD" -> (params as Pair<Int?, Int>?)?.run {
                view?.showDialogCreatePassword(tag, first, second)
            }
            "DIALOG.ENTER_LLS_ADDRESS" ->
                view?.showEnterLLSAddressDialog(tag, params as DialogArgsEnterBsBleLlsAddress)
        }
    }

    internal fun handleActionAfterPasswordResponse(actionId: Int, password: String) {
    }

    /**
     * onNeededEnter runs before a password dialog replaces the requested action, which is how the
     * toggle handler undoes an unconfirmed switch change. If the device reports a password
     * installation state, the create-password dialog opens; otherwise the action runs at once with
     * the string "0".
     */
    private fun controlPasswordState(actionId: Int, onAlreadyEntered: ((String) -> Unit), onNeededEnter: (() -> Unit)? = null) {
        passwordManager.controlState(
                {
                    if (repository.sensorPasswordInstallState) {
                        onNeededEnter?.invoke()
                        view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                    } else {
                        onAlreadyEntered("0")
                    }
                },
                {
                    onNeededEnter?.invoke()
                    view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
                },
                { _, password ->
                    //если пароль уже был введен
                    onAlreadyEntered(password)
                }
        )
    }

    override fun onStart() {

    }

    override fun onResume() {
        // Attaching the service connection here pairs with the detach in onPause, so the service
        // is bound only while the screen is resumed.
        view?.attachSensorService(sensorServiceConnection.connection)
        // Saved dialog states are shown again only after the view has the service attached.
        saveDialogStates?.run { restoreDialogStates(this) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Для отсоединения обработчика у сервиса
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // After this every ?. call on view or router does nothing until attachMvpObjects runs
        // again.
        view = null
        router = null
    }

    override fun onBackPressed() {

        // Coroutines are cancelled before navigating away, so pending launched handlers do not act
        // on a screen being closed.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }


    override fun onSaveDialogState(state: DialogState) {

        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {

        // The saved state goes first so the dialog is not shown again on resume, then the dialog
        // itself is removed from the view.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
