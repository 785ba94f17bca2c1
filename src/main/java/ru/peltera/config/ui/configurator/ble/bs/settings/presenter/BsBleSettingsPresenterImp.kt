/*
 * Runs the RS-232 settings screen for a BLE sensor: it reads the current period and mode from the
 * sensor, lets the user edit them, and writes the changes back once a password is known. When the
 * sensor service first connects, it attaches both callbacks and requests all data. Every reply
 * arrives in bleCommandCallback, which updates screenContent, the view and the password manager.
 * attachMvpObjects must run before the lifecycle methods, because they only act through view and
 * router. onResume binds the service, onPause unbinds it and detaches the callbacks, and onStop
 * drops the view and router.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.presenter

import android.app.Application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.kodein.di.android.closestKodein

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSChangeRs232PeriodAndMode
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.bs.BleRespBsGetSettingsConfig
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings.repository.BsBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.bs.settings.repository.BsBleSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.bs.settings.route.BsBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.bs.settings.screen_content.BsBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.bs.settings.view.BsBleSettingsView

class BsBleSettingsPresenterImp(
    applicationContext: Application
) : BaseBleMvpPresenter(),
    BsBleSettingsPresenter,
    KodeinAware {

    /**
     * Dependencies come from the closest Kodein container of the application context;
     * passwordManager below is resolved from it on first access.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    internal val passwordManager by instance<PasswordManager>()

    /**
     * Built on first use. Every command sent to the sensor goes through this repository, together
     * with the current sensor service.
     */
    private val repository: BsBleSettingsRepository by lazy { BsBleSettingsRepositoryImpl(applicationContext) }

    /**
     * The one state object handed to the view in attachMvpObjects. Input handlers and sensor
     * replies both write into it, so the view and the presenter share the same period and mode
     * containers.
     */
    internal val screenContent by lazy { BsBleSettingsScreenContent() }

    override var view: BsBleSettingsView? = null
    override var router: BsBleSettingsRouter? = null

    override fun onFirstConnectToSensorService() {
        // The callbacks must be attached before the request is sent; otherwise the GetAllData
        // reply would have no listener.
        getSensorService()?.attachCallbacks(
            bleCommandCallback,
            connectionStateCallback
        )
        // The trailing block turns progress on. Only the GetAllData reply handler turns it off
        // again.
        repository.sendCmdGetAllData(getSensorService()) {
            setProgressState(state = true)
        }
    }

    override fun onReconnectingToSensorService() {
        // A reconnect attaches the callbacks again but does not request the data a second time.
        getSensorService()?.attachCallbacks(
            bleCommandCallback,
            connectionStateCallback
        )
    }

    override fun setProgressState(state: Boolean) {
        // The same flag goes to screenContent and to the view, so both agree on whether a request
        // is pending.
        screenContent.setProgressState(state, null)
        if(state) {
            view?.showProgress()
        }else {
            view?.hideProgress()
        }
    }
    //**********************************************************************************************

    override fun attachMvpObjects(view: BsBleSettingsView, router: BsBleSettingsRouter) {
        this.view = view
        this.router = router
        // The screen content is attached only after view is stored, and it is the instance the
        // handlers below keep mutating.
        this.view?.attachScreenContent(screenContent)
    }

    override fun controlPasswordState(actionId: Int, onAlreadyEntered: (password: String) -> Unit, onNeededEntered: (() -> Unit)?) {
        // passwordManager decides which of the three blocks runs. Only the alreadyEntered block,
        // and the create branch when no password is installed, call onAlreadyEntered. The other
        // branches show a dialog carrying actionId and never call onAlreadyEntered.
        passwordManager.controlState(
            createPassword = {
                if (repository.bleSensorPasswordInstallState) {
                    // onNeededEntered runs before the dialog appears, in both dialog branches.
                    onNeededEntered?.invoke()
                    view?.showDialogCreatePassword(
                        "DIALOG.CREATE_PASSWORD",
                        null,
                        actionId
                    )
                } else {
                    // When the repository reports no installed password, the action goes ahead at
                    // once with the literal "0" as the password.
                    onAlreadyEntered("0")
                }
            },
            enterPassword = {
                onNeededEntered?.invoke()
                view?.showDialogEnterPassword(
                    "DIALOG.ENTER_PASSWORD",
                    null,
                    actionId
                )
            },
            alreadyEntered = { _, password ->
                onAlreadyEntered(password)
            }
        )
    }

    override fun onStart() {

    }
    override fun onResume() {
        // The service connection is bound on every resume, matching the unbind in onPause.
        view?.attachSensorService(connection = getSensorServiceConnection().connection)
        // Dialog states saved through onSaveDialogState while paused are shown again here through
        // the DialogState.restore extension.
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    override fun onPause() {
        // The service is unbound and its event callbacks detached, so sensor replies are not
        // delivered to the callbacks while paused. Open dialogs are removed here and rebuilt on
        // resume from their saved states.
        view?.detachSensorService(connection = getSensorServiceConnection().connection)
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // After this, the callbacks' view and router calls become no-ops through the safe calls.
        this.view = null
        this.router = null
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onBackPressed() {
        // Coroutines started through the base presenter are cancelled before leaving the screen.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnSaveChangesInSensor(period: String?, mode: Int) {
        // Example: the period text "30" is valid and changed, so correctPeriod is 30 and the
        // command is sent. If only the mode changed and the text is "abc", the command still goes
        // out with period null. If neither changed, nothing is sent.
        controlPasswordState(actionId = 0, onAlreadyEntered = { password ->
            val validatePeriodValue = screenContent.validatePeriodValue(period)
            val correctPeriod: Int? = if(validatePeriodValue && screenContent.rs232Period.isParamChanged) period?.toIntOrNull() else null
            if(screenContent.rs232Mode.isParamChanged || correctPeriod != null ) {
                repository.sendCmdChangeRs232PeriodAndMode(
                    bluetoothService = getSensorService(),
                    password = password,
                    period = correctPeriod,
                    mode = mode
                ) {
                    setProgressState(state = true)
                }
            }
        })
    }

    override fun onTextChangePeriodValue(inputText: String?) {
        // Text that is not a number stores null as the current value. The checked state is
        // refreshed before the error message is set.
        screenContent.rs232Period.currentValue = inputText?.toIntOrNull()
        view?.setCheckedStatePeriod232(checkedContainer = screenContent.rs232Period)
        if(!screenContent.validatePeriodValue(periodInputText = inputText)) {
            // The error is shown or cleared on every keystroke, based on validatePeriodValue of
            // the raw text.
            view?.showInputErrorPeriodValue(errorMessage = R.string.period_232_only_1_to_120)
        }else {
            view?.showInputErrorPeriodValue(errorMessage = null)
        }
    }

    override fun onSpinnerItemSelectedModeRs232(position: Int, mode: Int) {
        // Only mode is stored; the spinner position is not used.
        screenContent.rs232Mode.currentValue = mode
        view?.setCheckedStateMode232(checkedContainer = screenContent.rs232Mode)
    }

    //**********************************************************************************************

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // actionId is not used here. The reply handler for BleCmdCreatePassword records the result
        // in passwordManager.
        repository.sendCmdCreatePassword(getSensorService(), password) {
            setProgressState(state = true)
        }
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        // Example: on success the reply handler stores this same password, taken from the command
        // object.
        repository.sendCmdEnterPassword(getSensorService(), password = password) {
            setProgressState(state = true)
        }
    }

    //**********************************************************************************************
    override fun DialogState.restore() {
        // Restored dialogs expect params to be a Pair of an optional Int and a Number. The second
        // value goes through Number.toInt so any saved numeric type becomes the Int actionId. Any
        // other params shape throws ClassCastException.
        if (tag == "DIALOG.CREATE_PASSWORD") {
            params?.let {
                val data = (it as Pair<*, *>)
                view?.showDialogCreatePassword(
                    tag,
                    data.first as Int?,
                    (data.second as Number).toInt()
                )
            }
        } else if (tag == "DIALOG.ENTER_PASSWORD") {
            params?.let {
                val data = (it as Pair<*, *>)
                view?.showDialogEnterPassword(
                    tag,
                    data.first as Int?,
                    (data.second as Number).toInt()
                )
            }
        }
    }

    //**********************************************************************************************

    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(bleEvent: BleEvent) {
            // A disconnect and a Bluetooth shutdown are handled the same way: hide the keyboard
            // and go back a screen.
            if (bleEvent is BleEventDisconnectFromDevice) {
                bleEvent.handleResponse(true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
            } else if (bleEvent is BleEventBluetoothIsDisabled) {
                bleEvent.handleResponse(true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
            }
        }
    }

    /**
     * it is callbacks from the BLE service, for complete response from sensor
     */
    private val bleCommandCallback = object : IBleServiceCommandCallback {

        override fun onCompleteResponse(event: BleCommandEvent) {
            // Each branch gives the event one success block and one error block, both wrapped in
            // launchLazy. handleResponseIfNotUsed decides which of them runs. Every branch first
            // turns progress off.
            when (event.command) {
                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(false, onSuccess = launchLazy {
                        setProgressState(state = false)
                        passwordManager.changePasswordState(true)
                        // The stored password is read back from the command that was sent, not
                        // from the reply.
                        passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                        view?.showSnackBar(R.string.password_is_enter, null)
                    }, onError = launchLazy {
                        setProgressState(state = false)
                        // A rejected password still sets the state to true, but the stored
                        // password becomes "".
                        passwordManager.changePasswordState(true)
                        passwordManager.changePassword("")
                        view?.showSnackBar(R.string.enter_wrong_password, null)
                    })
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(false, onSuccess = launchLazy {
                        setProgressState(state = false)
                        passwordManager.changePasswordState(true)
                        passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                        view?.showSnackBar(R.string.password_install_successfully, null)
                    }, onError = launchLazy {
                        setProgressState(state = false)
                        // A failed install sets the state to false and clears the stored password.
                        passwordManager.changePasswordState(false)
                        passwordManager.changePassword("")
                        view?.showSnackBar(R.string.password_install_failure, null)
                    })
                }
                is BleCmdBSChangeRs232PeriodAndMode -> {
                    event.handleResponseIfNotUsed(false, onSuccess = launchLazy {
                        setProgressState(state = false)
                        // The values sent in the command become the new baseline, so the view's
                        // checked states are refreshed afterwards from the updated containers.
                        screenContent.setRs232PeriodAndModeAfterResponse(
                            period = (event.command as BleCmdBSChangeRs232PeriodAndMode).period,
                            mode = (event.command as BleCmdBSChangeRs232PeriodAndMode).mode
                        )
                        view?.showSnackBar(R.string.parameter_change_successfully)
                        view?.setCheckedStatePeriod232(checkedContainer = screenContent.rs232Period)
                        view?.setCheckedStateMode232(checkedContainer = screenContent.rs232Mode)
                    }, onError = launchLazy {
                        setProgressState(state = false)
                        view?.showSnackBar(R.string.parameter_change_failure)
                    })
                }
                is BleCmdBSGetAllData -> {
                    event.handleResponseIfNotUsed(false, onSuccess = launchLazy {
                        setProgressState(state = false)
                        // The reply string is parsed on Dispatchers.Default; the result comes back
                        // to the launching context before the UI calls.
                        val bleSettingsConfig = withContext(Dispatchers.Default) {
                            BleRespBsGetSettingsConfig(commandSuffix = event.command.suffix).apply {
                                handleResponse(response = event.command.getResponseString())
                            }.settingsConfig
                        }
                        // screenContent is updated before the view, so the checked states read the
                        // new values. The view then shows the parsed period and mode.
                        screenContent.setRs232PeriodAndModeAfterResponse(
                            period = bleSettingsConfig.rs232Period,
                            mode = bleSettingsConfig.rs232Mode
                        )
                        view?.apply {
                            setPeriod232Value(period = bleSettingsConfig.rs232Period)
                            setSpMode232SelectedItem(mode = bleSettingsConfig.rs232Mode)

                            setCheckedStatePeriod232(checkedContainer = screenContent.rs232Period)
                            setCheckedStateMode232(checkedContainer = screenContent.rs232Mode)
                        }
                    }, onError = launchLazy {
                        setProgressState(state = false)
                        view?.showSnackBar(R.string.error)
                        // Without the initial data the screen is left, through the same path as
                        // the back button.
                        onBackPressed()
                    })
                }
            }
        }
    }
}
