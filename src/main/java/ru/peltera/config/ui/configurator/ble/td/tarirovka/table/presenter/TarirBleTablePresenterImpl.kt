/*
 * Runs a screen that edits a tarir table over a BLE sensor service and polls the sensor for live
 * data. The first online-data request shows the full progress indicator. Its response fills
 * screenContent and builds the table, either as a new one-row table or from the file at
 * fragmentArgs.tarirFileUri. Polling then loops: startAutoUpdateAllData waits 3000 ms,
 * sendCmdGetAllData(false) queues a request, and commandCallback handles the reply and schedules
 * the next one. Table edits rewrite the whole file, and open dialogs are recorded by tag and
 * reopened in onResume through DialogState.restore.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table.presenter

import android.app.Application
import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.convertStringBuilderToTarirTable
import ru.peltera.config.internal.util.getFiltrationValue
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.model.command_ble.td.BleCmdTDEnableFastTarirovka
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.router.TarirBleTableRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.screen_content.TarirBleTableScreenContent
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view.TarirBleTableView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view.TarirBleTableViewImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.TarirTableUsbRecyclerCallback

import timber.log.Timber

/**
 * The view and router are only set between attachMvpObjects and onStop, so every use goes through
 * a safe call and is skipped while the screen is stopped.
 */
class TarirBleTablePresenterImpl(private val applicationContext: Application) : BaseBleMvpPresenter(), TarirBleTablePresenter, KodeinAware {

    /**
     * Every GetOnlineData command sent from here carries this tag, and commandCallback handles a
     * response only when the tags match, so replies to other screens' requests on the same service
     * are ignored.
     */
    private val screenTag: String = TarirBleTablePresenterImpl::class.java.name
    /**
     * Holds the one pending delayed poll, if any; startAutoUpdateAllData replaces it and
     * stopAutoUpdateAllData cancels it and sets it to null.
     */
    private var autoUpdateJob: Job? = null

    override val kodein: Kodein by closestKodein(applicationContext)
    override var view: TarirBleTableView? = null
    override var router: TarirBleTableRouter? = null
    /**
     * Created once and handed to the view in attachMvpObjects; it keeps the adapter, indicators
     * and sensor values while the view is null, so a recreated view can redraw from it.
     */
    internal val screenContent: TarirBleTableScreenContent by lazy { TarirBleTableScreenContent() }

    private val passwordManager: PasswordManager by instance()
    /**
     * initTarirTable, the file read and write, and share all read this, so attachArguments must
     * run before the first response arrives or a menu item is used, otherwise the lateinit access
     * throws.
     */
    private lateinit var fragmentArgs: TdBleTarirTableArguments


