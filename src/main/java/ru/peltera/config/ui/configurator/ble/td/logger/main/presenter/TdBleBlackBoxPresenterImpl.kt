/*
 * Presenter for a Bluetooth LE device's black-box log screen: it queues device commands (time
 * sync, password create/enter, download, stop, clear) and routes their responses back into UI
 * updates and repository writes. UI state lives in screenContent, which survives view detachment
 * and is handed to each new view, while shown dialogs are saved as DialogState entries and
 * replayed on resume. Lifecycle order matters: attachArguments and attachMvpObjects come first,
 * onFirstConnectToSensorService registers the command and connection callbacks, and onPause/onStop
 * detach callbacks, view and router and cancel running coroutines. Download responses arrive in
 * portions that are stored per device name in the repository.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import android.app.Application
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.command_ble.td.BleCmdTDGetBlackBox
import ru.peltera.config.model.command_ble.td.BleCmdTDStopBlackBox
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.main.repository.TdBleBlackBoxRepository
import ru.peltera.config.ui.configurator.ble.td.logger.main.repository.TdBleBlackBoxRepositoryImpl
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent
import ru.peltera.config.ui.configurator.ble.td.logger.main.view.TdBleBlackBoxView

/**
 * Gets its dependencies through Kodein from the application context and runs work in coroutines
 * started with launch from the base presenter.
 */
