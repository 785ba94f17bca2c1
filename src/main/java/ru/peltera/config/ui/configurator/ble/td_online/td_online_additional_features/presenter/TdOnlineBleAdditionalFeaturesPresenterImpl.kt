/*
 * Drives the extra-features screen of a BLE device. Button presses become commands queued on the
 * sensor service, and their responses and connection events become view updates. On the first
 * service connection it attaches the command and connection callbacks, subscribes to
 * password-state changes and requests the device data; a reconnect only re-attaches the callbacks.
 * Progress, password state and password value are written into one screen content object that the
 * view also holds. Actions needing a password go through the password manager. View and router
 * exist from attachMvpObjects until onStop, and every use goes through safe calls.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import android.app.Application

import java.util.ArrayList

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
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.command_ble.td.BleCmdTDEnableFastTarirovka
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.router.TdOnlineBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.view.TdOnlineBleAdditionalFeaturesView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.repository.TdOnlineBleDeviceMenuRepositoryImpl

/**
 * attachMvpObjects and attachFragmentArguments must both run before any click handler, because the
 * black box, logger and tarirovka navigation read fragmentArgs.
 */
class TdOnlineBleAdditionalFeaturesPresenterImpl(
    applicationContext: Application)
    : BaseBleMvpPresenter(), TdOnlineBleAdditionalFeaturesPresenter, KodeinAware {

    /**
     * The nearest Kodein container is found from the application context, and passwordManager is
     * resolved from it the first time it is read.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    internal val passwordManager: PasswordManager by instance()

    /**
     * Created on first use and kept for the presenter's whole life, so the progress and password
     * values written here outlive a view that is detached in onStop and attached again.
     */
    internal val screenContent by lazy { TdBleAdditionalScreenContent() }

    private val repository by lazy {
        TdOnlineBleDeviceMenuRepositoryImpl(applicationContext)
    }

    /**
     * Set only by attachFragmentArguments; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentArgs: BleDeviceDataArguments

    override var view: TdOnlineBleAdditionalFeaturesView? = null

    override var router: TdOnlineBleAdditionalFeaturesRouter? = null

    override fun attachMvpObjects(view: TdOnlineBleAdditionalFeaturesView, router: TdOnlineBleAdditionalFeaturesRouter) {
        this.view = view
        this.router = router
        // The view is handed the same screenContent instance the setters below write to; the !!
        // cannot fail because view was assigned two lines above.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionState)
        // Of the three callbacks only the third receives a password, and it updates both the
        // password state and the stored value; the other two update only the state.
        passwordManager.controlState(
            { setPasswordState(it) },
            { setPasswordState(it) },
            { passwordState, pass -> setPasswordState(passwordState); setPasswordValue(pass) }
        )
        // Sent after the callbacks are attached, so its response can reach commandCallback.
        sendCmdGetAllData() // Request current device data
    }

    override fun onReconnectingToSensorService() {
        // Unlike the first connection, no password subscription and no data request are made here.
        sensorService?.attachCallbacks(commandCallback, connectionState)
    }

    override fun onStart() {}

    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        // Dialogs removed from the view by clearDialogsStack in onPause are shown again here from
        // the saved states.
        if (saveDialogStates != null) { restoreDialogStates(saveDialogStates!!) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Event callbacks are dropped while paused, so connection events arriving in that time are
        // not handled by this presenter.
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // From here on every view and router call in this class is a no-op through its safe call,
        // including calls from handlers that run later.
        view = null
        router = null
    }

    override fun attachFragmentArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    override fun sendCmdGetAllData() {
        // Like every sender below, this does nothing at all, not even the progress change, while
        // sensorService is null; otherwise progress is switched on before the command is queued.
        sensorService?.let {
            setProgressState(true)
            it.addCommand(
                BleCmdTDOnlineGetOnlineData(
                    false,
                    password = passwordManager.password
                )
            )
        }
    }

    override fun sendCmdEnterPassword(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCmdCreatePassword(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCmdDeletePassword(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdDeletePassword(password))
        }
    }

    override fun sendCmdRebootDevice(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdRebootDevice(password))
        }
    }

    override fun sendCmdSynchronizedTime(password: String, unixTime: Long) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDSynchronizeTime(
                unixTime = unixTime, password = password))
        }
    }

    override fun sendCmdClearBlackBox(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDClearBlackBox(password))
        }
    }

    override fun sendCmdEnableFastTarirovkaMode(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDEnableFastTarirovka(password))
        }
    }

    override fun setProgressState(state: Boolean) {
        // Kept in screenContent as well as pushed to the view, so a newly attached view can read
        // the current value.
        screenContent.progressState = state
        if(state) view?.showProgress() else view?.hideProgress()
    }

    override fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    override fun setPasswordValue(password: String?) {
        screenContent.currentPassword = password
        view?.updatePasswordValue(password)
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onClickBtnBlackBox() {
        view?.hideKeyboard()
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onClickBtnLogger() {
        view?.hideKeyboard()
        router?.navigateToLoggerScreen(fragmentArgs)
    }

    override fun onClickBtnDeleteBlackBox() {
        view?.hideKeyboard()
        // Only the third branch receives the password and sends anything; the first two only show
        // a snackbar and return true, while the acting branch returns false.
        passwordManager.control(
            {
                view?.showSnackBar(R.string.install_password_on_sensor, null); true },
            {
                view?.showSnackBar(R.string.needed_enter_password, null); true },
            {
                // Clear black box
                sendCmdClearBlackBox(it)
                false
            })
    }

    override fun onClickBtnTarirovkaClick() {
        view?.hideKeyboard()
        // Same gate as the black box deletion; on the acting branch the tarirovka screen receives
        // the device type from fragmentArgs and two values read from screenContent at click time.
        passwordManager.control(
            {
                view?.showSnackBar(R.string.install_password_on_sensor, null); true },
            {
                view?.showSnackBar(R.string.needed_enter_password, null); true },
            {
                // Navigate to tarirovka screen
                router?.navigateToTarirovkaScreen(
                    deviceType = fragmentArgs.deviceType,
                    screenContent.fuelLevelMaxProgress,
                    isSupportedConversion = screenContent.isSupportedConversionLitres
                )
                false
            })
    }

    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        // The first lambda sends the create command with the value it receives; the second only
        // shows a snackbar, so nothing is sent and progress stays off.
        screenContent.validatePassword(password,
            { sendCmdCreatePassword(it) },
            { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        // Same validation flow as installing a password, but it sends the enter-password command.
        screenContent.validatePassword(password,
            {
                sendCmdEnterPassword(it)
            },
            {
                view?.showSnackBar(R.string.incorrect_value, null)
            })
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password,
            { sendCmdDeletePassword(it.toString()) },
            { view?.showSnackBar(R.string.incorrect_value, null) })
    }

    override fun onClickBtnDfuMode() {
        view?.hideKeyboard()
        passwordManager.control(
            {
                view?.showSnackBar(R.string.install_password_on_sensor, null); true },
            {
                view?.showSnackBar(R.string.needed_enter_password, null); true },
            {
                // Devices with a black box get the confirmation dialog and no command yet; others
                // queue the reboot at once with the current password, and its success leads to DFU
                // through commandCallback.
                if(screenContent.isSupportedBlackBox) {
                    // Устройство с чёрным ящиком: перед обновлением прошивки показываем диалог
                    view?.showDialogBeforeFirmwareUpdate(
                        DIALOG_BEFORE_FW_UPDATE
                    )
                } else {
                    sendCmdRebootDevice(it)
                }
                false
            })
    }

    override fun onBackPressed() {
        // Coroutines are cancelled before navigating back.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onSaveDialogState(dialogState: DialogState) {
        saveDialogStates(dialogState)
    }

    /**
     * Only the firmware-update dialog is shown again; a saved state with any other tag is skipped.
     */
    override fun DialogState.restore() {
        when(tag) {
            DIALOG_BEFORE_FW_UPDATE -> {
                view?.showDialogBeforeFirmwareUpdate(tag)
            }
        }
    }

    override fun onRemoveDialogState(tag: String) {
        // The state leaves the saved list as well as the view, so the next onResume does not show
        // this dialog again.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * The next three menu handlers are empty, so these clicks have no effect on this screen.
     */
    override fun onShowOptionMenuClick() {}

    override fun onOptionsMenuReferenceClick() {}

    override fun onOptionsMenuInstallCardClick() {}

    /**
     * Unlike onClickBtnBlackBox, the keyboard is not hidden before navigating.
     */
    override fun onOptionsMenuBlackBoxClick() {
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    /**
     * Both connection-loss events switch progress off before leaving the screen; a disconnect uses
     * the OnEvent variant of the back helper, disabled Bluetooth the plain one. Any other event is
     * ignored.
     */
    private val connectionState = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when(event) {
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(true,
                    launchLazy {
                        setProgressState(false)
                        hideKeyboardAndNavigateBackOnEvent()
                    }
                )
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(true,
                    launchLazy {
                        setProgressState(false)
                        hideKeyboardAndNavigateBack()
                    }
                )
                else -> Unit
            }
        }
    }

    /**
     * Every command this screen sends switches the progress indicator on, and the helper of this
     * package for each outcome switches it off again. A command type not listed here is ignored,
     * so any new command sent from this presenter needs its own branch.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Each branch pairs one success handler with one failure handler, both started lazily
            // through launchLazy.
            when(event.command) {
                is BleCmdTDOnlineGetOnlineData -> event.handleResponseIfNotUsed(false,
                    launchLazy { handleCompleteResponse(event) },
                    launchLazy { showErrorResponse() }
                )
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false,
                    launchLazy { applyEnteredPassword(event) },
                    launchLazy { applyWrongPassword() }
                )
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false,
                    launchLazy { applyCreatedPassword(event) },
                    launchLazy { applyPasswordInstallFailure() }
                )
                is BleCmdDeletePassword -> event.handleResponseIfNotUsed(false,
                    launchLazy { applyPasswordDeleted() },
                    launchLazy { showPasswordDeleteFailure() }
                )
                // A reboot is only sent on the way to the firmware update, so success hands over
                // to DFU.
                is BleCmdRebootDevice -> event.handleResponseIfNotUsed(false,
                    launchLazy { showReloadingAndNavigateToDfu() },
                    launchLazy { showReloadingFailure() }
                )
                is BleCmdTDSynchronizeTime -> event.handleResponseIfNotUsed(false,
                    launchLazy { showSyncTimeSuccess() },
                    launchLazy { showSyncTimeFailed() }
                )
                // A cleared black box is followed by a reboot with the same password.
                is BleCmdTDClearBlackBox -> event.handleResponseIfNotUsed(false,
                    launchLazy { showLogsDeletedAndReboot(event) },
                    launchLazy { showLogsDeletedFailed() }
                )
                is BleCmdTDEnableFastTarirovka -> event.handleResponseIfNotUsed(false,
                    launchLazy { showFastTarirovkaEnabled() },
                    launchLazy { showFastTarirovkaModeEnableFailure() }
                )
                else -> Unit
            }
        }
    }

    /**
     * The implementation from TdOnlineBleAdditionalFeaturesPresenter is chosen explicitly over any
     * from BaseBleMvpPresenter.
     */
    override fun restoreDialogStates(saveDialogState: ArrayList<DialogState>) {
        super<TdOnlineBleAdditionalFeaturesPresenter>.restoreDialogStates(saveDialogState)
    }

    companion object {
        /**
         * Used both when showing the dialog and when matching tags in restore, so the two stay in
         * step through this one constant.
         */
        internal const val DIALOG_BEFORE_FW_UPDATE = "DIALOG.BEFORE_FW_UPDATE"
    }

}
