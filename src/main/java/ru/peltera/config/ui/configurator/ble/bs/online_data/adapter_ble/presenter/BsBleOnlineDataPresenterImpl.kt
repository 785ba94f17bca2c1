/*
 * Drives the screen that shows live cell data of a BS device over BLE. It binds the Bluetooth
 * service while resumed, sends commands through the repository and routes each command response to
 * a handler chosen by the command's type. The last all-data response, kept in screenContent,
 * decides which cells are empty or busy for the attach and detach actions, which first pass
 * through the password check in controlPasswordBleDevice. A single delayed coroutine job requests
 * all data again, and most actions that send a command or navigate away stop that job. Dialogs are
 * identified by string tags, saved through onSaveDialogState and handed to restoreDialogStates on
 * resume.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import android.app.Application

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
import ru.peltera.config.model.arguments.FinishQrScanArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByMacAddress
import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByName
import ru.peltera.config.model.command_ble.bs.BleCmdBSDetachSensor
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.view_holder.BsBleCellItem
import ru.peltera.config.model.view_holder.BsBleCellRecyclerModel
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.repository.BsBleOnlineDataRepository
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.repository.BsBleOnlineDataRepositoryImpl
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.route.BsBleOnlineDataRouter
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.screen_content.BsBleOnlineDataScreenContent
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.view.BsBleOnlineDataView

class BsBleOnlineDataPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
        BsBleOnlineDataPresenter, KodeinAware {

    /**
     * The Kodein container is found from the application context, and the injected passwordManager
     * below is resolved from it.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Both are nulled in onStop, so any later callback that reaches them through ?. does nothing.
     */
    override var view: BsBleOnlineDataView? = null
    override var router: BsBleOnlineDataRouter? = null
    internal val passwordManager: PasswordManager by instance()
    /**
     * Created on first use and kept for the presenter's lifetime; it sends every BLE command on
     * this screen, and its bleSensorPasswordInstallState picks the branch taken in
     * controlPasswordBleDevice's createPassword case.
     */
    internal val repository: BsBleOnlineDataRepository by lazy { BsBleOnlineDataRepositoryImpl(applicationContext) }
    /**
     * Holds the adapter, the MAC address and the last all-data response, which the attach, detach
     * and menu handlers read to find empty cells, busy names and whether actions are available.
     */
    internal val screenContent: BsBleOnlineDataScreenContent by lazy { BsBleOnlineDataScreenContent() }

    /**
     * Set once in attachArguments; onClickOptionsMenuItem and onReaderConfiguratorClick read it,
     * so attachArguments must have run first or lateinit access throws.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments
    /**
     * The one pending delayed data request; startAutoUpdateData replaces it and stopAutoUpdateData
     * cancels and clears it.
     */
    private var autoUpdateJob: Job? = null

    override fun attachMvpObjects(view: BsBleOnlineDataView, router: BsBleOnlineDataRouter) {
        this.view = view
        this.router = router
        // Cell clicks from the adapter go to onCellClick; the listener registration is wrapped in
        // screenContent.doOnFirstLaunch.
        this.view?.attachScreenContent(screenContent)
        screenContent.doOnFirstLaunch {
            screenContent.adapter.attachClickListener { onCellClick(it) }
        }
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        // Only the first arguments are kept; later calls leave fragmentArgs and the MAC address
        // unchanged.
        if (!::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.macAddress = args.macAddress
        }
    }

    override fun onFirstConnectToSensorService() {
        // Callbacks are attached before the first command so its response reaches commandCallback;
        // that command checks the device's password installation, and the lambda given with it
        // stops polling and shows progress.
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        repository.sendCmdCheckPasswordInstall(getSensorService()) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onReconnectingToSensorService() {
        // On reconnect the password check is skipped and only polling is restarted.
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdateData()
    }

    override fun onStart() {}

    override fun onResume() {
        // The service is bound only between onResume and onPause; saved dialog states, if any, are
        // shown again after binding.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Besides unbinding, the service's event callbacks are detached and the view's dialog
        // stack is cleared.
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        view = null
        router = null
    }

    // Re-shows a saved dialog by its tag and saved parameters
    override fun DialogState.restore() {
        // Each tag must match the string used where that dialog is first shown, e.g.
        // "DIALOG.DETACH_SENSOR" from onSwipeToDeleteClick; a tag not listed here shows nothing.
        when (tag) {
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(tag)
            }
            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }
            "DIALOG.PASSWORD_IS_INSTALL" -> {
                // params holds the Int this dialog was saved with; ATTACH_SENSOR and DETACH_SENSOR
                // below are restored the same way.
                params.let { view?.showDialogIsPasswordInstall(tag, it as Int) }
            }
            "DIALOG.ENTER_PASSWORD" -> {
                params?.let {
                    // For both password dialogs params is a Pair whose second value is the action
                    // id, matching controlPasswordBleDevice, which shows these dialogs with null
                    // as the first value.
                    val pair = it as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, pair.first, pair.second)
                }
            }
            "DIALOG.CREATE_PASSWORD" -> {
                params?.let {
                    val pair = it as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, pair.first, pair.second)
                }
            }
            "DIALOG.ATTACH_SENSOR" -> {
                params.let { view?.showDialogAttachSensor(tag, it as Int) }
            }
            "DIALOG.ATTACH_SUCCESS_SENSOR" -> {
                params?.let {
                    // The attach-success dialog is restored from a Pair of two nullable strings.
                    val pair = it as Pair<String?, String?>
                    view?.showDialogAttachSensorSuccess(tag, pair.first, pair.second)
                }
            }
            "DIALOG.DETACH_SENSOR" -> {
                params.let { view?.showDialogDetachSensor(tag, it as Int) }
            }
        }
    }


    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)

    override fun onRemoveDialogState(tag: String) {
        // Dropping the saved state as well as the dialog keeps it from being shown again on the
        // next onResume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    // Requests all cell data after a short delay
    override fun startAutoUpdateData() {
        // Cancelling first means at most one delayed request is pending; e.g. calling this twice
        // within 2500 ms sends one request, 2500 ms after the second call.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            delay(2500)
            // The lambda passed with the request turns on the communicating indicator on both
            // screenContent and the view.
            repository.sendCommandGetAllData(getSensorService(), false) {
                setCommunicatedWithSensorState(true)
            }
        }
    }

    override fun stopAutoUpdateData() {
        // Children are cancelled before the job itself, and the field is nulled so a later stop or
        // start finds no job.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun onFinishScanBleQrCode(scanResult: FinishQrScanArguments?) {
        // A null scan result means the code was not accepted, so only a snackbar is shown.
        if (scanResult == null) {
            view?.showSnackBar(R.string.this_qr_code_is_not_support)
        } else {
            // The target is the first empty cell in the last all-data response; with no response
            // yet or no empty cell, the scan result is dropped without a message.
            val emptyCellNumber = screenContent.lastCellsDataResponse
                    ?.getFirstEmptyCellNumber()

            if (emptyCellNumber != null) {
                stopAutoUpdateData()
                // Colons are removed from the scanned address, so "AA:BB:CC:DD:EE:FF" is sent as
                // "AABBCCDDEEFF", and a blank stored password is sent as null.
                repository.sendCmdAttachSensorByMacAddress(
                        bluetoothService = getSensorService(),
                        macAddress = scanResult.macAddress.replace(":",""),
                        password = passwordManager.password.takeIf { it.isNotBlank() },
                        emptyCellNumber = emptyCellNumber
                ) { setProgressState(true) }
            }
        }
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // The action id is passed to the repository unchanged; the lambda stops polling and shows
        // progress.
        repository.sendCmdCreatePassword(
                bluetoothService = getSensorService(),
                password = password,
                actionId = actionId,
                action = {
                    stopAutoUpdateData()
                    setProgressState(true)
                }
        )
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(
                bluetoothService = getSensorService(),
                password = password,
                actionId = actionId,
                action = {
                    stopAutoUpdateData()
                    setProgressState(true)
                }
        )
    }

    override fun onDialogClickScanQrCode() {
        // Polling is stopped before leaving for the scanner screen.
        stopAutoUpdateData()
        router?.navigateToBleQrScanScreen()
    }

    override fun onEnterNameForAttachSensor(emptyCellNumber: Int, sensorName: String) {
        // The check uses != false, so the name is also refused when no all-data response has
        // arrived and lastCellsDataResponse is null; only an explicit false lets the command go
        // out.
        if (screenContent.lastCellsDataResponse?.isSensorNameBusy(sensorName) != false) {
            view?.showSnackBar(R.string.sensor_with_the_same_name_already_exists)
            return
        }
        repository.sendCmdAttachSensorByName(
                bluetoothService = getSensorService(),
                sensorName = sensorName,
                password = passwordManager.password.takeIf { it.isNotBlank() },
                emptyCellNumber = emptyCellNumber
        ) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onEnterMacAddressForAttachSensor(
            emptyCellNumber: Int,
            sensorMacAddress: String
    ) {
        // The busy check and the command both use the address without colons, so
        // "AA:BB:CC:DD:EE:FF" and "AABBCCDDEEFF" count as the same sensor; as with names, a
        // missing response also blocks the attach.
        if (screenContent.lastCellsDataResponse?.isMacAddressBusy(sensorMacAddress.replace(":","")) != false) {
            view?.showSnackBar(R.string.sensor_with_the_same_mac_already_exists)
            return
        }
        repository.sendCmdAttachSensorByMacAddress(
                bluetoothService = getSensorService(),
                macAddress = sensorMacAddress.replace(":",""),
                password = passwordManager.password.takeIf { it.isNotBlank() },
                emptyCellNumber = emptyCellNumber
        ) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onDialogClickDetachSensorFromCell(cellNumber: Int) {
        // Detach needs only the cell number and the stored password, a blank password being sent
        // as null.
        repository.sendCmdDetachSensor(
                bluetoothService = getSensorService(),
                password = passwordManager.password.takeIf { it.isNotBlank() },
                cellNumber = cellNumber
        ) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onSwipeToDeleteClick(position: Int) {
        // An unknown position returns early, and swipes on rows that are not BsBleCellItem are
        // ignored.
        val model = screenContent.adapter.getItemBy(position) ?: return
        if (model is BsBleCellItem) {
            // The detach dialog opens only when controlPasswordBleDevice reaches a branch that
            // runs onAlreadyEntered; otherwise a password dialog is shown instead.
            controlPasswordBleDevice(
                    onAlreadyEntered = {
                        view?.showDialogDetachSensor("DIALOG.DETACH_SENSOR", model.cellNumber)
                    },
                    actionId = 0
            )
        }
    }

    override fun onClickOptionsMenuItem(menuItemId: Int) {
        // Menu ids are the PopupMenuId ordinals used in onClickShowOptionsMenu, so both must use
        // the same enum; any other id does nothing.
        when (menuItemId) {
            BsBleOnlineDataView.PopupMenuId.SETTINGS_RS232.ordinal -> {
                stopAutoUpdateData()
                router?.navigateToSettingsScreen()
            }
            BsBleOnlineDataView.PopupMenuId.ADDITIONAL_SETTINGS.ordinal -> {
                stopAutoUpdateData()
                router?.navigateToAdditionalFeaturesScreen(fragmentArgs)
            }
        }
    }

    override fun onClickShowOptionsMenu() {
        // Both the menu and the attach button do nothing until screenContent.optionMenuAvailable
        // is true.
        if (!screenContent.optionMenuAvailable) return

        val items = mutableListOf<Pair<Int, Int>>()
        items.add(BsBleOnlineDataView.PopupMenuId.SETTINGS_RS232.ordinal to
                R.string.settings_rs232)
        items.add(BsBleOnlineDataView.PopupMenuId.ADDITIONAL_SETTINGS.ordinal to
                R.string.additional_features)
        view?.showOptionsMenu(items)
    }

    override fun onClickFabAttachSensor() {
        if (!screenContent.optionMenuAvailable) return

        // When allowed, the attach dialog opens for the first empty cell; if every cell is taken
        // or no data has arrived, nothing is shown.
        controlPasswordBleDevice(
                onAlreadyEntered = {
                    screenContent.lastCellsDataResponse
                            ?.getFirstEmptyCellNumber()
                            ?.let { view?.showDialogAttachSensor("DIALOG.ATTACH_SENSOR", it) }
                },
                actionId = 0
        )
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        stopAutoUpdateData()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onReaderConfiguratorClick() {
        router?.navigateToBsReaderSettingsScreen(fragmentArgs)
    }

    // Runs the action once the device password state allows it, otherwise asks for a password
    private fun controlPasswordBleDevice(
            onAlreadyEntered: (password: String) -> Unit,
            onNeededEntered: (() -> Unit)? = null,
            actionId: Int
    ) {
        // Only the alreadyEntered case returns false. In the createPassword case, a true
        // repository.bleSensorPasswordInstallState shows the create-password dialog, while false
        // runs the action at once with "0"; in both dialog cases onNeededEntered runs first and
        // actionId travels with the dialog.
        passwordManager.control(
                createPassword = {
                    if (repository.bleSensorPasswordInstallState) {
                        onNeededEntered?.invoke()
                        view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                    } else {
                        onAlreadyEntered.invoke("0")
                    }
                    true
                },
                enterPassword = {
                    onNeededEntered?.invoke()
                    view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
                    true
                },
                alreadyEntered = { onAlreadyEntered(it); false }
        )
    }

    internal fun onCellClick(cellModel: BsBleCellRecyclerModel) {
        // Only cells with a non-zero deviceType open their settings, and 0 is passed as the second
        // navigation argument.
        if (cellModel is BsBleCellItem && cellModel.deviceType != 0) {
            router?.navigateToCellSettingsScreen(cellModel.cellNumber, 0)
        }
    }

    override fun onBackPressed() {
        // Polling and coroutines are stopped before the device is disconnected, so no delayed
        // request is sent after leaving.
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        getSensorService()?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    override fun setProgressState(state: Boolean) {
        // Progress is stored on screenContent as well as shown on the view.
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        // Paired the same way as setProgressState, for the communicating indicator that each
        // all-data request turns on.
        screenContent.setCommunicatingWithSensorState(state)
        view?.setCommunicatingProgressState(state)
    }

    ///////////////////////////////////////////////////////////////////////////
    // internal implementations
    ///////////////////////////////////////////////////////////////////////////
    override fun onClickNavBtnBack() {
        // The toolbar back button takes the same path as the system back press.
        onBackPressed()
    }

    private val connectionStateCallback = object : IBleServiceEventCallback {

        override fun onBluetoothEvent(event: BleEvent) {
            // Both Bluetooth-off and disconnect events stop polling before their dialog is shown;
            // other events are ignored.
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        handler = launchLazy {
                            stopAutoUpdateData()
                            ShowBluetoothDisabledDialog(this@BsBleOnlineDataPresenterImpl)()
                        }
                )
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        handler = launchLazy {
                            stopAutoUpdateData()
                            ShowDeviceDisconnectDialog(this@BsBleOnlineDataPresenterImpl)()
                        }
                )
            }
        }
    }

    private val commandCallback = object : IBleServiceCommandCallback {

        // Each response goes to the handler beside this class for its outcome. Every handler
        // clears the progress state and restarts polling (the detach success reloads all data), so a
        // failed command never leaves polling stopped.
        override fun onCompleteResponse(event: BleCommandEvent) {
            val command= event.command
            // Responses are matched by the type of the command that produced them; a command type
            // not listed here is ignored.
            when (command) {
                is BleCmdCheckPasswordIsInstall -> {
                    // A successful password check goes to resetPasswordAndResend and an error to
                    // showPasswordInstalled.
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                resetPasswordAndResend()
                            },
                            onError = launchLazy {
                                showPasswordInstalled()
                            }
                    )
                }
                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                EnterPasswordSuccess(this@BsBleOnlineDataPresenterImpl, event).run()
                            },
                            onError = launchLazy {
                                EnterPasswordFailure(this@BsBleOnlineDataPresenterImpl).run()
                            }
                    )
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                CreatePasswordSuccess(this@BsBleOnlineDataPresenterImpl, event).run()
                            },
                            onError = launchLazy {
                                CreatePasswordFailure(this@BsBleOnlineDataPresenterImpl).run()
                            }
                    )
                }
                is BleCmdBSGetAllData -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                AllDataUpdate(event, this@BsBleOnlineDataPresenterImpl).run()
                            },
                            onError = launchLazy {
                                ErrorResponse(event, this@BsBleOnlineDataPresenterImpl).run()
                            }
                    )
                }
                is BleCmdBSAttachNewSensorByName -> {
                    // Attaching by name and by MAC share the error path showErrorAndResumeUpdates
                    // but use different success handlers.
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                AttachSensorSuccess(this@BsBleOnlineDataPresenterImpl, event).run()
                            },
                            onError = launchLazy {
                                showErrorAndResumeUpdates()
                            }
                    )
                }
                is BleCmdBSAttachNewSensorByMacAddress -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                showAttachSuccess(event)
                            },
                            onError = launchLazy {
                                showErrorAndResumeUpdates()
                            }
                    )
                }
                is BleCmdBSDetachSensor -> {
                    event.handleResponseIfNotUsed(
                            usedAfterWork = false,
                            onSuccess = launchLazy {
                                showDetachSuccess()
                            },
                            onError = launchLazy {
                                showDetachFailureAndResumeUpdates()
                            }
                    )
                }
            }
        }
    }
}
