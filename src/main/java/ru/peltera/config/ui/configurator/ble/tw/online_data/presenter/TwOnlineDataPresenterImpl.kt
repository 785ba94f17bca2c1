/*
 * Presenter for a Bluetooth sensor's live-data screen. Once the sensor service first connects, it
 * checks whether a password is installed, then polls all device data, scheduling each next request
 * 2.5 seconds after a response or error arrives. Parsed values go into a shared screen content
 * object that the view also holds. Changed fuel levels are appended to levelList, and a separate
 * coroutine loop steps smoothedValue by one unit per tick toward the newest level to animate the
 * fuel gauge. Callbacks are attached on service connection, the service is detached on pause, and
 * view and router are dropped on stop.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data.presenter

import android.app.Application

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
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.model.response_ble.tw.BleRespTwGetAllData
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.tw.online_data.route.TwOnlineDataRouter
import ru.peltera.config.ui.configurator.ble.tw.online_data.screen_content.TwOnlineDataScreenContent
import ru.peltera.config.ui.configurator.ble.tw.online_data.view.TwOnlineDataView
import ru.peltera.config.ui.configurator.ble.tw.online_data.view.TwOnlineDataViewImpl.PopupMenuId.HELP
import ru.peltera.config.ui.configurator.ble.tw.online_data.view.TwOnlineDataViewImpl.PopupMenuId.INSTALL_CARD

class TwOnlineDataPresenterImpl(application: Application) : BaseBleMvpPresenter(),
    TwOnlineDataPresenter, KodeinAware {

    /**
     * Resolved lazily from the application, so passwordManager, which comes from instance(), is
     * looked up only on first use.
     */
    override val kodein: Kodein by closestKodein(application)

    override var view: TwOnlineDataView? = null
    override var router: TwOnlineDataRouter? = null

    private val passwordManager: PasswordManager by instance()

    /**
     * autoUpdateJob is the pending delayed poll; autoUpdateJobSec is the pending tick of the
     * smoothing loop.
     */
    private var autoUpdateJob: Job? = null
    private var autoUpdateJobSec: Job? = null

    /**
     * The same instance is handed to the view in attachMvpObjects, so updates here are visible to
     * the view.
     */
    private val screenContent: TwOnlineDataScreenContent by lazy { TwOnlineDataScreenContent() }

    private var fragmentArgs: BleDeviceDataArguments? = null

    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onStableStateChange(event: BleStableStateEvent) {
            // The UI work is passed as a launchLazy block to handleResponseIfNotUsed rather than
            // run directly.
            event.handleResponseIfNotUsed(false, launchLazy {
                // The state is stored first so that haveError and errorStringRes, read just below,
                // reflect the new state.
                screenContent.setStableState(event.stableState)
                view?.setStableStateWithError(
                    haveError = screenContent.haveError,
                    errorStringRes = screenContent.errorStringRes,
                    event.stableState
                )
            })
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(false, launchLazy {
                screenContent.setRssiValue(event.rssi)
                view?.updateRssi(event.rssi)
            })
        }

        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(false, launchLazy {
                    screenContent.setProgressState(true, null)
                    view?.apply {
                        showProgress()
                        // This tag must match the one in restore() so the dialog can be shown
                        // again after a resume.
                        showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                    }
                })
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    screenContent.setProgressState(true, null)
                    view?.apply {
                        showProgress()
                        showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                    }
                })
                else -> Unit
            }
        }
    }

    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            // For the password check, the first block records the password state as false and the
            // second as true; both hide progress and start the first data request.
            when (event.command) {
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        passwordManager.changePasswordState(false)
                        sendCommandGetAllData(true)
                    },
                    launchLazy {
                        setProgressState(false)
                        passwordManager.changePasswordState(true)
                        sendCommandGetAllData(true)
                    }
                )
                is BleCmdTDGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Parsing runs on Dispatchers.Default, off the main thread, using the
                        // command's suffix and its response string.
                        val data = withContext(Dispatchers.Default) {
                            val response = BleRespTwGetAllData(event.command.suffix)
                            response.handleResponse(event.command.getResponseString())
                            response.allData
                        }

                        // levelList starts with three zeros, so last() cannot throw. A new level
                        // is appended only when it is non-null and differs from the last entry:
                        // with [0, 0, 0] a level of 40 gives [0, 0, 0, 40], and a second 40 leaves
                        // the list unchanged.
                        val download = levelList.last()

                        if (download != data.level) {
                            data.level?.let { levelList.add(it) }
                        }

                        // Only the first request hides the full-screen progress; periodic polls
                        // just toggle the communicating indicator.
                        if ((event.command as BleCmdTDGetAllData).isFirstRequest) setProgressState(false)
                        setCommunicatedWithSensorState(false)
                        screenContent.updateAllData(data)
                        sensorService?.updateCntValue(data.cnt)
                        view?.updateDeviceParamsAfterResponse(screenContent)
                        // Scheduling the next poll here, and also in the error block, keeps
                        // polling going after failed responses.
                        startAutoUpdateData()
                    },
                    launchLazy {
                        if ((event.command as BleCmdTDGetAllData).isFirstRequest) setProgressState(false)
                        setCommunicatedWithSensorState(false)
                        view?.showSnackBar("Error response")
                        startAutoUpdateData()
                    }
                )
            }
        }
    }

    override fun startFuelSmoothing() = startFuelSmoothing_2()

    override fun attachMvpObjects(view: TwOnlineDataView, router: TwOnlineDataRouter) {
        this.view = view
        this.router = router
        // Passes the shared screen content to the view as soon as the view is attached.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        // Only the first arguments are kept; later calls are ignored.
        if (fragmentArgs == null) {
            fragmentArgs = args
            screenContent.macAddress = args.macAddress
        }
    }

    override fun onStart() {

    }

    /**
     * Runs on the first connection only: shows progress, sends the password check, which leads to
     * the first data request, and starts the smoothing loop.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)

        setProgressState(true)
        sendCmdCheckPasswordInstall()
        startAutoUpdateSmoothing()
    }

    /**
     * A reconnection skips the password check and resumes polling after the usual delay.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdateData()
    }

    override fun sendCmdCheckPasswordInstall() {
        // Cancels any pending poll so it cannot fire while the password check is in flight.
        stopAutoUpdateData()
        sensorService?.also {
            setProgressState(true)
            it.addCommand(
                BleCmdCheckPasswordIsInstall()
            )
        }
    }

    override fun sendCommandGetAllData(isFirstRequest: Boolean) {
        // The next poll is not scheduled here but from the response handlers, after this command
        // completes.
        stopAutoUpdateData()
        sensorService?.also {
            setCommunicatedWithSensorState(true)
            it.addCommand(
                BleCmdTDGetAllData(isFirstRequest)
            )

            // Also asks the service for a fresh RSSI reading, which arrives through
            // onRssiValueChange.
            it.sendMeRssi()
        }
    }

    override fun startAutoUpdateData() {
        stopAutoUpdateData()
        // Waits 2500 ms before requesting data again with isFirstRequest false.
        autoUpdateJob = launch {
            delay(2500)
            sendCommandGetAllData(false)
        }
    }

    override fun stopAutoUpdateData() {
        // Cancels the children and then the job, and clears the reference so the next start
        // creates a new job.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /*
    * Smoothing last 2 value
    * */
    private fun startAutoUpdateSmoothing() {
        stopAutoUpdateSmoothing()
        // Waits 1 ms and runs one smoothing step, which restarts this method, so the loop keeps
        // running until stopped.
        autoUpdateJobSec = launch {
            delay(1)
            startFuelSmoothing_2()
        }
    }

    private fun stopAutoUpdateSmoothing() {
        autoUpdateJobSec?.cancelChildren()
        autoUpdateJobSec?.cancel()
        autoUpdateJobSec = null
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        // Stored in screenContent as well as shown, so the view can read the state from the shared
        // object.
        screenContent.communicatingWithSensorState = state
        if (state) view?.showCommunicatingProgress()
        else view?.hideCommunicatingProgress()
    }

    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress()
        else view?.hideProgress()
    }


    override fun onClickBtnBack() {
        onBackPressed()
    }


    override fun onClickShowOptionMenu() {
        // Item ids are enum ordinals paired with string resources; onSelectOptionMenuItem maps the
        // chosen ordinal back to a route.
        val menuItems = ArrayList<Pair<Int, Int>>().apply {
            add(INSTALL_CARD.ordinal to R.string.install_card)
            add(HELP.ordinal to R.string.reference)
        }
        view?.showOptionsMenu(menuItems)
    }

    override fun onSelectOptionMenuItem(itemId: Int) {
        when (itemId) {
            INSTALL_CARD.ordinal -> router?.navigateToInstallCardActivity()
            HELP.ordinal -> router?.navigateToHelpScreen()
        }
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        // Stops polling before navigating away, so no request is queued after the disconnect.
        stopAutoUpdateData()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBackPressed() {
        stopAutoUpdateData()
        // Besides stopping the poll, this calls cancelCoroutines from the base presenter before
        // leaving.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        // Shows a saved dialog again by its tag; tags not listed here are ignored.
        when (this.tag) {
            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(this.tag)
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(this.tag)
        }
    }

    override fun onStop() {
        // Later callbacks still run but do nothing on screen, because every view and router call
        // is null-safe.
        this.view = null
        this.router = null
    }

    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        // Dialog states saved through onSaveDialogState are replayed after the view comes back.
        saveDialogStates?.also { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Detaches event callbacks; they are attached again through onFirstConnectToSensorService
        // or onReconnectingToSensorService.
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /*
    * History of received fuel levels
    * */
    private val levelList = mutableListOf(0, 0, 0)

    /*
    * Smooth the fuel level between the two final data values
    * */
    private var smoothedValue = 1

    fun startFuelSmoothing_2() {
        // More than three entries means at least one real reading has been added beyond the three
        // initial zeros; nothing is drawn while the screen shows an error.
        if (levelList.size > 3 && !screenContent.haveError) {

            if (smoothedValue != levelList.last()) {
                // smoothedValue differs from the newest reading here, so exactly one of these two
                // branches applies and steps it toward that reading.
                if (levelList.last() > smoothedValue) {
                    smoothedValue = smoothedValue.inc()
                    view?.updateLevelFuelContainer(smoothedValue, screenContent.modeContainer.maxLevel)
                }
                if (levelList.last() < smoothedValue) {
                    smoothedValue = smoothedValue.dec()
                    view?.updateLevelFuelContainer(smoothedValue, screenContent.modeContainer.maxLevel)
                }
            } else {
                // Once the newest reading is reached, the gauge is redrawn at that same value on
                // every tick.
                smoothedValue = levelList.last()
                view?.updateLevelFuelContainer(smoothedValue, screenContent.modeContainer.maxLevel)
            }
        }
        // Reschedules the next tick in every case, even when nothing was drawn.
        startAutoUpdateSmoothing()
    }

}
