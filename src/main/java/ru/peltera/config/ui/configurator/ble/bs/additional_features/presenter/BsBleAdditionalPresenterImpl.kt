/*
 * Runs a BLE device screen that installs, enters and deletes a sensor password, restarts the
 * device into DFU mode and starts test mode. Button handlers hide the keyboard, validate input
 * through screenContent, and send commands through the repository, turning progress on as each
 * command goes out. Responses come back through bleCommandCallback. It branches on the command
 * type, turns progress off, and updates PasswordManager, screenContent and the view together so
 * all three agree. screenContent and passwordManager are the shared state. The view and router
 * live only from attachMvpObjects until onStop, and onResume/onPause attach and detach the service
 * connection and dialogs.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.presenter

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
import ru.peltera.config.model.command_ble.bs.BleCmdBsEnterIntoTestMode
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.additional_features.repository.BsBleAdditionalRepository
import ru.peltera.config.ui.configurator.ble.bs.additional_features.repository.BsBleAdditionalRepositoryImpl
import ru.peltera.config.ui.configurator.ble.bs.additional_features.router.BsBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.bs.additional_features.screen_content.BsBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.bs.additional_features.view.BsBleAdditionalView

/**
 * Presenter implementation for additional features screen
 */
class BsBleAdditionalPresenterImpl(applicationContext: Application)
    : BaseBleMvpPresenter(), BsBleAdditionalPresenter, KodeinAware {

    /**
     * Stores the view and router, then gives the view screenContent so it renders from the same
     * object the presenter mutates. screenContent is lazy, so it is created here unless something
     * touched it earlier.
     */
    override fun attachMvpObjects(view: BsBleAdditionalView, router: BsBleAdditionalRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * The Kodein container comes from the application context, and passwordManager is resolved
     * from it on first use.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()

    /**
     * Both are nullable and every use goes through ?., so any callback arriving after onStop is
     * silently skipped instead of touching a dead screen.
     */
    override var view: BsBleAdditionalView? = null
    override var router: BsBleAdditionalRouter? = null

    /**
     * lateinit, read only when a BleCmdRebootDevice response succeeds (for macAddress).
     * attachArguments must run before that response arrives, or the access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: BleDeviceDataArguments
    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    /**
     * Built lazily with the application context, so it is created on the first button press that
     * sends a command.
     */
    private val repository: BsBleAdditionalRepository by lazy { BsBleAdditionalRepositoryImpl(applicationContext) }
    internal val screenContent: BsBleAdditionalScreenContent by lazy { BsBleAdditionalScreenContent() }

    override fun onStart() {}
    /**
     * Registers both BLE callbacks first, so no response is missed, then asks passwordManager for
     * the current password state. Every branch pushes that state to screenContent and the view.
     * Only alreadyEntered also stores the known password and shows it in the field.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)

        passwordManager.controlState(
                createPassword = { passwordState ->
                    setPasswordState(passwordState)
                },
                enterPassword = { passwordState ->
                    setPasswordState(passwordState)
                },
                alreadyEntered = { passwordState, password ->
                    setPasswordState(passwordState)
                    screenContent.currentPassword = password
                    view?.updatePasswordValue(password)
                }
        )
    }

    /**
     * Re-registers the callbacks only and does not re-query password state, so screenContent keeps
     * the state it had before the reconnect.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
    }

    /**
     * Mirrors the flag into screenContent, which lets the view restore it, and into the view. Each
     * command path sets it true through the repository's action and sets it false in both the
     * success and error branches of its response.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    /**
     * Keeps screenContent and the view in step; every password-state change in this presenter goes
     * through here.
     */
    override fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    override fun onBtnBackClick() = onBackPressed()
    override fun onBtnRebootDeviceClick() {
        view?.hideKeyboard()
        // The branch is chosen from passwordManager's state. Each lambda hands a Boolean back to
        // control: true in the create and enter branches, false when a password is already
        // entered.
        passwordManager.control(
                createPassword = {
                    if (!repository.getBleSensorPasswordInstallState()) {
                        repository.sendCmdEnterIntoDfuMode(
                                bluetoothService = getSensorService(),
                                password = null,
                                action = {
                                    setProgressState(true)
                                }
                        )
                    } else view?.showSnackBar(R.string.install_password_on_sensor, null)
                    true
                },
                enterPassword = {
                    view?.showSnackBar(R.string.needed_enter_password, null)
                    true
                },
                alreadyEntered = { password ->
                    repository.sendCmdEnterIntoDfuMode(
                            bluetoothService = getSensorService(),
                            password = password,
                            action = {
                                setProgressState(true)
                            }
                    )
                    false
                }
        )
    }

    /**
     * Sent without any password check or input validation, unlike the other commands.
     */
    override fun onBtnTestModeClick() {
        view?.hideKeyboard()
        repository.sendCmdEnterIntoTestMode(
                bluetoothService = getSensorService(),
                action = {
                    setProgressState(true)
                }
        )
    }

    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        // The validation rules live in screenContent. An invalid value only shows incorrect_value
        // and sends nothing, while a valid one is forwarded unchanged to sendCmdCreatePassword.
        screenContent.validatePassword(
                password = password,
                onValid = { validPassword ->
                    repository.sendCmdCreatePassword(
                            bluetoothService = getSensorService(),
                            password = validPassword,
                            action = {
                                setProgressState(true)
                            }
                    )
                },
                onInvalid = {
                    view?.showSnackBar(R.string.incorrect_value, null)
                }
        )
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        // Same validation flow as installing, but a valid value goes to sendCmdEnterPassword; the
        // password is saved locally only after the sensor confirms it.
        screenContent.validatePassword(
                password = password,
                onValid = { validPassword ->
                    repository.sendCmdEnterPassword(
                            bluetoothService = getSensorService(),
                            password = validPassword,
                            action = {
                                setProgressState(true)
                            }
                    )
                },
                onInvalid = {
                    view?.showSnackBar(R.string.incorrect_value, null)
                }
        )
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        // The typed password is validated and sent with the delete command, and local state is
        // cleared only on a successful response.
        screenContent.validatePassword(
                password = password,
                onValid = { validPassword ->
                    repository.sendCmdDeletePassword(
                            bluetoothService = getSensorService(),
                            password = validPassword,
                            action = {
                                setProgressState(true)
                            }
                    )
                },
                onInvalid = {
                    view?.showSnackBar(R.string.incorrect_value, null)
                }
        )
    }

    /**
     * Dispatches each completed command by its type; a command matching none of the branches gets
     * no handling, so progress stays on for it.
     */
    private val bleCommandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdEnterPassword -> {
                    // On success, the sent password becomes the current one in both screenContent
                    // and passwordManager, with state ALREADY_ENTER. On error, the password is
                    // cleared to null/"" but changePasswordState stays true, so the state becomes
                    // NEEDED_ENTER rather than NEEDED_CREATE.
                    event.handleResponseIfNotUsed(
                            false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                screenContent.currentPassword = (event.command as BleCmdEnterPassword).password
                                passwordManager.changePasswordState(true)
                                passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                                setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                                view?.showSnackBar(R.string.password_is_enter, null)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                screenContent.currentPassword = null
                                passwordManager.changePasswordState(true)
                                passwordManager.changePassword("")
                                setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
                                view?.updatePasswordValue(null)
                                view?.showSnackBar(R.string.enter_wrong_password, null)
                            }
                    )
                }

                is BleCmdCreatePassword -> {
                    // Success saves the password just like a successful entry. On error,
                    // changePasswordState(false) is paired with NEEDED_CREATE, the same pairing
                    // used after a delete, so the screen offers to create a password again.
                    event.handleResponseIfNotUsed(
                            false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                screenContent.currentPassword = (event.command as BleCmdCreatePassword).password
                                passwordManager.changePasswordState(true)
                                passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                                setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                                view?.showSnackBar(R.string.password_install_successfully, null)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                screenContent.currentPassword = null
                                passwordManager.changePasswordState(false)
                                passwordManager.changePassword("")
                                setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                                view?.updatePasswordValue(null)
                                view?.showSnackBar(R.string.password_install_failure, null)
                            }
                    )
                }

                is BleCmdDeletePassword -> {
                    // Only success clears the password (changePasswordState false, NEEDED_CREATE).
                    // On error, the password and its state are left untouched and only progress
                    // and a snackbar change.
                    event.handleResponseIfNotUsed(
                            false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                screenContent.currentPassword = null
                                passwordManager.changePasswordState(false)
                                passwordManager.changePassword("")
                                setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                                view?.updatePasswordValue(null)
                                view?.showSnackBar(R.string.password_delete_successfully, null)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                view?.showSnackBar(R.string.password_delete_failure, null)
                            }
                    )
                }

                is BleCmdRebootDevice -> {
                    // On success, the router opens the DFU screen for the device identified by
                    // fragmentArgs.macAddress; on failure, the user stays here with a snackbar.
                    event.handleResponseIfNotUsed(
                            false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                router?.navigateToDfuBleScreen(macAddress = fragmentArgs.macAddress)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                view?.showSnackBar(R.string.reloading_failure, null)
                            }
                    )
                }

                is BleCmdBsEnterIntoTestMode -> {
                    // Both outcomes only clear progress and report through the one-argument
                    // showSnackBar; no password or screen state changes.
                    event.handleResponseIfNotUsed(
                            false,
                            onSuccess = launchLazy {
                                setProgressState(false)
                                view?.showSnackBar(R.string.test_mode_started)
                            },
                            onError = launchLazy {
                                setProgressState(false)
                                view?.showSnackBar(R.string.test_mode_disabled)
                            }
                    )
                }
            }
        }
    }

    /**
     * Losing the device and Bluetooth being turned off are handled the same way, by hiding the
     * keyboard and leaving the screen. Every other event falls into the empty else branch.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventDisconnectFromDevice -> {
                    event.handleResponse(
                            true,
                            handler = launchLazy {
                                view?.hideKeyboard()
                                router?.navigateToPreviousScreen()
                            }
                    )
                }

                is BleEventBluetoothIsDisabled -> {
                    event.handleResponse(
                            true,
                            handler = launchLazy {
                                view?.hideKeyboard()
                                router?.navigateToPreviousScreen()
                            }
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Coroutines are cancelled before leaving; onBtnBackClick also routes here, so both back paths
     * behave the same.
     */
    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        when (tag) {
        }
    }

    /**
     * Once these are null, any late BLE response or connection event becomes a no-op for the UI. A
     * new attachMvpObjects call is needed before the screen updates again.
     */
    override fun onStop() {
        /**
         * clear UI-component references
         */
        view = null
        router = null
    }

    /**
     * Pairs with onPause: the view receives the service connection so it can show connection
     * state, and any saved dialog states are restored.
     */
    override fun onResume() {
        /**
         * attach service to view for update connection state
         */
        view?.attachSensorService(getSensorServiceConnection().getConnection())

        /**
         * show dialogs from dialog history
         */
        saveDialogStates?.let { states ->
            restoreDialogStates(states)
        }
    }

    /**
     * Undoes onResume's attachment, removes the service's event callbacks and closes open dialogs.
     * Events arriving while paused therefore reach neither the callbacks nor the dialogs.
     */
    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().getConnection())

        /**
         * detach service callbacks
         */
        getSensorService()?.detachAllEventCallbacks()

        /**
         * close all dialogs for dont save resource leak
         */
        view?.clearDialogsStack()
    }

    /**
     * Saved states feed restoreDialogStates in onResume.
     */
    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)
    override fun onRemoveDialogState(tag: String) {
        // The dialog is removed from the saved history as well as from the view, so it does not
        // come back on the next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