internal class TdBleBlackBoxPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
                                                                             TdBleBlackBoxPresenter,
                                                                             KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    internal val passwordManager: PasswordManager by instance()

    /**
     * Created once per presenter, so picker values, progress and connection flags outlive any
     * single view instance.
     */
    internal val screenContent: TdBleBlackBoxScreenContent by lazy { TdBleBlackBoxScreenContent() }

    /**
     * Built directly rather than injected; every read and write is keyed by
     * fragmentArgs.deviceName.
     */
    override val repository: TdBleBlackBoxRepository = TdBleBlackBoxRepositoryImpl(applicationContext)

    override var view: TdBleBlackBoxView? = null

    override var router: TdBleBlackBoxRouter? = null

    /**
     * Set only by attachArguments; any method reading deviceName before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    /**
     * When the device is still connected the user goes back one screen; after a disconnect they go
     * to the device data screen instead.
     */
    override fun onBackPressed() {
        if (screenContent.connectedState) {
            router?.navigateToPreviousScreen()
        } else {
            router?.navigateToDeviceDataScreen()
        }
    }

    override fun onStart() {}

    /**
     * Dialogs removed from the view in onPause are shown again here from the saved states, so they
     * survive a pause/resume cycle.
     */
    override fun onResume() {
        view?.attachSensorService(getSensorServiceConnection().connection)
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    /**
     * Detaching all event callbacks means no responses reach this presenter while paused; they are
     * attached again in onReconnectingToSensorService.
     */
    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().connection)
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    /**
     * Clearing view and router turns later view?/router? calls from pending work into no-ops, and
     * cancelCoroutines stops launched work.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    /**
     * Both Bluetooth-off and device-disconnect events lead to the same handleDisconnectDevice
     * call.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    handleDisconnectDevice()
                })
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    handleDisconnectDevice()
                })
            }
        }
    }

    /**
     * Dispatches each completed command by type to its success or failure handler; commands of
     * other types are ignored here.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command
            if (command is BleCmdTDSynchronizeTime) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    onTimeSyncSuccess()
                }, launchLazy {
                    onTimeSyncFailure()
                })
            } else if (command is BleCmdTDClearBlackBox) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    onLogsDeletedSuccess()
                }, launchLazy {
                    onLogsDeletedFailure()
                })
            } else if (command is BleCmdEnterPassword) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    onPasswordEntered(event)
                }, launchLazy {
                    onWrongPasswordEntered(event)
                })
            } else if (command is BleCmdCreatePassword) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    onPasswordCreated(event)
                }, launchLazy {
                    onPasswordCreateFailed(event)
                })
            } else if (command is BleCmdTDGetBlackBox) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    // The final response carries the last portion, the progress and whether the
                    // black box was empty; earlier portions arrive through onEveryResponse.
                    CompleteResponseAction(event, this@TdBleBlackBoxPresenterImpl).run()
                })
            }
        }

        // Only black-box download commands report intermediate responses; each one carries a
        // portion that EveryResponseAction handles.
        override fun onEveryResponse(event: BleCommandEvent) {
            val command = event.command
            if (command is BleCmdTDGetBlackBox) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    EveryResponseAction(event, this@TdBleBlackBoxPresenterImpl).run()
                })
            }
        }
    }

    /**
     * Runs once per connection: it registers the callbacks, decides whether the diagram button
     * appears from data already stored for this device, and starts a time sync through the
     * password manager.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        launch {
            val isNotEmpty = repository.isNotEmpty(fragmentArgs.deviceName)
            screenContent.setBtnDiagramVisibility(isNotEmpty)
            view?.setBtnDiagramVisibility(isNotEmpty)
        }
        // The first branch syncs without a password (null); the third receives a password string
        // and syncs with it.
        passwordManager.control({
            sendCmdSynchronizedTime(null)
            true
        }, {
            true
        }, {
            sendCmdSynchronizedTime(it)
            false
        })
    }

    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * Shows the progress indicator before queueing; if the service is not bound, nothing is sent
     * and the progress state stays unchanged.
     */
    override fun sendCmdSynchronizedTime(password: String?) {
        getSensorService()?.let {
            setProgressState(true)
            // время в секундах Unix (UTC)
            val unixTimeNow = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
            it.addCommand(BleCmdTDSynchronizeTime(unixTimeNow, password))
        }
    }

    override fun sendCmdClearBlackBox(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDClearBlackBox(password))
        }
    }

    override fun sendCmdCreatePassword(password: String, actionId: Int) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCmdEnterPassword(password: String, actionId: Int) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    /**
     * The stored log for this device is cleared and the diagram button hidden before the command
     * is queued, so after removeAll returns the repository holds only portions of the new
     * download.
     */
    override fun sendCmdGetBlackBox(password: String, blockCount: Int) {
        getSensorService()?.let {
            launch {
                view?.resetDialogBlackBoxProgress()
                // The tag is the enum name, the same string DialogState.restore matches on when
                // the dialog is replayed.
                view?.showDialogBlackBoxProgress(Dialog.BB_PROGRESS.toString())
                screenContent.setBlackBoxDownloadProgressState(true)
                setBtnDiagramVisibility(false)
                repository.removeAll(fragmentArgs.deviceName)
                it.addCommand(BleCmdTDGetBlackBox(blockCount, password))
            }
        }
    }

    override fun sendCmdStopBlackBox(password: String) {
        getSensorService()?.addCommand(BleCmdTDStopBlackBox(password))
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnGetBlackBoxClick(days: Int, hours: Int) {
        // The block count is days * 24 + hours (e.g. 2 days and 5 hours give 53), capped at the
        // memory size; an empty period falls back to one hour.
        sendCmdIfPasswordAlreadyEntered(
            screenContent.actionGetOptionalSizeBB,
            GetBlackBoxPasswordAction(days, hours, this)
        )
    }

    override fun onBtnGetAllBlackBoxClick() {
        sendCmdIfPasswordAlreadyEntered(screenContent.actionGetAllBB, {
            // Downloads the whole black box with a fixed block count of 720, using the password
            // supplied by the password flow.
            sendCmdGetBlackBox(it, 720)
            false
        })
    }

    override fun onBtnClearBlackBoxClick() {
        sendCmdIfPasswordAlreadyEntered(screenContent.actionClearBB, {
            // Clearing is not sent immediately; the confirmation dialog is given the password so
            // onSendCmdClearBlackBox can send it after the user agrees.
            view?.showDialogConfirmClearBlackBox(Dialog.CONFIRM_CLEAR_BLACK_BOX.toString(), it)
            false
        })
    }

    override fun onSendCmdClearBlackBox(password: String) {
        sendCmdClearBlackBox(password)
    }

    override fun onChangePickerDay(days: Int) {
        screenContent.updatePickerDaysValue(days)
    }

    override fun onChangePickerHour(hours: Int) {
        screenContent.updatePickerHoursValue(hours)
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        sendCmdCreatePassword(password, actionId)
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        sendCmdEnterPassword(password, actionId)
    }

    /**
     * Queues the stop command with the stored password, then marks the pending download command as
     * complete in the service.
     */
    override fun onBtnStopBlackBoxClick() {
        sendCmdStopBlackBox(passwordManager.password)
        getSensorService()?.finishCommandAsComplete(BleCmdTDGetBlackBox::class.java)
    }

    override fun onNeededNavigateToDiagram() {
        router?.navigateToDiagram(fragmentArgs.deviceName)
    }

    /**
     * Re-runs the button action identified by actionId, e.g. after a password dialog finishes; the
     * optional-size download reuses the picker values kept in screenContent.
     */
    override fun handleActionId(actionId: Int?) {
        when (actionId) {
        // сюда только то что с паролем
            screenContent.actionClearBB -> onBtnClearBlackBoxClick()
            screenContent.actionGetAllBB -> onBtnGetAllBlackBoxClick()
            screenContent.actionGetOptionalSizeBB -> onBtnGetBlackBoxClick(screenContent.pickerDaysValue, screenContent.pickerHoursValue)
        }
    }

    /**
     * Every password-protected action goes through here: the third lambda of control is
     * sendCommand itself, so it receives the password and its Boolean result is passed straight
     * back.
     */
    override fun sendCmdIfPasswordAlreadyEntered(actionId: Int, sendCommand: (String) -> Boolean) {
        passwordManager.control({
            // When this flag is true the create-password dialog is shown with the actionId, so the
            // action can be resumed later via handleActionId.
            if (repository.bleSensorPasswordInstallState) {
                // пароль не был установлен = создай новый
                view?.showDialogCreatePassword(Dialog.CREATE_PASSWORD.toString(), null, actionId)
            } else {
                // иначе отправляем команду с паролем "0"
                sendCommand("0")
            }
            true
        }, {
            // пароль уже был ранее введен - введи его заново
            view?.showDialogEnterPassword(Dialog.ENTER_PASSWORD.toString(), null, actionId)
            true
        }, sendCommand)
    }

    /**
     * Writes the flag to screenContent as well as the view, so a later view reading screenContent
     * sees the same progress state.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.updateProgressState(state)
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * Removing the saved state first keeps onResume from showing the hidden dialog again.
     */
    override fun hideDialog(tag: String) {
        removeDialogState(tag)
        view?.hideDialog(tag)
    }

    override fun setBtnDiagramVisibility(state: Boolean) {
        screenContent.setBtnDiagramVisibility(state)
        view?.setBtnDiagramVisibility(state)
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    /**
     * The view gets the same screenContent instance, so it reads the presenter's current state
     * rather than defaults.
     */
    override fun attachMvpObjects(view: TdBleBlackBoxView, router: TdBleBlackBoxRouter) {
        this.view = view
        this.router = router

        this.view!!.attachScreenContent(screenContent)
    }

    // The handler of the final black-box response (see CompleteResponseAction)
    internal fun completeResponseCallback() = BlackBoxProgressUpdate(this)

    /**
     * Each portion is saved in its own coroutine; the view is not touched.
     */
    internal fun savePortion(portion: List<Pair<Long, Int>>) {
        launch {
            repository.savePortion(portion, fragmentArgs.deviceName)
        }
    }

    /**
     * Saves the final portion under a progress indicator, then enables the diagram button, ends
     * the download state and shows the end dialog with the percent and optional error message.
     */
    internal fun saveLastPortion(progressPercent: Int, portion: List<Pair<Long, Int>>, errorMessage: Int?) {
        launch {
            setProgressState(true)
            repository.savePortion(portion, fragmentArgs.deviceName)
            setProgressState(false)
            setBtnDiagramVisibility(true)
            screenContent.setBlackBoxDownloadProgressState(false)
            view?.showDialogBlackBoxEnd(Dialog.BB_END.toString(), progressPercent, errorMessage)
        }
    }

    /**
     * Replays a saved dialog by its tag; params are cast back to the shapes used when the dialog
     * was saved, e.g. a Pair whose second element is the actionId for the password dialogs.
     */
    override fun DialogState.restore() {
        when (tag) {
            Dialog.CREATE_PASSWORD.toString() -> {
                params?.let { block ->
                    val params = block as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, params.first, params.second)
                }
            }
            Dialog.ENTER_PASSWORD.toString() -> {
                params?.let { block ->
                    val params = block as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, params.first, params.second)
                }
            }
            // For the clear confirmation, params holds the password string that was passed to the
            // dialog.
            Dialog.CONFIRM_CLEAR_BLACK_BOX.toString() -> view?.showDialogConfirmClearBlackBox(tag, params as String)
            Dialog.BB_PROGRESS.toString()             -> view?.showDialogBlackBoxProgress(tag)
            Dialog.BB_END.toString()                  -> {
                params?.let { block ->
                    val params = block as Pair<Int, Int?>
                    view?.showDialogBlackBoxEnd(tag, params.first, params.second)
                }
            }
            Dialog.DEVICE_IS_DISCONNECT.toString()    -> view?.showDialogDeviceIsDisconnect(tag)
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Unlike hideDialog, the view is asked to remove the dialog rather than hide it.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun handleDisconnectDevice() {
        // The early return makes repeated disconnect events a no-op, e.g. Bluetooth turning off
        // and the device disconnecting both arrive but the dialog is shown only once.
        if (!screenContent.connectedState) {
            return
        }
        if (screenContent.bbDownloadInProgress) {
            // скачивание в процессе
            screenContent.setConnectedState(false)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)
            // During a download no disconnect dialog is shown; the download command is marked
            // complete in the service instead.
            getSensorService()?.finishCommandAsComplete(BleCmdTDGetBlackBox::class.java)
        } else {
            // устройство не скачивает черный ящик
            screenContent.setConnectedState(false)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)
            view?.showDialogDeviceIsDisconnect(Dialog.DEVICE_IS_DISCONNECT.toString())
        }
    }

    /**
     * Names double as dialog tags through toString, so renaming an entry changes the tag that
     * saved dialog states must match.
     */
    enum class Dialog {
        CONFIRM_CLEAR_BLACK_BOX,
        CREATE_PASSWORD,
        ENTER_PASSWORD,
        BB_PROGRESS,
        BB_END,
        DEVICE_IS_DISCONNECT
    }

}
