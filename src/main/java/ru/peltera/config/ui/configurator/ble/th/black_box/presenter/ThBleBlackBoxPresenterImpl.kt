/*
 * Drives a screen that downloads, clears and stops a temperature sensor's black-box log over BLE
 * and stores the downloaded rows. On first connection it attaches command and connection callbacks
 * to the sensor service, checks whether stored rows exist so the diagram button can be shown, and
 * syncs the device clock through the password flow. Button handlers pass through the password
 * manager, then queue commands on the service, and the command callback sends each response to a
 * handler. Rows go to one of two repositories, chosen by fragmentArgs.dataFormat. UI state lives
 * in screenContent, so it outlives the view, which is attached and cleared with the lifecycle.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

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
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.th.BleCmdTHClearBlackBox
import ru.peltera.config.model.command_ble.th.BleCmdTHGetBlackBox
import ru.peltera.config.model.command_ble.th.BleCmdTHGetBlackBoxWithDiscreteInput
import ru.peltera.config.model.command_ble.th.BleCmdTHStopBlackBox
import ru.peltera.config.model.command_ble.th.BleCmdTHSynchronizeTime
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxItemWithDiscreteInputRow
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxRowItem
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.black_box.repository.ThBleBlackBoxRepository
import ru.peltera.config.ui.configurator.ble.th.black_box.repository.ThBleBlackBoxRepositoryImpl
import ru.peltera.config.ui.configurator.ble.th.black_box.repository.ThBleBlackBoxRepositoryWithDiscreteInputImpl
import ru.peltera.config.ui.configurator.ble.th.black_box.repository.ThBleBlackBoxWithDiscreteInputRepository
import ru.peltera.config.ui.configurator.ble.th.black_box.router.ThBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.th.black_box.screen_content.ThBleBlackBoxScreenContent
import ru.peltera.config.ui.configurator.ble.th.black_box.view.ThBleBlackBoxView

class ThBleBlackBoxPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(), ThBleBlackBoxPresenter, KodeinAware {

    /**
     * Set only by attachArguments, which must run before any code that reads it, such as first
     * connection, download, the save methods and diagram navigation; reading it earlier throws.
     */
    private lateinit var fragmentArgs: ThSettingDeviceArguments
    override var router: ThBleBlackBoxRouter? = null
    override var view: ThBleBlackBoxView? = null
    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager by instance<PasswordManager>()
    /**
     * Created once and handed to each attached view; it holds the connected and download flags,
     * progress state, picker values and action ids that the handlers below read.
     */
    internal val screenContent by lazy { ThBleBlackBoxScreenContent() }

    /**
     * Rows are saved to this repository when dataFormat is the literal string "null", and to the
     * discrete-input repository otherwise.
     */
    override val repository: ThBleBlackBoxRepository = ThBleBlackBoxRepositoryImpl(applicationContext)
    override val repositoryWithDiscreteInput: ThBleBlackBoxWithDiscreteInputRepository = ThBleBlackBoxRepositoryWithDiscreteInputImpl(applicationContext)

    /**
     * The enum names serve as dialog tags, and restore() matches saved dialog states against them.
     */
    enum class Dialog { CONFIRM_CLEAR_BLACK_BOX, CREATE_PASSWORD, ENTER_PASSWORD, BB_PROGRESS, BB_END, DEVICE_IS_DISCONNECT }

    /**
     * A Bluetooth-off event and a device-disconnect event both lead to handleDisconnectDevice;
     * every other event is ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(true,
                            launchLazy { handleDisconnectDevice() })
                }
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(true,
                            launchLazy { handleDisconnectDevice() })
                }
                else -> Unit
            }
        }
    }

    /**
     * Routes each finished command by its type to a success or failure action.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (val command = event.command) {
                is BleCmdTHSynchronizeTime -> {
                    // Progress is cleared whether the time sync succeeds or fails.
                    event.handleResponseIfNotUsed(false,
                            launchLazy { setProgressState(false) },
                            launchLazy { setProgressState(false) })
                }
                is BleCmdTHClearBlackBox -> {
                    event.handleResponseIfNotUsed(true,
                            launchLazy { onCompleteLogsDeletedSuccess() },
                            launchLazy { onCompleteLogsDeletedFailed() })
                }
                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(false,
                            launchLazy { onCompleteEnterPasswordSuccess(event) },
                            launchLazy { onCompleteEnterPasswordWrong(event) })
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(false,
                            launchLazy { onCompleteCreatePasswordSuccess(event) },
                            launchLazy { CompleteResponseCreatePasswordFailure(this@ThBleBlackBoxPresenterImpl, event).run() })
                }
                is BleCmdTHGetBlackBox -> {
                    // Only a success action is supplied for the plain black-box command; the
                    // helper receives this presenter.
                    event.handleResponseIfNotUsed(false,
                            launchLazy { CompleteResponseGetBlackBox(event, this@ThBleBlackBoxPresenterImpl).run() })

                }
                is BleCmdTHGetBlackBoxWithDiscreteInput -> {
                    event.handleResponseIfNotUsed(false,
                            launchLazy { onCompleteBlackBoxWithDiscreteInput(event) })
                }
            }
        }

        // Called for each intermediate response, so partial black-box data of either format is
        // processed as it arrives, not only at the end.
        override fun onEveryResponse(event: BleCommandEvent) {
            when (val command = event.command) {
                is BleCmdTHGetBlackBox -> {
                    event.handleResponseIfNotUsed(false,
                            launchLazy { EveryResponseGetBlackBox(event, this@ThBleBlackBoxPresenterImpl).run() })
                }
                is BleCmdTHGetBlackBoxWithDiscreteInput -> {
                    event.handleResponseIfNotUsed(false,
                            launchLazy { EveryResponseGetBlackBoxWithDiscreteInput(event, this@ThBleBlackBoxPresenterImpl).run() })
                }
            }
        }
    }

    /**
     * The createPassword path syncs time without a password, and the alreadyEntered path syncs
     * with the saved password; the enterPassword path sends nothing.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(
                commandCallback,
                connectionStateCallback)

        // Runs in the presenter's coroutine scope, which onStop cancels.
        launch {
            // Sensors with a data format keep their rows in the discrete-input table, which the chart reads.
            val isNotEmpty = if (fragmentArgs.dataFormat == "null") repository.isNotEmpty(fragmentArgs.deviceName)
                else repositoryWithDiscreteInput.getBlackBoxRepository().getBlackBoxRecordsByTimeSorted(fragmentArgs.deviceName).isNotEmpty()
            screenContent.setBtnDiagramVisibility(isNotEmpty)
            view?.setBtnDiagramVisibility(isNotEmpty)
        }

        passwordManager.control(
                createPassword = {
                    sendCmdSynchronizedTime(null)
                    true
                },
                enterPassword = { true },
                alreadyEntered = { savedPassword ->
                    sendCmdSynchronizedTime(savedPassword)
                    false
                }
        )
    }

    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(
                commandCallback,
                connectionStateCallback)
    }

    /**
     * Progress is shown only when a service is present; the time-sync completion handler above
     * clears it.
     */
    override fun sendCmdSynchronizedTime(password: String?) {
        getSensorService()?.let { sensorService ->
            setProgressState(true)
            // The epoch time does not depend on the calendar's zone; integer division drops the
            // milliseconds, so 1,700,000,000,999 ms becomes 1,700,000,000 s.
            val rightNowUtcTimeInSeconds = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
            sensorService.addCommand(BleCmdTHSynchronizeTime(rightNowUtcTimeInSeconds, password))
        }
    }

    /**
     * Shows progress and queues the clear command; the outcome is handled by the clear-black-box
     * completion actions.
     */
    override fun sendCmdClearBlackBox(password: String?) {
        getSensorService()?.let { sensorService ->
            setProgressState(true)
            sensorService.addCommand(BleCmdTHClearBlackBox(password))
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
     * Before queuing, the progress dialog is reset and shown, the download flag is set and the
     * diagram button is hidden, so the screen reflects a fresh download.
     */
    override fun sendCmdGetBlackBox(password: String?, blockCount: Int) {
        getSensorService()?.let { sensorService ->
            launch {
                view?.resetDialogBlackBoxProgress()
                view?.showDialogBlackBoxProgress(Dialog.BB_PROGRESS.name)
                screenContent.setBlackBoxDownloadProgressState(true)

                setBtnDiagramVisibility(false)
                // Both stores are wiped for this device whatever its format, so only rows from the
                // new download remain.
                repository.removeAll(fragmentArgs.deviceName)
                repositoryWithDiscreteInput.removeDataBySensorName(fragmentArgs.deviceName)
                // Devices without a data format use the plain black box command
                if (fragmentArgs.dataFormat == "null") {
                    sensorService.addCommand(BleCmdTHGetBlackBox(blockCount, password))
                } else {
                    sensorService.addCommand(BleCmdTHGetBlackBoxWithDiscreteInput(blockCount, password))
                }
            }
        }
    }

    /**
     * If no service is connected, nothing is sent.
     */
    override fun sendCmdStopBlackBox(password: String?) {
        getSensorService()?.addCommand(BleCmdTHStopBlackBox(password))
    }

    /**
     * The early return makes repeated disconnect events do nothing once the state is already
     * disconnected.
     */
    override fun handleDisconnectDevice() {
        if (!screenContent.connectedState) return

        // During a download the pending get commands of both formats are finished on the app side,
        // and no disconnect dialog is shown; otherwise the dialog is shown.
        if (screenContent.bbDownloadInProgress) {
            screenContent.setConnectedState(false)
            getSensorService()?.finishCommandAsComplete(BleCmdTHGetBlackBox::class.java)
            getSensorService()?.finishCommandAsComplete(BleCmdTHGetBlackBoxWithDiscreteInput::class.java)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)
        } else {
            screenContent.setConnectedState(false)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)
            view?.showDialogDeviceIsDisconnect(Dialog.DEVICE_IS_DISCONNECT.name)
        }
    }

    override fun onStart() {}

    /**
     * When disconnected, back leads to the device data screen instead of the previous one.
     */
    override fun onBackPressed() {
        if (screenContent.connectedState) {
            router?.navigateToPreviousScreen()
        } else {
            router?.navigateToDeviceDataScreen()
        }
    }

    override fun onBtnBackClick() = onBackPressed()

    /**
     * The block count is days * 24 + hours, so 2 days and 5 hours request 53.
     */
    override fun onBtnGetBlackBoxClick(days: Int, hours: Int) {
        sendCmdIfPasswordAlreadyEntered(
                actionId = screenContent.actionGetOptionalSizeBB,
                sendCommand = {
                    sendCmdGetBlackBox(it, days * 24 + hours)
                    false
                })
    }

    /**
     * Requests a fixed block count of 720 instead of using the picker values.
     */
    override fun onBtnGetAllBlackBoxClick() {
        sendCmdIfPasswordAlreadyEntered(
                actionId = screenContent.actionGetAllBB,
                sendCommand = { sendCmdGetBlackBox(it, 720); false }
        )
    }

    /**
     * Shows a confirmation dialog carrying the password instead of clearing at once; the clear
     * command is sent later through onSendCmdClearBlackBox.
     */
    override fun onBtnClearBlackBoxClick() {
        sendCmdIfPasswordAlreadyEntered(
                actionId = screenContent.actionClearBB,
                sendCommand = {
                    view?.showDialogConfirmClearBlackBox(Dialog.CONFIRM_CLEAR_BLACK_BOX.name, it)
                    false
                }
        )
    }

    override fun onSendCmdClearBlackBox(password: String?) = sendCmdClearBlackBox(password)

    override fun onChangePickerDay(days: Int) = screenContent.updatePickerDaysValue(days)

    override fun onChangePickerHour(hours: Int) = screenContent.updatePickerHoursValue(hours)

    override fun onCreateNewPasswordClick(password: String, actionId: Int) = sendCmdCreatePassword(password, actionId)

    override fun onEnterPasswordClick(password: String, actionId: Int) = sendCmdEnterPassword(password, actionId)

    override fun onBtnStopBlackBoxClick() {
        // The stop command carries the currently saved password, and the get command (of either
        // format) is finished on the app side straight away.
        sendCmdStopBlackBox(passwordManager.password)
        getSensorService()?.finishCommandAsComplete(BleCmdTHGetBlackBox::class.java)
        getSensorService()?.finishCommandAsComplete(BleCmdTHGetBlackBoxWithDiscreteInput::class.java)
    }

    override fun onNeededNavigateToDiagram() {
        router?.navigateToDiagram(fragmentArgs.deviceName, fragmentArgs.dataFormat)
    }

    /**
     * Replays the button action whose id matches, using the stored picker values for the sized
     * download; null or unknown ids do nothing.
     */
    override fun handleActionId(actionId: Int?) {
        when (actionId) {
            screenContent.actionClearBB -> onBtnClearBlackBoxClick()
            screenContent.actionGetAllBB -> onBtnGetAllBlackBoxClick()
            screenContent.actionGetOptionalSizeBB ->
                onBtnGetBlackBoxClick(screenContent.pickerDaysValue, screenContent.pickerHoursValue)
        }
    }

    /**
     * Handles the final portion: progress is shown while saving, then the diagram button is shown,
     * the download flag is cleared and the end dialog gets the percent and optional error message,
     * even when the portion is empty.
     */
    internal fun saveLastPortion(progressPercent: Int, portion: List<ThBleBlackBoxRowItem>, errorMessage: Int?) {
        launch {
            setProgressState(true)
            repository.savePortion(portion, fragmentArgs.deviceName)
            setProgressState(false)
            setBtnDiagramVisibility(true)
            screenContent.setBlackBoxDownloadProgressState(false)
            view?.showDialogBlackBoxEnd(Dialog.BB_END.name, progressPercent, errorMessage)
        }
    }

    /**
     * Intermediate portions are saved in their own coroutines and leave the UI untouched.
     */
    internal fun savePortion(portion: List<ThBleBlackBoxRowItem>) {
        launch {
            repository.savePortion(portion, fragmentArgs.deviceName)
        }
    }

    /**
     * The same end-of-download sequence as saveLastPortion, but it writes to the discrete-input
     * repository.
     */
    internal fun saveLastPortionWithDiscreteInput(progressPercent: Int, portion: List<ThBleBlackBoxItemWithDiscreteInputRow>, errorMessage: Int?) {
        launch {
            setProgressState(true)
            repositoryWithDiscreteInput.savePortion(portion, fragmentArgs.deviceName)
            setProgressState(false)
            setBtnDiagramVisibility(true)
            screenContent.setBlackBoxDownloadProgressState(false)
            view?.showDialogBlackBoxEnd(Dialog.BB_END.name, progressPercent, errorMessage)
        }
    }

    /**
     * Intermediate discrete-input portions are saved without any UI change.
     */
    internal fun savePortionWithDiscreteInput(portion: List<ThBleBlackBoxItemWithDiscreteInputRow>) {
        launch {
            repositoryWithDiscreteInput.savePortion(portion, fragmentArgs.deviceName)
        }
    }

    /**
     * With a saved password, sendCommand runs with it; if a password must be entered, the dialog
     * gets the actionId; in the createPassword case the command runs with a null password.
     */
    override fun sendCmdIfPasswordAlreadyEntered(actionId: Int, sendCommand: (String?) -> Boolean) {
        passwordManager.control(
                alreadyEntered = sendCommand,
                enterPassword = {
                    view?.showDialogEnterPassword(Dialog.ENTER_PASSWORD.name, null, actionId)
                    return@control true
                },
                createPassword = { sendCommand(null) }
        )
    }

    /**
     * The state is stored in screenContent as well as on the view, so a view attached later can
     * show it.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.updateProgressState(state)
        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    /**
     * The saved state is removed too, so the dialog does not come back on resume.
     */
    override fun hideDialog(tag: String) {
        removeDialogState(tag)
        view?.hideDialog(tag)
    }

    override fun setBtnDiagramVisibility(state: Boolean) {
        screenContent.setBtnDiagramVisibility(state)
        view?.setBtnDiagramVisibility(state)
    }

    override fun attachArguments(args: ThSettingDeviceArguments) {
        fragmentArgs = args
    }

    /**
     * Params are cast to the pair types the dialogs take: percent and optional error for BB_END,
     * nullable first and int action id for the password dialogs, and the nullable password for the
     * clear confirmation. Dialogs that need params are not shown when params are null.
     */
    override fun DialogState.restore() {
        when(tag) {
            Dialog.BB_END.name -> {
                if (params != null) {
                    val params = params as Pair<Int, Int?>
                    view?.showDialogBlackBoxEnd(tag, params.first, params.second)
                }
            }
            Dialog.BB_PROGRESS.name -> {
                view?.showDialogBlackBoxProgress(tag)
            }
            Dialog.CREATE_PASSWORD.name -> {
                if (params != null) {
                    val params = params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, params.first, params.second)
                }
            }
            Dialog.DEVICE_IS_DISCONNECT.name -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }
            Dialog.ENTER_PASSWORD.name -> {
                if (params != null) {
                    val params = params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, params.first, params.second)
                }
            }
            Dialog.CONFIRM_CLEAR_BLACK_BOX.name -> {
                view?.showDialogConfirmClearBlackBox(tag, params as String?)
            }
        }
    }

    /**
     * The view gets screenContent on each attach, so it can draw the current state.
     */
    override fun attachMvpObjects(view: ThBleBlackBoxView, router: ThBleBlackBoxRouter) {
        this.view = view
        this.router = router
        this.view!!.attachScreenContent(screenContent)
    }

    /**
     * Dropping view and router means later view calls do nothing, and launched work such as saving
     * a portion is cancelled.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    /**
     * Saved dialog states are restored only when there are any.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.getConnection())
        saveDialogStates?.let(::restoreDialogStates)
    }

    /**
     * Event callbacks are detached here and attached again only through
     * onFirstConnectToSensorService or onReconnectingToSensorService.
     */
    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.getConnection())
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the stored state first and then the view's dialog with the same tag.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
