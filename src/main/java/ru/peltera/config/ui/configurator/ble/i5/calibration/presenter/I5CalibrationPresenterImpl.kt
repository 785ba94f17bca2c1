/*
 * Drives the calibration-table screen for one i5 cell over BLE, sitting between the view and
 * router, a repository that sends commands, and the sensor service that delivers responses. The
 * table may first be loaded from a file given in the arguments. Once the service connects, the
 * cell data is requested and each command response restarts a single delayed refresh, which keeps
 * polling going for as long as responses keep arriving. New rows are built locally in manual mode
 * or from a level read off the device, and saving checks the table before sending it. fragmentArgs
 * is lateinit, so attachArguments must run before connection callbacks or any button handler reads
 * it.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.presenter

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

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.convertStringBuilderToCalibrationTable
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.model.arguments.I5BleCalibrationTable
import ru.peltera.config.model.command_ble.i5.BleCmdI5FillCalibrationTable
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCellAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCurrentLevel
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.i5.BleRespI5GetCellAllData
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.calibration.repository.I5CalibrationRepository
import ru.peltera.config.ui.configurator.ble.i5.calibration.repository.I5CalibrationRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.calibration.router.I5CalibrationRouter
import ru.peltera.config.ui.configurator.ble.i5.calibration.screen_content.I5CalibrationScreenContent
import ru.peltera.config.ui.configurator.ble.i5.calibration.view.I5CalibrationView
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel

class I5CalibrationPresenterImpl(
    private val applicationContext: Application
) : I5CalibrationPresenter,
    BaseBleMvpPresenter(),
    KodeinAware {

    /**
     * Dependencies such as passwordManager are resolved from the Kodein container nearest to the
     * application context.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Running total of all steps added so far, used as the step value of each new intermediate
     * row. For example, steps of 10 and then 5 give rows at 10 and 15.
     */
    var intermediateStep = 0
    private val passwordManager: PasswordManager by instance()
    lateinit var fragmentArgs: I5BleCalibrationTable
    /**
     * Built on first use, so no repository exists until a command is sent.
     */
    private val repository: I5CalibrationRepository by lazy {
        I5CalibrationRepositoryImpl(applicationContext)
    }
    internal val screenContent: I5CalibrationScreenContent by lazy {
        I5CalibrationScreenContent()
    }
    override var router: I5CalibrationRouter? = null
    override var view: I5CalibrationView? = null
    /**
     * Holds the single pending refresh request, or null when polling is stopped.
     */
    private var autoUpdateJob: Job? = null

    override fun onStart() {
        // empty body
    }

    //==========================================================================
    //================= CREATE AND DESTROY MVP OBJECTS =========================
    //==========================================================================

    override fun attachMvpObjects(view: I5CalibrationView, router: I5CalibrationRouter) {
        this.view = view
        this.router = router
        // The view was assigned just above, so the non-null assertion cannot fail here.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: I5BleCalibrationTable) {
        this.fragmentArgs = args
        this.launch {
            // Without a file Uri the adapter keeps its current rows and nothing is read.
            if (fragmentArgs.fileUri.isNullOrEmpty()) return@launch
            val dataBuilder = readContentFromFile(
                applicationContext,
                Uri.parse(fragmentArgs.fileUri)
            )
            // A null result means the file could not be read, so the user gets a snackbar and the
            // table is left unchanged.
            if (dataBuilder == null) {
                view?.showSnackBar(R.string.reading_failure, null)
            } else {
                val freshList = convertStringBuilderToCalibrationTable(dataBuilder)
                screenContent.adapter.updateList(freshList)
            }
        }
    }

    override fun onBackPressed() {
        // Polling is stopped and coroutines are cancelled before leaving, so no late response can
        // update a screen that has been closed.
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onClickBtnNavBack() {
        router?.navigateToPreviousScreen()
    }

    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        // Dialogs saved through onSaveDialogState are shown again after the screen resumes.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Event callbacks are dropped while paused. They are attached again through
        // onFirstConnectToSensorService or onReconnectingToSensorService.
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // set null instance mvp objects
        view = null
        router = null
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        // останавливаем автоматическое обновление данных
        stopAutoUpdateData()
        router?.navigateToSelectTypeConnectionScreen()
    }

    //==========================================================================
    //==========================================================================

    override fun onFirstConnectToSensorService() {
        // Callbacks must be attached before the first command is sent, or its response would reach
        // no handler.
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)

        // The first cell request also switches the adapter between manual and device-read modes,
        // according to isManually.
        repository.sendCmdGetCellInfo(
            bluetoothService = sensorService,
            isFirstRequest = true,
            cellNumber = fragmentArgs.cellIndex,
            action = {
                screenContent.setAdapterMode(fragmentArgs.isManually)
                view?.showProgress()
            }
        )
    }

    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    //==========================================================================
    //==========================================================================

    override fun onSwipeToDeleteClick(position: Int) {
        // Row 0 can never be removed. Swiping it only shows an error.
        if (position == 0) {
            view?.showSnackBar(R.string.calibration_delete_first_error)
        } else {
            screenContent.adapter.removeAtPosition(position)
        }
    }

    /**
     * Maps a saved dialog tag back to the dialog that uses the same tag. Unknown tags are ignored.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
            }
            "DIALOG.DEVICE_IS_DISCONNECT" -> {

                view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
            }
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The stored state is removed and the dialog is also closed in the view.
        view?.removeDialog(tag)
    }

    override fun onClickToSaveCalibrationTable() {
        val countRows = screenContent.adapter.list.size
        // Saving is allowed up to 50 rows. With 51 rows the user is warned and nothing is sent.
        if (countRows > 50) {
            view?.showSnackBar(R.string.about_table_calibration_attention)
            return
        }
        for (row in screenContent.adapter.list) {
            // A row where both level and step are 0 counts as unfilled. Any such row blocks the
            // save.
            if (row.level == 0 && row.step == 0) {
                view?.showSnackBar(R.string.calibration_fill_error)
                return
            }
        }
        // A blank stored password is sent as null. Polling stops before the save so no refresh
        // command is interleaved with it.
        repository.sendCmdSaveCalibrationTable(
            bluetoothService = sensorService,
            password = passwordManager.getPassword().ifBlank { null },
            cellNumber = fragmentArgs.cellIndex,
            calibrationList = screenContent.adapter.list,
            action = {
                screenContent.showProgress()
                view?.showProgress()
                stopAutoUpdateData()
            }
        )
    }

    override fun onClickToAddIntermediateCalibration(step: Int) {
        val countRows = screenContent.adapter.list.size
        // Adding stops at 50 rows, which keeps the table within the limit the save check enforces.
        if (countRows >= 50) {
            view?.showSnackBar(R.string.max_number_calibration_points)
            return
        }
        // The step is added to the running total before the row is built, so the new row already
        // carries the updated total.
        screenContent.step = step
        intermediateStep += step
        // In manual mode a row with level 0 is appended right away. Otherwise the level is
        // requested from the device and the row is appended by the BleCmdI5GetCurrentLevel
        // handler.
        if (fragmentArgs.isManually) {
            screenContent.setIntermediateCalibration(CalibrationTableModel(intermediateStep, 0, true))
            view?.scrollAdapterToAddedPosition(screenContent.adapter.list.size-1)
        } else {
            // The add button stays disabled until that response or its error arrives. Both
            // handlers enable it again.
            repository.sendCmdGetCurrentLevel(
                bluetoothService = sensorService,
                isFirstRequest = false,
                cellNumber = fragmentArgs.cellIndex,
                action = {
                    stopAutoUpdateData()
                    view?.disableAddIntermediate()
                    view?.showProgress()
                }
            )
        }
    }

    //==========================================================================
    //==================  OBSERVE FOR DATA UPDATE =============================
    //==========================================================================

    override fun stopAutoUpdateData() {
        // Cancels the pending delay, so a stopped refresh never sends its command.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun startAutoUpdateData() {
        // Stopping first ensures that at most one refresh job is waiting at any time.
        stopAutoUpdateData()
        // Only one request is sent per call. Polling continues because every command response
        // handler calls this method again.
        autoUpdateJob = launch {
            delay(2500L)
            repository.sendCmdGetCellInfo(
                bluetoothService = sensorService,
                isFirstRequest = false,
                cellNumber = fragmentArgs.cellIndex,
                action = { view?.showProgress() }
            )
        }
    }

    //==========================================================================
    //========================  OBSERVE FOR EVENTS =============================
    //==========================================================================

    /**
     * Callbacks для обработки событий связанных с подключением/отключением к BLE
     * устройству и событий связанных с изменением состояния bluetooth
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    // Bluetooth being turned off stops polling and shows the dialog under the same
                    // tag that restore() recognises.
                    event.handleResponseIfNotUsed (
                        usedAfterWork = true,
                        handler = launchLazy {
                            stopAutoUpdateData()
                            view?.hideKeyboard()
                            view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                        }
                    )
                }
                is BleEventDisconnectFromDevice -> {
                    // Losing the device is handled the same way, with its own dialog tag.
                    event.handleResponseIfNotUsed (
                        usedAfterWork = true,
                        handler = launchLazy {
                            stopAutoUpdateData()
                            view?.hideKeyboard()
                            view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                        }
                    )
                }
                else -> {}
            }
        }
    }

    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) = when (event.command) {
            is BleCmdI5GetCellAllData -> {
                event.handleResponseIfNotUsed (
                    usedAfterWork = false,
                    onSuccess = launchLazy {
                        screenContent.hideProgress()
                        view?.hideProgress()
                        // The response is parsed off the main thread, and the result is then
                        // applied to the screen on the caller's context.
                        val data = withContext(Dispatchers.Default) {
                            BleRespI5GetCellAllData(
                                fragmentArgs.cellIndex,
                                event.command.suffix
                            ).apply { handleResponse (event.command.getResponseString()) }
                        }
                        screenContent.cell = data
                        view?.updateSensorData(data)
                        // Each successful cell refresh schedules the next one 2.5 s later.
                        startAutoUpdateData()
                    },
                    onError = launchLazy {
                        screenContent.hideProgress()
                        view?.hideProgress()
                        // Polling also resumes after an error, so a single failed read does not
                        // stop updates.
                        startAutoUpdateData()
                    }
                )
            }
            is BleCmdI5GetCurrentLevel -> {
                 event.handleResponseIfNotUsed (
                     usedAfterWork = false,
                     onSuccess = launchLazy {
                         screenContent.hideProgress()
                         view?.hideProgress()
                         val parsedLevel = withContext(Dispatchers.Default) {
                             // Matches "UL", one digit, a colon, one digit, a colon, then digits.
                             // The third colon-separated field is the level, so "UL1:0:512" gives
                             // 512.
                             val reg = "UL\\d:\\d:\\d*".toRegex()
                             reg.find(event.command.getResponseString())?.let {
                                 it.value.split(":")[2].toInt()
                             }
                         }
                         // If the pattern is not found the row is still added, with level 0.
                         val intermediateCalibrationModel = CalibrationTableModel(
                             intermediateStep,
                             parsedLevel ?: 0,
                             true
                         )
                         screenContent.setIntermediateCalibration(intermediateCalibrationModel)
                         // Scrolls to the last index, which is where setIntermediateCalibration
                         // appended the new row.
                         view?.scrollAdapterToAddedPosition(screenContent.adapter.list.size-1)
                         view?.enableAddIntermediate()
                         startAutoUpdateData()
                     },
                     onError = launchLazy {
                         screenContent.hideProgress()
                         view?.hideProgress()
                         view?.enableAddIntermediate()
                         startAutoUpdateData()
                     }
                 )
            }
            is BleCmdI5FillCalibrationTable -> {
                event.handleResponseIfNotUsed(
                    usedAfterWork = false,
                    onSuccess = launchLazy {
                        screenContent.hideProgress()
                        view?.hideProgress()
                        // Only the snackbar shows the outcome of the save. Polling then resumes,
                        // whether the save succeeded or failed.
                        view?.showSnackBar(R.string.successfully)
                        startAutoUpdateData()
                    },
                    onError = launchLazy {
                        screenContent.hideProgress()
                        view?.hideProgress()
                        view?.showSnackBar(R.string.unsuccessfully)
                        startAutoUpdateData()
                    }
                )
            }
            else -> Unit
        }
    }
}
