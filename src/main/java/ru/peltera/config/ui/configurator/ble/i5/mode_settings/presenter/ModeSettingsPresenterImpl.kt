/*
 * Presents and saves the operating mode of an I5 device over BLE: either active with a period, or
 * passive. On first service connection, it attaches the callbacks and asks whether a password is
 * installed. The answer updates the password manager and leads to a request for the current mode.
 * The device data is parsed into the mode and periodic fields and shown in the view. Mode clicks
 * go through the password manager, which may prompt for a password. The save button then sends the
 * mode command, passing the stored password or null. onResume attaches the sensor service and
 * restores dialogs; onPause detaches it; onStop drops the view and router.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.presenter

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
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5SetActiveModeWithPeriodic
import ru.peltera.config.model.command_ble.i5.BleCmdI5SetPassiveMode
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.repository.ModeSettingsRepository
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.repository.ModeSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.router.ModeSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.screen_content.ModeSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.view.ModeSettingsView

class ModeSettingsPresenterImpl(appContext: Application) : BaseBleMvpPresenter(),
    ModeSettingsPresenter,
    KodeinAware {
    /**
     * Needed so that passwordManager can be resolved with instance() below.
     */
    override val kodein: Kodein by closestKodein(appContext)

    override var view: ModeSettingsView? = null
    override var router: ModeSettingsRouter? = null

    /**
     * One lazily built content object, handed to the view on every attach.
     */
    private val screenContent: ModeSettingsScreenContent by lazy { ModeSettingsScreenContent() }

    internal val passwordManager: PasswordManager by instance()
    internal val repository: ModeSettingsRepository by lazy {
        ModeSettingsRepositoryImpl(
            appContext
        )
    }

    /**
     * Both stay 0 until the device data arrives or the user picks a period; onSaveBtnClick sends
     * periodic as it stands at that moment.
     */
    var mode: Int = 0
    var periodic: Int = 0

    override fun attachMvpObjects(view: ModeSettingsView, router: ModeSettingsRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * Runs on the first connection only: it attaches the callbacks and then starts the
     * password-install check, whose lambda turns the progress indicator on.
     */
    override fun onFirstConnectToSensorService() {
        this.sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        repository.sendCmdCheckPasswordInstall(this.sensorService) {
            setProgressState(true)
        }
    }

    /**
     * Re-attaches the callbacks after a reconnect, but does not repeat the password check.
     */
    override fun onReconnectingToSensorService() {
        this.sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * Dispatches each completed command by its type; every handleResponseIfNotUsed call gets two
     * blocks, and the messages they show mark the first as the success path and the second as the
     * failure path.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // No password is installed on the device, so the stored password is
                        // cleared and its state set to false.
                        setProgressState(false)
                        passwordManager.changePasswordState(false)
                        passwordManager.changePassword("")
                        // Both branches of the password check go on to request the current mode.
                        repository.getCurrentMode(sensorService, true) {
                            view?.showProgress()
                        }
                    },
                    launchLazy {
                        setProgressState(false)
                        passwordManager.changePasswordState(true)
                        // The password-installed dialog appears only when the manager says a
                        // password still has to be entered; the mode is read either way.
                        if(passwordManager.neededEnterPassword()) {
                            view?.showDialogIsPasswordInstall(
                                tag = "DIALOG.PASSWORD_IS_INSTALL",
                                message = R.string.sensor_have_password
                            )
                        }
                        repository.getCurrentMode(sensorService, true) {
                            view?.showProgress()
                        }
                    }
                )
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        // The cast holds because of the when branch; the password that was sent is
                        // stored as the accepted one.
                        passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                        passwordManager.changePasswordState(true)
                        view?.showSnackBar(R.string.password_is_enter, null)
                        view?.resetSwitchesToPreviousState()
                    },
                    launchLazy {
                        setProgressState(false)
                        // A rejected password clears the stored password but still marks a
                        // password as present, so later actions prompt again.
                        passwordManager.changePassword("")
                        passwordManager.changePasswordState(true)
                        view?.showSnackBar(R.string.enter_wrong_password, null)
                        view?.resetSwitchesToPreviousState()
                    }
                )
                is BleCmdI5GetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Mode and period are parsed from the device response
                        val mode = withContext(Dispatchers.Default){
                            // Takes the third colon-separated field of the first match; for a
                            // response containing "LT:0:1" the mode is 1, and only a single digit
                            // is matched.
                            Regex("LT:\\d:\\d").find(event.command.getResponseString())?.let{
                                it.value.split(":")[2].toInt()
                            }
                        }
                        val periodic = withContext(Dispatchers.Default){
                            // Same parsing for the period, but with any number of digits:
                            // "LS:3:120" gives 120.
                            Regex("LS:\\d:[0-9]*").find(event.command.getResponseString())?.let{
                                it.value.split(":")[2].toInt()
                            }
                        }
                        // The fields are updated before the view, so a later save sends what the
                        // device reported.
                        this@ModeSettingsPresenterImpl.mode = mode!!
                        this@ModeSettingsPresenterImpl.periodic = periodic!!
                        view?.setMode(mode, periodic)
                        view?.hideProgress()
                    },
                    launchLazy {
                        view?.hideProgress()
                    }
                )
                is BleCmdI5SetActiveModeWithPeriodic -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        view?.hideProgress()
                        // A successful active-mode save shows mode 1 with the period carried by
                        // the sent command.
                        view?.setMode(1, (event.command as BleCmdI5SetActiveModeWithPeriodic).periodic)
                        view?.showSnackBar(R.string.successfully)
                    },
                    launchLazy {
                        view?.hideProgress()
                        view?.showSnackBar(R.string.unsuccessfully)
                    }
                )
                is BleCmdI5SetPassiveMode -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // A passive-mode save updates only the progress and the message, not the
                        // shown mode.
                        view?.hideProgress()
                        view?.showSnackBar(R.string.successfully)
                    },
                    launchLazy {
                        view?.hideProgress()
                        view?.showSnackBar(R.string.unsuccessfully)
                    }
                )
            }
        }
    }

    /**
     * Both Bluetooth-off and disconnect events hide the keyboard and open a dialog under a tag
     * that restore() recognises.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback{
        override fun onBluetoothEvent(event: BleEvent) {
            if(event is BleEventBluetoothIsDisabled){
                event.handleResponseIfNotUsed(true, launchLazy {
                    view?.hideKeyboard()
                    view?.showDialogBluetoothIsDisable(DIALOG_BLUETOOTH_IS_DISABLED)
                })
            }
            else if(event is BleEventDisconnectFromDevice){
                event.handleResponseIfNotUsed(true, launchLazy {
                    view?.hideKeyboard()
                    view?.showDialogDeviceIsDisconnect(DIALOG_DEVICE_IS_DISCONNECT)
                })
            }
        }
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Reopens a saved dialog by its tag; a tag must match the one used when the dialog was first
     * shown, and "DIALOG.ENTER_ADDRESS" is the tag given to the period dialog in
     * onClickActiveMode.
     */
    override fun DialogState.restore() {
        when (tag) {
            DIALOG_BLUETOOTH_IS_DISABLED -> view?.showDialogBluetoothIsDisable(tag)
            DIALOG_DEVICE_IS_DISCONNECT -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.ENTER_ADDRESS" -> view?.showDialogSetPeriodic(tag)
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
        // The view and router are dropped here and set again by attachMvpObjects.
        this@ModeSettingsPresenterImpl.view = null
        this@ModeSettingsPresenterImpl.router = null
    }

    /**
     * The period dialog opens only when the password manager reports the password as already
     * entered, or when no create-password prompt is needed; otherwise a password dialog opens
     * instead.
     */
    override fun onClickActiveMode() {
        controlPasswordBleDevice(
            {
                view?.showDialogSetPeriodic(
                    tag = "DIALOG.ENTER_ADDRESS")
            },
            actionId = 0
        )
    }

    /**
     * Both password actions pass actionId through to the repository and turn the progress
     * indicator on.
     */
    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        repository.sendCmdCreatePassword(sensorService, password, actionId){
            setProgressState(true)
        }
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(sensorService, password, actionId){
            setProgressState(true)
        }
    }

    override fun onResetSwitchToPreviousState() {
        view?.resetSwitchesToPreviousState()
    }

    override fun onClickPassiveMode() {
        // The empty action means that a passive-mode click only triggers a password prompt when
        // one is needed.
        controlPasswordBleDevice({}, actionId = 0)
    }

    /**
     * The argument is stored as the period, and mode is fixed at 1.
     */
    override fun setActiveModePeriodic(mode: Int) {
        this.mode = 1
        this.periodic = mode
        view?.setMode(1, this.periodic)
    }

    override fun onSaveBtnClick(isActiveMode: Boolean) {
        if(isActiveMode){
            // A blank stored password, such as "" or "  ", is sent as null.
            val password = passwordManager.getPassword().ifBlank { null }
            repository.sendCmdSetActiveModePeriodic(this.sensorService,
                password = password,
                periodic = this.periodic){
                view?.showProgress()
            }
        } else{
            val password = passwordManager.getPassword().ifBlank { null }
            // No progress callback is passed here, unlike in the active branch.
            repository.sendCmdSetPassiveMode(this.sensorService, password = password)
        }
    }

    override fun setProgressState(state: Boolean) {
        when(state){
            true -> view?.showProgress()
            false -> view?.hideProgress()
        }
    }
    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    companion object {
        private const val DIALOG_DEVICE_IS_DISCONNECT = "DIALOG.DEVICE_IS_DISCONNECT"
        private const val DIALOG_BLUETOOTH_IS_DISABLED = "DIALOG.BLUETOOTH_IS_DISABLED"
    }

    override fun onResume() {
        // Attaches the service and then replays any dialog states saved before the pause.
        view?.attachSensorService(sensorServiceConnection.getConnection())
        saveDialogStates?.apply { restoreDialogStates(this) }
    }

    override fun onPause() {
        this.view?.detachSensorService(sensorServiceConnection.getConnection())
        // Event callbacks are detached here, which is why onReconnectingToSensorService attaches
        // them again.
        sensorService?.apply {
            detachAllEventCallbacks()
        }
        // Removes the shown dialogs but keeps saveDialogStates, so onResume can restore them.
        view?.clearDialogsStack()
    }

    /**
     * Maps the three password-manager cases onto dialogs or onAlreadyEntered. In the create case,
     * if the repository reports a password install state, the create-password dialog opens;
     * otherwise onAlreadyEntered receives "0". The Boolean that each lambda returns goes back to
     * passwordManager.control.
     */
    private fun controlPasswordBleDevice(
        onAlreadyEntered: (String) -> Unit,
        onNeededEntered: (() -> Unit)? = null,
        actionId: Int
    ) {
        passwordManager.control(
            createPassword = {
                if (repository.getBleSensorPasswordInstallState()) {
                    onNeededEntered?.invoke()
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                } else {
                    onAlreadyEntered.invoke(0.toString())
                }
                true
            },
            enterPassword = {
                onNeededEntered?.invoke()
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
                true
            },
            alreadyEntered = { password ->
                onAlreadyEntered.invoke(password)
                false
            }
        )
    }

    /**
     * Saves the dialog state so that onResume can restore it.
     */
    override fun onSaveDialogState(dialogState: DialogState) {
        saveDialogStates(dialogState)
    }

    /**
     * Removes both the saved state and the visible dialog, so that dialog is not restored later.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
