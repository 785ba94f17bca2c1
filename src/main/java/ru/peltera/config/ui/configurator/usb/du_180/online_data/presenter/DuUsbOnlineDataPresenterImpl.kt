/*
 * Presenter for the DU-180 online-data screen over USB: it reads the sensor's serial number and
 * firmware once, then polls its online data in a loop. The first connection sends the
 * serial/firmware request. Each online-data reply, success or error, calls startAutoUpdateData,
 * which waits 2500 ms and sends the next request. Zero-angle installation, navigation and
 * disconnect stop the loop, and zero-angle replies restart it. Every reply comes through
 * serviceCallbackContainer, which is attached on each connect or reconnect and detached in
 * onPause.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.UsbSensorOnlineDataArguments
import ru.peltera.config.model.command_usb.du.UsbDuCmdGetOnlineData
import ru.peltera.config.model.command_usb.du.UsbDuCmdGetSnAndFw
import ru.peltera.config.model.command_usb.du.UsbDuCmdInstallZeroAngle
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.du_180.online_data.route.DuUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.du_180.online_data.screen_content.DuUsbOnlineDataScreenContent
import ru.peltera.config.ui.configurator.usb.du_180.online_data.view.DuUsbOnlineDataView
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepository

import timber.log.Timber

class DuUsbOnlineDataPresenterImpl(
    private val repository: DuUsbRepository<IUsbServiceConnection>
) : BaseUsbMvpPresenterNew(), DuUsbOnlineDataPresenter {

    override var view: DuUsbOnlineDataView? = null
    override var router: DuUsbOnlineDataRouter? = null
    /**
     * Holds the first arguments received. Later calls to attachArguments are ignored while it is
     * non-null.
     */
    private var fragmentArgs: UsbSensorOnlineDataArguments? = null
    /**
     * The single pending poll job. startAutoUpdateData replaces it, and stopAutoUpdateData cancels
     * it and sets it to null.
     */
    private var autoUpdateJob: Job? = null
    private val intervalBetweenCommands = 200L

    private val screenContent by lazy { DuUsbOnlineDataScreenContent() }
    /**
     * Passes service events and command replies to the two handlers below. It is created lazily
     * and the same instance is reused, so each attachCommunicationWithUI call registers the same
     * object.
     */
    private val serviceCallbackContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = this::handleServiceEvent,
            handleServiceCommandResponse = this::handleServiceCommandResponse,
        )
    }

    private fun getNetworkAddress() =
        repository.getSensorCurrentNetworkAddress()

    /**
     * Only the first call sets the screen's and the repository's network address. Later calls, for
     * example with arguments passed again, leave the address as it is.
     */
    override fun attachArguments(fragmentArgs: UsbSensorOnlineDataArguments) {
        if (this.fragmentArgs == null) {
            this.fragmentArgs = fragmentArgs
            screenContent.setNetworkAddress(fragmentArgs.networkAddress)
            repository.setCurrentNetworkAddress(fragmentArgs.networkAddress)
        }
    }

    override fun attachMvpObjects(view: DuUsbOnlineDataView, router: DuUsbOnlineDataRouter) {
        this.view = view
        this.router = router
        // The view gets the shared screenContent object, which this presenter keeps updating with
        // data and progress state.
        this.view?.attachScreenContent(screenContent)
    }

    /** Вызывается только при первом подключении к сервису */
    override fun onFirstConnectToSensorService() {
        // The block given to the repository turns progress on. The matching
        // setProgressState(false) runs in either branch of the UsbDuCmdGetSnAndFw reply.
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        /** Отправка первого запроса считывания данных */
        repository.sendCmdGetSnAndFw(sensorService, getNetworkAddress()) {
            setProgressState(true)
        }
    }

    /** Вызывается каждый раз при повторном подключении к сервису */
    override fun onReconnectingToSensorService() {
        // The address comes from the repository, which attachArguments filled. Any exception from
        // setting it on the screen is swallowed by runCatching, so reattaching and polling still
        // happen.
        val networkAddress = repository.getSensorCurrentNetworkAddress()
        runCatching {
            screenContent.setNetworkAddress(networkAddress)
        }
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)

        // Reconnecting skips the serial/firmware request and goes straight back to polling.
        startAutoUpdateData()
    }

    override fun startAutoUpdateData() {
        // Cancelling first keeps at most one job tracked in autoUpdateJob, even when a reply and a
        // click both restart polling.
        stopAutoUpdateData()
        autoUpdateJob = launch {

            // Sets the polling period. Each next request is sent 2500 ms after the previous reply
            // was handled, so one cycle is 2.5 s plus the time the device takes to answer.
            delay(2500L)

            repository.sendCmdGetOnlineData(sensorService, getNetworkAddress()) {
                setCommunicatingState(true)
            }
        }
    }

    override fun stopAutoUpdateData() {
        // Does nothing when no job is pending, so it is fine to call repeatedly.
        autoUpdateJob?.let {
            it.cancelChildren()
            it.cancel()
            autoUpdateJob = null
        }
    }

    override fun handleServiceEvent(event: UsbServiceEvent) {
        when (event) {
            is UsbEventSensorDisconnectFromConnector -> {
                // On disconnect, polling and the presenter's coroutines are stopped before the
                // dialog is shown. The dialog tag must match the one handled in restore.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        stopAutoUpdateData()
                        cancelCoroutines()
                        screenContent.connectionState = false
                        view?.setConnectionState(false)
                        view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                    }
                )
            }
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {

        // Hides the progress from inside screenContent.doOnFirstLaunch. It is called after every
        // online-data reply, success or error.
        fun initTabsAndProgress() {
            screenContent.doOnFirstLaunch {
                setProgressState(false)
            }
        }

        when (event.command) {

            is UsbDuCmdGetSnAndFw -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        (event.command as UsbDuCmdGetSnAndFw).serialNumberAndFw.also {
                            screenContent.updateSerialNumberAndFirmwareVersion(response = it)
                            view?.updateSerialNumberAndFirmwareVersion(
                                serialNumber = it.serialNumber,
                                firmwareVersion = it.firmwareVersion,
                            )
                        }
                        /** Инициируется цикл повтора запроса данных */
                        repository.sendCmdGetOnlineData(
                            sensorService = sensorService,
                            networkAddress = (event.command as UsbDuCmdGetSnAndFw).networkAddress
                        ) {
                            // Any pending delayed poll is cancelled here, so this request does not
                            // overlap with the one from startAutoUpdateData.
                            stopAutoUpdateData()
                            setCommunicatingState(true)
                        }
                    },
                    launchLazy {
                        setProgressState(false)
                        Timber.d("Ошибка в ответе на запрос Серийного номера и версии прошивки")
                        view?.showSnackBar("Ошибка в ответе на запрос Серийного номера и версии прошивки")
                        // Even if the serial/firmware request fails, polling still starts, so
                        // online data appears about 2.5 s later.
                        startAutoUpdateData()
                    }
                )
            }

            is UsbDuCmdGetOnlineData -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setCommunicatingState(false)
                        initTabsAndProgress()
                        screenContent.updateDynamicScreenData(
                            (event.command as UsbDuCmdGetOnlineData).onlineDataResponse
                        )
                        view?.updateByAllDataResponse(screenContent)
                        // Rescheduling from both branches keeps the loop alive after bad replies
                        // too.
                        startAutoUpdateData()
                    },
                    launchLazy {
                        setCommunicatingState(false)
                        initTabsAndProgress()
                        Timber.d("Ошибка в ответе на запрос Онлайн Данных")
                        startAutoUpdateData()
                    }
                )
            }

            is UsbDuCmdInstallZeroAngle -> {
                // Both outcomes hide the progress turned on in onClickBtnInstallZeroAngle and
                // resume the polling that click stopped.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.zero_angle_setup_successfully)
                        startAutoUpdateData()
                    },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.zero_angle_setup_failure)
                        startAutoUpdateData()
                    }
                )
            }

        }
    }

    override fun setProgressState(state: Boolean) {
        // The counter update decides visibility. The spinner follows screenContent.progressState,
        // not the state argument, so a false call leaves it shown if the content still reports
        // progress.
        screenContent.setProgressStateCounter(state, null)
        if (screenContent.progressState)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    override fun setCommunicatingState(state: Boolean) {
        screenContent.communicatingState = state
        view?.setCommunicatingProgressState(state)
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onClickBtnInstallZeroAngle() {
        // Polling is stopped when the command is issued, so no online-data reply gets mixed into
        // the zero-angle exchange. The reply handler restarts polling.
        repository.sendCmdInstallZeroAngle(sensorService, getNetworkAddress()) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onClickMenuSettings() {
        // Polling stops before leaving the screen. It is restarted on reconnection or by the next
        // handled reply.
        stopAutoUpdateData()
        router?.navigateToDuUsbSettingsScreen()
    }

    override fun onClickMenuReference() {
        stopAutoUpdateData()
        router?.navigateToHelpScreen()
    }

    override fun onStart() {

    }

    override fun onResume() {
        sensorServiceConnection.connection.also {
            view?.attachSensorService(it)
        }
        // Re-shows dialogs that were saved earlier through onSaveDialogState.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Undoes the attach done on connect or reconnect. Reattaching happens in
        // onReconnectingToSensorService.
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // After this, every view?. and router?. call is a no-op until attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        stopAutoUpdateData()
        // Follows the same teardown order as onBackPressed, but routes to the connection-type
        // selection screen.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onBackPressed() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        // Only the disconnect dialog tag is recognised. Any other saved tag is not re-shown.
        when (tag) {
            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // Removes the saved state and the visible dialog together, so the dialog is not restored
        // on the next resume.
        view?.removeDialog(tag)
    }

}
