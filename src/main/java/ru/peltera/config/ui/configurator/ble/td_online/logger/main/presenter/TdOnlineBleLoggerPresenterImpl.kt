/*
 * Drives a screen that fetches logger records from a BLE device over the sensor service, saves
 * them as a .csv file and clears them on the device. Button handlers check the password through
 * PasswordManager and then queue commands on the service. Two callbacks attached to the service
 * send command responses and Bluetooth or disconnect events back into presenter methods. Screen
 * state lives in one screenContent object shared with the view, so flags such as connectedState
 * and bbDownloadInProgress outlive a detached view, and open dialogs are rebuilt from saved
 * DialogState by tag. attachArguments must run before onFirstConnectToSensorService, a download or
 * a save, because those read the lateinit fragmentArgs.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.activity_result_api.PermissionRequest
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.command_ble.td.BleCmdTDStopBlackBox
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetLogger
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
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
import ru.peltera.config.ui.configurator.ble.td_online.logger.main.view.TdOnlineBleLoggerView

/**
 * Lifecycle order expected here: attachArguments and attachMvpObjects first, then onResume to bind
 * the service; onPause unbinds it and onStop drops view and router and cancels coroutines.
 */
class TdOnlineBleLoggerPresenterImpl(applicationContext: Application)
    : BaseBleMvpPresenter(),
        TdOnlineBleLoggerPresenter,
        KodeinAware {

    /**
     * The nearest Kodein container of the application is used; passwordManager and fileProvider
     * are resolved from it only when first read.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()
    /**
     * Created once per presenter and handed to the view in attachMvpObjects, so view and presenter
     * read and write the same flags.
     */
    internal val screenContent by lazy { TdBleBlackBoxScreenContent() }

    /**
     * Assigned only by attachArguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    private lateinit var permissions: PermissionRequest

    /**
     * Built eagerly with the application context, unlike the injected members above.
     */
    override val repository: TdBleBlackBoxRepository =
            TdBleBlackBoxRepositoryImpl(applicationContext)

    override var router: TdBleBlackBoxRouter? = null

    override var view: TdOnlineBleLoggerView? = null

    internal val fileProvider: AppFileProvider by instance()
    internal val blackBoxFileExtension by lazy { ".csv" }
    /**
     * Holds only the latest portion: savePortion replaces the list instead of appending, and
     * saveDataToFile writes whatever list is here when called.
     */
    private var blackBoxData: List<String> = ArrayList()

    /**
     * Отвечает за обработку ответов от устройства
     */
    private val commandCallback = object : IBleServiceCommandCallback {

        // Each handled command gets success and error actions wrapped in launchLazy; commands not
        // listed fall into the empty else branch and are ignored.
        override fun onCompleteResponse(event: BleCommandEvent) = when (event.command) {
            is BleCmdTDClearBlackBox -> event.handleResponseIfNotUsed(true,
                    launchLazy {
                        // After a successful clear the diagram button is hidden first, through
                        // both screenContent and the view.
                        setBtnDiagramVisibility(false)
                        onDeleteLogsSucceeded()
                    }, launchLazy {
                        onDeleteLogsFailed()
                    }
            )
            is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    usedAfterWork = false,
                    onSuccess = launchLazy { onEnterPasswordSucceeded(event) },
                    onError = launchLazy { onEnterPasswordFailed(event) }
            )
            is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    usedAfterWork = false,
                    onSuccess = launchLazy { onCreatePasswordSucceeded(event) },
                    onError = launchLazy { onCreatePasswordFailed(event) }
            )
            is BleCmdTDOnlineGetLogger -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onGetLoggerCompleteResponse(event) }
            )
            else -> {

            }
        }

        // Only logger download responses are routed here; every other command is ignored on
        // intermediate responses.
        override fun onEveryResponse(event: BleCommandEvent) {
            // The call inside uses this@TdOnlineBleLoggerPresenterImpl because an unqualified
            // onEveryResponse(event) would resolve to this callback's own method and call itself
            // again.
            when (event.command) {
                is BleCmdTDOnlineGetLogger -> event.handleResponseIfNotUsed(
                        false,
                        launchLazy { this@TdOnlineBleLoggerPresenterImpl.onEveryResponse(event) }
                )
            }
        }
    }

    /**
     * Отвечает за обработку ответов об изменении состояния подключения
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        // Bluetooth being switched off and losing the device both end in handleDisconnectDevice;
        // other events are ignored.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(true, launchLazy {
                        handleDisconnectDevice()
                    }
                    )
                }
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(true, launchLazy {
                        handleDisconnectDevice()
                    }
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Callbacks are attached before the coroutine starts, so responses are already routed while
     * the repository check runs.
     */
    override fun onFirstConnectToSensorService() {
        // Включаем отслеживание ответов
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        launch {
            // Whether cached history exists for this device name decides whether the diagram
            // button is shown on first connect.
            val isNotEmpty = repository.isNotEmpty(fragmentArgs.deviceName)
            screenContent.setBtnDiagramVisibility(isNotEmpty)
            view?.setBtnDiagramVisibility(isNotEmpty)
        }
    }

    override fun onReconnectingToSensorService() {
        // Включаем отслеживание ответов
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    override fun sendCmdClearBlackBox(password: String) {
        // Команда очистки черного ящика
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDClearBlackBox(password))
        }
    }

    override fun sendCmdCreatePassword(password: String, actionId: Int) {
        // команда создания нового пароля для устройства
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCmdEnterPassword(password: String, actionId: Int) {
        // Команда проверки пароля
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    /**
     * The work runs in a coroutine; if the service is null, nothing happens and no progress dialog
     * appears.
     */
    override fun sendCmdGetBlackBox(password: String, blockCount: Int) {
        getSensorService()?.let { bleService ->
            launch {
                // Команда получения блока черного ящика с устройства
                // Показать диалог ожидания получения блока
                view?.resetDialogBlackBoxProgress()
                view?.showDialogBlackBoxProgress("BB_PROGRESS")
                // Скрыть дочернюю кнопку с диаграммой
                // Переключить все кнопки вкладки  в неактивное состояние
                screenContent.setBlackBoxDownloadProgressState(true)
                // Cached history for the device is removed before the command is queued, and the
                // download flag is set before the diagram button is hidden.
                setBtnDiagramVisibility(false)
                // Удаляем файлы с историей из кэша
                repository.removeAll(fragmentArgs.deviceName)
                // Отправка команды получения блока
                bleService.addCommand(BleCmdTDOnlineGetLogger(blockCount, password))
            }
        }
    }

    override fun sendCmdStopBlackBox(password: String) {
        // Команда для отключения режима блока черного ящика
        getSensorService()?.let {
            it.addCommand(BleCmdTDStopBlackBox(password))
        }
    }

    /**
     * The early return makes repeated disconnect events act once: after connectedState becomes
     * false, later calls do nothing until it is set true again.
     */
    override fun handleDisconnectDevice() {
        if (!screenContent.connectedState) return
        if (!screenContent.bbDownloadInProgress) {
            screenContent.setConnectedState(false)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)
            view?.showDialogDeviceIsDisconnect("DEVICE_IS_DISCONNECT")
        } else {
            // During a download no dialog is shown; instead the queued logger command is marked
            // complete so the queue does not wait on a device that is gone.
            screenContent.setConnectedState(false)
            view?.updateBtnEnabledByConnectedState(screenContent.connectedState)
            // Завершаем ячейку очереди команд
            getSensorService()?.finishCommandAsComplete(BleCmdTDOnlineGetLogger::class.java)
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    /**
     * BlackBoxPasswordCallback, built from the picked days and hours and this presenter, is passed
     * as the action run with the password.
     */
    override fun onBtnGetBlackBoxClick(days: Int, hours: Int) {
        // The period is capped at the memory size; an empty period falls back to one hour.
        sendCmdIfPasswordAlreadyEntered(
                screenContent.actionGetOptionalSizeBB,
                BlackBoxPasswordCallback(days, hours, this)
        )
    }

    override fun onBtnGetAllBlackBoxClick() {
        sendCmdIfPasswordAlreadyEntered(
                screenContent.actionGetAllBB
        ) { password ->
            sendCmdGetBlackBox(password, 720)
            false
        }
    }

    override fun onBtnClearBlackBoxClick() {
        sendCmdIfPasswordAlreadyEntered(
                screenContent.actionClearBB
        ) { password ->
            view?.showDialogConfirmClearBlackBox("CONFIRM_CLEAR_BLACK_BOX", password)
            // Clearing needs confirmation: the password goes to the confirm dialog, and
            // onSendCmdClearBlackBox sends the command when the user agrees.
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

    /**
     * The stop command uses the password held by PasswordManager, and the logger command is closed
     * in the queue right after it is queued.
     */
    override fun onBtnStopBlackBoxClick() {
        sendCmdStopBlackBox(passwordManager.password)
        // Завершаем ячейку очереди команд
        getSensorService()?.finishCommandAsComplete(BleCmdTDOnlineGetLogger::class.java)
    }

    override fun onNeededNavigateToDiagram() {
        launch {
            // Показываю progress
            setProgressState(true)
            // Saving runs off the main thread inside saveDataToFile; progress stays shown until
            // any of the result branches below has run.
            val fileNameAndResult = saveDataToFile(fragmentArgs.deviceName, blackBoxData)
            if (fileNameAndResult is SavedFileSuccess) {
                view?.showDialogFileRecordingSuccess("DIALOG.FILE_RECORDING_SUCCESS", fileNameAndResult.fileName)
            } else {
                // FileAlreadyExist shows a snackbar; NoDataForSave, FileWriteError and
                // CreateFileFailure show the error dialog with the failure's message; any other
                // result shows nothing.
                when (fileNameAndResult) {
                    is FileAlreadyExist -> view?.showSnackBar(R.string.file_already_exist)
                    is NoDataForSave,
                    is FileWriteError,
                    CreateFileFailure -> {
                        view?.showDialogFileRecordingError("DIALOG.FILE_RECORDING_FAILURE",
                                (fileNameAndResult as SavedFileResultFailure).errorMessage)
                    }
                    else -> Unit
                }
            }
            // Скрываем progress
            setProgressState(false)
        }
    }

    /**
     * Reruns the click handler whose action ID matches the stored clear or get-all IDs; null and
     * IDs that match neither do nothing.
     */
    override fun handleActionId(actionId: Int?) {
        val actionClearBB = screenContent.actionClearBB
        val actionGetAllBB = screenContent.actionGetAllBB
        val actionGetOptionalSizeBB = screenContent.actionGetOptionalSizeBB
        when (actionId) {
            actionClearBB -> {
                onBtnClearBlackBoxClick()
            }
            actionGetAllBB -> {
                onBtnGetAllBlackBoxClick()
            }
            actionGetOptionalSizeBB -> {

            }
        }
    }

    /**
     * Метод для проверки был ли уже введен пользователем пароль.
     * Используется при вызове метода, для которого нужно проверить наличие пароля.
     * @param actionId идентификатор действия, для которого пароль является основанием для продолжения
     * @param sendCommand действие, которое будет выполнено,
     * если пользователь ввел верный пароль или пароль в данный момент не установлен на устройстве
     */
    override fun sendCmdIfPasswordAlreadyEntered(actionId: Int, sendCommand: (String) -> Boolean) {
        // Three lambdas are handed to control: the first shows the create-password dialog when
        // bleSensorPasswordInstallState is true and otherwise runs sendCommand with "0", the
        // second shows the enter-password dialog, and the third is sendCommand itself.
        passwordManager.control(
                {
                    if (repository.bleSensorPasswordInstallState) {
                        view?.showDialogCreatePassword("CREATE_PASSWORD", null, actionId)
                    } else {
                        sendCommand("0")
                    }
                    true
                },
                { view?.showDialogEnterPassword("ENTER_PASSWORD", null, actionId)
                    true },
                sendCommand)
    }

    /**
     * The flag is stored in screenContent as well as shown, so a view attached later can pick up
     * the current progress state.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.updateProgressState(state)
        if (state)
            view?.showProgress()
        else view?.hideProgress()
    }

    /**
     * The saved state is removed before the dialog is hidden, so onResume will not show it again.
     */
    override fun hideDialog(tag: String) {
        removeDialogState(tag)
        view?.hideDialog(tag)
    }

    /**
     * Rebuilds a dialog from its saved tag and params; an unknown tag, or a null params for the
     * tags that need it, shows nothing.
     */
    override fun DialogState.restore() {
        when (tag) {
            "CONFIRM_CLEAR_BLACK_BOX" -> {
                view?.showDialogConfirmClearBlackBox(tag,
                        params as String)
            }
            "ENTER_PASSWORD" -> {
                if (params != null) {
                    // Unchecked cast; params must be a Pair whose second value is the action ID,
                    // matching the call showDialogEnterPassword(tag, null, actionId) made by
                    // sendCmdIfPasswordAlreadyEntered.
                    params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag,
                            params.first,
                            params.second)
                }
            }
            "DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }
            "CREATE_PASSWORD" -> {
                if (params != null) {
                    params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(
                            tag,
                            params.first,
                            params.second)
                }
            }
            "BB_PROGRESS" -> {
                view?.showDialogBlackBoxProgress(tag)
            }
            "BB_END" -> {
                if (params != null) {
                    // For BB_END the Pair holds the progress percent and an optional error message
                    // resource, in the order saveLastPortion passes them.
                    params as Pair<Int, Int?>
                    view?.showDialogBlackBoxEnd(
                            tag,
                            params.first,
                            params.second)
                }
            }
        }
    }

    override fun setBtnDiagramVisibility(state: Boolean) {
        screenContent.setBtnDiagramVisibility(state)
        view?.setBtnDiagramVisibility(state)
    }

    /**
     * Must be called before any code that reads fragmentArgs.deviceName.
     */
    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    /**
     * While connected the user goes back one screen; once disconnected, to the device data screen.
     */
    override fun onBackPressed() {
        if (screenContent.connectedState) {
            router?.navigateToPreviousScreen()
        } else {
            router?.navigateToDeviceDataScreen()
        }
    }

    override fun attachMvpObjects(view: TdOnlineBleLoggerView, router: TdBleBlackBoxRouter) {
        this.view = view
        this.router = router
        // The non-null assertion holds because view was assigned just above.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {

    }

    /**
     * The service connection is bound again and any dialog states saved while paused are shown
     * again.
     */
    override fun onResume() {
        view?.attachSensorService(getSensorServiceConnection().getConnection())
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    /**
     * Callbacks are detached here and attached again only by onFirstConnectToSensorService or
     * onReconnectingToSensorService.
     */
    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().getConnection())
        // Отключаем callback ответов
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    /**
     * Coroutines are cancelled last; pending saves or restores launched here stop, and null view
     * calls do nothing.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    internal fun savePortion(portion: List<String>) {
        launch {
            // The assignment runs in a launched coroutine, so it may finish after savePortion
            // returns.
            blackBoxData = portion
        }
    }

    /**
     * Ends a download: stores the final portion, hides progress, clears the download flag and
     * shows the end dialog with the percent and optional error.
     */
    internal fun saveLastPortion(progressPercent: Int, portion: List<String>, errorMessage: Int?) {
        launch {
            savePortion(portion)
            // Скрываем progress
            setProgressState(true)
            setProgressState(false)
            screenContent.setBlackBoxDownloadProgressState(false)
            view?.showDialogBlackBoxEnd("BB_END", progressPercent, errorMessage)
        }
    }

    /**
     * The file name is built from the times (text before " ,") of the first and last rows. For an
     * empty list the start part is "" and the end part is the text "null", because a null String
     * joined with + becomes "null".
     */
    private suspend fun saveDataToFile(deviceName: String, blackBoxEntities: List<String>): SavedFileResult {
        // The name and content are built and the file is written on the IO dispatcher; the result
        // of saveFile is returned unchanged.
        return withContext(Dispatchers.IO) {
            val fileName = createBlackBoxFileName(
                    deviceName,
                    blackBoxEntities.firstOrNull().orEmpty().substringBefore(" ,"),
                    blackBoxEntities.lastOrNull()?.substringBefore(" ,")
            )
            val content = generateBlackBoxFileContent(blackBoxEntities)
            fileProvider.saveFile(fileName + blackBoxFileExtension, content.toString())
        }
    }

    internal fun createBlackBoxFileName(sensorName: String, firstRecordTime: String, lastRecordTime: String?): String {
        // Точки, двоеточия и пробелы в метках времени заменяются на подчёркивания
        val start = firstRecordTime.replace(".", "_").replace(":", "_").replace(" ", "_")
        val end = lastRecordTime?.replace(".", "_")?.replace(":", "_")?.replace(" ", "_")
        return sensorName + "_logger_start_" + start + "_end_" + end
    }

    internal suspend fun generateBlackBoxFileContent(blackBoxEntities: List<String>): StringBuilder {
        // Each row is followed by a newline, so ["a", "b"] becomes "a\nb\n" and an empty list
        // gives an empty builder.
        return withContext(Dispatchers.Default) {
            val content = StringBuilder()
            blackBoxEntities.forEach { content.append(it).append("\n") }
            content
        }
    }

    /**
     * The constant names spell the same text as the dialog tag strings used in restore and the
     * show calls.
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
