/*
 * Runs the BLE screen that lists a device's sensor cells and lets the user attach, detach and open
 * them. User actions go through a password gate, then through the repository as BLE commands to
 * the sensor service. Command responses come back through commandCallback, and link events come
 * back through connectionStateCallback; both pass each case to handler objects that work on this
 * presenter. Before a command is sent, polling is stopped and progress is shown.
 * startAutoUpdateData schedules a single delayed data refresh, not a loop. The view and router are
 * set in attachMvpObjects and cleared in onStop, so every call to them is null-safe.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import android.app.Application

import java.util.ArrayList

import kotlinx.coroutines.Job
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
import ru.peltera.config.model.arguments.FinishQrScanArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByMacAddress
import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByName
import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByNetworkAddress
import ru.peltera.config.model.command_ble.i5.BleCmdI5DetachSensor
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.view_holder.I5BleCellItem
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.sensors.repository.I5BleDeviceDataRepository
import ru.peltera.config.ui.configurator.ble.i5.sensors.repository.I5BleDeviceDataRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.sensors.router.I5SensorsPRouter
import ru.peltera.config.ui.configurator.ble.i5.sensors.screen_content.I5SensorsPScreenContent
import ru.peltera.config.ui.configurator.ble.i5.sensors.view.I5SensorsPView

/**
 * Also acts as the KodeinAware host, so the instance() delegates below resolve against the
 * application's closest Kodein container.
 */
