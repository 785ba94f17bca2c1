/*
 * Presenter for a Bluetooth sensor's extra-features screen. It sends password, reboot, time sync,
 * black box clearing and fast calibration commands, and opens the black box, reference, card and
 * calibration screens. The view and router are attached through attachMvpObjects, and fragment
 * arguments through attachFragmentArguments, before any click handler that navigates with them
 * runs. On the first connection to the sensor service it registers the two callback objects
 * declared at the bottom, follows PasswordManager state, and asks the sensor for all its data.
 * Each send shows progress and queues a command on the service; the reply comes back through
 * commandCallback. Screen state lives in screenContent, which outlives the view.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import android.app.Application
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.App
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
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository.TdBleAdditionalRepository
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl
import ru.peltera.config.ui.configurator.ble.tw.additional_features.view.TwBleAdditionalFeaturesView

/**
 * Takes the Application so that Kodein lookups and the repository can be built from it without
 * holding a reference to any Activity.
 */
class TwBleAdditionalFeaturesPresenterImpl(applicationContext: Application) :
    BaseBleMvpPresenter(),
    TwBleAdditionalFeaturesPresenter, KodeinAware {

    override val kodein by closestKodein(applicationContext)
    /**
     * Resolved from the closest Kodein container of the application on first access; it supplies
     * the password state used by the command buttons.
     */
    internal val passwordManager by instance<PasswordManager>()
    /**
     * Built only on first access, which happens inside the DFU, fast calibration, black box
     * clearing and calibration click handlers when they read bleSensorPasswordInstallState.
     */
    private val repository by lazy { TdBleAdditionalRepository(applicationContext) }

    /**
     * Must be set through attachFragmentArguments before the black box or calibration navigation
     * runs, otherwise reading it throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: BleDeviceDataArguments

    /**
     * Both references are set in attachMvpObjects and cleared in onStop, so every ?. call between
     * onStop and the next attach is a no-op.
     */
    override var router: TdBleAdditionalFeaturesRouter? = null
    override var view: TwBleAdditionalFeaturesView? = null
    /**
     * Kept by the presenter across view detach and reattach, so progress, password state and the
     * current password survive a new view and can be redrawn from it.
     */
    internal val screenContent by lazy { TdBleAdditionalScreenContent() }

    override fun attachMvpObjects(view: TwBleAdditionalFeaturesView, router: TdBleAdditionalFeaturesRouter) {
        this.view = view
        this.router = router
        // Handing the same screenContent to each newly attached view lets it draw the state the
        // presenter has already collected.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {
    }

    override fun onResume() {
        // The service connection is bound on every resume and unbound in onPause. Dialog states
        // saved by the base class are replayed only when the saved list is non-null.
        view?.attachSensorService(sensorServiceConnection.connection)
        val saveList = saveDialogStates
        if (saveList != null) {
            restoreDialogStates(saveList)
        }
    }

    override fun onPause() {
        // Event callbacks are detached here and attached again in onReconnectingToSensorService,
        // so sensor events are not delivered to this presenter while it is paused.
        view?.detachSensorService(sensorServiceConnection.connection)
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // Dropping view and router avoids keeping the destroyed UI alive, while screenContent and
        // the queued commands stay with the presenter.
        view = null
        router = null
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the all-data request below, so its reply reaches
        // commandCallback.
        sensorService?.attachCallbacks(commandCallback, connectionState)
        // All three PasswordManager state lambdas push the new state into screenContent and the
        // view; only the third also receives and stores a password value.
        passwordManager.controlState({
            setPasswordState(it)
        }, {
            setPasswordState(it)
        }, { state, password ->
            setPasswordState(state)
            setPasswordValue(password)
        })
        // The all-data request is made only on the first connection; a reconnect re-attaches
        // callbacks without asking again.
        sendCmdGetAllData()
    }

    override fun onReconnectingToSensorService() {
        // Unlike the first connection, this only restores the callbacks detached in onPause.
        sensorService?.attachCallbacks(commandCallback, connectionState)
    }

    override fun attachFragmentArguments(args: BleDeviceDataArguments) {
        this.fragmentArgs = args
    }

    override fun sendCmdGetAllData() {
        // If the service is not connected yet, nothing is queued and progress is not shown.
        // Otherwise progress is shown first, so the spinner covers the whole wait for the reply.
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(
                BleCmdTDGetAllData(
                    false
                )
            )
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

    override fun sendCmdRebootDevice(password: String) {
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdRebootDevice(password))
        }
    }

    override fun sendCmdSynchronizedTime(password: String, unixTime: Long) {
        sensorService?.let { service ->
            setProgressState(true)
            // The command takes the Unix time first and the password second, the reverse of this
            // method's parameters.
            service.addCommand(BleCmdTDSynchronizeTime(unixTime, password))
        }
    }

    override fun sendCmdClearBlackBox(password: String) {
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdTDClearBlackBox(password))
        }
    }

    override fun sendCmdEnableFastTarirovkaMode(password: String) {
        sensorService?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdTDEnableFastTarirovka(password))
        }
    }

    override fun onOptionsMenuBlackBoxClick() {
        // Uses fragmentArgs, so it depends on attachFragmentArguments having run.
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onOptionsMenuReferenceClick() {
        router?.navigateToReferenceScreen()
    }

    override fun onOptionsMenuInstallCardClick() {
        router?.navigateToInstallCardScreen()
    }

    override fun setProgressState(state: Boolean) {
        // The flag is written to screenContent before the view is touched, so a view attached
        // later still sees the current progress state even if none is attached now.
        screenContent.progressState = state
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun setPasswordState(state: PasswordManager.PasswordState) {
        // Password state and value are both stored in screenContent and then mirrored to the view,
        // if one is attached.
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    override fun setPasswordValue(password: String?) {
        screenContent.currentPassword = password
        view?.updatePasswordValue(password)
    }

    override fun onClickBtnBack() {
        // Shares the same exit path as the system back button.
        onBackPressed()
    }

    override fun onClickBtnReference() {
        view?.hideKeyboard()
        router?.navigateToReferenceScreen()
    }

    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        // The validated value handed to the success lambda, not the raw input, is what gets sent.
        // An invalid value only shows the incorrect_value snackbar, and no command is queued.
        screenContent.validatePassword(password, {
            sendCmdCreatePassword(it)
        }, {
            view?.showSnackBar(R.string.incorrect_value, null)
        })
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password, {
            sendCmdEnterPassword(it)
        }, {
            view?.showSnackBar(R.string.incorrect_value, null)
        })
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(password, {
            sendCmdDeletePassword(it)
        }, {
            view?.showSnackBar(R.string.incorrect_value, null)
        })
    }

    override fun onClickBtnDfuMode() {
        view?.hideKeyboard()
        // Each of the three lambdas returns a Boolean to PasswordManager.control. The first sends
        // the reboot with the fixed string "0" unless the repository flag is set, in which case it
        // shows install_password_on_sensor. The second only asks the user to enter a password. The
        // third sends the reboot with the password it receives.
        passwordManager.control({
            if (repository.bleSensorPasswordInstallState) {
                view?.showSnackBar(R.string.install_password_on_sensor, null)
            } else {
                sendCmdRebootDevice("0")
            }
            true
        }, {
            view?.showSnackBar(R.string.needed_enter_password, null)
            true
        }, {
            sendCmdRebootDevice(it)
            false
        })
    }

    override fun onClickBtnFastTarirovkaMode() {
        // Same three-way password check as the DFU button, but the keyboard is hidden only in the
        // two branches that actually send the command.
        passwordManager.control({
            if (repository.bleSensorPasswordInstallState) {
                view?.showSnackBar(R.string.install_password_on_sensor, null)
            } else {
                view?.hideKeyboard()
                sendCmdEnableFastTarirovkaMode("0")
            }
            true
        }, {
            view?.showSnackBar(R.string.needed_enter_password, null)
            true
        }, {
            view?.hideKeyboard()
            sendCmdEnableFastTarirovkaMode(it)
            false
        })
    }

    override fun onShowOptionMenuClick() {
        val list = mutableListOf<Pair<Int, Int>>()
        // The card item is added only when the app language equals the Russian locale code;
        // otherwise showOptionsMenu gets an empty list. Item ids come from the device data view's
        // PopupMenuId.
        if (App.getInstance().currentLanguage == App.Locale.LANGUAGE_RUS.localeCode) {
            list.add(TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId to R.string.install_card)
        }
        view?.showOptionsMenu(list)
    }

    override fun onClickBtnBlackBox() {
        view?.hideKeyboard()
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onClickBtnDeleteBlackBox() {
        view?.hideKeyboard()
        // Same password branching as the DFU button: "0" when the repository flag is clear, the
        // received password in the third lambda, and a prompt in the second.
        passwordManager.control({
            if (repository.bleSensorPasswordInstallState) {
                view?.showSnackBar(R.string.install_password_on_sensor, null)
            } else {
                sendCmdClearBlackBox("0")
            }
            true
        }, {
            view?.showSnackBar(R.string.needed_enter_password, null)
            true
        }, {
            sendCmdClearBlackBox(it)
            false
        })
    }

    override fun onClickBtnTarirovkaClick() {
        view?.hideKeyboard()
        passwordManager.control({
            // Navigation passes fuelLevelMaxProgress and isSupportedConversionLitres as they are
            // in screenContent at click time, together with the device type from fragmentArgs.
            val bleSensorPasswordInstallState = repository.bleSensorPasswordInstallState
            if (bleSensorPasswordInstallState) {
                view?.showSnackBar(R.string.install_password_on_sensor, null)
            } else {
                router?.navigateToTarirovkaScreen(
                    fragmentArgs.deviceType,
                    screenContent.fuelLevelMaxProgress, screenContent.isSupportedConversionLitres
                )
            }
            true
        }, {
            view?.showSnackBar(R.string.needed_enter_password, null)
            true
        }, {
            router?.navigateToTarirovkaScreen(
                fragmentArgs.deviceType,
                screenContent.fuelLevelMaxProgress, screenContent.isSupportedConversionLitres
            )
            false
        })
    }

    override fun onBackPressed() {
        // Coroutines are cancelled before leaving, then the keyboard is hidden and the router goes
        // back.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Removes both the saved state, so it is not replayed on resume, and the dialog currently
        // shown.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * Called for a saved dialog state. Only the tag "DIALOG.BEFORE_FW_UPDATE" is shown again; any
     * other tag is silently dropped.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.BEFORE_FW_UPDATE" -> view?.showDialogBeforeFirmwareUpdate(this.tag)
        }
    }

    // слушатель событий подключения к сенсору
    private val connectionState = object : IBleServiceEventCallback {
        // Disconnection and Bluetooth being switched off both clear progress first and then run a
        // handler given this presenter, BluetoothEventHideAndBack or its Alt variant respectively.
        // Other events are ignored.
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(
                    true,
                    launchLazy {
                        setProgressState(false)
                        BluetoothEventHideAndBack(this@TwBleAdditionalFeaturesPresenterImpl)()
                    })
            } else if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(
                    true,
                    launchLazy {
                        setProgressState(false)
                        BluetoothEventHideAndBackAlt(this@TwBleAdditionalFeaturesPresenterImpl)()
                    }
                )
            }
        }
    }

    // слушатель событий с результатом выполнения комманд с сенсора
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Each outcome is handled by this package's helper, which also clears the progress
            // the matching send showed. Commands not listed here leave progress as it was.
            when (event.command) {
                is BleCmdTDGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { applyAllData(event) },
                    launchLazy { showErrorResponse() })
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onEnterPasswordSuccess(event) },
                    launchLazy { onEnterPasswordFailure() })
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCreatePasswordSuccess(event) },
                    launchLazy { onCreatePasswordFailure() })
                is BleCmdDeletePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onDeletePasswordSuccess() },
                    launchLazy { onDeletePasswordFailure() })
                // A reboot is sent on the way to the firmware update, so success hands over to DFU.
                is BleCmdRebootDevice -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { navigateToDfuAfterReload() },
                    launchLazy { showReloadingFailure() })
                is BleCmdTDSynchronizeTime -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { showSyncTimeSuccess() },
                    launchLazy { showSyncTimeFailed() })
                // A cleared black box is followed by a reboot with the same password.
                is BleCmdTDClearBlackBox -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { applyLogsDeleted(event) },
                    launchLazy { showLogsDeletedFailed() })
                is BleCmdTDEnableFastTarirovka -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { applyFastModeEnabled() },
                    launchLazy { showFastModeEnableFailed() })
                else -> Unit
            }
        }
    }
}
