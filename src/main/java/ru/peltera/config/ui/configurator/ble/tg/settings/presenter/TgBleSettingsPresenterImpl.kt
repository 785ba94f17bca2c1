/*
 * Presenter for a BLE device settings screen that manages the device password (create, enter,
 * delete) and device reboot by queuing BLE commands on the sensor service. Button handlers
 * validate input through the screen content, queue a command and show progress. The command
 * callback then updates the password manager, the screen content and the view. The connection
 * callback leaves the screen when Bluetooth is disabled or the device disconnects. Lifecycle
 * methods attach and detach the view, router and service connection, and every state setter writes
 * screenContent first so state persists while the view is null.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.presenter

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
import ru.peltera.config.ui.configurator.ble.tg.settings.repository.TgBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.tg.settings.repository.TgBleSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.tg.settings.router.TgBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tg.settings.screen_content.TgBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.tg.settings.view.TgBleSettingsView

class TgBleSettingsPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
                                                                    TgBleSettingsPresenter, KodeinAware {
    /**
     * Lazily resolves the closest Kodein container from the application context; passwordManager
     * is injected from it.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Параметры полученные из аргоументов
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    private val screenContent: TgBleSettingsScreenContent by lazy { TgBleSettingsScreenContent() }

    /**
     * Lazy, so the repository is only built when onBtnRebootSensorClick first reads it.
     */
    private val repository: TgBleSettingsRepository by lazy {
        TgBleSettingsRepositoryImpl(applicationContext)
    }

    private val passwordManager: PasswordManager by instance()

    override var router: TgBleSettingsRouter? = null
    override var view: TgBleSettingsView? = null

    /**
     * Both handled event types run the same block: hide the keyboard and return to the previous
     * screen. Other events are ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
            }
        }

    }

    /**
     * Dispatches on the command type that produced the response, and each branch passes two lazily
     * launched blocks to handleResponseIfNotUsed. Every block first clears the progress state set
     * when the command was queued. Responses for other command types leave progress untouched.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            val startCommand = event.command

            // The first block stores the entered password as both the manager's password and the
            // screen value, with state ALREADY_ENTER. The second block resets the password to an
            // empty string, sets the screen value to null and sets state NEEDED_ENTER. Unlike the
            // create branch, this second block still calls changePasswordState(true).
            if (startCommand is BleCmdEnterPassword) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)

                    passwordManager.run {
                        changePasswordState(true)
                        changePassword((event.command as BleCmdEnterPassword).password)
                        setPasswordValue((event.command as BleCmdEnterPassword).password)
                        setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                    }

                    view?.showSnackBar(R.string.password_is_enter, null)
                }, launchLazy {
                    setProgressState(false)

                    passwordManager.run {
                        changePasswordState(true)
                        changePassword("")
                        setPasswordValue(null)
                        setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
                    }

                    view?.showSnackBar(R.string.enter_wrong_password, null)
                })
            } else if (startCommand is BleCmdCreatePassword) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)

                    passwordManager.run {
                        changePasswordState(true)
                        changePassword((event.command as BleCmdCreatePassword).password)
                        setPasswordValue((event.command as BleCmdCreatePassword).password)
                        setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                    }

                    view?.showSnackBar(R.string.password_install_successfully, null)
                }, launchLazy {
                    setProgressState(false)

                    passwordManager.run {
                        changePasswordState(false)
                        changePassword("")
                        setPasswordValue(null)
                        setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                    }

                    view?.showSnackBar(R.string.password_install_failure, null)
                })
            } else if (startCommand is BleCmdDeletePassword) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)

                    passwordManager.run {
                        changePasswordState(false)
                        changePassword("")
                        setPasswordValue(null)
                        setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                    }

                    view?.showSnackBar(R.string.password_delete_successfully, null)
                }, launchLazy {
                    setProgressState(false)

                    view?.showSnackBar(R.string.password_delete_failure, null)
                })
            } else if (startCommand is BleCmdRebootDevice) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.reloading, null)
                    router?.navigateToDfuBleScreen(macAddress = fragmentArgs.macAddress)
                }, launchLazy {
                    setProgressState(false)
                    view?.showSnackBar(R.string.reloading_failure, null)
                })
            }
        }

    }

    override fun onStart() {}

    /**
     * Attaches both callbacks, then asks the password manager for its current state. Two of the
     * three branches only set the state; the third also shows the stored password.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        passwordManager.controlState({
            setPasswordState(it)
        }, {
            setPasswordState(it)
        }, { state, password ->
            setPasswordState(state)
            setPasswordValue(password)
        })
    }

    /**
     * Callbacks are attached again on each reconnection because onPause calls
     * detachAllEventCallbacks.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * If no sensor service is bound, nothing is queued and progress is not shown. The same holds
     * for the three send methods below.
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
     * Writing screenContent.isLoading first keeps the flag correct even when the view is detached,
     * and the view reads that same object after attachMvpObjects.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state
        if (state) view?.showProgress() else view?.hideProgress()
    }


    override fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    override fun setPasswordValue(password: String?) {
        screenContent.currentPassword = password
        view?.updatePasswordValue(password)
    }

    /**
     * Must be called before a reboot response arrives, because fragmentArgs is lateinit.
     */
    override fun attachArguments(args: BleDeviceDataArguments) {
        this.fragmentArgs = args
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnReferenceClick() {
        router?.navigateToReferenceScreen()
    }

    /**
     * The keyboard is hidden before validation. Only a password accepted by validatePassword
     * reaches sendCmdCreatePassword; otherwise an incorrect-value snackbar is shown. The enter and
     * delete handlers below follow the same pattern.
     */
    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password, onSuccess = {
            sendCmdCreatePassword(it)
        }, onFailure = {
            view?.showSnackBar(R.string.incorrect_value, null)
        })
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password, onSuccess = {
            sendCmdEnterPassword(it)
        }, onFailure = {
            view?.showSnackBar(R.string.incorrect_value, null)
        })
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password, onSuccess = {
            sendCmdDeletePassword(it)
        }, onFailure = {
            view?.showSnackBar(R.string.incorrect_value, null)
        })
    }

    override fun onBtnRebootSensorClick() {
        view?.hideKeyboard()
        // Each branch returns a Boolean to passwordManager.control. The already-entered branch
        // sends the reboot with the stored password.
        passwordManager.control(createPassword = {
            if (repository.bleSensorPasswordInstallState) {
                view?.showSnackBar(R.string.install_password_on_sensor, null)
            } else {
                // Reached only when repository.bleSensorPasswordInstallState is false; the literal
                // password "0" is sent.
                sendCommandRebootDevice("0")
            }

            true
        }, enterPassword = {
            view?.showSnackBar(R.string.needed_enter_password, null)
            true
        }, alreadyEntered = {
            sendCommandRebootDevice(it)
            false
        })
    }

    override fun DialogState.restore() {
        when (tag) {
        }
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun attachMvpObjects(
            view: TgBleSettingsView,
            router: TgBleSettingsRouter
    ) {
        // The view gets the same screenContent instance the presenter mutates, so both read one
        // shared state.
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
    }

    /**
     * Clearing view and router makes every view?. and router?. call a no-op until the next
     * attachMvpObjects. Pending coroutines are cancelled so they cannot run against a detached
     * screen.
     */
    override fun onStop() {
        view = null
        this.router = null
        cancelCoroutines()
    }

    /**
     * Binds the service connection through the view and reapplies any saved dialog states.
     */
    override fun onResume() {
        view?.attachSensorService(this.getSensorServiceConnection().getConnection())
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    /**
     * Detaches callbacks before unbinding, and clears the view's dialog stack; saved dialog states
     * are restored again in onResume.
     */
    override fun onPause() {
        getSensorService()?.detachAllEventCallbacks()
        view?.detachSensorService(this.getSensorServiceConnection().getConnection())
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the saved state and the shown dialog, so the dialog is not restored on the next
     * resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