class I5SensorsPPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(), I5SensorsPPresenter, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Resolved from Kodein on first access. It supplies the stored password: a blank value is sent
     * to the device as null, and it also decides the gating in controlPasswordBleDevice.
     */
    internal val passwordManager: PasswordManager by instance()

    /**
     * Created lazily with the application context. Every send method takes the current sensor
     * service, which may be null, plus an optional lambda that stops polling and turns on
     * progress.
     */
    internal val repository: I5BleDeviceDataRepository by lazy { I5BleDeviceDataRepositoryImpl(applicationContext) }
    /**
     * Holds the screen state the presenter reads back: the adapter, the last cells response, the
     * used network addresses and the option-menu and progress flags. It is handed to the view in
     * attachMvpObjects.
     */
    internal val screenContent: I5SensorsPScreenContent by lazy { I5SensorsPScreenContent() }
    /**
     * Handle of the pending refresh coroutine, or null when none is scheduled. startAutoUpdateData
     * and stopAutoUpdateData keep at most one job alive.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Both link-loss events stop polling before their handler runs, so no further data request is
     * queued for a dead connection. Every other event type is ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    stopAutoUpdateData()
                    BluetoothDisabledHandler(this@I5SensorsPPresenterImpl)()
                })
            } else if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(false, launchLazy {
                    stopAutoUpdateData()
                    DeviceDisconnectHandler(this@I5SensorsPPresenterImpl)()
                })
            }
        }
    }

    /**
     * Dispatches on the command carried by the response. Commands not listed here are dropped, and
     * every branch passes false as the first argument. Only the create-password branches restart
     * polling themselves.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // Each response goes to the handler beside this class for its outcome; every handler
            // clears progress, and polling restarts after each user action.
            when (event.command) {
                is BleCmdCheckPasswordIsInstall ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { ResetPasswordAndReloadSensors(this@I5SensorsPPresenterImpl)(this) },
                        launchLazy { passwordInstalled() }
                    )
                is BleCmdEnterPassword ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { passwordEntered(event) },
                        launchLazy { wrongPasswordEntered() }
                    )
                is BleCmdCreatePassword ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { PasswordInstallSuccess(this@I5SensorsPPresenterImpl, event)(); startAutoUpdateData() },
                        launchLazy { PasswordInstallFailure(this@I5SensorsPPresenterImpl)(); startAutoUpdateData() }
                    )
                is BleCmdI5AttachNewSensorByMacAddress ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { SensorAttachByMacSuccess(this@I5SensorsPPresenterImpl, event)() },
                        launchLazy { CommandErrorHandler(this@I5SensorsPPresenterImpl)() }
                    )
                is BleCmdI5AttachNewSensorByName ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { SensorAttachByNameSuccess(this@I5SensorsPPresenterImpl, event)() },
                        launchLazy { ShowErrorFromCommand(this@I5SensorsPPresenterImpl)(this) }
                    )
                is BleCmdI5AttachNewSensorByNetworkAddress ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { ShowAttachSuccessDialog(this@I5SensorsPPresenterImpl, event)(this) },
                        launchLazy { ShowErrorFromResponse(this@I5SensorsPPresenterImpl)(this) }
                    )
                is BleCmdI5GetAllData ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { HandleAllDataResponse(event, this@I5SensorsPPresenterImpl)(this) },
                        launchLazy { HandleErrorResponse(event, this@I5SensorsPPresenterImpl)(this) }
                    )
                is BleCmdI5DetachSensor ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { sensorDetachSucceeded() },
                        launchLazy { sensorDetachFailed() }
                    )
                is BleCmdBSGetLlsConfig ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { updateUsedNetworkAddresses(event); setProgressState(false) },
                        launchLazy { setProgressState(false); dataUpdateFailed() }
                    )
            }

        }
    }

    /**
     * Re-shows a saved dialog by its tag. params must carry the type used when the dialog was
     * opened, or the cast throws: an Int cell number for attach and detach, a Pair of name and
     * address strings for attach success, and a Pair of optional Int and actionId for the password
     * dialogs. Unknown tags do nothing.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.DETACH_SENSOR" ->
                view?.showDialogDetachSensor(tag, params as Int)
            "DIALOG.ATTACH_SENSOR" ->
                view?.showDialogAttachSensor(tag, params as Int, screenContent.usedNetworkAddresses)
            "DIALOG.ATTACH_SUCCESS_SENSOR" ->
                if (params != null) view?.showDialogAttachSensorSuccess(tag, (params as Pair<String?, String?>).first, (params as Pair<String?, String?>).second)
            "DIALOG.ENTER_PASSWORD" ->
                if (params != null) view?.showDialogEnterPassword(tag, (params as Pair<Int?, Int>).first, (params as Pair<Int?, Int>).second)
            "DIALOG.CREATE_PASSWORD" ->
                if (params != null) view?.showDialogCreatePassword(tag, (params as Pair<Int?, Int>).first, (params as Pair<Int?, Int>).second)
            "DIALOG.PASSWORD_IS_INSTALL" ->
                view?.showDialogIsPasswordInstall(tag, params as Int)
            "DIALOG.BLUETOOTH_IS_DISABLED" ->
                view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT" ->
                view?.showDialogDeviceIsDisconnect(tag)
        }
    }

    /**
     * The qualified super call selects the I5SensorsPPresenter implementation of
     * restoreDialogStates.
     */
    override fun restoreDialogStates(list: ArrayList<DialogState>) = super<I5SensorsPPresenter>.restoreDialogStates(list)


    /**
     * Интерфейс управления presenter
     * */

    override fun onStart() {

    }

    /**
     * Drops the references to the view and router so that later callbacks touch nothing stale; any
     * view or router call after this point does nothing until attachMvpObjects runs again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Rebinds the service connection and re-shows every dialog saved before the pause.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        if (saveDialogStates != null) restoreDialogStates(saveDialogStates!!)
    }

    /**
     * Mirrors onResume. It unbinds the connection, removes all event callbacks and clears the
     * on-screen dialog stack, while the saved dialog states stay available for the next restore.
     */
    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    /**
     * Stops polling and cancels coroutines before navigating, so that no pending refresh or
     * response handler runs against a screen that has been left.
     */
    override fun onBackPressed() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Методы по управлению интерфейсом
     * */

    override fun onClickFabAttachSensor() {
        // The FAB is ignored while the option menu is unavailable. After the password gate passes,
        // the attach dialog opens for the first empty cell; with no data yet or no empty cell,
        // nothing is shown.
        if (!screenContent.optionMenuAvailable) return
        controlPasswordBleDevice({
            screenContent.lastCellsDataResponse?.firstEmptyCellNumber?.let {
                view?.showDialogAttachSensor(
                    "DIALOG.ATTACH_SENSOR",
                    it,
                    screenContent.usedNetworkAddresses
                )
            }
        }, actionId = 0)
    }

    override fun onClickNavBtnBack() = onBackPressed()

    override fun onSwipeToDeleteClick(position: Int) {
        // Reads the swiped row from the adapter; a null item ends the call. Detaching also goes
        // through the password gate with actionId 0.
        val cellModel = screenContent.adapter.getItemBy(position) as I5BleCellItem? ?: return
        controlPasswordBleDevice({
            view?.showDialogDetachSensor(
                "DIALOG.DETACH_SENSOR",
                cellModel.cellNumber
            )
        }, actionId = 0)
    }

    /**
     * On reconnect the callbacks are attached again and polling restarts directly, without
     * re-checking the password state.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdateData()
    }

    /**
     * The first connection attaches the callbacks and then asks whether a password is installed.
     * Polling is stopped here and starts again only through the response handlers.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        repository.sendCmdCheckPasswordInstall(getSensorService(), {
            stopAutoUpdateData()
            setProgressState(true)
        })
    }

    /**
     * Методы по управлению диалоговыми окнами
     * */

    override fun onDialogClickDetachSensorFromCell(cellNumber: Int) {
        // A blank stored password is sent as null.
        repository.sendCmdDetachSensor(
            getSensorService(),
            passwordManager.getPassword().ifBlank { null },
            cellNumber,
            {
                stopAutoUpdateData()
                setProgressState(true)
            }
        )
    }

    override fun onDialogClickScanQrCode() {
        // Polling is stopped before leaving for the scanner; the scan result returns through
        // onFinishScanBleQrCode.
        stopAutoUpdateData()
        router?.navigateToBleQrScanScreen()
    }

    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)

    override fun onRemoveDialogState(tag: String) {
        // The dialog is removed from the saved states as well as from the view, so onResume will
        // not restore it.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // actionId travels with the command. The gate in this presenter always opens the password
        // dialogs with 0.
        repository.sendCmdCreatePassword(
            getSensorService(),
            password,
            actionId,
            {
                stopAutoUpdateData()
                setProgressState(true)
            }
        )
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(
            getSensorService(), password, actionId,
            {
                stopAutoUpdateData()
                setProgressState(true)
            }
        )
    }

    override fun onEnterNameForAttachSensor(emptyCellNumber: Int, sensorName: String) {
        // The request is sent only when a cells response exists and reports the name as free. With
        // no response yet, the comparison yields null rather than false, so the duplicate-name
        // snackbar is shown.
        if (screenContent.lastCellsDataResponse?.isSensorNameBusy(sensorName) == false) {
            repository.sendCmdAttachSensorByName(
                getSensorService(),
                passwordManager.getPassword().ifBlank { null },
                emptyCellNumber,
                sensorName,
                {
                    stopAutoUpdateData()
                    setProgressState(true)
                }
            )
        } else {
            view?.showSnackBar(R.string.sensor_with_the_same_name_already_exists)
        }
    }

    override fun onEnterMacAddressForAttachSensor(emptyCellNumber: Int, sensorMacAddress: String) {
        // Colons are stripped before both the busy check and the send, so "AA:BB:CC:DD:EE:FF"
        // becomes "AABBCCDDEEFF". A missing cells response leads to the same-MAC snackbar, as in
        // the name case.
        if (screenContent.lastCellsDataResponse?.isMacAddressBusy(sensorMacAddress.replace(":","")) == false) {
            repository.sendCmdAttachSensorByMacAddress(
                getSensorService(),
                passwordManager.getPassword().ifBlank { null },
                emptyCellNumber,
                sensorMacAddress.replace(":", ""),
                {
                    stopAutoUpdateData()
                    setProgressState(true)
                }
            )
        } else {
            view?.showSnackBar(R.string.sensor_with_the_same_mac_already_exists)
        }
    }

    override fun onEnterNetworkAddressForAttachSensor(emptyCellNumber: Int, networkAddress: String) {
        // No local duplicate check is made here; the attach dialog has already been given
        // screenContent.usedNetworkAddresses.
        repository.sendCmdAttachSensorByNetworkAddress(
            getSensorService(),
            passwordManager.getPassword().ifBlank { null },
            emptyCellNumber,
            networkAddress,
            {
                stopAutoUpdateData()
                setProgressState(true)
            }
        )
    }

    /**
     * A null result means the code was not recognised. With no cells data or no empty cell, the
     * scan is dropped silently. This path skips the password gate and stops polling itself, so its
     * lambda only shows progress.
     */
    override fun onFinishScanBleQrCode(scanResult: FinishQrScanArguments?) {
        if (scanResult == null) {
            view?.showSnackBar(R.string.this_qr_code_is_not_support)
            return
        }
        val cellNumber = screenContent.lastCellsDataResponse?.firstEmptyCellNumber ?: return

        stopAutoUpdateData()
        repository.sendCmdAttachSensorByMacAddress(
            getSensorService(),
            passwordManager.getPassword().ifBlank { null },
            cellNumber,
            scanResult.macAddress.replace(":", ""),
            {
                setProgressState(true)
            }
        )
    }

    /**
     * Stops polling before leaving for the connection-type screen.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        stopAutoUpdateData()

        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Both setters write into screenContent first, so the state survives a view that is currently
     * null and can be applied when a view is attached.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.setCommunicatingWithSensorState(state)
        view?.setCommunicatingProgressState(state)
    }

    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    internal fun onCellClick(cellModel: I5BleCellItem) {
        // Cells with device type 0 that are not wired have nothing to configure and ignore clicks.
        // A null firmware version is passed on as 0.
        if (cellModel.deviceType == 0 && !cellModel.isWiredSensor)
            return

        router?.navigateToCellSettingsScreen(cellModel.cellNumber, cellModel.firmwareVersion ?: 0)
    }

    /**
     * Internal
     * */

    private fun controlPasswordBleDevice(onAlreadyEntered: (String) -> Unit, onNeededEntered: (() -> Unit)? = null, actionId: Int) {
        // Calls control with three lambdas. The first shows the create-password dialog when the
        // repository's install state is true, and otherwise runs onAlreadyEntered with "0". The
        // second shows the enter-password dialog. The third passes the password it receives to
        // onAlreadyEntered. The first two return true and the third returns false.
        // onNeededEntered, when given, runs before either dialog opens.
        passwordManager.control(
            {
                if (repository.getBleSensorPasswordInstallState()) {
                    onNeededEntered?.invoke()
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                } else
                    onAlreadyEntered.invoke("0")
                true
            },
            {
                onNeededEntered?.invoke()
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
                true
            },
            { onAlreadyEntered(it); false }
        )
    }

    /**
     * Binds the view and router and shares screenContent with the view. The click listener is
     * added only on the first launch, so rebinding after onStop does not add it twice.
     */
    override fun attachMvpObjects(view: I5SensorsPView, router: I5SensorsPRouter) {
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
        screenContent.doOnFirstLaunch {
            screenContent.adapter.attachClickListener { onCellClick(it as I5BleCellItem) }
        }
    }

    /**
     * Cancels any pending job, then schedules a single round after 2500 ms: a full data request
     * that marks the sensor as communicating, followed by an LLS config request. Nothing repeats
     * unless startAutoUpdateData is called again.
     */
    override fun startAutoUpdateData() {
        stopAutoUpdateData()
        autoUpdateJob = launch {
            delay(2500)
            repository.sendCommandGetAllData(getSensorService(), false, {
                setCommunicatedWithSensorState(true)
            })
            repository.sendBleCmdBSGetLlsConfig(getSensorService(), false)
        }
    }

    /**
     * Cancels the job's children and the job itself, then clears the handle so that the next start
     * creates a fresh job.
     */
    override fun stopAutoUpdateData() {
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Overrides the base presenter's slots. Both are null between onStop and the next
     * attachMvpObjects.
     */
    override var view: I5SensorsPView? = null
    override var router: I5SensorsPRouter? = null
}
