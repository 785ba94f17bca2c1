/*
 * Drives a settings screen for a Bluetooth LE sensor. It turns user taps into commands queued on
 * the sensor service, first checking the text or the stored password state and showing a spinner
 * while a command is pending. Results come back through two callback objects registered on the
 * service. One handles command replies. The other handles link events, and a lost link or
 * Bluetooth being switched off closes the screen. Loading and password state are written both to a
 * long-lived screen content object and to the view, and onResume, onPause and onStop bind, unbind
 * and finally drop the view, router and coroutines.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import android.app.Application
import java.util.Calendar
import java.util.TimeZone
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdDeletePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.BleCmdRebootDevice
import ru.peltera.config.model.command_ble.th.BleCmdTHClearBlackBox
import ru.peltera.config.model.command_ble.th.BleCmdTHSynchronizeTime
import ru.peltera.config.model.command_ble.th.BleCmdThInstallDataFormat
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.settings.repository.ThBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.th.settings.repository.ThBleSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.th.settings.router.ThSettingsRouter
import ru.peltera.config.ui.configurator.ble.th.settings.screen_content.ThSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.th.settings.view.ThSettingsView

/**
 * The Application is used twice: to find the Kodein container and to build the settings
 * repository.
 */
class ThSettingsPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
    ThSettingsPresenter, KodeinAware {

    /**
     * The container is looked up from the application context, and passwordManager is resolved
     * from it lazily on first access.
     */
    override val kodein by closestKodein(applicationContext)
    internal val passwordManager by instance<PasswordManager>()
    /**
     * Built directly rather than injected; its sensorPasswordInstallState decides whether the
     * no-password branch of each gated action is blocked.
     */
    private val repository: ThBleSettingsRepository = ThBleSettingsRepositoryImpl(applicationContext)
    /**
     * Created once per presenter and handed to each view in attachMvpObjects, so it outlives views
     * that are detached in onStop.
     */
    internal val screenContent by lazy { ThSettingsScreenContent() }

    /**
     * Nullable, and every use goes through a safe call, so view calls made after onStop are
     * silently skipped.
     */
    override var view: ThSettingsView? = null
    override var router: ThSettingsRouter? = null
    /**
     * Must be set through attachArguments before onBtnBlackBoxClick runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: ThSettingDeviceArguments


    //region [CALLBACK]
    private val connectionStateCallback = object : IBleServiceEventCallback {
        // Only disconnection and Bluetooth-disabled events are acted on; every other event type is
        // ignored.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventDisconnectFromDevice -> event.handleResponse(true, launchLazy { bluetoothDisconnectJob() })
                is BleEventBluetoothIsDisabled -> event.handleResponse(true, launchLazy { bluetoothDisabledJob() })
                else -> Unit
            }
        }
    }

    private val bleCommandCallback = object : IBleServiceCommandCallback {
        // Picks the handler pair by the command's runtime type; commands of any type not listed
        // fall through the when and nothing is done.
        override fun onCompleteResponse(event: BleCommandEvent) {
            val cmd = event.command

            // Each command type gets a success and a failure handler. Both clear the progress
            // state, so the spinner is hidden whichever of the two runs.
            when (cmd) {
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false, launchLazy { PasswordEnteredAction(event) }, launchLazy { WrongPasswordAction() })
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false, launchLazy { PasswordCreatedAction(event) }, launchLazy { PasswordCreateFailedAction() })
                is BleCmdDeletePassword -> event.handleResponseIfNotUsed(false, launchLazy { deletePasswordSuccess() }, launchLazy { deletePasswordFailure() })
                is BleCmdTHClearBlackBox -> event.handleResponseIfNotUsed(false, launchLazy { clearLogsSuccess(event) }, launchLazy { clearLogsFailure() })
                is BleCmdTHSynchronizeTime -> event.handleResponseIfNotUsed(false, launchLazy { syncTimeSuccess() }, launchLazy { TimeSyncFailedAction() })
                is BleCmdRebootDevice -> event.handleResponseIfNotUsed(false, launchLazy { NavigateToDfuAction() }, launchLazy { ReloadingFailureAction() })
                is BleCmdThInstallDataFormat -> event.handleResponseIfNotUsed(false, launchLazy { SuccessAction() }, launchLazy { ParameterChangeFailureAction() })
            }
        }
    }
    //endregion


    //region [CALLBACK JOBS]
    private fun bluetoothDisconnectJob() {
        // Clears the loading flag before leaving, so the spinner is not left on when the screen
        // goes away after the link drops.
        setProgressState(false)
        onBackPressed()
    }

    /**
     * Handled exactly like a disconnect: stop loading, then navigate back.
     */
    private fun bluetoothDisabledJob() {
        setProgressState(false)
        onBackPressed()
    }

    private fun enterPasswordResponseJob(event: BleCommandEvent) {
        setProgressState(false)
        val password = (event.command as BleCmdEnterPassword).password
        screenContent.setCurrentPassword(password)
        view?.updatePasswordValue(password)
    }

    private fun enterPasswordFinishJob() {
        setProgressState(false)
    }

    private fun createPasswordResponseJob(event: BleCommandEvent) {
        setProgressState(false)
        val password = (event.command as BleCmdCreatePassword).password
        screenContent.setCurrentPassword(password)
        view?.updatePasswordValue(password)
    }

    private fun createPasswordFinishJob() {
        setProgressState(false)
    }

    private fun deletePasswordResponseJob() {
        setProgressState(false)
    }

    private fun deletePasswordFinishJob() {
        setProgressState(false)
    }

    private fun clearBlackBoxResponseJob() {
        setProgressState(false)
    }

    private fun clearBlackBoxFinishJob() {
        setProgressState(false)
    }

    private fun synchronizeTimeResponseJob() {
        setProgressState(false)
    }

    private fun synchronizeTimeFinishJob() {
        setProgressState(false)
    }

    private fun rebootDeviceResponseJob() {
        setProgressState(false)
    }

    private fun rebootDeviceFinishJob() {
        setProgressState(false)
    }

    private fun installDataFormatResponseJob() {
        setProgressState(false)
    }

    private fun installDataFormatFinishJob() {
        setProgressState(false)
    }
    //endregion


    //region [MAIN STAGE]
    override fun onFirstConnectToSensorService() {

        // Without this registration no command result or link event reaches the presenter.
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)

        // Every branch pushes the state to screen content and view; only alreadyEntered also
        // receives the known password and fills it into the field.
        passwordManager.controlState(
            createPassword = { state -> setPasswordState(state) },
            enterPassword = { state -> setPasswordState(state) },
            alreadyEntered = { state, password ->
                setPasswordState(state)

                screenContent.setCurrentPassword(password)
                view?.updatePasswordValue(password)
            }
        )
    }

    /**
     * Only the callbacks are re-attached here; unlike the first connection, the password state is
     * not read again.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(bleCommandCallback, connectionStateCallback)
    }
    //endregion


    //region [COMMANDS]
    override fun sendCmdEnterPassword(password: String) {
        // With no service, nothing is queued and no spinner is shown, so the tap is dropped
        // without feedback; all six senders below follow this pattern.
        val service = getSensorService()
        if (service != null) {
            setProgressState(true)
            val command = BleCmdEnterPassword(password)
            service.addCommand(command)
        }
    }

    override fun sendCmdCreatePassword(password: String) {
        val service = getSensorService()
        if (service != null) {
            setProgressState(true)
            val command = BleCmdCreatePassword(password)
            service.addCommand(command)
        }
    }

    override fun sendCmdDeletePassword(password: String) {
        val service = getSensorService()
        if (service != null) {
            setProgressState(true)
            val command = BleCmdDeletePassword(password)
            service.addCommand(command)
        }
    }

    /**
     * A null password is passed to the command unchanged.
     */
    override fun sendCommandRebootDevice(password: String?) {
        val service = getSensorService()
        if (service != null) {
            setProgressState(true)
            val command = BleCmdRebootDevice(password)
            service.addCommand(command)
        }
    }

    override fun sendCommandRemoveBlackBox(password: String?) {
        val service = getSensorService()
        if (service != null) {
            setProgressState(true)
            val command = BleCmdTHClearBlackBox(password)
            service.addCommand(command)
        }
    }

    override fun sendCmdSynchronizeTime(password: String?) {
        val service = getSensorService()
        if (service != null) {
            setProgressState(true)
            // Calendar.timeInMillis is epoch milliseconds whatever the zone, so the UTC zone does
            // not change the value; integer division truncates, e.g. 1_000_000_999 ms becomes
            // 1_000_000 s.
            val timeLong = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
            val command = BleCmdTHSynchronizeTime(timeLong, password)
            service.addCommand(command)
        }
    }
    //endregion


    //region [RESPONSE STAGE]
    override fun setProgressState(state: Boolean) {
        // The flag is stored before the view is touched, so screen content stays current even when
        // no view is attached.
        screenContent.isLoading = state

        if (state)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    override fun setPasswordState(state: PasswordManager.PasswordState) {
        // Kept in screen content as well, so a later view can read the state after the current one
        // is gone.
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }
    //endregion


    //region TopBar
    //region Toolbar actions
    override fun attachArguments(args: ThSettingDeviceArguments) {
        // Needed by onBtnBlackBoxClick, which forwards these arguments to the black box screen.
        fragmentArgs = args
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnReferenceClick() {
        view?.hideKeyboard()
        router?.navigateToReferenceScreen()
    }
    //endregion
    //endregion


    //region Security settings Stage
    override fun onBtnInstallPasswordClick(password: String, inputTextNotNullable: String) {
        view?.hideKeyboard()
        // Only text that validatePassword accepts reaches sendCmdCreatePassword, which then starts
        // the spinner; rejected text shows a snackbar and sends nothing.
        screenContent.validatePassword(password,
            validPassword = { sendCmdCreatePassword(it) },
            invalidPassword = { view?.showSnackBar(R.string.incorrect_value) }
        )
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        // Same validation gate as above, leading to the enter-password command.
        screenContent.validatePassword(password,
            validPassword = { sendCmdEnterPassword(it) },
            invalidPassword = { view?.showSnackBar(R.string.incorrect_value) }
        )
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        // Same validation gate, leading to the delete-password command.
        screenContent.validatePassword(password,
            validPassword = { sendCmdDeletePassword(it) },
            invalidPassword = { view?.showSnackBar(R.string.incorrect_value) }
        )
    }
    //endregion


    //region Common settings Stage
    override fun onBtnBlackBoxClick() {
        view?.hideKeyboard()
        // The arguments received in attachArguments are forwarded unchanged to the black box
        // screen.
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onBtnDeleteBlackBoxCLick(password: String?) {
        view?.hideKeyboard()
        // No password-state check here: the given password, possibly null, goes straight into the
        // clear command.
        sendCommandRemoveBlackBox(password)
    }

    override fun onBtnRebootDeviceClick() {
        view?.hideKeyboard()
        // No reboot command is sent from here. With no password set, the user is told to install
        // one if the repository reports it installed on the sensor, otherwise the confirmation
        // dialog opens without a password. With a password required, a hint is shown. With one
        // already entered, the dialog carries it.
        passwordManager.control(
            createPassword = {
                if (repository.sensorPasswordInstallState) {
                    setProgressState(false)
                    view?.showSnackBar(R.string.install_password_on_sensor)
                } else {
                    view?.showDialogBeforeFirmwareUpdate(DIALOG_BEFORE_FW_UPDATE)
                }

                true
            },
            enterPassword = {
                setProgressState(false)
                view?.showSnackBar(R.string.needed_enter_password)
                true
            },
            alreadyEntered = {
                view?.showDialogBeforeFirmwareUpdate(DIALOG_BEFORE_FW_UPDATE, it)

                false
            }
        )
    }
    //endregion


    //region Data format Stage
    override fun onBtnInfoClick() {
        // This dialog's tag is not handled in restore(), so it is not reshown by
        // restoreDialogStates.
        view?.showDialogInfoAboutDataFormat(DIALOG_INFO_DATA_FORMAT)
    }

    override fun sendDataFormat(dataFormat: Int, type: Int) {
        view?.hideKeyboard()
        // Same gating as reboot, but the no-password branch sends the literal "0" as the password
        // string, while alreadyEntered sends the entered one.
        passwordManager.control(
            createPassword = {
                if (repository.sensorPasswordInstallState) {
                    setProgressState(false)
                    view?.showSnackBar(R.string.install_password_on_sensor)
                } else {
                    getSensorService()?.addCommand(BleCmdThInstallDataFormat("0", dataFormat))
                }

                true
            },
            enterPassword = {
                setProgressState(false)
                view?.showSnackBar(R.string.needed_enter_password)
                true
            },
            alreadyEntered = {
                getSensorService()?.addCommand(BleCmdThInstallDataFormat(it, dataFormat))

                false
            }
        )
    }

    override fun onBtnInstallDataFormat(position: Int, type: Int) {
        // The spinner starts before the password gate, which is why the blocked branches in
        // sendDataFormat call setProgressState(false).
        setProgressState(true)
        sendDataFormat(position, type)
    }
    //endregion


    //region Synchronize settings stage
    override fun onBtnSynchronizedTimeClick() {
        view?.hideKeyboard()
        // In the unblocked no-password branch the time sync is sent with a null password;
        // sendCmdSynchronizeTime starts the spinner itself.
        passwordManager.control(
            createPassword = {
                if (repository.sensorPasswordInstallState) {
                    setProgressState(false)
                    view?.showSnackBar(R.string.install_password_on_sensor)
                } else {
                    sendCmdSynchronizeTime(null)
                }

                true
            },
            enterPassword = {
                setProgressState(false)
                view?.showSnackBar(R.string.needed_enter_password)
                true
            },
            alreadyEntered = {
                sendCmdSynchronizeTime(it)

                false
            }
        )
    }
    //endregion


    //region NAVIGATION
    override fun onBackPressed() {
        view?.hideKeyboard()
        // Shared by the toolbar back button and both link-loss handlers.
        router?.navigateToPreviousScreen()
    }
    //endregion


    //region [DIALOG]
    override fun onSaveDialogState(state: DialogState) {
        // Saved states are later replayed through DialogState.restore when onResume runs.
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The state is dropped from the saved list and the dialog from the view, so it is not
        // restored on the next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * Only the firmware-update tag is rebuilt; params is cast to String?, matching the password or
     * null given when the dialog was first shown.
     */
    override fun DialogState.restore() {
        when (tag) {
            DIALOG_BEFORE_FW_UPDATE -> view?.showDialogBeforeFirmwareUpdate(tag, params as String?)
        }
    }

    companion object {
        private const val DIALOG_BEFORE_FW_UPDATE = "DIALOG.BEFORE_FW_UPDATE"
        private const val DIALOG_INFO_DATA_FORMAT = "DIALOG.INFO_DATA_FORMAT"
    }
    //endregion


    //region[MVP lifecycle]
    override fun onStop() {
        // After this, view and router calls from any late callback become no-ops.
        view = null
        router = null

        // Cancels the presenter's coroutines, such as the jobs built with launchLazy.
        cancelCoroutines()
    }

    override fun onStart() = Unit

    override fun onResume() {
        // The view binds the service connection; callbacks are then registered in the connect
        // hooks above.
        view?.attachSensorService(getSensorServiceConnection().getConnection())

        // Replays dialogs saved before the pause, if there are any.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Event callbacks are detached before the view unbinds the service connection.
        getSensorService()?.detachAllEventCallbacks()
        view?.detachSensorService(getSensorServiceConnection().getConnection())
        view?.clearDialogsStack()
    }

    override fun attachMvpObjects(view: ThSettingsView, router: ThSettingsRouter) {
        this.view = view
        this.router = router

        // The view was assigned on the line above; it receives the shared screen content, which
        // keeps state across views.
        this.view!!.attachScreenContent(screenContent)
    }
    //endregion
}
