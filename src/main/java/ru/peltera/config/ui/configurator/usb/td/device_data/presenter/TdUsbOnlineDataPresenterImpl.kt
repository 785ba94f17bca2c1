/*
 * Drives the online-data screen for a USB-connected device: it sends a chain of requests through
 * the repository, stores each reply in a screen model and pushes that model to the view. On first
 * connection it sends a password check, whose reply leads to a serial-number/firmware request,
 * whose reply leads to an all-data request. Every all-data reply, good or bad, schedules the next
 * request two seconds later, so the screen keeps polling. The autoUpdateJob field holds the one
 * pending poll, and every navigation action cancels it. The view and router are dropped in onStop,
 * so every call on them uses safe access.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data.presenter

import java.util.ArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.UsbSensorOnlineDataArguments
import ru.peltera.config.model.command_usb.UsbCmdCheckPasswordInstall
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetSerialNumberAndFw
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbSensorEventLevelStableChange
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepository
import ru.peltera.config.ui.configurator.usb.td.device_data.route.TdUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.td.device_data.screen_content.TdUsbOnlineDataScreenModelImpl
import ru.peltera.config.ui.configurator.usb.td.device_data.view.TdUsbOnlineDataView

import timber.log.Timber

class TdUsbOnlineDataPresenterImpl(
    private val passwordManager: PasswordManager,
    private val repository: TdUsbRepository<IUsbServiceConnection>,
) : BaseUsbMvpPresenterNew(), TdUsbOnlineDataPresenter {

    /**
     * Set in attachMvpObjects and cleared in onStop; callbacks that arrive while it is null update
     * only the screen model.
     */
    override var view: TdUsbOnlineDataView? = null
    override var router: TdUsbOnlineDataRouter? = null
    /**
     * Kept only so that attachArguments applies the network address once.
     */
    private var fragmentArgs: UsbSensorOnlineDataArguments? = null

    /**
     * The single model that both the presenter and the view read; values such as serialNumber,
     * fuelLevel and haveError are taken from it after each update.
     */
    private val screenContent by lazy { TdUsbOnlineDataScreenModelImpl() }

    /**
     * Sends the three kinds of service callback to the matching handlers below; being lazy, the
     * same instance is attached on first connect and on every reconnect.
     */
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = { event -> handleServiceEvent(event) },
            handleServiceCommandResponse = { event -> handleServiceCommandResponse(event) },
            handleSensorEvent = { event -> handleSensorEvent(event) },
        )
    }

    /**
     * The pending delayed all-data request; startAutoUpdateData cancels it before launching a new
     * one, so at most one is pending.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Read from the repository on each access, so it follows the address set in attachArguments.
     */
    private val networkAddress: Int
        get() = repository.getSensorCurrentNetworkAddress()


    /**
     * Uses the TdUsbOnlineDataPresenter implementation rather than any other inherited one.
     */
    override fun restoreDialogStates(list: ArrayList<DialogState>) =
        super<TdUsbOnlineDataPresenter>.restoreDialogStates(list)

    /**
     * Later calls, for example after the view is recreated, are ignored, so the address from the
     * first arguments is kept in both the model and the repository.
     */
    override fun attachArguments(fragmentArgs: UsbSensorOnlineDataArguments) {
        if (this.fragmentArgs == null) {
            this.fragmentArgs = fragmentArgs
            screenContent.setCurrentNetworkAddress(fragmentArgs.networkAddress)
            repository.setCurrentNetworkAddress(fragmentArgs.networkAddress)
        }
    }

    override fun attachMvpObjects(view: TdUsbOnlineDataView, router: TdUsbOnlineDataRouter) {
        this.view = view
        this.router = router
        // The view gets the same model the presenter updates, so what it renders matches the
        // presenter's state.
        this.view!!.attachScreenContent(screenContent)
    }

    /**
     * Starts the request chain with the password check; its action turns on the progress
     * indicator.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        repository.sendCmdCheckPasswordInstall(
            sensorService = sensorService,
            networkAddress = networkAddress,
            action = { setProgressState(true) },
        )
    }

    /**
     * A reconnect skips the password and serial steps and goes straight back to polling;
     * runCatching stops any failure in the model update from blocking the reattach.
     */
    override fun onReconnectingToSensorService() {
        val networkAddress = repository.getSensorCurrentNetworkAddress()
        runCatching { screenContent.setCurrentNetworkAddress(networkAddress) }
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }

    override fun startAutoUpdateData() {
        // Cancel first so repeated calls replace the pending poll instead of adding a second one.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            // Sets the poll interval: the next all-data request goes out 2000 ms after the last
            // reply was handled.
            delay(2000L)
            repository.sendCmdGetAllData(
                sensorService = sensorService,
                networkAddress = networkAddress,
                action = { setCommunicatingState(true) }
            )
        }
    }

    override fun stopAutoUpdateData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    override fun handleServiceEvent(event: UsbServiceEvent) {
        when (event) {
            is UsbEventSensorDisconnectFromConnector -> {
                // Polling stops before the dialog appears; the tag is the one restore()
                // recognises, so the dialog can be shown again after a pause.
                event.handleResponseIfNotUsed(false, launchLazy {
                    stopAutoUpdateData()
                    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                })
            }
        }
    }

    override fun handleSensorEvent(event: UsbSensorEvent) {
        when (event) {
            is UsbSensorEventLevelStableChange -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    // The model must take the new state first, because haveError and
                    // errorStringRes are read from it on the next line.
                    screenContent.setStableState(event.stableState)
                    view?.setStableStateWithError(screenContent.haveError,
                        screenContent.errorStringRes, event.stableState)
                })
            }
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        when (event.command) {
            is UsbCmdCheckPasswordInstall -> {
                // Both blocks go on to request the serial number and firmware; the second one also
                // marks the password as installed and shows a dialog about it.
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        passwordManager.changePasswordState(false)
                        repository.sendCmdGetSerialNumberAndFw(
                            sensorService = sensorService,
                            networkAddress = event.command.networkAddress,
                            action = {
                                stopAutoUpdateData()
                                setProgressState(true)
                            }
                        )
                    },
                    launchLazy {
                        passwordManager.changePasswordState(true)
                        view?.showDialogIsPasswordInstall(
                            tag = "DIALOG.PASSWORD_IS_INSTALL",
                            message = R.string.sensor_have_password
                        )
                        // The chain goes on even when a password is installed; its action cancels
                        // any pending poll so two requests do not overlap.
                        repository.sendCmdGetSerialNumberAndFw(
                            sensorService = sensorService,
                            networkAddress = event.command.networkAddress,
                            action = {
                                stopAutoUpdateData()
                                setProgressState(true)
                            }
                        )
                    })
            }
            is UsbTdCmdGetSerialNumberAndFw -> {
                // The first block stores the reply and moves to all-data; the second block, the
                // error path as its message says, logs the error, shows a snackbar and falls back
                // to delayed polling.
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        setProgressState(false)
                        val serialNumberAndFw = event.command.serialNumberAndFw
                        screenContent.updateSerialNumberAndFirmwareVersion(serialNumberAndFw)
                        view?.updateSerialNumberAndFirmwareVersion(
                            serialNumber = screenContent.serialNumber,
                            firmwareVersion = screenContent.firmwareVersion,
                        )

                        repository.sendCmdGetAllData(
                            sensorService = sensorService,
                            networkAddress = event.command.networkAddress,
                            action = {
                                stopAutoUpdateData()
                                setCommunicatingState(true)
                            }
                        )
                    },
                    launchLazy {
                        setProgressState(false)
                        val message = "Ошибка в ответе на запрос Серийного номера и версии прошивки"
                        Timber.d(message)
                        view?.showSnackBar(message)
                        startAutoUpdateData()
                    })
            }
            is UsbTdCmdGetAllData -> {
                // Both blocks call startAutoUpdateData, so a failed all-data reply does not end
                // the polling loop.
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        setCommunicatingState(false)
                        screenContent.updateAllData(event.command.allDataResponse)
                        view?.updateDeviceParamsAfterResponse(screenContent)
                        // The fuel level just stored in the model is handed to the repository,
                        // which uses it to work out the stable state.
                        repository.addFuelLevelForCalculatingStableState(sensorService,
                            screenContent.fuelLevel)
                        startAutoUpdateData()
                    },
                    launchLazy {
                        setCommunicatingState(false)
                        val message = "Ошибка в ответе на запрос Онлайн Данных"
                        Timber.d(message)
                        startAutoUpdateData()
                    })
            }
        }
    }

    /**
     * The model keeps the flag and the view shows or hides the full-screen progress to match.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) {
            view?.showProgress()
        } else view?.hideProgress()
    }

    /**
     * Same pattern as setProgressState, for the smaller indicator shown during polling requests.
     */
    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        if (state) {
            view?.showCommunicatingProgress()
        } else view?.hideCommunicatingProgress()
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onClickShowOptionMenu() {
        val options = mutableListOf<Pair<Int, Int>>()
        // The install-card entry is offered only when the app language equals the Russian locale
        // code; help is always offered.
        if (App.getInstance().getCurrentLanguage() == App.Locale.LANGUAGE_RUS.localeCode) {
            options.add(PopupMenuId.INSTALL_CARD.menuItemId to R.string.install_card)
        }
        // Each pair is a menu id and a string resource; onSelectOptionMenuItem matches on the same
        // ids.
        options.add(PopupMenuId.HELP.menuItemId to R.string.reference)

        view?.showOptionsMenu(options)
    }

    override fun onSelectOptionMenuItem(itemId: Int) {
        // Ids that match neither entry are ignored and polling continues.
        when (itemId) {
            PopupMenuId.INSTALL_CARD.menuItemId -> {
                stopAutoUpdateData()
                router?.navigateToInstallCardActivity()
            }
            PopupMenuId.HELP.menuItemId -> {
                stopAutoUpdateData()
                router?.navigateToHelpScreen()
            }
        }
    }

    override fun onClickMenuSettings() {
        // If deviceType is null the click does nothing and polling keeps running.
        screenContent.deviceType?.toInt()?.let { deviceId ->
            stopAutoUpdateData()
            router?.navigateToSettingsScreen(
                deviceType = deviceId,
                firmwareVersion = screenContent.firmwareVersionInt
            )
        }
    }

    override fun onClickMenuAdditional() {
        stopAutoUpdateData()
        router?.navigateToAdditionalFeaturesScreen()
    }

    override fun onClickMenuTarirovka() {
        stopAutoUpdateData()
        // "XXXXXX" is passed when no serial number has been received yet.
        router?.navigateToTarirovkaScreen(
            screenContent.serialNumber ?: "XXXXXX",
            networkAddress
        )
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        // Goes back to choosing a connection type instead of the previous screen.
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

    override fun onStart() {
    }

    override fun DialogState.restore() {
        // Tags match those used when the dialogs were first shown; for the password dialog, params
        // must hold the message resource as an Int, otherwise the cast throws.
        when (tag) {
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)
            "DIALOG.PASSWORD_IS_INSTALL" -> view?.showDialogIsPasswordInstall(tag, params as Int)
        }
    }

    override fun onStop() {
        // Dropping both references means later callbacks reach only the screen model until
        // attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onResume() {
        // Reattaches the service connection and replays the dialogs saved before the pause.
        view?.attachSensorService(sensorServiceConnection.getConnection())
        //восстанавливаем сохранённые диалоги
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Stops service callbacks from reaching this presenter while the screen is paused; the
        // dialog stack is cleared here and rebuilt in onResume from the saved states.
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.getConnection())
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)

    override fun onRemoveDialogState(tag: String) {
        // The state and the visible dialog are both removed, so the dialog is not restored on the
        // next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * Menu item ids passed to the view in onClickShowOptionMenu and matched in
     * onSelectOptionMenuItem.
     */
    enum class PopupMenuId(val menuItemId: Int) {
        INSTALL_CARD(101),
        HELP(102)
    }
}
