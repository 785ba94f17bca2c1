/*
 * Presenter for a BLE device's black box screen: it queues commands to `sensorService` and reacts
 * to their results through two callbacks, one for command responses and one for connection events.
 * Clearing and downloading the black box go through `passwordManager`, which either runs the
 * requested command or opens a create-password or enter-password dialog. After a password dialog,
 * `handleActionId` re-runs the original action. `screenContent` holds the flags shared by the view
 * and the handlers, and the downloaded lines in `blackBoxData` are written to a file on the IO
 * dispatcher. `attachArguments` must run before `onFirstConnectToSensorService`,
 * `sendCmdGetBlackBox` or a file save, because each of them reads the late-initialised
 * `fragmentArgs`.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import android.app.Application
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.command_ble.td.BleCmdTDStopBlackBox
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetBlackBox
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.model.events.CreateFileFailure
import ru.peltera.config.model.events.FileAlreadyExist
import ru.peltera.config.model.events.FileWriteError
import ru.peltera.config.model.events.NoDataForSave
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.model.events.SavedFileResultFailure
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.provider.AppFileProvider
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.main.repository.TdBleBlackBoxRepository
import ru.peltera.config.ui.configurator.ble.td.logger.main.repository.TdBleBlackBoxRepositoryImpl
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter.TdOnlineBleLoggerPresenter
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.view.TdOnlineBleLoggerView

class TdOnlineBleBlackBoxPresenterImpl(applicationContext: Application) :
    BaseBleMvpPresenter(),
    TdOnlineBleLoggerPresenter,
    KodeinAware {

    /**
     * `passwordManager` and `fileProvider` are resolved lazily from this Kodein container, which
     * is found from the application context.
     */
    override val kodein by closestKodein(applicationContext)

    /**
     * Reading it before `attachArguments` has run throws `UninitializedPropertyAccessException`.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments
    internal val passwordManager: PasswordManager by instance()

    override var view: TdOnlineBleLoggerView? = null
    override var router: TdBleBlackBoxRouter? = null

    /**
     * Holds the connection, download, progress and diagram-button flags that the handlers below
     * read and update; the same instance is handed to the view in `attachMvpObjects`.
     */
    internal val screenContent: TdBleBlackBoxScreenContent by lazy { TdBleBlackBoxScreenContent() }
    override val repository: TdBleBlackBoxRepository = TdBleBlackBoxRepositoryImpl(applicationContext)

    internal val fileProvider: AppFileProvider by instance()
    internal val blackBoxFileExtension: String by lazy { TdOnlineBleBlackBoxFileExtension() }
    /**
     * Starts empty and is replaced as a whole by `savePortion`; `onNeededNavigateToDiagram` writes
     * whatever list it holds at that moment.
     */
    private var blackBoxData: List<String> = ArrayList()

    //region Переменные управлениями состоянием диалоговых окон

    enum class Dialog {
        // The tag strings that the presenter passes to the view and matches in `restore` use these
        // names.
        CONFIRM_CLEAR_BLACK_BOX,
        CREATE_PASSWORD,
        ENTER_PASSWORD,
        BB_PROGRESS,
        BB_END,
        DEVICE_IS_DISCONNECT
    }

    //endregion

    override fun onStart() {

    }

    override fun onResume() {
        // The sensor service connection is attached on every resume, and dialogs saved earlier are
        // shown again after the view's stack was cleared in `onPause`.
        view?.attachSensorService(sensorServiceConnection.getConnection())

        // Восстановление состояния диалоговых окон
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Every event callback is detached here, which is why both connection callbacks have to be
        // attached again in `onReconnectingToSensorService`.
        view?.detachSensorService(sensorServiceConnection.getConnection())
        sensorService?.detachAllEventCallbacks()

        view?.clearDialogsStack()
    }

    override fun onStop() {
        // From here on every `view?` and `router?` call is a no-op until `attachMvpObjects` runs
        // again.
        this.view = null
        this.router = null
        cancelCoroutines()
    }

    override fun attachMvpObjects(
        view: TdOnlineBleLoggerView,
        router: TdBleBlackBoxRouter
    ) {
        this.view = view
        this.router = router

        view.attachScreenContent(screenContent)
    }

    private val connectionStateCallback = object : IBleServiceEventCallback {

        override fun onStableStateChange(event: BleStableStateEvent) {
            super.onStableStateChange(event)
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            super.onRssiValueChange(event)
        }

        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    // Bluetooth being turned off and a device disconnect are both routed to
                    // `handleDisconnectDevice`.
                    event.handleResponseIfNotUsed(true, launchLazy { handleDisconnectDevice() })
                }
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(true, launchLazy { handleDisconnectDevice() })
                }
                else -> Unit
            }
        }
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    override fun onFirstConnectToSensorService() {
        // Both callbacks are attached before the first command can be queued.
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)

        launch {
            // Reads the repository for this device name and sets the diagram button's visibility
            // from it, both in `screenContent` and on the view.
            val isNotEmptyBlackBox = repository.isNotEmpty(fragmentArgs.deviceName)
            screenContent.setBtnDiagramVisibility(isNotEmptyBlackBox)
            view?.setBtnDiagramVisibility(isNotEmptyBlackBox)
        }
    }

    override fun onReconnectingToSensorService() {
        // Attaches the callbacks again, since `onPause` removed them.
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    private val commandCallback = object : IBleServiceCommandCallback {

        override fun onEveryResponse(event: BleCommandEvent) {
            val command = event.command

            // Only progress responses of the black box download are handled here; responses of
            // every other command are ignored.
            if (command is BleCmdTDOnlineGetBlackBox) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    bindEveryResponse(event)
                })
            }
        }

        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command

            when (command) {
                is BleCmdTDClearBlackBox ->
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            setBtnDiagramVisibility(false)
                            notifyLogsDeletedSuccess()
                        },
                        launchLazy { notifyLogsDeletedFailed() }
                    )
                is BleCmdEnterPassword ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { applyEnteredPassword(event) },
                        launchLazy { notifyWrongPassword(event) }
                    )
                is BleCmdCreatePassword ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { applyCreatedPassword(event) },
                        launchLazy { notifyPasswordInstallFailure(event) }
                    )
                is BleCmdTDOnlineGetBlackBox ->
                    event.handleResponseIfNotUsed(false, launchLazy {
                        handleBlackBoxResponse(event)
                    })
            }
        }
    }

    /**
     * Метод используется для обработки события о том, что сенсор был отключен.
     */
    override fun handleDisconnectDevice() {
        // After the first call sets `connectedState` to false, later calls return here, so a
        // Bluetooth-off event followed by a disconnect event is handled once.
        if (!screenContent.connectedState) return

        // While a download is running, the get command is finished as complete instead of showing
        // the disconnect dialog.
        if (screenContent.bbDownloadInProgress) {
            screenContent.setConnectedState(false)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)

            sensorService?.finishCommandAsComplete(BleCmdTDOnlineGetBlackBox::class.java)

        } else {
            screenContent.setConnectedState(false)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)

            view?.showDialogDeviceIsDisconnect("DEVICE_IS_DISCONNECT")
        }
    }

    override fun sendCmdClearBlackBox(password: String) {
        val sensorService = this.sensorService
        if (sensorService != null) {
            // The progress indicator is switched on before the command is queued; the response
            // handlers are responsible for switching it off.
            setProgressState(true)
            val command = BleCmdTDClearBlackBox(password)
            sensorService.addCommand(command)
        }
    }

    override fun sendCmdCreatePassword(password: String, actionId: Int) {
        val sensorService = this.sensorService
        if (sensorService != null) {
            setProgressState(true)

            val command = BleCmdCreatePassword(password, actionId)
            sensorService.addCommand(command)
        }
    }

    override fun sendCmdEnterPassword(password: String, actionId: Int) {
        val sensorService = this.sensorService
        if (sensorService != null) {
            setProgressState(true)

            val command = BleCmdEnterPassword(password, actionId)
            sensorService.addCommand(command)
        }
    }

    override fun sendCmdGetBlackBox(password: String, blockCount: Int) {
        // Without a connected service nothing happens: no dialog is shown and no state changes.
        val sensorService = this.sensorService ?: return

        launch {
            view?.resetDialogBlackBoxProgress()
            view?.showDialogBlackBoxProgress("BB_PROGRESS")
            screenContent.setBlackBoxDownloadProgressState(true)
            setBtnDiagramVisibility(false)

            // Stored data for this device is removed before the new command is queued, after the
            // progress dialog is shown and the diagram button is hidden.
            repository.removeAll(fragmentArgs.deviceName)

            // The command takes the block count first and the password second, which is the
            // reverse of this method's parameter order.
            sensorService.addCommand(BleCmdTDOnlineGetBlackBox(blockCount, password))
        }
    }

    internal fun saveLastPortion(progressPercent: Int, portion: List<String>, errorMessage: Int?) {
        launch {
            // Stores the final portion, clears the download flag and shows the end dialog with the
            // percent reached and an optional error message resource id, which may be null.
            savePortion(portion)

            setProgressState(true)
            setProgressState(false)
            screenContent.setBlackBoxDownloadProgressState(false)

            view?.showDialogBlackBoxEnd("BB_END", progressPercent, errorMessage)
        }
    }

    internal fun savePortion(portion: List<String>) {
        launch {
            // The list replaces `blackBoxData`; it is not appended to it.
            blackBoxData = portion
        }
    }

    override fun sendCmdStopBlackBox(password: String) {
        val sensorService = this.sensorService
        if (sensorService != null) {
            val command = BleCmdTDStopBlackBox(password)
            sensorService.addCommand(command)
        }
    }

    //region Обработчики нажатий

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnGetBlackBoxClick(days: Int, hours: Int) {
        // The period is capped at the memory size; an empty period falls back to one hour.
        sendCmdIfPasswordAlreadyEntered(
            screenContent.actionGetOptionalSizeBB,
            TdOnlineBleBlackBoxGetClick(days, hours)
        )
    }

    override fun onBtnGetAllBlackBoxClick() {
        // Requests the download with a fixed block count of 720.
        sendCmdIfPasswordAlreadyEntered(screenContent.actionGetAllBB) { password ->
            sendCmdGetBlackBox(password, 720)
            false
        }
    }

    override fun onBtnClearBlackBoxClick() {
        sendCmdIfPasswordAlreadyEntered(screenContent.actionClearBB) { password ->
            view?.showDialogConfirmClearBlackBox("CONFIRM_CLEAR_BLACK_BOX", password)
            false
        }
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

    override fun onBtnStopBlackBoxClick() {
        // Queues the stop command with the stored password and also asks the service to finish the
        // running get command as complete.
        sendCmdStopBlackBox(passwordManager.getPassword())
        sensorService?.finishCommandAsComplete(BleCmdTDOnlineGetBlackBox::class.java)
    }

    //endregion

    private suspend fun saveDataToFile(sensorName: String, blackBoxData: List<String>): SavedFileResult {
        // File name building, the existence check and the write all run on `Dispatchers.IO`.
        return withContext(Dispatchers.IO) {
            val blackBoxFileName = createBlackBoxFileName(sensorName, Random)
            val ext = blackBoxFileExtension
            val fullConfigFileName = createFullConfigFileName(blackBoxFileName, ext)

            val isExist = fileProvider.checkFileOnExistence(fullConfigFileName)
            // If a file with the generated random name already exists, the method returns
            // `FileAlreadyExist` at once, without trying another name.
            if (isExist) {
                FileAlreadyExist
            } else {
                val contentFile = generateBlackBoxFileContent(blackBoxData)
                // On success the result is rebuilt with the base name, without the extension, so
                // the dialog shows that name; any other result is returned unchanged.
                val result = fileProvider.saveFile(fullConfigFileName, contentFile.toString())
                when (result) {
                    is SavedFileSuccess -> SavedFileSuccess(blackBoxFileName)
                    else -> result
                }
            }
        }
    }

    // "name" and "wln" give "name.wln"
    private fun createFullConfigFileName(fileName: String, extension: String) = "$fileName.$extension"

    internal fun createBlackBoxFileName(sensorName: String, random: Random): String {
        // `nextInt(9999)` gives 0 to 9998, so the suffix runs from 1 to 9999; for sensor "TD1" and
        // a draw of 41 the name is "TD1_black_box_42".
        return "${sensorName}_black_box_${random.nextInt(9999) + 1}"
    }

    internal suspend fun generateBlackBoxFileContent(blackBoxEntities: List<String>): StringBuilder {
        return withContext(Dispatchers.Default) {
            val content = StringBuilder()
            // Each entry becomes one line ending in '\n', so ["a", "b"] gives "a\nb\n" and an
            // empty list gives an empty builder.
            blackBoxEntities.forEach { content.appendLine(it) }
            content
        }
    }

    override fun onNeededNavigateToDiagram() {
        launch {
            // Progress stays on while the file is written and the result dialog or snackbar is
            // chosen, and it is switched off after the `when` whatever the result.
            setProgressState(true)
            val sensorName = fragmentArgs.deviceName
            val blackBox: List<String> = blackBoxData
            val result = saveDataToFile(sensorName, blackBox)

            when (result) {
                is SavedFileSuccess -> {
                    val resultValue = result.fileName
                    view?.showDialogFileRecordingSuccess("DIALOG.FILE_RECORDING_SUCCESS", resultValue)
                }
                is FileAlreadyExist -> {
                    view?.showSnackBar(R.string.file_already_exist)
                }
                is NoDataForSave, is FileWriteError, CreateFileFailure -> {
                    // The failure branch casts to `SavedFileResultFailure` to read the
                    // `errorMessage` that the error dialog shows.
                    val resultReason = (result as SavedFileResultFailure)
                    view?.showDialogFileRecordingError("DIALOG.FILE_RECORDING_FAILURE", resultReason.errorMessage)
                }
                else -> Unit
            }

            setProgressState(false)
        }
    }

    override fun handleActionId(actionId: Int?) {
        when {
            // The clear and get-all actions re-enter their click handlers, so the password check
            // runs again; an action id equal to `actionGetOptionalSizeBB`, a null id or an unknown
            // id does nothing.
            actionId != null && actionId == screenContent.actionClearBB -> onBtnClearBlackBoxClick()
            actionId != null && actionId == screenContent.actionGetAllBB -> onBtnGetAllBlackBoxClick()
            actionId != null && actionId == screenContent.actionGetOptionalSizeBB -> Unit
        }
    }

    override fun sendCmdIfPasswordAlreadyEntered(
        actionId: Int,
        sendCommand: (password: String) -> Boolean
    ) {
        // Which of the three lambdas runs is decided inside `passwordManager`; both dialog
        // branches return true, and the third lambda is the caller's command.
        passwordManager.control(
            {
                // When this flag is set, a create-password dialog is shown; otherwise the command
                // is sent right away with the password "0".
                if (repository.bleSensorPasswordInstallState) {
                    view?.showDialogCreatePassword("CREATE_PASSWORD", null, actionId)
                } else {
                    sendCommand("0")
                }
                true
            },
            {
                view?.showDialogEnterPassword("ENTER_PASSWORD", null, actionId)
                true
            },
            sendCommand
        )
    }

    override fun setProgressState(state: Boolean) {
        screenContent.updateProgressState(state)
        // The flag in `screenContent` is updated even when no view is attached, so the state is
        // still current when a view attaches again.
        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    override fun hideDialog(tag: String) {
        // The saved state is removed first, so `onResume` will not show this dialog again.
        removeDialogState(tag)
        view?.hideDialog(tag)
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun setBtnDiagramVisibility(state: Boolean) {
        screenContent.setBtnDiagramVisibility(state)
        view?.setBtnDiagramVisibility(state)
    }

    override fun onBackPressed() {
        // Если активно соединение, возвращаемся на предыдущий экран
        if (screenContent.connectedState) {
            router?.navigateToPreviousScreen()
        } else {
            // Если нет соединения, возвращаемся на экран DeviceDataScreen
            router?.navigateToDeviceDataScreen()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun DialogState.restore() {
        when (tag) {
            "CONFIRM_CLEAR_BLACK_BOX" -> { view?.showDialogConfirmClearBlackBox(tag, params as String) }
            "ENTER_PASSWORD" -> {
                if (params != null) {
                    // The saved params are (first value, action id), in the same order as the
                    // arguments of `showDialogEnterPassword`; with null params the dialog is not
                    // restored.
                    val pair = params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, pair.first, pair.second)
                }
            }
            "DEVICE_IS_DISCONNECT" -> { view?.showDialogDeviceIsDisconnect(tag) }
            "CREATE_PASSWORD" -> {
                if (params != null) {
                    val pair = params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, pair.first, pair.second)
                }
            }
            "BB_PROGRESS" -> { view?.showDialogBlackBoxProgress(tag) }
            "BB_END" -> {
                if (params != null) {
                    // The saved params are (progress percent, optional error message id), in the
                    // same order as the arguments of `showDialogBlackBoxEnd`; dialogs with any
                    // other tag are not restored.
                    val pair = params as Pair<Int, Int?>
                    view?.showDialogBlackBoxEnd(tag, pair.first, pair.second)
                }
            }
        }
    }
}
