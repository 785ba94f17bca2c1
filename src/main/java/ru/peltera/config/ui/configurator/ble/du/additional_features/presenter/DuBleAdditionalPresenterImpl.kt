/*
 * Presenter for a BLE device's additional-features screen. It turns button clicks into password
 * and reboot commands queued on the sensor service, and turns the service's responses back into
 * updates of the app-wide PasswordManager, the shared screen content and the view. Clicks are
 * validated by screenContent, then a sendCmd method turns progress on and queues the command.
 * commandCallback later picks the matching block for the response's command type, and each block
 * turns progress off. view and router are nulled in onStop, so responses arriving after that only
 * change screenContent and the manager.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features.presenter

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
import ru.peltera.config.ui.configurator.ble.du.additional_features.repository.DuBleAdditionalRepository
import ru.peltera.config.ui.configurator.ble.du.additional_features.repository.DuBleAdditionalRepositoryImpl
import ru.peltera.config.ui.configurator.ble.du.additional_features.router.DuBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.du.additional_features.screen_content.DuBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.du.additional_features.view.DuBleAdditionalView

class DuBleAdditionalPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(), DuBleAdditionalPresenter, KodeinAware {
    /**
     * Read only when a reboot response succeeds, so attachArguments must run before that response
     * arrives or the lateinit access throws.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    /**
     * Set in attachMvpObjects and cleared in onStop; every use is a safe call, so callbacks fired
     * while stopped skip the UI.
     */
    override var view: DuBleAdditionalView? = null
    override var router: DuBleAdditionalRouter? = null

    override val kodein: Kodein by closestKodein(applicationContext)
    private val passwordManager: PasswordManager by instance()

    /**
     * Created once and handed to the view in attachMvpObjects, so loading flag, password state and
     * current password survive the view being detached and reattached.
     */
    private val screenContent: DuBleAdditionalScreenContent by lazy { DuBleAdditionalScreenContent() }
    private val repository: DuBleAdditionalRepository by lazy { DuBleAdditionalRepositoryImpl(applicationContext) }

    /**
     * Losing Bluetooth and losing the device are handled the same way: hide the keyboard and leave
     * the screen; other events are ignored.
     */
    private val connectionStateCallback = object :
            IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when(event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(true, launchLazy { view?.hideKeyboard(); router?.navigateToPreviousScreen() })
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(true, launchLazy { view?.hideKeyboard(); router?.navigateToPreviousScreen() })
                else -> Unit
            }
        }
    }

    /**
     * Each branch passes two blocks to handleResponseIfNotUsed; the first carries the success
     * snackbar and the second the failure one. Here the flag given to changePasswordState is true
     * wherever the new state is ALREADY_ENTER or NEEDED_ENTER and false wherever it is
     * NEEDED_CREATE.
     */
    private val commandCallback = object :
            IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    // The entered password is stored in both the manager and screenContent, so
                    // later commands such as reboot can reuse it.
                    passwordManager.changePasswordState(true)
                    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                    setPasswordValue((event.command as BleCmdEnterPassword).password)
                    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                    view?.showSnackBar(R.string.password_is_enter, null)
                }, launchLazy {
                    setProgressState(false)
                    // On a rejected password, the stored value is cleared but the flag stays true,
                    // and the state becomes NEEDED_ENTER rather than NEEDED_CREATE.
                    passwordManager.changePasswordState(true)
                    passwordManager.changePassword("")
                    setPasswordValue(null)
                    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
                    view?.showSnackBar(R.string.enter_wrong_password, null)
                })
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    passwordManager.changePasswordState(true)
                    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                    setPasswordValue((event.command as BleCmdCreatePassword).password)
                    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                    view?.showSnackBar(R.string.password_install_successfully, null)
                }, launchLazy {
                    setProgressState(false)
                    passwordManager.changePasswordState(false)
                    passwordManager.changePassword("")
                    setPasswordValue(null)
                    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                    view?.showSnackBar(R.string.password_install_failure, null)
                })
                is BleCmdDeletePassword -> event.handleResponseIfNotUsed(false, launchLazy {
                    // After deletion the screen returns to NEEDED_CREATE and both stores drop the
                    // password.
                    setProgressState(false)
                    passwordManager.changePasswordState(false)
                    passwordManager.changePassword("")
                    setPasswordValue(null)
                    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                    view?.showSnackBar(R.string.password_delete_successfully, null)
                }, launchLazy {
                    setProgressState(false)
                    // A failed delete only stops the progress; password state and value stay as
                    // they were.
                    view?.showSnackBar(R.string.password_delete_failure, null)
                })
                is BleCmdRebootDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.reloading, null)
                    // A successful reboot moves on to the DFU screen for the same device address.
                    router?.navigateToDfuBleScreen(fragmentArgs.macAddress)
                }, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.reloading_failure, null)
                })
            }
        }
    }

    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        // The first two callbacks get only a state, the third also gets a password, which is shown
        // in the view.
        passwordManager.controlState({ setPasswordState(it) },
                { setPasswordState(it) },
                { passwordState, password ->
                    setPasswordState(passwordState)
                    setPasswordValue(password)
                })
    }

    override fun onReconnectingToSensorService() {
        // On reconnect only the callbacks are reattached; the password state is not re-read from
        // the manager.
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    override fun onStart() {}

    override fun sendCommandRebootDevice(password: String) {
        // With no bound service nothing happens: no progress is shown and the command is dropped.
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdRebootDevice(password))
        }
    }

    override fun sendCmdEnterPassword(password: String) {
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCmdCreatePassword(password: String) {
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCmdDeletePassword(password: String) {
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdDeletePassword(password))
        }
    }

    /**
     * Keeps screenContent.isLoading and the on-screen spinner in step; each response block calls
     * this with false.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state

        if(state)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    /**
     * Stores the state through a property reference, then pushes it to the view; both setters
     * return Unit.
     */
    override fun setPasswordState(state: PasswordManager.PasswordState) =
            screenContent::passwordState.set(state).also {
                view?.updateByPasswordState(state)
            }

    override fun setPasswordValue(password: String?) =
            screenContent::currentPassword.set(password).also {
                view?.updatePasswordValue(password)
            }

    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    override fun onBtnBackClick() = onBackPressed()

    override fun onBtnReferenceClick() {
        router?.navigateToReferenceScreen()
    }

    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        // The keyboard is hidden first; invalid input only shows incorrect_value and sends
        // nothing.
        screenContent.validatePassword(password,
                { validPass -> sendCmdCreatePassword(validPass) },
                { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password,
                { validPass -> sendCmdEnterPassword(validPass) },
                { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password,
                { validPass -> sendCmdDeletePassword(validPass) },
                { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onBtnRebootSensorClick() {
        view?.hideKeyboard()
        // Three outcomes: the first block reboots with the fixed string "0" only if the repository
        // reports no sensor password installed, otherwise asks to install one. The second block
        // asks for the password to be entered. The third block reboots with the given password.
        // The first two return true, the third false.
        passwordManager.control({
            if (!repository.bleSensorPasswordInstallState)
                sendCommandRebootDevice("0")
            else
                view?.showSnackBar(R.string.install_password_on_sensor, null)
            true
        },
                { view?.showSnackBar(R.string.needed_enter_password, null); true },
                { pass ->
                    sendCommandRebootDevice(pass)
                    false
                })
    }

    /**
     * No tags are matched, so restoring a saved dialog state does nothing here.
     */
    override fun DialogState.restore() {
        when (tag) {
        }
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun attachMvpObjects(view: DuBleAdditionalView, router: DuBleAdditionalRouter) {
        this.view = view
        this.router = router
        // The non-null assertion holds because view was assigned on the line above.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStop() {
        view = null
        router = null
        // Runs after view and router are dropped, so any cancelled work can no longer reach them.
        cancelCoroutines()
    }

    override fun onResume() {
        // Pairs with onPause: the service connection is attached again and any saved dialog states
        // are restored.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Event callbacks are detached here and reattached through the connect or reconnect hooks
        // after resume.
        sensorService?.detachAllEventCallbacks()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The dialog is forgotten in saved state and closed on screen, so it is not restored on
        // the next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
