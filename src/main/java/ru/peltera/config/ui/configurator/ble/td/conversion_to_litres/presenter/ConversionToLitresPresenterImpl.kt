/*
 * Reads, edits and writes a sensor's table for converting levels to litres over BLE, and keeps all
 * screen data in one ConversionToLitresScreenContent that outlives the attached view. The first
 * service connection requests the sensor's online data to learn its current mode, and only a
 * successful answer triggers the request for the stored conversion table, which then fills the
 * adapter. User actions change that adapter locally: long-click to select a row, enter a value,
 * swipe a row away or import a CSV file. "Save in sensor" pads the rows and sends them in an
 * install command. Each send turns the progress indicator on and the matching response callback
 * turns it off, while a lost device or disabled Bluetooth closes the screen.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.presenter

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.peltera.config.R
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.convertStringBuilderToTarirTable
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeWmValue
import ru.peltera.config.model.command_ble.td.BleCmdTDGetConversionTable
import ru.peltera.config.model.command_ble.td.BleCmdTDInstallConversionTable
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData
import ru.peltera.config.model.response_ble.td.BleRespTdGetConversionTable
import ru.peltera.config.model.view_holder.ConversionTableItem
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.route.ConversionToLitresRouter
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.screen_content.ConversionToLitresScreenContent
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.view.ConversionToLitresView
import timber.log.Timber

/**
 * Presenter whose view and router are nulled in onStop and set again by attachMvpObjects, so
 * response callbacks reach the UI only through null-safe calls, while screenContent keeps the
 * table and input state in between.
 */
