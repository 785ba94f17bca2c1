/*
 * Runs the additional-features screen for a BLE device: checking, entering, creating and deleting
 * the device password, and rebooting the device into DFU mode. A user action is validated by
 * screenContent, sent as a command through the repository with progress shown, and its outcome
 * comes back through commandCallback. That callback updates passwordManager, screenContent and the
 * view together, so the three must stay in step. Arguments and the view/router pair must be
 * attached before the service connects, because the callbacks read fragmentArguments and the view.
 * Callbacks are attached on connect or reconnect and detached in onPause.
 */
package ru.peltera.config.ui.configurator.ble.i5.additional_features.presenter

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
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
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
import ru.peltera.config.ui.configurator.ble.i5.additional_features.repository.I5AdditionalRepository
import ru.peltera.config.ui.configurator.ble.i5.additional_features.repository.I5AdditionalRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.additional_features.router.I5AdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.i5.additional_features.screen_content.I5AdditionalFeaturesScreenContent
import ru.peltera.config.ui.configurator.ble.i5.additional_features.view.I5AdditionalFeaturesView

class I5AdditionalFeaturesPresenterImpl(val applicationContext: Application) : BaseBleMvpPresenter(), I5AdditionalFeaturesPresenter, KodeinAware {

    /**
     * The DI container is found from the application context, so passwordManager can be resolved
     * without an Activity.
     */
    override val kodein by closestKodein(applicationContext)

    /**
     * Resolved from the DI container on first use; it keeps the password flag and the saved
     * password that the response handlers and the reboot flow read.
     */
    private val passwordManager by instance<PasswordManager>()

    /**
     * Must be set by attachArguments before a reboot command succeeds, because that branch reads
     * macAddress; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArguments : BleDeviceDataArguments

    /**
     * Nullable and cleared in onStop, so every use goes through ?. and a late response after
     * onStop changes no UI.
     */
    override var view: I5AdditionalFeaturesView? = null

    override var router: I5AdditionalFeaturesRouter? = null

    /**
     * Holds the password text, which of the install, enter or remove forms is active, and the
     * progress flag; it is handed to the view in attachMvpObjects.
     */
    private val screenContent by lazy { I5AdditionalFeaturesScreenContent() }

    private val repository: I5AdditionalRepository by lazy { I5AdditionalRepositoryImpl(applicationContext) }

