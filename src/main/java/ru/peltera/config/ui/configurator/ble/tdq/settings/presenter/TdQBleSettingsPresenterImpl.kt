/*
 * Turns the settings screen's button presses for a Bluetooth sensor into password and reboot
 * commands, and applies each command's result back to the screen. A click is validated by the
 * screen content, then a send method switches progress on and queues a command on the sensor
 * service. When the response arrives, commandCallback clears progress, updates PasswordManager and
 * the screen state, and shows a snack bar. Every setter writes to one shared
 * TdQBleSettingsScreenContent before touching the view. The service callbacks are attached on
 * connect and reconnect and detached in onPause; onStop drops the view and router.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.presenter

import android.app.Application

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.manager.PasswordManager.PasswordState.ALREADY_ENTER
import ru.peltera.config.internal.manager.PasswordManager.PasswordState.NEEDED_CREATE
import ru.peltera.config.internal.manager.PasswordManager.PasswordState.NEEDED_ENTER
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdDeletePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.BleCmdRebootDevice
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.tdq.settings.repository.TdQBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.tdq.settings.repository.TdQBleSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.tdq.settings.router.TdQBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tdq.settings.screen_content.TdQBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.tdq.settings.view.TdQBleSettingsView

@Suppress(
    "IMPLICIT_CAST_TO_ANY",
    "UNUSED_VARIABLE",
    "UNREACHABLE_CODE",
    "UNUSED_ANONYMOUS_PARAMETER"
)
class TdQBleSettingsPresenterImpl(applicationContext: Application) :
    BaseBleMvpPresenter(), TdQBleSettingsPresenter, KodeinAware {

    /**
     * Must be set through attachArguments before a reboot succeeds, because the reboot handler
     * reads macAddress from it and a lateinit read before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: BleDeviceDataArguments

    override var router: TdQBleSettingsRouter? = null
    override var view: TdQBleSettingsView? = null

    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()
    /**
     * Created once and handed to the view in attachMvpObjects, so the presenter's setters and the
     * view read the same loading, password-state and password fields.
     */
    private val screenContent: TdQBleSettingsScreenContent by lazy { TdQBleSettingsScreenContent() }
    private val repository: TdQBleSettingsRepository by lazy { TdQBleSettingsRepositoryImpl(applicationContext) }

    /**
     * Both handled events run the same block, which hides the keyboard and leaves the screen; any
     * other event is ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                    true,
                    launchLazy {
                        view?.hideKeyboard()
                        router?.navigateToPreviousScreen()
                    }
                )
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                    true,
                    launchLazy {
                        view?.hideKeyboard()
                        router?.navigateToPreviousScreen()
                    }
                )
                else -> Unit
            }
        }
    }

    /**
     * Each handled command passes two blocks: the first stores the command's own password or
     * reports success, the second clears or reports failure. Each block begins by switching
     * progress off, which closes the progress that the matching send method switched on.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            passwordManager.changePasswordState(true)
                            passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                            setPasswordValue((event.command as BleCmdEnterPassword).password)
                            setPasswordState(ALREADY_ENTER)
                            view?.showSnackBar(R.string.password_is_enter, null)
                        },
                        launchLazy {
                            // A wrong entered password still sets the manager's state flag to
                            // true, but clears the stored password and asks for entry again
                            // (NEEDED_ENTER).
                            setProgressState(false)
                            passwordManager.changePasswordState(true)
                            passwordManager.changePassword("")
                            setPasswordValue(null)
                            setPasswordState(NEEDED_ENTER)
                            view?.showSnackBar(R.string.enter_wrong_password, null)
                        }
                    )
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            passwordManager.changePasswordState(true)
                            passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                            setPasswordValue((event.command as BleCmdCreatePassword).password)
                            setPasswordState(ALREADY_ENTER)
                            view?.showSnackBar(R.string.password_install_successfully, null)
                        },
                        launchLazy {
                            // A failed creation sets the flag to false and returns the screen to
                            // NEEDED_CREATE, the same end state as a successful delete.
                            setProgressState(false)
                            passwordManager.changePasswordState(false)
                            passwordManager.changePassword("")
                            setPasswordValue(null)
                            setPasswordState(NEEDED_CREATE)
                            view?.showSnackBar(R.string.password_install_failure, null)
                        }
                    )
                }
                is BleCmdDeletePassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            passwordManager.changePasswordState(false)
                            passwordManager.changePassword("")
                            setPasswordValue(null)
                            setPasswordState(NEEDED_CREATE)
                            view?.showSnackBar(R.string.password_delete_successfully, null)
                        },
                        launchLazy {
                            // A failed delete keeps the current password and its state; it only
                            // clears progress and reports the failure.
                            setProgressState(false)
                            view?.showSnackBar(R.string.password_delete_failure, null)
                        }
                    )
                }
                is BleCmdRebootDevice -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.reloading, null)
                            // Moves to the DFU screen for the same device, identified by the MAC
                            // address from the fragment arguments.
                            router?.navigateToDfuBleScreen(fragmentArgs.macAddress)
                        },
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.reloading_failure, null)
                        }
                    )
                }
            }
        }
    }

    /**
     * Attaches both callbacks, then lets the manager report the current password state; only the
     * third branch also receives a password, which it pushes to the screen.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        passwordManager.controlState(
            { passwordState ->
                setPasswordState(passwordState)
            },
            { passwordState ->
                setPasswordState(passwordState)
            },
            { passwordState, password ->
                setPasswordState(passwordState)
                setPasswordValue(password)
            }
        )
    }

    /**
     * Re-attaches the same callback objects after a reconnect; the password state is not queried
     * again.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * If no sensor service is bound, nothing is queued and progress stays off; otherwise progress
     * is switched on before queueing so that the response handler can switch it off.
     */
    override fun sendCommandRebootDevice(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdRebootDevice(password))
        }
    }

    override fun sendCmdEnterPassword(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCmdCreatePassword(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCmdDeletePassword(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdDeletePassword(password))
        }
    }

    /**
     * Stores the flag in the screen content even when no view is attached, so a later view that
     * reads the content sees it.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state
        if (state) view?.showProgress() else view?.hideProgress()
    }

    /**
     * Content first, then view, for the same reason as setProgressState.
     */
    override fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    override fun setPasswordValue(password: String?) {
        screenContent.currentPassword = password
        view?.updatePasswordValue(password)
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    override fun onStart() {
        /*do nothing*/
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnReferenceClick() {
        router?.navigateToReferenceScreen()
    }

    /**
     * Only input that passes validatePassword reaches the send method; invalid input shows a snack
     * bar and sends nothing. The other password buttons follow the same pattern.
     */
    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(
            passwordData = password,
            onDataCorrect = ::sendCmdCreatePassword,
            onDataNotCorrect = {
                view?.showSnackBar(R.string.incorrect_value, null)
            }
        )
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(
            passwordData = password,
            onDataCorrect = ::sendCmdEnterPassword,
            onDataNotCorrect = {
                view?.showSnackBar(R.string.incorrect_value, null)
            }
        )
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(
            passwordData = password,
            onDataCorrect = ::sendCmdDeletePassword,
            onDataNotCorrect = {
                view?.showSnackBar(R.string.incorrect_value, null)
            }
        )
    }

    /**
     * Three outcomes from the password manager: with no stored password, it either asks the user
     * to install one on the sensor (when the repository flag is set) or reboots with the literal
     * "0"; the second branch asks the user to enter a password; the third reboots with the stored
     * password. The Boolean each lambda returns goes back to control.
     */
    override fun onBtnRebootSensorClick() {
        view?.hideKeyboard()
        passwordManager.control(
            {
                if (repository.getBleSensorPasswordInstallState()) {
                    view?.showSnackBar(R.string.install_password_on_sensor, null)
                } else {
                    sendCommandRebootDevice("0")
                }
                true
            },
            {
                view?.showSnackBar(R.string.needed_enter_password, null)
                true
            },
            { password ->
                sendCommandRebootDevice(password)
                false
            }
        )
    }

    /**
     * No dialog tag is handled, so restoring a saved dialog state has no effect on this screen.
     */
    override fun DialogState.restore() {
        when (this.tag) {
            else -> Unit // do nothing
        }
    }

    override fun attachMvpObjects(view: TdQBleSettingsView, router: TdQBleSettingsRouter) {
        this.view = view
        this.router = router
        // The non-null assertion holds because view was assigned on the line above.
        this.view!!.attachScreenContent(screenContent)
    }

    /**
     * After this, every view?. and router?. call becomes a no-op, including those in responses
     * that arrive late; screen state still goes into screenContent.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    /**
     * Binds the service connection through the view, then restores any dialog states saved before
     * the pause.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let(::restoreDialogStates)
    }

    /**
     * Detaches the service's event callbacks and unbinds before clearing dialogs, so responses
     * stop reaching this presenter while it is paused.
     */
    override fun onPause() {
        getSensorService()?.detachAllEventCallbacks()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the saved state first, so that a later onResume does not restore the dialog that is
     * being removed here.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