class ConversionToLitresPresenterImpl(private val applicationContext: Application) :
    BaseBleMvpPresenter(), ConversionToLitresPresenter {

    /**
     * Created once on first use and reused across view re-attachments; it holds the adapter, the
     * typed level and litres, the radio selection, the mode, the conversion flag and maxTableSize.
     */
    private val screenContent by lazy { ConversionToLitresScreenContent() }
    override var router: ConversionToLitresRouter? = null
    /**
     * Every send method reads sensorPassword from here, so attachFragmentArguments must run before
     * any command is built, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: ConversionToLitresArguments
    override var view: ConversionToLitresView? = null

    override fun attachMvpObjects(view: ConversionToLitresView, router: ConversionToLitresRouter) {
        this.view = view
        this.router = router
        // Handing the same screenContent to each newly attached view lets it redraw the state kept
        // from before the view was detached.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {
    }

    override fun onStop() {
        // Responses arriving after this point still update screenContent, but their view calls
        // become no-ops until a view is attached again.
        view = null
        router = null
    }

    override fun onResume() {
        // The service connection is bound on resume and unbound on pause, and saved dialog states
        // are replayed only when a saved set exists.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Pausing drops the service callbacks, which onFirstConnectToSensorService or
        // onReconnectingToSensorService attach again.
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state = state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag = tag)
    }

    override fun DialogState.restore() {
        when(tag) {

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the shared adapter when the presenter is cleared, so a later screen starts with
        // no old rows.
        screenContent.adapter.clear()
    }

    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionState)
        // The long-click listener and the first mode request are set up only here, not on
        // reconnect, so the mode-then-table loading chain starts once per first connection.
        screenContent.adapter.attachLongClickListener(this::onRecyclerLongClickItem)
        sendCommandGetCurrentMode(isFirstRequest = false)
    }

    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionState)
    }

    override fun attachFragmentArguments(args: ConversionToLitresArguments) {
        fragmentArgs = args
    }

    /**
     * With no service connected nothing is sent and the progress state stays unchanged; the same
     * guard is used by every send method below.
     */
    override fun sendCommandGetCurrentMode(isFirstRequest: Boolean) {
        sensorService?.let {
            setProgressState(state = true)
            val command = BleCmdTDOnlineGetOnlineData(
                isFirstRequest,
                null,
                fragmentArgs.sensorPassword)
            it.addCommand(command = command)
        }
    }

    override fun sendCommandSetConversionEnableState(mode: Int) {
        sensorService?.let {
            setProgressState(state = true)
            // Any row selection and typed input are dropped before the mode change, so nothing
            // stale can be entered while the command is pending.
            clearInputData()
            val command = BleCmdTDChangeWmValue(
                mode,
                fragmentArgs.sensorPassword,
                0,
                0)
            it.addCommand(command = command)
        }
    }

    override fun sendCommandGetConversionTable() {
        sensorService?.let {
            setProgressState(state = true)
            // Sent only after the mode answer succeeds; its response replaces the adapter
            // contents.
            val command = BleCmdTDGetConversionTable(password = fragmentArgs.sensorPassword)
            it.addCommand(command = command)
        }
    }

    override fun sendCommandInstallConversionTable(tableItems: List<TarirLine>) {
        sensorService?.let {
            setProgressState(state = true)
            // Input and selection are cleared before the table is sent to the sensor.
            clearInputData()
            val command = BleCmdTDInstallConversionTable(
                password = fragmentArgs.sensorPassword,
                tableItems
            )
            it.addCommand(command = command)
        }
    }

    override fun setProgressState(state: Boolean) {
        // The flag is stored in screenContent as well, so the progress state is kept alongside the
        // rest of the screen data while the view is detached.
        screenContent.progressState = state
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * Updates the stored flag first and the view second; the long-click and change-mode handlers
     * both read this stored flag.
     */
    override fun setConversionEnableState(state: Boolean) {
        screenContent.isConversionEnabled = state
        view?.setConversionLitresState(state)
    }
    override fun setDefaultViewState(state: Boolean) {
        screenContent.defaultViewState = state
        view?.setDefaultViewState(state = state)
    }

    /**
     * When conversion is disabled, the clicked item is forced back to unselected and redrawn with
     * UPDATE_CHECKED, so no row can be loaded into the inputs. When it is enabled, a selected item
     * is remembered as lastSingleSelectItemPosition and its level and litres fill both the radio
     * texts and the input, and an unselected one clears the inputs. The earlier selection is
     * always released first.
     */
    override fun onRecyclerLongClickItem(position: Int, item: ConversionTableItem) {
        screenContent.adapter.unSelectLastSingleSelectItem { model -> model.unSelect() }
        if (!screenContent.isConversionEnabled) {
            item.isSelected = false
            screenContent.adapter.notifyItemChanged(position, BaseRecyclerAdapter.Payload.UPDATE_CHECKED)
            screenContent.clearInputData()
            view?.clearInputData(screenContent.level, screenContent.litres, screenContent.rbCheckedId)
        } else {
            if (item.isSelected) {
                screenContent.adapter.lastSingleSelectItemPosition = position
                screenContent.setInputData(level = item.level, litres = item.litres)
                view?.setRbButtonsText(level = item.level, item.litres)
                view?.setEtInputText(
                    level = item.level,
                    litres = item.litres,
                    screenContent.rbCheckedId
                )
            } else {
                screenContent.clearInputData()
                view?.clearInputData(screenContent.level, screenContent.litres, screenContent.rbCheckedId)
            }
        }
    }

    override fun clearInputData() {
        screenContent.adapter.unSelectLastSingleSelectItem { model -> model.unSelect() }
        screenContent.clearInputData()
        view?.clearInputData(screenContent.level, screenContent.litres, screenContent.rbCheckedId)
    }

    override fun onClickActionBarBtnBack() = onBackPressed()

    override fun onBackPressed() {
        // Coroutines are cancelled before leaving, and the keyboard is hidden before navigating.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onSwitchCheckedChange(newState: Boolean) {
        // The new state is applied to the screen before the command is sent. If the
        // BleCmdTDChangeWmValue answer is an error, the callback flips the flag back.
        setConversionEnableState(newState)
        sendCommandSetConversionEnableState(screenContent.createNewMode())
    }

    override fun onClickOptionMenuOpenFromFile() {
        router?.openCsvFileRequest()
    }

    override fun onClickOptionMenuSaveInFile() {
        /* notImpl */
    }

    /**
     * Always sends maxTableSize rows whenever the adapter holds at most that many. With a
     * maxTableSize of 30 and 5 rows, it sends the 5 rows sorted by ascending level followed by 25
     * rows of level 0 and fuel 0. An empty adapter sends 30 zero rows. The list is built on
     * Dispatchers.Default and the command is sent back in the launched coroutine.
     */
    override fun onClickOptionMenuSaveInSensor() {
        launch {
            // Pad the table with empty rows up to the sensor's table size
            val list = withContext(Dispatchers.Default) {
                if (screenContent.adapter.isEmpty()) {
                    val emptyList = mutableListOf<TarirLine>()
                    for (i in 0 until screenContent.maxTableSize) {
                        emptyList.add(TarirLine(level = 0, fuel = 0))
                    }
                    emptyList
                } else {
                    val sorted = screenContent.adapter.items
                        .sortedBy { it.level }
                        .map { TarirLine(it.litres, it.level) }.toMutableList()

                    // If the adapter ever held more than maxTableSize rows, emptySize would be
                    // negative and the loop would add nothing. Manual entry and file import both
                    // cap the row count at maxTableSize.
                    val emptySize = screenContent.maxTableSize - sorted.size
                    for (i in 0 until emptySize) {
                        sorted.add(TarirLine(level = 0, fuel = 0))
                    }
                    sorted
                }
            }
            sendCommandInstallConversionTable(tableItems = list)
        }
    }

    /**
     * Keeps the remembered selection pointing at the same item after a removal. With row 5
     * selected, removing row 2 moves the selection to 4, removing row 5 clears both the selection
     * and the inputs, and removing row 7 leaves it at 5.
     */
    override fun onSwipeForRemoveTableRow(adapterPosition: Int) {
        screenContent.adapter.removeAt(index = adapterPosition, true)
        // The default (empty) view is switched on only when the last row goes; removing other rows
        // never changes it.
        if (screenContent.adapter.isEmpty()) {
            setDefaultViewState(state = screenContent.adapter.isEmpty())
        }
        screenContent.adapter.lastSingleSelectItemPosition?.let { lastPosition ->
            when {
                lastPosition == adapterPosition -> {
                    screenContent.adapter.lastSingleSelectItemPosition = null
                    // The position is nulled before clearInputData, so its unselect step no longer
                    // refers to the removed row.
                    clearInputData()
                }
                adapterPosition < lastPosition -> screenContent.adapter.lastSingleSelectItemPosition = lastPosition.dec()
            }
        }
    }

    override fun onRbGroupCheckedChange(checkedId: Int) {
        // The checked radio button decides which of the stored level or litres values is shown in
        // the input field.
        screenContent.rbCheckedId = checkedId
        view?.setEtInputText(
            level =  screenContent.level,
            litres = screenContent.litres,
            checkedId
        )
    }

    override fun onInputTextChange(number: Int) {
        // Typed numbers go only into screenContent; isInputDataValid checks them later, when the
        // enter button is pressed.
        screenContent.onInputTextChange(number)
    }

    override fun onClickBtnEnterInput() {
        // Invalid input is ignored without any message.
        if (!screenContent.isInputDataValid()) return
        val selectedItem = screenContent.adapter.getLastSingleSelectItem()

        // The size limit applies only to adding a new row, so a selected row can still be edited
        // when the table is full.
        if (selectedItem == null && screenContent.adapter.itemCount >= screenContent.maxTableSize) {
            view?.showSnackBar(R.string.you_add_maximum_items, screenContent.maxTableSize.toString())
            return
        }

        if (selectedItem == null) {
            screenContent.adapter.add(
                newItem = ConversionTableItem(
                    level = screenContent.level,
                    litres = screenContent.litres
                )
            )
        } else  with(selectedItem){
            // Edits the selected row in place, redraws only its content at the remembered
            // position, and then drops the selection so that the next entry adds a new row.
            litres = screenContent.litres
            level = screenContent.level
            selectedItem.unSelect()
            screenContent.adapter.lastSingleSelectItemPosition?.let {
                screenContent.adapter.notifyItemChanged(it, BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT)
            }
            screenContent.adapter.unSelectLastSingleSelectItem(null)
        }

        // Runs after both the add and the edit paths, then resets the inputs for the next entry.
        setDefaultViewState(state = screenContent.adapter.isEmpty())
        screenContent.clearInputData()
        view?.clearInputData(
            level = screenContent.level,
            litres = screenContent.litres,
            screenContent.rbCheckedId
        )
    }

    override fun onFilePickerResult(fileUri: Uri?) {
        launch {
            // A null Uri, as from a cancelled picker, returns before progress is shown.
            if (fileUri == null) {
                Timber.d("fileUri == null")
                return@launch
            }
            Timber.d("fileUri != null")
            setProgressState(state = true)
            val fileString = readContentFromFile(applicationContext, fileUri)
            // A file that cannot be read shows a snack bar and turns progress off again, so every
            // return after setProgressState(true) also clears it.
            if (fileString == null) {
                Timber.d("Не удалось прочитать из файла")
                view?.showSnackBar(R.string.reading_failure, null)
                setProgressState(state = false)
                return@launch
            }

            Timber.d("Содержимое файла: $fileString")
            // Parses the text into level and fuel pairs, and fuel becomes the litres of each row.
            val tableFromStringBuilder = convertStringBuilderToTarirTable(fileString)

            var tarirItems = tableFromStringBuilder.map { tarir -> ConversionTableItem(
                level = tarir.level,
                litres = tarir.fuel,
            )}

            // Extra rows are cut off from the end. With a maxTableSize of 30 and 45 parsed rows,
            // the slice keeps indices 0 to 29, which are the first 30 rows.
            if (tarirItems.size > screenContent.maxTableSize) {
                tarirItems = tarirItems.slice(IntRange(0, screenContent.maxTableSize.dec()))
            }

            // An empty parse result shows the default view but leaves any existing adapter rows in
            // place; only a non-empty result replaces them.
            if (tarirItems.isEmpty()) {
                setDefaultViewState(state = true)
                Timber.d("Таблица пересчета в литры пустая!")
            } else {
                setDefaultViewState(state = false)
                screenContent.adapter.clear()
                screenContent.adapter.replace(tarirItems)
                Timber.d("Таблица пересчета в литры не пустая!")
            }
            screenContent.clearInputData()
            view?.clearInputData(
                level = screenContent.level,
                litres = screenContent.litres,
                screenContent.rbCheckedId
            )
            setProgressState(state = false)
        }
    }

    /**
     * A device disconnect and disabled Bluetooth get the same handling: each hides the keyboard
     * and returns to the previous screen, and other events are ignored.
     */
    private val connectionState = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when(event) {
                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            view?.hideKeyboard()
                            router?.navigateToPreviousScreen()
                        }
                    )
                }
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            view?.hideKeyboard()
                            router?.navigateToPreviousScreen()
                        }
                    )
                }
                else -> { /* not impl. */ }
            }
        }
    }

    /**
     * Sends each completed command to its handler according to the command's type. Each handler
     * parses off the main thread where needed and switches progress off on both success and error.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdTDOnlineGetOnlineData -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            // The online-data response is parsed on Dispatchers.Default, and only
                            // its mode is kept.
                            val currentMode = withContext(Dispatchers.Default) {
                                val respEntity = BleRespTdGetAllData(event.command.suffix)
                                respEntity.handleResponse(event.command.getResponseString())
                                respEntity.allData.mode
                            }
                            // Without a mode the enable switch has no value to show, so the screen
                            // shows an error and closes before any table is requested.
                            if (currentMode == null) {
                                view?.showSnackBar("Error: current Mode is NULL")
                                onBackPressed()
                                return@launchLazy
                            }
                            screenContent.setCurrentMode(currentMode)
                            view?.setConversionLitresState(
                                screenContent.isConversionEnabled
                            )
                            setProgressState(false)
                            // The table is requested only after the mode has been applied, which
                            // makes the two reads run strictly one after the other.
                            sendCommandGetConversionTable()
                        },
                        onError = launchLazy {
                            view?.showSnackBar("Error get current Mode")
                            setProgressState(false)
                            onBackPressed()
                        },
                    )
                }
                is BleCmdTDGetConversionTable -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            val table = withContext(Dispatchers.Default) {
                                val respEntity = BleRespTdGetConversionTable(event.command.suffix)
                                respEntity.handleResponse(event.command.getResponseString())
                                respEntity.table
                            }

                            // An empty table shows the default view and leaves the adapter as it
                            // was; a non-empty one is cleared first and then replaced.
                            if (table.isEmpty()) {
                                setDefaultViewState(true)
                            } else {
                                setDefaultViewState(false)
                                screenContent.adapter.clear()
                                screenContent.adapter.replace(newItems = table)
                            }

                            setProgressState(false)
                        },
                        onError = launchLazy {
                            view?.showSnackBar("Error response")
                            setProgressState(false)
                        }
                    )
                }
                is BleCmdTDInstallConversionTable -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            view?.showSnackBar(R.string.install_conversion_table_success, null)
                            setProgressState(false)
                        },
                        onError = launchLazy {
                            view?.showSnackBar(R.string.install_conversion_table_failure, null)
                            setProgressState(false)
                        }
                    )
                }
                is BleCmdTDChangeWmValue -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            view?.showSnackBar(R.string.parameter_change_successfully, null)
                            // On success the stored flag, which was already set when the switch
                            // changed, is pushed to the view again.
                            view?.setConversionLitresState(screenContent.isConversionEnabled)
                            setProgressState(false)
                        },
                        onError = launchLazy {
                            // Reverts the optimistic switch state. If the switch was turned on,
                            // isConversionEnabled was true, and this error sets it back to false
                            // and updates the view.
                            setConversionEnableState(!screenContent.isConversionEnabled)
                            view?.showSnackBar(R.string.parameter_change_failure, null)
                            setProgressState(false)
                        }
                    )
                }
            }
        }
    }
}