    //===============================
    private val connectionStateCallback = object : IBleServiceEventCallback {
        // Only the Bluetooth-disabled and disconnect events open a dialog; any other event is
        // ignored by the empty else branch.
        override fun onBluetoothEvent(event: BleEvent) {
            when(event) {

                // کاربر باید Bluetooth را روشن کند
                is BleEventBluetoothIsDisabled ->
                    event.handleResponseIfNotUsed(true, launchLazy {

                        view?.hideKeyboard()
                        // This tag must match the string in DialogState.restore, or the dialog
                        // will not come back after the view is recreated.
                        view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")

                    })

                // ارتباط با دستگاه Ble قطع شده است
                is BleEventDisconnectFromDevice ->
                    event.handleResponseIfNotUsed(true, launchLazy {

                        view?.hideKeyboard()
                        // Same tag rule as above: restore compares against this exact string.
                        view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")

                    })
                else -> {}
            }
        }

    }
    //===============================
    private val commandCallback = object : IBleServiceCommandCallback {
        // Each command type passes two blocks to handleResponseIfNotUsed; the Persian comments
        // mark the first as the positive outcome and the second as the negative one.
        override fun onCompleteResponse(event: BleCommandEvent) {

            val command = event.command

            when (command) {

                is BleCmdCheckPasswordIsInstall ->

                    event.handleResponseIfNotUsed(false,

                        // در دستگاه پسورد نصب نشده است
                        launchLazy {

                            // Every branch clears progress first, since each command was sent with
                            // progress turned on.
                            setProgressState(false)

                            // With no password on the device, the stored flag and password are
                            // both cleared, so a later reboot does not ask for a password.
                            passwordManager.changePasswordState(false)
                            passwordManager.changePassword("")
                            screenContent.password = ""
                            screenContent.setPasswordState(isInstallPassword = true)
                            view?.showInstallPassword()
                        },

                        // در دستگاه پسورد نصب شده است
                        launchLazy {

                            setProgressState(false)

                            passwordManager.changePasswordState(true)

                            // The device is protected, so the stored password decides the form. An
                            // empty or blank value means the password form is shown; otherwise the
                            // saved value is filled into the remove form, with no new check
                            // against the device.
                            when(passwordManager.getPassword().isBlank()) {

                                // کاربر قبلا پسورد را وارد نکرده است
                                true -> {

                                    screenContent.setPasswordState(isEnterPassword = true)
                                    view?.showEnterPassword()
                                }

                                // کاربر قبلا پسورد را وارد کرده است
                                else -> {

                                    screenContent.setPasswordState(isRemovePassword = true)
                                    screenContent.password = passwordManager.getPassword()
                                    view?.showRemovePassword(passwordManager.getPassword())
                                }
                            }
                        })


                // کاربر برای اتصال به دستگاه پسورد را وارد کرده است
                is BleCmdEnterPassword ->

                    event.handleResponseIfNotUsed(false,

                        // رمز عبور وارد شده درست است
                        launchLazy {

                            setProgressState(false)

                            // event.command is the same object the when matched, read again and
                            // cast so the typed password is available.
                            passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                            passwordManager.changePasswordState(true)

                            screenContent.setPasswordState(isRemovePassword = true)
                            screenContent.password = (event.command as BleCmdEnterPassword).password
                            view?.showRemovePassword((event.command as BleCmdEnterPassword).password)
                            view?.showSnackBar(R.string.password_is_enter, null)
                        },

                        // رمز عبور وارد شده اشتباه است
                        launchLazy {

                            setProgressState(false)

                            // A wrong password leaves the flag true because the device is still
                            // protected; only the cached value is cleared. For example, entering a
                            // wrong code ends with state true and password "", so
                            // onBtnRebootDeviceClick takes the enterPassword path.
                            passwordManager.changePassword("")
                            passwordManager.changePasswordState(true)

                            screenContent.password = ""
                            view?.clearPassword()
                            view?.showSnackBar(R.string.enter_wrong_password, null)
                        })


                // کاربر برای خود دستگاه پسورد جدیدی ساخته
                is BleCmdCreatePassword ->

                    event.handleResponseIfNotUsed(false,

                        // پسورد با موفقیت روی دستگاه نصب میشود
                        launchLazy {

                            setProgressState(false)

                            // The new password is cached so that DFU mode can later be entered
                            // without asking for it again.
                            passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                            passwordManager.changePasswordState(true)

                            screenContent.setPasswordState(isRemovePassword = true)
                            screenContent.password = (event.command as BleCmdCreatePassword).password
                            view?.showRemovePassword((event.command as BleCmdCreatePassword).password)
                            view?.showSnackBar(R.string.password_install_successfully, null)
                        },

                        // در دستگاه تنظیم پسورد خطایی رخ داده است
                        launchLazy {

                            setProgressState(false)

                            // A failed install leaves the device unprotected in the stored state,
                            // with the flag false and the password empty.
                            passwordManager.changePassword("")
                            passwordManager.changePasswordState(false)

                            screenContent.password = ""
                            view?.clearPassword()
                            view?.showSnackBar(R.string.password_install_failure, null)

                        })


                // کاربر برای خود دستگاه پسورد فعلی را حذف کرده
                is BleCmdDeletePassword ->

                    event.handleResponseIfNotUsed(false,

                        // پسورد روی دستگاه با موفقیت حذف شده است
                        launchLazy {

                            setProgressState(false)

                            // After deletion the screen goes back to the install form, the same as
                            // when the check finds no password.
                            passwordManager.changePasswordState(false)
                            passwordManager.changePassword("")

                            screenContent.setPasswordState(isInstallPassword = true)
                            screenContent.password = ""
                            view?.clearPassword()
                            view?.showInstallPassword()
                            view?.showSnackBar(R.string.password_delete_successfully, null)
                        },

                        // در دستگاه حذف پسورد با خطا مواجه شده است
                        launchLazy {

                            // A failed delete changes neither passwordManager nor screenContent,
                            // so the remove form and its password stay as they were.
                            setProgressState(false)

                            view?.showSnackBar(R.string.password_delete_failure, null)
                        })


                // کاربر برای ریست دستگاه دکمه بوت لودر را زده
                is BleCmdRebootDevice ->

                    event.handleResponseIfNotUsed(false,

                        // کاربر با موفقیت وارد فاز بوت لودر شده است
                        launchLazy {

                            setProgressState(false)

                            // The DFU screen gets the MAC address from the fragment arguments so
                            // it can reach the same device.
                            router?.navigateToDfuBleScreen(fragmentArguments.macAddress)
                        },

                        // خطایی در ریست شدن دستگاه رخ داده
                        launchLazy {

                            setProgressState(false)

                            view?.showSnackBar(R.string.reloading_failure, null)
                        })
            }
        }

    }
    //===============================

    override fun attachArguments(args: BleDeviceDataArguments) {

        this.fragmentArguments = args
    }

    /**
     * Callbacks are attached before the check command is sent, so its response has a handler. The
     * lambda passed to the repository turns progress on.
     */
    override fun onFirstConnectToSensorService() {

        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)

        //===============================

