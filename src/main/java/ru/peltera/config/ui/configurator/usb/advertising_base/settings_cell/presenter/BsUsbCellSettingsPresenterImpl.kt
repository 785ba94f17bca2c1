/*
 * Runs the settings screen for one virtual device (cell) of a device reached over USB, picked by
 * virtualDeviceIndex from the fragment arguments. On the first service connection it registers
 * serviceCallbackContainer and requests online data through the repository. Each GetOnlineData
 * response fills screenContent, updates the view and arms autoUpdateJob, which requests data again
 * after 2.5 s, so reads keep cycling. User actions go through dialogs to repository commands; each
 * command stops polling first, and most responses show a snackbar and then trigger a fresh read,
 * which restarts the cycle. attachArguments and attachMvpObjects must run before any service
 * traffic, because fragmentArgs is lateinit and view or router calls are no-ops while they are
 * null.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.AdvertBaseSettingsVdArgs
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdAttachSensorToCell
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdDetachSensorFromCell
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdDisableAdditionalNetworkAddress
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdDisableMaskForTracker
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdEnableAdditionalNetworkAddress
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdEnableMaskForTracker
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdEnterPasswordForCell
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdGetOnlineData
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.route.BsUsbCellSettingsRouter
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.screen_content.BsUsbCellSettingsScreenContent
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.view.BsUsbCellSettingsView
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepository

class BsUsbCellSettingsPresenterImpl(
    private val repository: BaUsbRepository<IUsbServiceConnection>,
) :
    BaseUsbMvpPresenterNew(),
    BsUsbCellSettingsPresenter {

    /**
     * Set in attachMvpObjects and cleared in onStop, so every call on view or router in this class
     * uses ?. and does nothing while the screen is detached.
     */
    override var view: BsUsbCellSettingsView? = null
    override var router: BsUsbCellSettingsRouter? = null

    // Arguments
    private lateinit var fragmentArgs: AdvertBaseSettingsVdArgs

    // Contents
    private val screenContent: BsUsbCellSettingsScreenContent by lazy {
        // A single instance is shared with the view through attachScreenContent, and it is the
        // only store of the last read data: command senders read the master address, mask and
        // virtualDevice back from it.
        BsUsbCellSettingsScreenContent()
    }
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        // Binds the two handlers as method references; the same lazily created instance is
        // registered on both first connect and reconnect, so events from the service always land
        // in handleServiceEvent and handleServiceCommandResponse.
        UsbServiceEventContainer(::handleServiceEvent, ::handleServiceCommandResponse)
    }

    // Auto update things
    private var autoUpdateJob: Job? = null

    // Delay in between commands
    private var intervalBetweenCommands: Long = 0L


    override fun onStart() {

    }

    /**
     * Must be called before any response handler or click handler runs, since reading fragmentArgs
     * before it is set throws UninitializedPropertyAccessException.
     */
    override fun attachArguments(args: AdvertBaseSettingsVdArgs) {
        fragmentArgs = args
    }

    override fun attachMvpObjects(view: BsUsbCellSettingsView, router: BsUsbCellSettingsRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * The first read uses the full-screen progress state; the first GetOnlineData response
     * switches it off through screenContent.doOnFirstLaunch, while later reads only toggle the
     * lighter communicating state.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCommunicationWithUI(serviceCallbackContainer)
        repository.sendCmdGetOnlineData(getSensorService()) {
            setProgressState(true)
        }

    }

    /**
     * A reconnect re-registers the callbacks but sends no request at once; the next read goes out
     * through the 2500 ms polling delay.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }

    /**
     * Used as the refresh after each command response. Polling is stopped first, so a pending
     * timed read cannot go out next to this one; the GetOnlineData response starts polling again.
     */
    override fun sendCmdGetCellConfiguration() {
        repository.sendCmdGetOnlineData(getSensorService()) {
            stopAutoUpdateData()
            setCommunicatingState(true)
        }
    }

    /**
     * The polling loop is a chain rather than a loop: this schedules one read after 2500 ms, and
     * both outcomes of the GetOnlineData response call startAutoUpdateData again, so reads repeat
     * about every 2.5 s plus the device's reply time. Calling stopAutoUpdateData first keeps at
     * most one scheduled read alive.
     */
    override fun startAutoUpdateData() {
        stopAutoUpdateData()
        // launch runs in the presenter's own coroutine scope, so cancelCoroutines in onBackPressed
        // also ends a pending scheduled read.
        autoUpdateJob = launch {
            delay(2500L)
            repository.sendCmdGetOnlineData(getSensorService()) {
                setCommunicatingState(true)
            }
        }
    }

    override fun stopAutoUpdateData() {
        // Children are cancelled before the job itself, and the field is set to null so a repeated
        // stop does nothing.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Only a sensor disconnect event is acted on; it leaves the screen through onBackPressed,
     * which also stops polling and cancels coroutines.
     */
    override fun handleServiceEvent(event: UsbServiceEvent) {
        if (event is UsbEventSensorDisconnectFromConnector) {
            event.handleResponseIfNotUsed(
                true,
                launchLazy {
                    onBackPressed()
                }
            )
        }
    }

    /**
     * Chooses the reaction by command type and hands handleResponseIfNotUsed a success block and a
     * failure block. Command types not listed here fall through the when without any reaction.
     */
    override fun handleServiceCommandResponse(event: UsbCommandEvent) {

        when (event.command) {

            is UsbBaCmdGetOnlineData -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Hides the full-screen progress switched on by
                        // onFirstConnectToSensorService; the communicating indicator is cleared on
                        // every response.
                        screenContent.doOnFirstLaunch {
                            setProgressState(false)
                        }
                        setCommunicatingState(false)

                        // Parsing runs on Dispatchers.Default, and the command is cast again
                        // inside the lambda to reach onlineDataResponse.
                        val response = withContext(Dispatchers.Default) {
                            (event.command as UsbBaCmdGetOnlineData).onlineDataResponse()
                        }

                        // Only the device at the index from the arguments is shown, even though
                        // the response covers all virtual devices.
                        val bsuCell = response.getVirtualDeviceAt(fragmentArgs.virtualDeviceIndex)
                        // The master address, mask and used addresses are kept next to the cell
                        // because the attach, detach, additional address and change address
                        // actions read them from screenContent later.
                        screenContent.updateCellConfiguration(
                            bsuCell,
                            response.masterDeviceNetworkAddress,
                            response.masterDeviceNetworkMaskBinary,
                            response.usedNetworkAddresses,
                        )

                        view?.updateByVirtualDevice(bsuCell)
                        // Re-arming here keeps the polling chain going after each successful read.
                        startAutoUpdateData()
                    },
                    launchLazy {
                        screenContent.doOnFirstLaunch {
                            setProgressState(false)
                        }
                        setCommunicatingState(false)
                        startAutoUpdateData()
                    }
                )
            }

            is UsbBaCmdAttachSensorToCell -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // Clears the full-screen progress set by onDialogSelectConnectNewDevice
                        // before the outcome snackbar is shown.
                        setProgressState(false)
                        view?.showSnackBar(R.string.device_is_connected)
                        // With intervalBetweenCommands at its initial 0, delay returns at once and
                        // the refresh follows straight after the snackbar; raising the field
                        // spaces the refresh from the previous command.
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.couldnt_connect_the_device)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    }
                )
            }

            is UsbBaCmdEnableMaskForTracker -> {
                // Unlike the other command branches, this one only shows a snackbar: progress is
                // left as it is and no refresh is sent, so polling resumes only if something else
                // restarts it.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        view?.showSnackBar(R.string.now_gps_tracker_will_detect_the_device)
                    },
                    launchLazy {
                        view?.showSnackBar(R.string.gps_tracker_still_cant_detect_the_device)
                    }
                )
            }

            is UsbBaCmdDetachSensorFromCell -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.device_is_disconnected)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.couldnt_disconnect_the_device)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    }
                )
            }

            is UsbBaCmdDisableMaskForTracker -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.now_gps_tracker_wont_detect_the_device)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.gps_tracker_still_can_detect_the_device)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    }
                )
            }

            is UsbBaCmdEnableAdditionalNetworkAddress -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)

                        view?.showSnackBar(R.string.device_is_disconnected)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    },
                    launchLazy {
                        setProgressState(false)

                        view?.showSnackBar(R.string.couldnt_disconnect_the_device)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    }
                )
            }

            is UsbBaCmdDisableAdditionalNetworkAddress -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)

                        view?.showSnackBar(R.string.additional_network_address_is_inactive)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    },
                    launchLazy {
                        setProgressState(false)

                        view?.showSnackBar(R.string.couldnt_deactivate_the_additional_network_address)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    }
                )
            }

            is UsbBaCmdEnterPasswordForCell -> {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        setProgressState(false)

                        view?.showSnackBar(R.string.password_install_successfully)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    },
                    launchLazy {
                        setProgressState(false)

                        view?.showSnackBar(R.string.password_install_failure)
                        delay(intervalBetweenCommands)

                        // Send request for actual data
                        sendCmdGetCellConfiguration()
                    }
                )
            }
        }
    }


    /**
     * The state is written to screenContent as well as shown on the view, so the shared content
     * object always holds the current progress flag.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }

    /**
     * The communicating indicator is the lighter one, used for background reads and the network
     * address change, while command sends use the full progress state.
     */
    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        if (state) view?.showCommunicatingProgress() else view?.hideCommunicatingProgress()
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    /**
     * Polling is stopped before either command goes out so a timed read does not go out while the
     * command is pending. Here the address comes before the mask, the reverse of the attach and
     * detach calls.
     */
    override fun onChangeSwitchAdditionNetworkAddress(isChecked: Boolean) {
        if (isChecked) {
            repository.sendCmdEnableAdditionalNetworkAddress(
                getSensorService(),
                screenContent.masterDeviceNetworkAddress,
                screenContent.masterDeviceNetworkMaskBinary,
                fragmentArgs.virtualDeviceIndex,
            ) {
                stopAutoUpdateData()
                setProgressState(true)
            }
        } else {
            repository.sendCmdDisableAdditionalNetworkAddress(
                getSensorService(),
                screenContent.masterDeviceNetworkAddress,
                screenContent.masterDeviceNetworkMaskBinary,
                fragmentArgs.virtualDeviceIndex,
            ) {
                stopAutoUpdateData()
                setProgressState(true)
            }
        }
    }

    override fun onClickBtnChangeNetworkAddress() {
        // Each button is ignored until a first read has filled screenContent.virtualDevice.
        if (screenContent.virtualDevice == null) return
        // The tag strings here must match the ones in DialogState.restore, or a saved dialog will
        // not be shown again after a pause.
        view?.showChangeNetworkAddressDialog(
            "DIALOG.SET_NETWORK_ADDRESS",
            screenContent.unavailableNetworkAddresses
        )
    }

    override fun onClickBtnDetachSensorFromCell() {
        if (screenContent.virtualDevice == null) return
        view?.showDisconnectVirtualDeviceDialog("DIALOG.DETACH_SENSOR_FROM_CELL")
    }

    override fun onClickBtnEnterEncryptionPassword() {
        if (screenContent.virtualDevice == null) return
        view?.showDialogChangePasswordDialog("DIALOG.ENTER_ENCRYPTION_PASSWORD")
    }

    override fun onClickBtnAttachNewSensor() {
        if (screenContent.virtualDevice == null) return
        // The firmware version is the dialog parameter; restore casts params to Int for this tag,
        // so the saved state must carry that same Int.
        view?.showConnectNewDeviceDialog(
            "DIALOG.ATTACH_NEW_DEVICE_TO_CELL",
            fragmentArgs.advertBaseFirmwareVersion,
        )
    }

    /**
     * With no cell loaded the command is not sent and a generic error snackbar appears instead.
     * The mask is passed before the address, matching the repository's attach signature.
     */
    override fun onDialogSelectConnectNewDevice(sensorName: String) {
        screenContent.virtualDevice?.let { vd ->
            repository.sendCmdAttachSensorToCell(
                getSensorService(),
                screenContent.masterDeviceNetworkMaskBinary,
                screenContent.masterDeviceNetworkAddress,
                sensorName,
                fragmentArgs.virtualDeviceIndex,
                vd.networkAddress,
            ) {
                stopAutoUpdateData()
                setProgressState(true)
            }
        } ?: run {
            view?.showSnackBar(R.string.error)
        }
    }

    /**
     * The cell's current address is read from the last loaded virtualDevice and sent as the old
     * address next to the chosen one; this change uses the communicating state, not full progress.
     */
    override fun onDialogSelectNewNetworkAddress(networkAddress: Int) {
        screenContent.virtualDevice?.let {
            val oldNetworkAddress = it.networkAddress
            repository.sendCmdChangeCellNetworkAddress(
                getSensorService(),
                oldNetworkAddress,
                networkAddress,
            ) {
                stopAutoUpdateData()
                setCommunicatingState(true)
            }
        } ?: run {
            view?.showSnackBar(R.string.error)
        }
    }

    override fun onDialogSelectDetachSensorFromCell() {
        screenContent.virtualDevice?.let { vd ->
            repository.sendCmdDetachSensorFromCell(
                getSensorService(),
                screenContent.masterDeviceNetworkMaskBinary,
                screenContent.masterDeviceNetworkAddress,
                fragmentArgs.virtualDeviceIndex,
                vd.networkAddress,
            ) {
                stopAutoUpdateData()
                setProgressState(true)
            }
        } ?: run {
            view?.showSnackBar(R.string.error)
        }
    }

    /**
     * sensorPassword.toInt() throws NumberFormatException for input that is not a decimal Int,
     * e.g. "12a" or "3000000000", so the dialog is expected to pass digits only.
     */
    override fun onDialogEnterEncryptionPassword(sensorPassword: String) {
        screenContent.virtualDevice?.let { vd ->
            repository.sendCmdEnterEncryptionPassword(
                getSensorService(),
                vd.networkAddress,
                sensorPassword.toInt(),
            ) {
                stopAutoUpdateData()
                setProgressState(true)
            }
        } ?: run {
            view?.showSnackBar(R.string.error)
        }
    }

    /**
     * Polling is stopped before coroutines are cancelled and navigation happens, so no new read
     * can be scheduled while the screen is leaving.
     */
    override fun onBackPressed() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Shows a saved dialog again by its tag; params are cast without a check, so a state saved
     * with the wrong type throws ClassCastException, and unknown tags are ignored.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.SET_NETWORK_ADDRESS" -> {
                view?.showChangeNetworkAddressDialog(
                    tag,
                    params as Array<Int>,
                )
            }
            "DIALOG.ATTACH_NEW_DEVICE_TO_CELL" -> {
                view?.showConnectNewDeviceDialog(
                    tag,
                    params as Int,
                )
            }
            "DIALOG.ENTER_ENCRYPTION_PASSWORD" -> {
                view?.showDialogChangePasswordDialog(tag)
            }
            "DIALOG.DETACH_SENSOR_FROM_CELL" -> {
                view?.showDisconnectVirtualDeviceDialog(tag)
            }
        }
    }

    /**
     * Only the view and router links are dropped here; polling is not stopped, and calls that
     * reach the view afterwards do nothing.
     */
    override fun onStop() {

        // Disconnect from view
        view = null
        router = null
    }

    /**
     * The view binds the service connection again, then every dialog state saved in the base class
     * is replayed through DialogState.restore.
     */
    override fun onResume() {
        // Connects
        view?.attachSensorService(getSensorServiceConnection().getConnection())

        // Dialogs
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Callbacks are detached before the service is unbound so no reply is delivered into a screen
     * that is pausing; dialogs are cleared from the view, while their saved states stay for
     * onResume.
     */
    override fun onPause() {

        // Connects
        getSensorService()?.detachCommunicationWithUI()
        view?.detachSensorService(getSensorServiceConnection().getConnection())

        // Dialogs
        view?.clearDialogsStack()

    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the saved state and also closes the dialog on the view, so it is not shown again on
     * the next resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