    //ConnectionStateCallback
    //=============================================================================================================================================================================
    private val connectionStateCallback: IBleServiceEventCallback = object : IBleServiceEventCallback {
        // Stores the new stable state in screenContent first, then pushes the error flag, error
        // string and stable flag derived from it to the view.
        override fun onStableStateChange(event: BleStableStateEvent) {
            event.handleResponseIfNotUsed(false, this@TarirBleTablePresenterImpl.launchLazy {
                screenContent.updateStableState(event.stableState)
                view?.setStableStateWithError(screenContent.haveError, screenContent.errorStringRes, screenContent.isStable)
            })
        }

        // Bluetooth being turned off and a disconnect take the same path: the pending poll is
        // cancelled, the presenter's coroutines are cancelled and the router leaves for the device
        // data screen; any other BleEvent is ignored here.
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(true, this@TarirBleTablePresenterImpl.launchLazy {
                    view?.hideKeyboard()
                    stopAutoUpdateAllData()
                    cancelCoroutines()
                    router?.navigateToDeviceDataScreen()
                })
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(true, this@TarirBleTablePresenterImpl.launchLazy {
                    view?.hideKeyboard()
                    stopAutoUpdateAllData()
                    cancelCoroutines()
                    router?.navigateToDeviceDataScreen()
                })
            }
        }
    }
    //=============================================================================================================================================================================


    //BleCommandsCallback
    //=============================================================================================================================================================================
    private val commandCallback: IBleServiceCommandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Accepts only online-data commands whose screenTag equals this presenter's, and
            // separately only the fast-mode command; every other completed command is ignored.
            if (event.command is BleCmdTDOnlineGetOnlineData && (event.command as BleCmdTDOnlineGetOnlineData).screenTag == screenTag) {
                event.handleResponseIfNotUsed(
                        false, this@TarirBleTablePresenterImpl.launchLazy {
                    // Parsing of the raw response string runs on Dispatchers.Default, and the
                    // resulting model comes back to the launching context, where screenContent and
                    // the view are updated.
                    val model = withContext(Dispatchers.Default) {
                        val allDataResponse = BleRespTdGetAllData(event.command.suffix)
                        allDataResponse.handleResponse(event.command.getResponseString())
                        allDataResponse.allData
                    }
                    screenContent.updateByAllDataResponse(model)
                    view?.updateAfterAllDataResponse(screenContent)

                    // A null isTarirovkaState means the sensor service receives the cnt value
                    // instead; otherwise it receives the state itself.
                    if (model.isTarirovkaState == null)
                        sensorService?.updateCntValue(model.cnt)
                    else
                        sensorService?.updateTarirovkaStableState(model.isTarirovkaState)

                    // On the first response the full progress indicator is cleared and the table
                    // is built using the filtration value from model.mode. If litres conversion is
                    // supported, fast mode is requested first and polling starts from that
                    // command's response; otherwise polling starts at once.
                    if ((event.command as BleCmdTDOnlineGetOnlineData).isFirstRequest) {
                        Timber.d("screenTag=${(event.command as BleCmdTDOnlineGetOnlineData).screenTag} | isFirstRequest=${(event.command as BleCmdTDOnlineGetOnlineData).isFirstRequest}")
                        setProgressState(false)
                        initTarirTable(model.mode?.getFiltrationValue())
                        if (screenContent.isSupportedConversionLitres)
                            sendCmdEnableFastTarirovka()
                        else
                            startAutoUpdateAllData()
                    } else {
                        Timber.d("screenTag=${(event.command as BleCmdTDOnlineGetOnlineData).screenTag} | isFirstRequest=${(event.command as BleCmdTDOnlineGetOnlineData).isFirstRequest}")
                        // Later responses clear the communicating indicator set by
                        // sendCmdGetAllData(false) and schedule the next poll, so each poll runs
                        // about 3 s after the previous reply.
                        setCommunicatingState(false)
                        startAutoUpdateAllData()
                    }
                }, this@TarirBleTablePresenterImpl.launchLazy {
                    // The first request turned on the full progress indicator and later ones the
                    // communicating indicator, so the one that was set is cleared here.
                    if (!(event.command as BleCmdTDOnlineGetOnlineData).isFirstRequest) {
                        setCommunicatingState(false)
                        startAutoUpdateAllData()
                    } else
                        setProgressState(false)
                    // On a failed first request only the progress indicator is cleared and no poll
                    // is scheduled, so polling resumes only through another sendCmdGetAllData call
                    // or onReconnectingToSensorService.
                    view?.showSnackBar("Error response")
                }
                )
            } else if (event.command is BleCmdTDEnableFastTarirovka) {
                // Both outcomes of the fast-mode request clear the communicating indicator and
                // start polling. Only success also calls startCountDownService with 30 and shows
                // the success message.
                event.handleResponseIfNotUsed(
                        false, this@TarirBleTablePresenterImpl.launchLazy {
                    Timber.d("Быстрая тарировка успешно активирована")
                    App.getInstance().startCountDownService(30)
                    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_success, null)
                    setCommunicatingState(false)
                    startAutoUpdateAllData()
                }, this@TarirBleTablePresenterImpl.launchLazy {
                    Timber.d("Не удалось запустить быструю тарировку")
                    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_failure, null)
                    setCommunicatingState(false)
                    startAutoUpdateAllData()
                }
                )
            }
        }
    }
    //=============================================================================================================================================================================


    //TableCallback
    //=============================================================================================================================================================================
    private val tableCallback: TarirTableUsbRecyclerCallback = object : TarirTableUsbRecyclerCallback {
        // Each removal rewrites the whole file and then offers undo; onCancelRemoveTarirRowClick
        // puts the row back and writes the file again.
        override fun onRemoveItem(position: Int) {
            saveTarirTableInFile()
            view?.showSnackBarAfterRemovedTarirRow()
        }

        // The same tag is used by DialogState.restore, which expects the saved params to be a Pair
        // of the row and its position.
        override fun onLongClick(tarirLine: TarirLine, adapterPosition: Int) {
            view?.showDialogChangeTarirRow("DIALOG.CHANGE_TARIR_ROW", tarirLine, adapterPosition)
        }

        override fun onClick(tarirLine: TarirLine) {
            //nothing
        }
    }
    //=============================================================================================================================================================================


    //=============================================================================================================================================================================

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached to the adapter and the service before the first command is
        // queued, so its response has a handler.
        screenContent.tableItemsAdapter.attachCallbackInterface(tableCallback)
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        val macAddress = sensorService?.sendMeMacAddress()
        // The MAC address is kept in screenContent as well as shown, so it survives the view being
        // dropped in onStop.
        screenContent.macAddress = macAddress
        view?.updateMacAddress(macAddress)
        sendCmdGetAllData(true)
    }

    /**
     * Reattaches the callbacks and resumes polling with its 3 s delay; no first request is sent,
     * so the table is not rebuilt.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdateAllData()
    }

    /**
     * Only the first call copies tarir type, step and initial tank level into screenContent. Later
     * calls replace the arguments but keep values already in screenContent, such as a step changed
     * in the dialog.
     */
    override fun attachArguments(args: TdBleTarirTableArguments) {
        if (!::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.updateTarirData(args.tarirType, args.step, args.initialTankLevel)
        } else {
            fragmentArgs = args
        }
    }

    //=============================================================================================================================================================================


    //=============================================================================================================================================================================

    internal fun initTarirTable(filtration: Int?) {
        // For a new table, a single row with step 0, the current level (0 when unknown) and the
        // initial tank value is added before the adapter is set to its initial state. An existing
        // table is read from the file, and with fewer than 3 rows the missing-parameters dialog is
        // shown. For example, a 2-row file goes straight to that dialog, while a 3-row file first
        // has its parameters loaded from the rows.
        launch {
            if (fragmentArgs.isNewTarirovka) {
                screenContent.tableItemsAdapter.addNewTarirRow(0, screenContent.level ?: 0, screenContent.initialTankValue)
                screenContent.tableItemsAdapter.installInInitialState(screenContent.level ?: 0, screenContent.initialTankValue)
                showDialogRecommendOffFiltration(filtration)
            } else {
                setProgressState(true)
                readTarirTableFromFile()
                // A failed read leaves the adapter empty, so itemCount is 0 and the
                // missing-parameters dialog follows the read-failure snackbar.
                if (screenContent.tableItemsAdapter.itemCount < 3) {
                    view?.showDialogEnterMissingTarirParams("DIALOG.ENTER_MISSING_TARIR_PARAM")
                } else {
                    screenContent.loadTarirParamFromTarirTable()
                    if (screenContent.neededShowDialogMissingTarirParams()) {
                        view?.showDialogEnterMissingTarirParams("DIALOG.ENTER_MISSING_TARIR_PARAM")
                    } else {
                        showDialogRecommendOffFiltration(filtration)
                        view?.setTarirType(screenContent.tarirType, screenContent.initialTankValue)
                        view?.updateStep(screenContent.step)
                    }
                }
                // Clears the indicator set at the start of the existing-table branch; the
                // new-table branch never sets it.
                setProgressState(false)
            }
        }
    }

    /**
     * Serialises every row through the adapter and writes them to fragmentArgs.tarirFileUri,
     * replacing the file contents with the current table. The failure callback's message is shown
     * as given, and success shows a fixed string; progress stays visible around the write.
     */
    private fun saveTarirTableInFile() {
        launch {
            setProgressState(true)
            val uri = Uri.parse(fragmentArgs.tarirFileUri)
            val tableData = screenContent.tableItemsAdapter.getAllItemsAsStringBuilder()

            applicationContext.writeContentInFile(uri, tableData, {
                view?.showSnackBar(it, null)
            }, {
                view?.showSnackBar(R.string.recording_was_successfull, null)
            })
            setProgressState(false)
        }
    }

    /**
     * Runs inside initTarirTable's coroutine. Null content means the read failed: a snackbar is
     * shown and the adapter is left unchanged, otherwise the parsed rows are appended to it.
     */
    private suspend fun readTarirTableFromFile() {
        val uri = Uri.parse(fragmentArgs.tarirFileUri)
        val tableData = readContentFromFile(applicationContext, uri)

        if (tableData == null) {
            view?.showSnackBar(R.string.reading_failure, null)
        } else {
            val tarirTableList = convertStringBuilderToTarirTable(tableData)
            screenContent.tableItemsAdapter.addAllItems(tarirTableList)
        }
    }

    //=============================================================================================================================================================================


    //=============================================================================================================================================================================

    override fun sendCmdGetAllData(isFirstRequest: Boolean) {
        // Any pending poll is cancelled first so a scheduled request cannot overlap this one. With
        // no sensor service nothing is queued and no indicator is set. A first request sets the
        // full progress indicator; later ones set the communicating indicator, which the response
        // handlers clear.
        stopAutoUpdateAllData()
        sensorService?.let {
            if (isFirstRequest)
                setProgressState(true)
            else
                setCommunicatingState(true)
            it.addCommand(BleCmdTDOnlineGetOnlineData(isFirstRequest, screenTag, passwordManager.getPassword()))
        }
    }

    /**
     * Sets the communicating indicator, which both outcomes of the fast-mode response in
     * commandCallback clear.
     */
    fun sendCmdEnableFastTarirovka() {
        sensorService?.let {
            setCommunicatingState(true)
            it.addCommand(BleCmdTDEnableFastTarirovka(passwordManager.getPassword()))
        }
    }

    //=============================================================================================================================================================================


    //=============================================================================================================================================================================

    override fun startAutoUpdateAllData() {
        // Cancelling first keeps at most one delayed poll alive. For example, a reply handled at
        // t=0 queues the next non-first request at about t=3 s.
        stopAutoUpdateAllData()
        autoUpdateJob = launch {
            delay(3000L)
            sendCmdGetAllData(false)
        }
    }

    override fun stopAutoUpdateAllData() {
        // Clearing the field turns repeated stop calls into no-ops.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }
    //=============================================================================================================================================================================


    //=============================================================================================================================================================================

    override fun setProgressState(state: Boolean) {
        // The flag is stored in screenContent as well as applied to the view, so a view attached
        // later can show the same state.
        screenContent.progressState = state
        if (state) view?.showProgress() else view?.hideProgress()
    }

    override fun setCommunicatingState(state: Boolean) {
        screenContent.communicatingState = state
        if (state) view?.showCommunicatingProgress() else view?.hideCommunicatingProgress()
    }
    //=============================================================================================================================================================================


    //=============================================================================================================================================================================

    override fun showDialogRecommendOffFiltration(filtration: Int?) {
        // A null filtration means no filtration advice is needed on exit, and 0 marks that turning
        // it on should be recommended then. Any other value, for example 5, shows the turn-off
        // recommendation now and leaves the flag unchanged.
        if (filtration == null) {
            screenContent.neededRecommendOnFiltration = false
        } else if (filtration == 0) {
            screenContent.neededRecommendOnFiltration = true
        } else {
            view?.showDialogRecommendOffFiltration("DIALOG.RECOMMEND_OFF_FILTRATION")
        }
    }
    //=============================================================================================================================================================================


    //Callbacks from view
    //=============================================================================================================================================================================
    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnActionBarOptionsMenuClick() {
        // The pairs tie a MenuIds ordinal to its title string, and the menu shows them in this
        // order: save, share, finish, diagram.
        val items = ArrayList<Pair<Int, Int>>()
        items.add(Pair(TarirBleTableViewImpl.MenuIds.SAVE_IN_FILE.ordinal, R.string.save_to_file))
        items.add(Pair(TarirBleTableViewImpl.MenuIds.SHARE_TABLE.ordinal, R.string.share))
        items.add(Pair(TarirBleTableViewImpl.MenuIds.FINISH_TARIROVKA.ordinal, R.string.finish))
        items.add(Pair(TarirBleTableViewImpl.MenuIds.DIAGRAM.ordinal, R.string.diagramm))
        view?.showActionBarOptionsMenu(items)
    }

    override fun onOptionsMenuShareClick() {
        // Shares the file by its URI, so what is shared is the last saved content; row edits are
        // written at once, but a step change alone is not.
        router?.requestShareTarirTable(fragmentArgs.tarirFileUri)
    }

    override fun onOptionsMenuSaveFileClick() {
        saveTarirTableInFile()
    }

    override fun onOptionsMenuDiagramClick() {
        router?.let {
            // The diagram gets the rows as JSON, the tarir type (an empty string when unset) and
            // the maximum level.
            val tableData = screenContent.tableItemsAdapter.getAllItemsInJsonString()
            it.navigateToDiagramTable(tableData, screenContent.tarirType ?: "", screenContent.maxLevel)
        }
    }

    override fun onBtnChangeStepClick() {
        view?.showDialogChangeStep("DIALOG.CHANGE_STEP", screenContent.step)
    }

    override fun onBtnAddNewRowClick() {
        // The adapter decides from the initial tank value whether another row may be added. A new
        // row uses the current step and level, each 0 when unknown, and the file is rewritten
        // right after.
        if (screenContent.tableItemsAdapter.canIAddNewRow(screenContent.initialTankValue)) {
            screenContent.tableItemsAdapter.addNewTarirRow(screenContent.step ?: 0, screenContent.level
                    ?: 0, screenContent.initialTankValue)
            saveTarirTableInFile()
        }
    }

    override fun onCancelRemoveTarirRowClick() {
        screenContent.tableItemsAdapter.cancelRemove()
        saveTarirTableInFile()
    }
    //=============================================================================================================================================================================


    //Events from dialogs
    //=============================================================================================================================================================================
    override fun onSwipeToRemoveTableRow(position: Int) {
        // Only the adapter changes here, and nothing is written to the file in this method.
        screenContent.tableItemsAdapter.removeAt(position)
    }

    override fun onNeededChangeStep(newStep: Int) {
        // The new step is kept only in screenContent and the view; it is used by later rows but is
        // not saved to the file here.
        screenContent.step = newStep
        view?.updateStep(newStep)
    }

    override fun onNeededChangeTarirRow(tarirLine: TarirLine, position: Int, newFuel: Int, newLevel: Int) {
        // The adapter applies the new fuel and level at the given position, and the whole table is
        // then written back to the file.
        screenContent.tableItemsAdapter.changeItem(tarirLine, newFuel, newLevel, position)
        saveTarirTableInFile()
    }

    override fun onEnterMissingTarirParam(tarirType: String?, step: Int, initialTankValue: Int?) {
        // Stores the entered parameters, then resets the adapter's initial state with the current
        // level (0 when unknown) and the new initial tank value before updating the view.
        screenContent.updateTarirData(tarirType, step, initialTankValue)
        screenContent.tableItemsAdapter.installInInitialState(screenContent.level ?: 0, initialTankValue)
        view?.setTarirType(tarirType, initialTankValue)
        view?.updateStep(step)
    }
    //=============================================================================================================================================================================


    //=============================================================================================================================================================================
    override fun onNeededNavigateToPreviousScreen() {
        // Coroutines are cancelled before leaving, so pending polls and file work do not act on a
        // screen that is gone.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onOptionalShowRecommendOnFiltrationDialog() {
        // The flag is set only when the filtration value was 0. In that case the turn-on
        // recommendation is shown, and otherwise the screen is left at once.
        if (screenContent.neededRecommendOnFiltration) {
            view?.showDialogRecommendOnFiltration("DIALOG.RECOMMEND_ON_FILTRATION")
        } else if (!screenContent.neededRecommendOnFiltration) {
            onNeededNavigateToPreviousScreen()
        }
    }
    //=============================================================================================================================================================================


    //BasePresenterMethods
    //=============================================================================================================================================================================
    override fun attachMvpObjects(view: TarirBleTableView, router: TarirBleTableRouter) {
        this.view = view
        this.router = router
        // The view was assigned from a non-null parameter on the line above, so the non-null
        // assertion holds.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onBackPressed() {
        // Back only asks for confirmation and does not leave the screen here.
        view?.showDialogConfirmExit("DIALOG.CONFIRM_EXIT")
    }

    override fun DialogState.restore() {
        // Reopens a saved dialog by its tag, and these tags must match the strings used when each
        // dialog is shown. A row-change entry with null params is skipped; otherwise the position
        // is read from the pair's Number with toInt. Unknown tags are ignored.
        when (tag) {
            "DIALOG.CHANGE_STEP" -> view?.showDialogChangeStep(tag, params as Int?)
            "DIALOG.RECOMMEND_ON_FILTRATION" -> view?.showDialogRecommendOnFiltration(tag)
            "DIALOG.RECOMMEND_OFF_FILTRATION" -> view?.showDialogRecommendOffFiltration(tag)
            "DIALOG.CHANGE_TARIR_ROW" -> {
                if (params != null) {
                    val pair = params as Pair<TarirLine, Number?>
                    view?.showDialogChangeTarirRow(tag, pair.first, pair.second!!.toInt())
                }
            }
            "DIALOG.ENTER_MISSING_TARIR_PARAM" -> view?.showDialogEnterMissingTarirParams(tag)
            "DIALOG.CONFIRM_EXIT" -> view?.showDialogConfirmExit(tag)
        }
    }

    override fun onStart() {
        //nothing
    }

    override fun onStop() {
        // Dropping the view and router makes later responses update only screenContent, and
        // stopping the poll ends the request loop until onReconnectingToSensorService restarts it.
        view = null
        router = null
        stopAutoUpdateAllData()
    }

    override fun onResume() {
        // The service is bound again, which leads to the first-connect or reconnect hook, and
        // dialogs recorded before pause are reopened.
        view?.attachSensorService(sensorServiceConnection.getConnection())
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Unbinding and detaching the event callbacks stops responses from reaching this presenter
        // while paused. The dialogs are cleared from the view, but their recorded states stay, so
        // onResume can show them again.
        view?.detachSensorService(sensorServiceConnection.getConnection())
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        // Recording each shown dialog lets restoreDialogStates reopen it after the dialog stack is
        // cleared in onPause.
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Removes both the record and the dialog, so a dialog closed by the user is not reopened
        // on resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
    //=============================================================================================================================================================================
}