        repository.sendCmdCheckPasswordInstall(getSensorService()) {

            setProgressState(true)
        }
    }

    /**
     * On reconnect, only the callbacks are attached again; no new password check is sent.
     */
    override fun onReconnectingToSensorService() {

        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * The view receives the same screenContent instance that the handlers change, so both show one
     * state.
     */
    override fun attachMvpObjects(view: I5AdditionalFeaturesView, router: I5AdditionalFeaturesRouter) {

        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * Only one entry is given here, so it is supplied as both the password and its repeat. A
     * failed check shows the message that validatePassword passes to onInvalid.
     */
    override fun onRemovePasswordClick(password: String) {

        view?.hideKeyboard()

        screenContent.validatePassword(password, password,
            onValid = {

                repository.sendCmdDeletePassword(getSensorService(), it) {

                    setProgressState(true)
                }
            },
            onInvalid = {

                view?.showSnackBar(it, null)
            })
    }

    /**
     * Both entries go to validation, so a mismatch between them can stop the create command before
     * it is sent.
     */
    override fun onInstallPasswordClick(password: String, repeatedPassword: String) {

        view?.hideKeyboard()

        screenContent.validatePassword(password, repeatedPassword,
            onValid = {

                repository.sendCmdCreatePassword(getSensorService(), it) {

                    setProgressState(true)
                }
            },
            onInvalid = {

                view?.showSnackBar(it, null)
            })
    }

    /**
     * Same one-field validation as removal; the enter command's response decides whether the
     * password is kept.
     */
    override fun onEnterPasswordClick(password: String) {

        view?.hideKeyboard()

        screenContent.validatePassword(password, password,
            onValid = {

                repository.sendCmdEnterPassword(getSensorService(), it) {

                    setProgressState(true)
                }
            },
            onInvalid = {

                view?.showSnackBar(it, null)
            })
    }

    /**
     * passwordManager.control picks one of three lambdas. In the createPassword path, reboot goes
     * ahead with a null password unless the repository reports the sensor as protected. In the
     * enterPassword path, only a hint is shown. The trailing lambda sends the known password it
     * receives.
     */
    override fun onBtnRebootDeviceClick() {

        view?.hideKeyboard()

        passwordManager.control( createPassword = {

            when(repository.getBleSensorPasswordInstallState()) {

                true -> view?.showSnackBar(R.string.install_password_on_sensor, null)

                else -> repository.sendCmdEnterIntoDfuMode(getSensorService(), null) {

                    setProgressState(true)
                }
            }

            return@control true

        }, enterPassword = {

            view?.showSnackBar(R.string.needed_enter_password, null)

            return@control true

        }) {

            repository.sendCmdEnterIntoDfuMode(getSensorService(), it) {

                setProgressState(true)
            }

            return@control false
        }
    }

    /**
     * The flag is written to screenContent as well as the view, so the progress state is still
     * there when the view reattaches to the same screen content.
     */
    override fun setProgressState(state: Boolean) {

        screenContent.setProgressState(state, null)
        when(state) {
            true -> view?.showProgress()
            else -> view?.hideProgress()
        }
    }

    override fun onStart() {}

    /**
     * Pending coroutines are cancelled before leaving, so queued UI work does not run against a
     * screen that is closing.
     */
    override fun onBackPressed() {

        cancelCoroutines()

        view?.hideKeyboard()

        router?.navigateToPreviousScreen()

    }

    override fun onBtnBackClick() {

        onBackPressed()
    }

    override fun onNavigateAfterDisconnectFromDevice() {

        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Only the two connection dialog tags are rebuilt; a saved state with any other tag is
     * ignored.
     */
    override fun DialogState.restore() {

        when(this.tag) {

            "DIALOG.BLUETOOTH_IS_DISABLED" -> {

                view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
            }

            "DIALOG.DEVICE_IS_DISCONNECT" -> {

                view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
            }
        }
    }

    /**
     * The service connection is bound to the view again, and any saved dialog states are replayed
     * through restore.
     */
    override fun onResume() {

        view?.attachSensorService(getSensorServiceConnection().getConnection())

        saveDialogStates?.let {

            restoreDialogStates(it)
        }
    }

    /**
     * Event callbacks are dropped and the dialog stack is cleared here; dialogs that were saved
     * come back in onResume.
     */
    override fun onPause() {

        view?.detachSensorService(getSensorServiceConnection().getConnection())

        getSensorService()?.detachAllEventCallbacks()

        view?.clearDialogsStack()
    }

    /**
     * Clearing view and router means later callbacks reach no UI until attachMvpObjects runs
     * again.
     */
    override fun onStop() {

        view = null
        router = null
    }

    override fun onSaveDialogState(state: DialogState) {

        saveDialogStates(state)
    }

    /**
     * The saved state and the visible dialog are removed together, so a closed dialog does not
     * reappear on resume.
     */
    override fun onRemoveDialogState(tag: String) {

        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
