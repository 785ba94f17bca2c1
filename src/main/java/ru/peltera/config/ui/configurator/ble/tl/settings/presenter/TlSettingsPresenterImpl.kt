/*
 * Runs the settings screen for a BLE device: it enters, creates and deletes the device password,
 * and reboots the device to go to firmware update. Each button handler checks its input, then a
 * send function turns on progress and queues a command on the sensor service. The service replies
 * through bleCommandCallback, which turns progress off and updates PasswordManager, screenContent
 * and the view. The presenter and the view share the screenContent instance, which holds the
 * loading flag, the password state and the current password. Call attachArguments before a reboot
 * reply arrives. onStop clears the view and router, so later UI calls do nothing until
 * attachMvpObjects runs again.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings.presenter

import android.app.Application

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
import ru.peltera.config.ui.configurator.ble.tl.settings.router.TlSettingsRouter
import ru.peltera.config.ui.configurator.ble.tl.settings.screen_content.TLSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.tl.settings.view.TlSettingsView

/**
 * The Kodein container comes from the application context passed in, not from an Activity, so
 * injected objects here do not depend on any single screen instance.
 */
class TlSettingsPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
        TlSettingsPresenter, KodeinAware {

    /**
     * Resolved from the application context when first read; passwordManager below is looked up
     * through it.
     */
    override val kodein by closestKodein(applicationContext)

    // fields variables
    lateinit var fragmentArgs: BleDeviceDataArguments
    private val passwordManager: PasswordManager by instance()

    // main
    override var view: TlSettingsView? = null
    override var router: TlSettingsRouter? = null
    /**
     * One instance per presenter. attachMvpObjects hands this same object to the view, and
     * setProgressState and setPasswordState change it in place, so the view reads the current
     * loading and password state from it.
     */
    private val screenContent by lazy { TLSettingsScreenContent() }

    //////////////////////////////////////////////////////////////////////
    //
    // abstract functions
    //
    //////////////////////////////////////////////////////////////////////

    override fun onStart() {
    }

    /**
     * Binds the service connection to the view each time the screen resumes. If dialogs were saved
     * by onSaveDialogState, they are shown again here.
     */
    override fun onResume() {
        // присоединяем сервис к View
        view?.attachSensorService(getSensorServiceConnection().connection)

        // если диалоги были спасены после уничтожения активити, то повторно их показываем
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Callbacks are detached before the connection is unbound, so command replies and BLE events
     * that arrive while paused never reach this presenter. They are attached again in
     * onFirstConnectToSensorService or onReconnectingToSensorService.
     */
    override fun onPause() {
        // detach callbacks
        getSensorService()?.detachAllEventCallbacks()
        // detach sensor service from view
        view?.detachSensorService(getSensorServiceConnection().connection)
        // clear dialog stack
        view?.clearDialogsStack()
    }

    /**
     * After this, every view?. and router?. call is skipped. Pending coroutines are cancelled, so
     * jobs queued by the callbacks do not run against a stopped screen.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    /**
     * Attaches both callbacks, then asks PasswordManager for its current state. Each of the three
     * branches sets the password state. Only the third branch also passes a stored password, which
     * is copied into screenContent and the view's field.
     */
    override fun onFirstConnectToSensorService() {

        val sensorService = getSensorService()
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)

        passwordManager.controlState({
            setPasswordState(it)
        },{
            setPasswordState(it)
        },{ state, password ->
            setPasswordState(state)
            screenContent.setCurrentPassword(password)
            view?.updatePasswordValue(password)
        })
    }

    /**
     * Attaches the callbacks again but does not refresh the password state, unlike the first
     * connection.
     */
    override fun onReconnectingToSensorService() {
        val sensorService = getSensorService()
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)
    }

    //////////////////////////////////////////////////////////////////////
    //
    // callback
    //
    //////////////////////////////////////////////////////////////////////

    private val connectionStateCallback = object : IBleServiceEventCallback {

        // Losing the device and Bluetooth being turned off are handled the same way: hide the
        // keyboard and leave the screen. All other events are ignored.
        override fun onBluetoothEvent(event: BleEvent) = when (event) {

            is BleEventDisconnectFromDevice -> event.handleResponse(
                    true,
                    launchLazy {
                        view?.hideKeyboard()
                        router?.navigateToPreviousScreen()
                    }
            )

            is BleEventBluetoothIsDisabled -> event.handleResponse(
                    true,
                    launchLazy {
                        view?.hideKeyboard()
                        router?.navigateToPreviousScreen()
                    }
            )

            else -> {
            }
        }

    }

    private val bleCommandCallback = object : IBleServiceCommandCallback {

        // Each branch reacts only to its own command type. The first job is the success path and
        // the second the failure path, and each one clears the progress state that the send
        // function set.
        override fun onCompleteResponse(event: BleCommandEvent) {

            // enter password
            if (event.command is BleCmdEnterPassword) {
                event.handleResponseIfNotUsed(
                        false,

                        // snackBar password is correct variable
                        launchLazy {
                            setProgressState(false)
                            // The password is read from the command that was sent, not from the
                            // reply, so the value stored is exactly what the user typed.
                            screenContent.setCurrentPassword((event.command as BleCmdEnterPassword).password)
                            passwordManager.changePasswordState(true)
                            passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                            setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                            view?.showSnackBar(R.string.password_is_enter, null)
                        },

                        // snackBar enter wrong password
                        launchLazy {
                            setProgressState(false)
                            screenContent.setCurrentPassword(null)
                            // The flag is set to true here, as on success, but the password is
                            // cleared. The state therefore becomes NEEDED_ENTER, not
                            // NEEDED_CREATE: the device still has a password that must be entered
                            // again.
                            passwordManager.changePasswordState(true)
                            passwordManager.changePassword("")
                            setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
                            view?.updatePasswordValue(null)
                            view?.showSnackBar(R.string.enter_wrong_password, null)
                        }
                )
            }
            // create password
            else if (event.command is BleCmdCreatePassword) {
                event.handleResponseIfNotUsed(
                        false,

                        // snackBar password installed
                        launchLazy {
                            setProgressState(false)
                            screenContent.setCurrentPassword((event.command as BleCmdCreatePassword).password)
                            passwordManager.changePasswordState(true)
                            passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                            setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
                            view?.showSnackBar(R.string.password_install_successfully, null)
                        },

                        // snackBar password install failure
                        launchLazy {
                            setProgressState(false)
                            screenContent.setCurrentPassword(null)
                            // A failed create sets the flag to false and clears the password,
                            // giving NEEDED_CREATE, so the create form is offered again.
                            passwordManager.changePasswordState(false)
                            passwordManager.changePassword("")
                            setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                            view?.updatePasswordValue(null)
                            view?.showSnackBar(R.string.password_install_failure, null)
                        }
                )
            }
            // delete password
            else if (event.command is BleCmdDeletePassword) {
                event.handleResponseIfNotUsed(
                        false,

                        // snackBar password deleted
                        launchLazy {
                            setProgressState(false)
                            screenContent.setCurrentPassword(null)
                            // A successful delete resets the manager, screenContent and the view
                            // field the same way as a failed create.
                            passwordManager.changePasswordState(false)
                            passwordManager.changePassword("")
                            setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
                            view?.updatePasswordValue(null)
                            view?.showSnackBar(R.string.password_delete_successfully, null)
                        },

                        // snackBar password delete failure
                        launchLazy {
                            // A failed delete keeps the current password and state; it only clears
                            // progress and reports the failure.
                            setProgressState(false)
                            view?.showSnackBar(R.string.password_delete_failure, null)
                        }
                )
            }
            // reload device
            else if (event.command is BleCmdRebootDevice) {
                event.handleResponseIfNotUsed(
                        false,

                        // переход в DFU обновление
                        launchLazy {
                            setProgressState(false)
                            // fragmentArgs is lateinit. If attachArguments was not called before
                            // this reply, reading macAddress throws instead of navigating.
                            router?.navigateToDfuBleScreen(fragmentArgs.macAddress)
                        },

                        // не удалось перегрузить устройство
                        launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.reloading_failure, null)
                        }
                )
            }
        }

    }

    //////////////////////////////////////////////////////////////////////
    //
    // functions
    //
    //////////////////////////////////////////////////////////////////////

    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    // функция отправки команды на ввод пароля в базу
    override fun sendCmdEnterPassword(password: String) {
        // If the service is not bound, nothing happens and no progress is shown. Progress is set
        // before the command is queued, so the setProgressState(false) in the matching reply turns
        // it off.
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password))
        }
    }

    // функция отправки команды на создание пароля
    override fun sendCmdCreatePassword(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password))
        }
    }

    // функция отправки команды на удаление пароля
    override fun sendCmdDeletePassword(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdDeletePassword(password))
        }
    }

    // функция отправки команды "перезагрузить устройство"
    override fun sendCommandRebootDevice(password: String?) {
        // password is null when PasswordManager reports no password (the first branch in
        // onBtnRebootDeviceClick).
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdRebootDevice(password))
        }
    }

    //////////////////////////////////////////////////////////////////////
    //
    // button click
    //
    //////////////////////////////////////////////////////////////////////

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnReferenceClick() {
        router?.navigateToReferenceScreen()
    }

    override fun onBtnRebootDeviceClick() {
        view?.hideKeyboard()
        // Branches in order: with no password, reboot with null; if a password exists but has not
        // been entered, show a hint and send nothing; otherwise reboot with the stored password.
        passwordManager.control(
                // void state
                {
                    sendCommandRebootDevice(null)
                    return@control true
                },

                // needed enter password for updating firmware
                {
                    view?.showSnackBar(R.string.needed_enter_password, null)
                    return@control true },

                // success
                { password -> sendCommandRebootDevice(password)
                    return@control false}
        )
    }

    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        // validatePassword calls exactly one of the two lambdas. On success, the validated value
        // is sent as a create command. On failure, a snackbar is shown and no command is queued.
        screenContent.validatePassword(
                password = password,
                onValid = { sendCmdCreatePassword(it) },
                onInvalid = { view?.showSnackBar(R.string.incorrect_value, null) }
        )
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        // Same validation as install; a valid value is sent as an enter-password command.
        screenContent.validatePassword(
                password = password,
                onValid = { sendCmdEnterPassword(it) },
                onInvalid = { view?.showSnackBar(R.string.incorrect_value, null) }
        )
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        // Same validation again; the typed value goes with the delete command.
        screenContent.validatePassword(
                password = password,
                onValid = { sendCmdDeletePassword(it) },
                onInvalid = { view?.showSnackBar(R.string.incorrect_value, null) }
        )
    }

    //////////////////////////////////////////////////////////////////////
    //
    // main functions
    //
    //////////////////////////////////////////////////////////////////////

    override fun attachMvpObjects(view: TlSettingsView, router: TlSettingsRouter) {
        this.view = view
        this.router = router
        // The view was just assigned, so !! cannot fail here. This gives the view the shared
        // screenContent.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun setProgressState(state: Boolean) {
        // The loading flag is kept in screenContent as well as shown through the view, so the view
        // can read it later from screenContent.
        screenContent.isLoading = state
        if (state)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    override fun setPasswordState(state: PasswordManager.PasswordState) {
        // The state is written to screenContent before the view is updated, so the view can read
        // the new state from screenContent during the update.
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    override fun onBackPressed() {
        // Hides the keyboard first so it does not stay open over the previous screen.
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    //////////////////////////////////////////////////////////////////////
    //
    // abstract functions
    //
    //////////////////////////////////////////////////////////////////////

    override fun DialogState.restore() {
        tag
    }

    /**
     * Saved states are the ones onResume passes to restoreDialogStates.
     */
    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)

    override fun onRemoveDialogState(tag: String) {
        // Removes both the saved state and the visible dialog, so a closed dialog is not shown
        // again on the next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
