/*
 * Presenter for a BLE device settings screen that turns user actions into commands queued on the
 * sensor service, then routes each command's response to a handler chosen by command type. Taps
 * and switch changes go first through screenContent validation or passwordManager.control, then to
 * one of the sendCmd methods, which turn on progress and call addCommand; replies come back
 * through commandCallback and connection loss through connectionState. screenContent is the single
 * state object shared by the view, the command methods and the response handlers. attachMvpObjects
 * must run before the view can show anything, onResume and onPause bind and unbind the service
 * connection, and onStop drops the view and router so later calls do nothing.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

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
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeAdvertEncryption
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.command_ble.tw.BleCmdChangeRs485Parameters
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepository
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter.TdOnlineBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.tw.additional.repository.TwBleAdditionalRepository
import ru.peltera.config.ui.configurator.ble.tw.additional.route.TwBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.tw.additional.screen_content.TwBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.tw.additional.view.TwBleAdditionalView

/**
 * The view and router are nullable and set from outside, so every UI call below uses a safe call
 * and does nothing while they are detached.
 */
class TwBleAdditionalPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
    TwBleAdditionalPresenter, KodeinAware {

    override val kodein by closestKodein(applicationContext)
    override var view: TwBleAdditionalView? = null
    override var router: TwBleAdditionalRouter? = null
    /**
     * Created lazily once per presenter; the view, the validators and the response helpers all
     * read and write this same instance.
     */
    internal val screenContent by lazy { TwBleAdditionalScreenContent() }
    /**
     * Resolved from the kodein container obtained from the application context on the line above.
     */
    internal val passwordManager: PasswordManager by instance()
    private var fragmentArgs: BleDeviceDataArguments? = null
    /**
     * Built on first use and asked for the sensor's password install state before each protected
     * action.
     */
    private val repository: TwBleAdditionalRepository by lazy { TwBleAdditionalRepository(applicationContext) }

    override fun attachMvpObjects(view: TwBleAdditionalView, router: TwBleAdditionalRouter) {
        this.view = view
        this.router = router
        // Hands the view the same screenContent the presenter mutates, so values set by response
        // handlers are what the view renders.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun attachFragmentArguments(args: BleDeviceDataArguments) {
        // Only the first arguments are kept; later calls, for example after the screen is
        // recreated, leave the stored value unchanged.
        if (fragmentArgs == null) {
            fragmentArgs = args
        }
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before any command is queued, so the replies to the two requests
        // below reach commandCallback.
        getSensorService()?.attachCallbacks(commandCallback, connectionState)
        // Asks whether a password is installed and turns on progress, then requests all device
        // data.
        repository.sendCmdCheckPasswordInstall(getSensorService()) { setProgressState(true) }
        sendCmdGetAllData()
    }

    override fun onReconnectingToSensorService() {
        // On reconnect only the callbacks are reattached; no data is requested again.
        getSensorService()?.attachCallbacks(commandCallback, connectionState)
    }

    override fun sendCmdGetAllData() {
        // Shared pattern of every sendCmd method: with no service the call does nothing and
        // progress stays as it is; otherwise progress is shown before the command is queued.
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDGetAllData(false))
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
     * newWmValue is the mode value the callers take from
     * screenContent.modeContainer.generateNewDecimalMode() after updating the thermal state.
     */
    override fun sendCmdChangeThermalCompensation(isChecked: Boolean, password: String, newWmValue: Int) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDChangeOffThermalCompensation(isChecked, newWmValue, password))
        }
    }

    override fun sendCmdChangeEncryption(password: String, encryptionState: Boolean) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDChangeAdvertEncryption(encryptionState, password))
        }
    }

    override fun sendCmdChangeFullAndEmpty(password: String, empty: Int, full: Int) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDChangeFullAndEmpty(password, empty, full))
        }
    }

    override fun sendCmdRebootDevice(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdRebootDevice(password))
        }
    }

    override fun setProgressState(state: Boolean) {
        // Progress is stored in screenContent as well as shown on the view, so a view attached
        // later gets the same state.
        screenContent.setProgressState(state, null)
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        // The first lambda receives the validated password and sends it; on failure an
        // incorrect_value snackbar is shown and nothing is sent.
        screenContent.validatePassword(password,
            { sendCmdCreatePassword(it) },
            { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password,
            { sendCmdEnterPassword(it) },
            { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password,
            { sendCmdDeletePassword(it) },
            { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onCheckedChangeThermalCompensation(isChecked: Boolean) {
        view?.hideKeyboard()
        // control receives three lambdas: the first two return true and the third, which gets a
        // password string, returns false. In the first, when the repository reports the install
        // state as true a create-password dialog is shown; otherwise the command goes out with the
        // password "0".
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) {
                // The switch is set back to !isChecked before the dialog, so the UI does not show
                // a change the device has not accepted.
                view?.updateThermalCompensationState(!isChecked)
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null,
                    TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            } else {
                screenContent.updateThermalCompensationState(isChecked)
                // The new mode value is generated after updateThermalCompensationState, so it
                // includes the state just set.
                sendCmdChangeThermalCompensation(isChecked, "0", screenContent.modeContainer.generateNewDecimalMode())
            }
            true
        }, {
            view?.updateThermalCompensationState(!isChecked)
            view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            true
        }, {
            screenContent.updateThermalCompensationState(isChecked)
            // Same send as the "0" branch, but with the password handed to this lambda.
            sendCmdChangeThermalCompensation(isChecked, it, screenContent.modeContainer.generateNewDecimalMode())
            false
        })
    }

    override fun onCheckedChangeEncryption(isChecked: Boolean) {
        view?.hideKeyboard()
        // Same three-branch password flow as thermal compensation, with the encryption switch
        // reverted to !isChecked before either dialog.
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) {
                view?.updateAdvertisingEncryptionState(!isChecked)
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null,
                    TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            } else {
                screenContent.updateEncryptionState(isChecked)
                sendCmdChangeEncryption("0", isChecked)
            }
            true
        }, {
            view?.updateAdvertisingEncryptionState(!isChecked)
            view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            true
        }, {
            screenContent.updateEncryptionState(isChecked)
            sendCmdChangeEncryption(it, isChecked)
            false
        })
    }

    override fun onClickBtnConversionToLitres() {
        // Does not send a command: each branch that proceeds opens the litres conversion screen
        // with the password, "0" in the first branch or the one handed to the third lambda.
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) {
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null,
                    TdBleDeviceDataRepository.Actions.CONVERSION_LITRES.ordinal)
            } else {
                view?.hideKeyboard()
                router?.navigateToConversionToLitresScreen("0")
            }
            true
        }, {
            view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                TdBleDeviceDataRepository.Actions.CONVERSION_LITRES.ordinal)
            true
        }, {
            view?.hideKeyboard()
            router?.navigateToConversionToLitresScreen(it)
            false
        })
    }

    override fun onThermalCompensationChange(isChecked: Boolean) {
        // Only switching off needs confirmation. Trace: the user unchecks, the confirm dialog is
        // shown with BTN_CONFIRM_OFF_THERMAL.id, onConfirmActionClick receives that id and calls
        // onCheckedChangeThermalCompensation(false). Switching on goes straight into the password
        // flow.
        if (!isChecked) {
            view?.showDialogConfirmAction("DIALOG.CONFIRM_ACTION",
                null,
                TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id)
        } else {
            onCheckedChangeThermalCompensation(true)
        }
    }

    override fun onConfirmActionClick(actionId: Int) {
        // Any other action id is ignored.
        if (actionId == TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id) {
            onCheckedChangeThermalCompensation(false)
        }
    }

    override fun onBaudrateSpinnerItemSelected(position: Int, baudrate: Int) {
        // screenContent records the chosen baudrate and recomputes whether the check indicator is
        // set and visible, which the view then shows.
        screenContent.saveNewBaudrate(baudrate)
        view?.setCheckStateBaudrate(screenContent.isBaudrateCheckState,
            screenContent.isBaudrateCheckVisible)
    }

    override fun onClickBtnInstallRs485Configuration() {
        // Same password flow, but both proceeding branches take the password from
        // passwordManager.getPassword() instead of "0" or the lambda argument.
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) {
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null,
                    TdBleDeviceDataRepository.Actions.INSTALL_RS485.ordinal)
            } else {
                view?.hideKeyboard()
                // Sends only when both a baudrate and a parity bit have been chosen; if either is
                // null nothing is sent and no progress is shown.
                screenContent.currentBaudrate?.let {
                    screenContent.currentParityBit?.let { parityBit ->
                        sendCommandInstalRs485Parameters(it, parityBit, passwordManager.getPassword())
                    }
                }
            }
            true
        }, {
            view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                TdBleDeviceDataRepository.Actions.INSTALL_RS485.ordinal)
            true
        }, {
            view?.hideKeyboard()
            screenContent.currentBaudrate?.let {
                screenContent.currentParityBit?.let { parityBit ->
                    sendCommandInstalRs485Parameters(it, parityBit, passwordManager.getPassword())
                }
            }
            false
        })
    }

    override fun sendCommandInstalRs485Parameters(baudrate: Int, parityBit: String, password: String) {
        getSensorService()?.let {
            setProgressState(true)
            // The command's parameter order is password, baudrate, parityBit, unlike this method's
            // own order.
            it.addCommand(BleCmdChangeRs485Parameters(password, baudrate, parityBit))
        }
    }

    override fun onParityBitSpinnerItemSelected(position: Int, parityBit: String) {
        // Stores the parity bit and refreshes its check indicator, mirroring the baudrate spinner.
        screenContent.saveNewParityBit(parityBit)
        view?.setCheckStateParityBit(screenContent.isParityBitCheckState, screenContent.isParityBitCheckVisible)
    }

    override fun onBtnChangeFullAndEmptyClick(full: Int?, empty: Int?) {
        view?.hideKeyboard()
        // Nothing is sent when both values equal the current ones; for example, full 100 and empty
        // 0 against stored 100 and 0 return here before any dialog. Two nulls against null stored
        // values also return here.
        if ((full == screenContent.full) && (empty == screenContent.empty)) {
            return
        }
        passwordManager.control({
            if (repository.getBleSensorPasswordInstallState()) {
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null,
                    TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            } else {
                // The validator takes empty before full and passes the validated pair to the send
                // lambda in the same order.
                screenContent.validateFullAndEmpty(empty, full,
                    { validEmpty, validFull ->
                        sendCmdChangeFullAndEmpty("0", validEmpty, validFull)
                    },
                    // Shows the validation message (empty/full out of range or empty above full).
                    ShowFullAndEmptySnackBar(this))
            }
            true
        }, {
            view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null,
                TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            true
        }, { password ->
            screenContent.validateFullAndEmpty(empty, full,
                { validEmpty, validFull ->
                    sendCmdChangeFullAndEmpty(password, validEmpty, validFull)
                },
                ShowFullAndEmptyPasswordSnackBar(this))
            false
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun DialogState.restore() {
        // Re-shows a saved dialog by its tag; tags not listed here are ignored.
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> {
                // Password dialogs are restored only when params were saved; the cast expects a
                // Pair of an optional Int and the action id passed to the dialog.
                if (params != null) {
                    val pair = params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, pair.first, pair.second)
                }
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.CREATE_PASSWORD" -> {
                if (params != null) {
                    val pair = params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, pair.first, pair.second)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Coroutines are cancelled before leaving, so pending work does not act on this screen
        // after navigation.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        // After this every view and router call is a no-op until attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onResume() {
        // Binds the service connection through the view, then re-shows any dialogs saved before
        // the pause.
        view?.attachSensorService(getSensorServiceConnection().getConnection())
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    override fun onPause() {
        // Unbinds, removes all event callbacks and clears shown dialogs; the saved states stay, so
        // onResume can restore them.
        view?.detachSensorService(getSensorServiceConnection().getConnection())
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Drops the saved state first, so the dialog is not restored on the next onResume, then
        // closes it on the view.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onStart() {}

    /**
     * Both a device disconnect and Bluetooth being disabled lead to the connection-type selection
     * screen; all other events are ignored.
     */
    private val connectionState = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy { onNavigateAfterDisconnectFromDevice() }
                    )
                }
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy { onNavigateAfterDisconnectFromDevice() }
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Dispatches each completed command by its class; each branch passes two blocks wrapped in
     * launchLazy, the second being the error or failure handler, such as onWrongPassword for the
     * enter-password command. Commands with no branch, including the reboot command, fall through
     * to else.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Each outcome is handled by the helper of this package for it.
            when (event.command) {
                is BleCmdTDGetAllData -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { OnCompleteResponseAllData(this@TwBleAdditionalPresenterImpl, event).run() },
                        launchLazy {
                            // When the full data request ends in error, the error helper runs
                            // first and then the screen leaves for connection selection.
                            OnCompleteErrorResponse(this@TwBleAdditionalPresenterImpl).run()
                            onNavigateAfterDisconnectFromDevice()
                        }
                    )
                }
                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onPasswordEntered(event) },
                        launchLazy { onWrongPassword() }
                    )
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onPasswordCreated(event) },
                        launchLazy { onPasswordInstallFailed() }
                    )
                }
                is BleCmdDeletePassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onPasswordDeleted() },
                        launchLazy { onPasswordDeleteFailed() }
                    )
                }
                is BleCmdTDChangeOffThermalCompensation -> {
                    // Both handlers receive the event, so the success and failure paths can read
                    // the command that was sent.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onThermalCompensationChanged(event) },
                        launchLazy { onThermalCompensationFailed(event) }
                    )
                }
                is BleCmdTDChangeAdvertEncryption -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onAdvertEncryptionChanged(event) },
                        launchLazy { OnCompleteAdvertEncryptionFailure(this@TwBleAdditionalPresenterImpl, event).run() }
                    )
                }
                is BleCmdTDChangeFullAndEmpty -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { OnCompleteFullAndEmptyChanged(this@TwBleAdditionalPresenterImpl, event).run() },
                        launchLazy { OnCompleteChangeFailure(this@TwBleAdditionalPresenterImpl).run() }
                    )
                }
                is BleCmdChangeRs485Parameters -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { OnCompleteRs485Changed(this@TwBleAdditionalPresenterImpl, event).run() },
                        launchLazy { OnCompleteChangeFailureOther(this@TwBleAdditionalPresenterImpl).run() }
                    )
                }
                else -> Unit
            }
        }
    }

}
