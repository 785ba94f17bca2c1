/*
 * Runs the screen where the user builds and edits a tarir table for a sensor connected over USB,
 * and keeps the sensor's live readings on that screen. Setup happens in this order:
 * attachMvpObjects binds the view and router, attachArguments seeds the shared screen content
 * once, and onFirstConnectToSensorService registers the service callbacks and sends the first
 * GetAllData request. Each GetAllData reply, good or bad, schedules the next request. The first
 * good reply also builds the table once, either as a new table or from the file. Every edit to the
 * table is written back to the same file, and open dialogs are saved and restored by their tags.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.presenter

import android.app.Application
import android.net.Uri

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.convertStringBuilderToTarirTable
import ru.peltera.config.internal.util.getFiltrationValue
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.arguments.TdUsbTarirTableArguments
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbSensorEventLevelStableChange
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view.TarirBleTableViewImpl.MenuIds
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.TarirTableUsbRecyclerCallback
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.router.TdUsbTarirTableRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.screen_content.TdUsbTarirTableScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.view.TdUsbTarirTableView

import timber.log.Timber

/**
 * The presenter outlives its view, so view and router are nullable and every call on them uses a
 * safe call.
 */
class TdUsbTarirTablePresenterImpl(
    private val applicationContext: Application
) : BaseUsbMvpPresenterNew(), TdUsbTarirTablePresenter {

    /**
     * Set in attachMvpObjects and cleared in onStop. While it is null, calls on the view do
     * nothing, but changes to screenContent are still kept.
     */
    override var view: TdUsbTarirTableView? = null

    override var router: TdUsbTarirTableRouter? = null

    /**
     * Built once and given to each new view in attachMvpObjects, so table rows, step and progress
     * flags survive when the view is recreated.
     */
    private val screenContent: TdUsbTarirTableScreenContent by lazy { TdUsbTarirTableScreenContent() }

    /**
     * Must be set through attachArguments before any command, file access or menu action. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TdUsbTarirTableArguments

    /**
     * Read from the current arguments on every command, so arguments replaced later take effect
     * with the next request.
     */
    private val networkAddress
        get() = fragmentArgs.networkAddress

    override fun attachMvpObjects(view: TdUsbTarirTableView, router: TdUsbTarirTableRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * Holds at most one pending poll, because startAutoUpdateData cancels the old job before it
     * launches a new one.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Becomes true on the first good GetAllData reply, so initTarirTable runs only once for this
     * presenter.
     */
    private var isTarirTableInitialized = false

    /**
     * Only the first call seeds screenContent. Later calls just replace the arguments, so a step
     * or tarir type the user has changed in screenContent is not overwritten.
     */
    override fun attachArguments(args: TdUsbTarirTableArguments) {
        if (!::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.setSerialNumber(fragmentArgs.sensorSerialNumber)
            screenContent.updateTarirData(
                tarirType = args.tarirType,
                step = args.step,
                initialTankValue = args.initialTankLevel
            )
        } else {
            fragmentArgs = args
        }
    }

    override fun onFirstConnectToSensorService() {
        screenContent.tableItemsAdapter.attachCallbackInterface(tableCallback)

        // Routes service, command-response and sensor events to the three handlers below.
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)

        // The progress indicator stays on until the first GetAllData reply; both the success and
        // the error branch turn it off while the table is not yet initialized.
        setProgressState(true)
        // The reply arrives in handleServiceCommandResponse, which then starts the polling cycle.
        sendCmdGetAllData()
    }

    /**
     * On reconnect the callbacks are registered again, but no request is sent at once. The next
     * request goes out after the usual polling delay.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)

        startAutoUpdateData()
    }

    override fun onStart() {}

    private fun sendCmdGetAllData() {
        sensorService?.sendCommand(UsbTdCmdGetAllData(networkAddress))
    }

    /**
     * Each call cancels any pending poll and starts a new one that waits 2500 ms, turns on the
     * communicating indicator and sends GetAllData. Both reply branches call this again, so there
     * is one request at a time, roughly every 2.5 s plus the reply time.
     */
    override fun startAutoUpdateData() {
        stopAutoUpdateData()

        autoUpdateJob = launch {
            delay(2500L)
            setCommunicatingState(true)
            sendCmdGetAllData()
        }
    }

    override fun stopAutoUpdateData() {
        autoUpdateJob?.cancel()
        autoUpdateJob?.cancelChildren()
        autoUpdateJob = null
    }

    /**
     * Для новой тарировки добавляет начальную строку, иначе загружает таблицу из файла
     */
    private fun initTarirTable(filtration: Int?) {
        launch {
            if (fragmentArgs.isNewTarirovka) {
                // A new table starts with one row at step 0, using the current level or 0 if no
                // level is known, and the adapter is then put in its initial state with the same
                // level.
                screenContent.tableItemsAdapter.addNewTarirRow(
                    step = 0,
                    level = screenContent.level ?: 0,
                    fuelTankLevel = screenContent.initialTankValue
                )
                screenContent.tableItemsAdapter.installInInitialState(
                    level = screenContent.level ?: 0,
                    fuelTankLevel = screenContent.initialTankValue
                )

                showDialogRecommendOffFiltration(filtration)

            } else {
                if (!fragmentArgs.isNewTarirovka) {

                    setProgressState(true)
                    // This call suspends until the file has been read and its rows added, so the
                    // row count checked next already includes them.
                    readTarirTableFromFile()

                    // Tarir parameters are read from the table only when it has at least 3 rows.
                    // With 2 rows, or 0 after a failed read, the user is asked to enter them
                    // instead.
                    if (screenContent.tableItemsAdapter.itemCount < ALLOWABLE_MINIMUM_TARIR_LINES) {
                        view?.showDialogEnterMissingTarirParams(TAG_DIALOG_ENTER_MISSING_TARIR_PARAM)
                    } else {
                        screenContent.loadTarirParamFromTarirTable()
                        // Even with enough rows the table may lack some parameters. In that case
                        // the user is asked for them, and the filtration advice and view updates
                        // are skipped.
                        if (screenContent.neededShowDialogMissingTarirParams()) {
                            view?.showDialogEnterMissingTarirParams(TAG_DIALOG_ENTER_MISSING_TARIR_PARAM)
                        } else {
                            showDialogRecommendOffFiltration(filtration)
                            view?.setTarirType(
                                tarirType = screenContent.tarirType,
                                initialTankValue = screenContent.initialTankValue
                            )
                            view?.updateStep(step = screenContent.step)
                        }
                    }
                }
                setProgressState(false)
            }
        }
    }

    /**
     * Writes the whole table, in the adapter's text form, to the file at tarirFileUri. Adding,
     * changing, removing and restoring a row all call this, so the file follows the adapter after
     * each edit.
     */
    private fun saveTarirTableInFile() {
        launch {
            setProgressState(true)
            // The outcome is shown as a snack bar: the error text on failure, or the success
            // message otherwise.
            applicationContext.writeContentInFile(
                fileUri = Uri.parse(fragmentArgs.tarirFileUri),
                content = screenContent.tableItemsAdapter.getAllItemsAsStringBuilder(),
                onError = {
                    view?.showSnackBar(it, null)
                },
                onSuccess = {
                    view?.showSnackBar(R.string.recording_was_successfull, null)
                }
            )
            setProgressState(false)
        }
    }

    /**
     * If the read returns null, a reading-failure snack bar is shown and no rows are added. The
     * row-count check in initTarirTable then asks the user for the parameters.
     */
    private suspend fun readTarirTableFromFile() {
        val content = readContentFromFile(
            context = applicationContext,
            fileUri = Uri.parse(fragmentArgs.tarirFileUri)
        )
        if (content == null) {
            view?.showSnackBar(R.string.reading_failure, null)

        } else {
            screenContent.tableItemsAdapter.addAllItems(
                convertStringBuilderToTarirTable(
                    content = content
                )
            )
        }
    }

    /**
     * Lazy, so the first connect and every reconnect register the same container instance.
     */
    private val serviceCallbackContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = ::handleServiceEvent,
            handleServiceCommandResponse = ::handleServiceCommandResponse,
            handleSensorEvent = ::handleSensorEvent
        )
    }

    /**
     * Only the sensor-disconnected event is handled. It stops polling, leaves the progress
     * indicator on to block the screen, and shows a dialog with a tag so it can be shown again
     * after restore.
     */
    override fun handleServiceEvent(event: UsbServiceEvent) {
        when (event) {

            is UsbEventSensorDisconnectFromConnector -> event.handleResponseIfNotUsed(
                handler = launchLazy {

                    stopAutoUpdateData()

                    setProgressState(true)
                    view?.showDialogDeviceIsDisconnect(TAG_DIALOG_DEVICE_IS_DISCONNECT)
                },
                usedAfterWork = false
            )

        }
    }

    /**
     * screenContent works out the error flag and message from the new stable state, and the view
     * then shows all three together.
     */
    override fun handleSensorEvent(event: UsbSensorEvent) {
        when (event) {
            is UsbSensorEventLevelStableChange -> event.handleResponseIfNotUsed(
                handler = launchLazy {
                    screenContent.updateStableState(event.stableState)
                    view?.setStableStateWithError(
                        haveError = screenContent.haveError,
                        errorStringRes = screenContent.errorStringRes,
                        stableState = event.stableState
                    )
                },
                usedAfterWork = false
            )
        }
    }

    /**
     * Only GetAllData responses are handled; other commands are ignored here. The first lambda
     * processes the reply data, and the second only logs and keeps polling.
     */
    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        (event.command as? UsbTdCmdGetAllData)?.let {
            event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setCommunicatingState(false)
                    val data = (event.command as UsbTdCmdGetAllData).allDataResponse
                    screenContent.updateByAllDataResponse(data)
                    view?.updateAfterAllDataResponse(screenContent)

                    // обновляем значение уровня в сервисе
                    sensorService?.registerNewFuelLevelValue(data.level)

                    // The flag is set before initTarirTable starts, so a reply that arrives while
                    // the table is still being built cannot start a second build.
                    if (!isTarirTableInitialized) {
                        isTarirTableInitialized = true
                        setProgressState(false)
                        // The filtration value comes from the mode field of the same reply.
                        initTarirTable(data.mode.getFiltrationValue())
                    }

                    // Schedules the next poll, which keeps the polling loop going.
                    startAutoUpdateData()
                },
                launchLazy {
                    setCommunicatingState(false)
                    // Before the table is built, the error path also clears the initial progress
                    // indicator. After that, progress shown by other steps, such as the disconnect
                    // handling, is left alone.
                    if (!isTarirTableInitialized) {
                        setProgressState(false)
                    }
                    Timber.d("Ошибка в ответе на запрос Онлайн Данных")
                    startAutoUpdateData()
                }
            )
        }
    }

    /**
     * Показывает диалог с рекомендацией выключить фильтрацию, если фильтрация не 0.
     * Если фильтрация равна 0, запоминает, что нужно рекомендовать её включить
     */
    override fun showDialogRecommendOffFiltration(filtration: Int?) {
        // null means no advice. 0 means the user should be told to turn filtration on when leaving
        // the screen. Any other value, for example 3, shows the advice to turn it off right away.
        if (filtration == null) {
            screenContent.neededRecommendOnFiltration = false

        } else {
            if (filtration == 0)
                screenContent.neededRecommendOnFiltration = true

            else {
                view?.showDialogRecommendOffFiltration(TAG_DIALOG_RECOMMEND_OFF_FILTRATION)
            }
        }
    }

    /**
     * Receives row events from the table adapter.
     */
    private val tableCallback = object : TarirTableUsbRecyclerCallback {

        // Saves the table after a row is removed, then offers an undo. The undo goes through
        // onCancelRemoveTarirRowClick, which saves again.
        override fun onRemoveItem(position: Int) {
            // сохраняем таблицу и показываем snack bar об удалении строки
            saveTarirTableInFile()
            view?.showSnackBarAfterRemovedTarirRow()
        }

        override fun onLongClick(tarirLine: TarirLine, adapterPosition: Int) {
            view?.showDialogChangeTarirRow(
                tag = TAG_DIALOG_CHANGE_TARIR_ROW,
                curTarirLine = tarirLine,
                position = adapterPosition
            )
        }

        override fun onClick(tarirLine: TarirLine) {
            // ничего делать не надо
        }
    }

    /**
     * Stores the state in screenContent first, so a view attached later can show the same state,
     * and then updates the current view.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) {
            view?.showProgress()

        } else {
            view?.hideProgress()
        }
    }

    /**
     * This indicator is separate from the main progress indicator and only marks a GetAllData
     * request in flight.
     */
    override fun setCommunicatingState(state: Boolean) {
        screenContent.communicatingState = state
        if (state) {
            view?.showCommunicatingProgress()
        } else {
            view?.hideCommunicatingProgress()
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    /**
     * Menu ids are ordinals of the BLE screen's MenuIds enum. onClickOptionsMenuItem matches the
     * same ordinals, so both must use the same enum.
     */
    override fun onClickShowOptionsMenu() {
        val menuItems = mutableListOf<Pair<Int, Int>>(
            Pair(MenuIds.SAVE_IN_FILE.ordinal, R.string.save_to_file),
            Pair(MenuIds.SHARE_TABLE.ordinal, R.string.share),
            Pair(MenuIds.FINISH_TARIROVKA.ordinal, R.string.finish),
            Pair(MenuIds.DIAGRAM.ordinal, R.string.diagramm)
        )
        view?.showActionBarOptionsMenu(menuItems)
    }

    override fun onClickOptionsMenuItem(menuItemId: Int) {
        when (menuItemId) {
            MenuIds.SAVE_IN_FILE.ordinal -> saveTarirTableInFile()

            MenuIds.SHARE_TABLE.ordinal -> router?.requestShareTarirTable(fragmentArgs.tarirFileUri)

            // Finish goes through the same confirm-exit dialog as Back.
            MenuIds.FINISH_TARIROVKA.ordinal -> onBackPressed()

            MenuIds.DIAGRAM.ordinal -> {
                // The table is passed as a JSON string. A null tarir type is sent as an empty
                // string.
                router?.navigateToDiagramScreen(
                    tableItems = screenContent.tableItemsAdapter.getAllItemsInJsonString(),
                    tarirType = screenContent.tarirType ?: "",
                    maxLevel = screenContent.maxLevel
                )
            }
        }
    }

    override fun onBtnChangeStepClick() {
        view?.showDialogChangeStep(TAG_DIALOG_CHANGE_STEP, screenContent.step)
    }

    override fun onBtnAddNewRowClick() {
        // A row is added and saved only when the adapter allows it for the current initial tank
        // value. A null step is treated as 0.
        if (screenContent.tableItemsAdapter.canIAddNewRow(screenContent.initialTankValue)) {
            screenContent.tableItemsAdapter.addNewTarirRow(
                step = screenContent.step ?: 0,
                level = screenContent.level ?: 0,
                fuelTankLevel = screenContent.initialTankValue
            )
            saveTarirTableInFile()
        }
    }

    override fun onCancelRemoveTarirRowClick() {
        screenContent.tableItemsAdapter.cancelRemove()
        saveTarirTableInFile()
    }

    /**
     * Only removes the row from the adapter. Saving is done in tableCallback.onRemoveItem.
     */
    override fun onSwipeToRemoveTableRow(position: Int) {
        screenContent.tableItemsAdapter.removeAt(position)
    }

    /**
     * The new step is kept in screenContent and the view but is not written to the file.
     */
    override fun onNeededChangeStep(newStep: Int) {
        screenContent.step = newStep
        view?.updateStep(newStep)
    }

    override fun onNeededChangeTarirRow(tarirLine: TarirLine, position: Int, newFuel: Int, newLevel: Int) {
        screenContent.tableItemsAdapter.changeItem(
            oldTarirLine = tarirLine,
            newFuel = newFuel,
            newLevel = newLevel,
            adapterPosition = position
        )
        saveTarirTableInFile()
    }

    /**
     * Applies the parameters the user entered, then puts the adapter in its initial state with
     * them, using the current level or 0.
     */
    override fun onEnterMissingTarirParam(tarirType: String, step: Int, initialTankValue: Int?) {
        screenContent.updateTarirData(tarirType, step, initialTankValue)
        screenContent.tableItemsAdapter.installInInitialState(
            level = screenContent.level ?: 0,
            fuelTankLevel = initialTankValue
        )
        view?.setTarirType(tarirType, initialTankValue)
        view?.updateStep(step)
    }

    /**
     * Polling and coroutines are cancelled before navigating away, so no request or view update
     * runs after the screen is gone.
     */
    override fun onNeededNavigateToPreviousScreen() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onNeededNavigateToSelectTypeConnectionScreen() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Called on leaving the screen. If filtration was 0 at initialisation, the turn-on advice is
     * shown first; otherwise the screen closes at once.
     */
    override fun onOptionalShowRecommendOnFiltrationDialog() {
        if (screenContent.neededRecommendOnFiltration) {
            view?.showDialogRecommendOnFiltration(TAG_DIALOG_RECOMMEND_ON_FILTRATION)
        } else if (!screenContent.neededRecommendOnFiltration) {
            onNeededNavigateToPreviousScreen()
        }
    }

    override fun onBackPressed() {
        view?.showDialogConfirmExit(TAG_DIALOG_CONFIRM_EXIT)
    }

    /**
     * Binds the sensor service and shows the saved dialogs again. onPause unbinds and clears the
     * dialogs, so each resume rebuilds them from their saved states.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    /**
     * Drops view and router so the presenter keeps no reference to a stopped screen.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Maps each saved dialog tag back to the call that shows that dialog. Unknown tags are
     * ignored.
     */
    override fun DialogState.restore() {
        when (tag) {

            TAG_DIALOG_DEVICE_IS_DISCONNECT -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }

            TAG_DIALOG_ENTER_MISSING_TARIR_PARAM -> {
                view?.showDialogEnterMissingTarirParams(tag)
            }

            TAG_DIALOG_RECOMMEND_OFF_FILTRATION -> {
                view?.showDialogRecommendOffFiltration(tag)
            }

            TAG_DIALOG_RECOMMEND_ON_FILTRATION -> {
                view?.showDialogRecommendOnFiltration(tag)
            }

            TAG_DIALOG_CHANGE_TARIR_ROW -> {
                // The saved params are read as a Pair of a TarirLine and a Number. The position is
                // converted with toInt, so any numeric type stored for it still works.
                params?.let {
                    (it as Pair<TarirLine, Number>).let { typedParams ->
                        view?.showDialogChangeTarirRow(
                            tag = tag,
                            curTarirLine = typedParams.first,
                            position = typedParams.second.toInt(),
                        )
                    }
                }
            }

            // The saved params hold the step as an Int or null.
            TAG_DIALOG_CHANGE_STEP -> {
                view?.showDialogChangeStep(
                    tag = tag,
                    curStep = params as Int?
                )
            }

            TAG_DIALOG_CONFIRM_EXIT -> {
                view?.showDialogConfirmExit(tag)
            }
        }
    }

    /**
     * Calls the interface's implementation explicitly, naming TdUsbTarirTablePresenter as the
     * super type.
     */
    override fun restoreDialogStates(list: ArrayList<DialogState>) {
        super<TdUsbTarirTablePresenter>.restoreDialogStates(list)
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the saved state and the shown dialog, so the dialog is not restored on the next
     * resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    companion object {
        private const val TAG_DIALOG_CHANGE_STEP = "DIALOG.CHANGE_STEP"
        private const val TAG_DIALOG_RECOMMEND_ON_FILTRATION = "DIALOG.RECOMMEND_ON_FILTRATION"
        private const val TAG_DIALOG_DEVICE_IS_DISCONNECT = "DIALOG.DEVICE_IS_DISCONNECT"
        private const val TAG_DIALOG_RECOMMEND_OFF_FILTRATION = "DIALOG.RECOMMEND_OFF_FILTRATION"
        private const val TAG_DIALOG_CHANGE_TARIR_ROW = "DIALOG.CHANGE_TARIR_ROW"
        private const val TAG_DIALOG_ENTER_MISSING_TARIR_PARAM = "DIALOG.ENTER_MISSING_TARIR_PARAM"
        private const val TAG_DIALOG_CONFIRM_EXIT = "DIALOG.CONFIRM_EXIT"

        // меньше этого числа строк параметры тарировки из таблицы не читаются
        private const val ALLOWABLE_MINIMUM_TARIR_LINES = 3
    }
}
