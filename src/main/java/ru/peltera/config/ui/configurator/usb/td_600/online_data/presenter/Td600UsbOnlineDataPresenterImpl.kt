/*
 * Drives the online-data screen for a USB-connected sensor. On the first service connection it
 * checks for a password, then reads the serial number and firmware, then polls all data in a loop.
 * Each data response, success or failure, schedules the next request after a 2-second delay,
 * alternating with an angle request when a second network address exists. Service, command and
 * sensor events come back through a lazily built callback container, and each handler updates
 * screenContent before mirroring it to view. Two Job fields hold the pending polls, and stopping
 * fuel-level polling also stops angle polling.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.seconds
import ru.peltera.config.model.arguments.UsbTd600OnlineDataArguments
import ru.peltera.config.model.command_usb.UsbCmdCheckPasswordInstall
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetSerialNumberAndFw
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllData
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllDataWithAngle
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbSensorEventLevelStableChange
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository
import ru.peltera.config.ui.configurator.usb.td_600.online_data.screen_content.Td600UsbOnlineDataScreenContentImpl
import ru.peltera.config.ui.configurator.usb.td_600.online_data.router.Td600UsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.td_600.online_data.view.Td600UsbOnlineDataView
import timber.log.Timber

class Td600UsbOnlineDataPresenterImpl(
    private val passwordManager: PasswordManager,
    private val repository: Td600UsbRepository<IUsbServiceConnection>
) : BaseUsbMvpPresenterNew(), Td600UsbOnlineDataPresenter {
    /**
     * Pending delayed fuel-level request. It is replaced on each startAutoUpdateFuelLevel call, so
     * at most one is tracked at a time.
     */
    private var autoUpdateJobFuelLevel: Job? = null
    private var autoUpdateJobAngle: Job? = null
    /**
     * Set only by the first attachArguments call. Later calls are ignored while this is non-null.
     */
    private var fragmentArgs: UsbTd600OnlineDataArguments? = null

    override var view: Td600UsbOnlineDataView? = null
    override var router: Td600UsbOnlineDataRouter? = null
    /**
     * Read from the repository on every access, not cached.
     */
    private val network_address_fuel_level: Int get() = repository.getNetworkAddressMain()
    /**
     * Second entry of the repository's address list, or null when the list has fewer than two
     * entries, because the index exception becomes null. Example: [5] gives null, [5, 7] gives 7.
     * Null selects fuel-level-only polling in the GetAllData handler.
     */
    private val network_address_angle: Int? get() = runCatching { repository.getNetworkAddressList()[1] }.getOrNull()
    /**
     * Menu item ids built in onClickShowOptionMenu and matched in onSelectOptionMenuItem.
     */
    private val popUpMenuId_Tarirovka = 10001
    private val popUpMenuId_InstallCard = 100011
    private val popUpMenuId_Help = 10021

    private val screenContent: Td600UsbOnlineDataScreenContentImpl by lazy {
        Td600UsbOnlineDataScreenContentImpl()
    }

    /**
     * Routes the three event kinds from the service back to this presenter's handlers. The same
     * instance is attached on first connect and on reconnect.
     */
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = this::handleServiceEvent,
            handleServiceCommandResponse = this::handleServiceCommandResponse,
            handleSensorEvent = this::handleSensorEvent
        )
    }

    /**
     * The null guard keeps the first arguments, so passing them again later does not overwrite the
     * repository's address list.
     */
    override fun attachArguments(fragmentArgs: UsbTd600OnlineDataArguments) {
        if (this.fragmentArgs == null) {
            this.fragmentArgs = fragmentArgs
            repository.setNetworkAddressList(fragmentArgs.networkAddressList)
            screenContent.setNetworkAddressList(fragmentArgs.networkAddressList)
        }
    }

    override fun attachMvpObjects(view: Td600UsbOnlineDataView, router: Td600UsbOnlineDataRouter) {
        this.view = view
        this.router = router

        // The view receives the same screenContent instance that the handlers fill.
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * Starts the chain: password check, then serial number and firmware (handled in
     * handleServiceCommandResponse), then polling.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)

        repository.sendCmdCheckPasswordInstall(
            sensorService = sensorService,
            networkAddress = network_address_fuel_level,
            action = { setProgressState(true) }
        )
    }

    /**
     * A reconnect skips the password and serial reads. It reloads the address list into
     * screenContent, swallowing any exception from that call, and resumes polling directly.
     */
    override fun onReconnectingToSensorService() {
        val list = repository.getNetworkAddressList()
        runCatching { screenContent.setNetworkAddressList(list) }
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateFuelLevel()
    }

//**********************************************************************************************************

    override fun startAutoUpdateFuelLevel() {
        // Cancels any pending request first so two polls never wait in parallel. This also cancels
        // the angle job.
        stopAutoUpdateFuelLevel()

        // Runs in the presenter's coroutine scope. After the 2-second delay only the request is
        // sent, and its response arrives later in handleServiceCommandResponse.
        autoUpdateJobFuelLevel = launch {
            delay(2.seconds())

            repository.sendCmdGetAllData(
                sensorService = sensorService,
                networkAddress = network_address_fuel_level,
                action = { setCommunicatingState(true) }
            )
        }
    }

    override fun stopAutoUpdateFuelLevel() {
        // Angle polling is stopped together with fuel-level polling, so the single stop call used
        // before navigation halts both.
        stopAutoUpdateAngle()

        autoUpdateJobFuelLevel?.cancelChildren()
        autoUpdateJobFuelLevel?.cancel()
        // Cleared so the next stop call has nothing to cancel.
        autoUpdateJobFuelLevel = null
    }

    /**
     * The angle address is passed in by the GetAllData handler rather than read again from
     * network_address_angle.
     */
    override fun startAutoUpdateAngle(networkAddressAngle: Int) {
        stopAutoUpdateAngle()

        autoUpdateJobAngle = launch {
            delay(2.seconds())

            repository.sendCmdGetAllDataWithAngle(
                sensorService = sensorService,
                networkAddress = networkAddressAngle,
                action = { setCommunicatingState(true) }
            )
        }
    }

    override fun stopAutoUpdateAngle() {
        autoUpdateJobAngle?.cancelChildren()
        autoUpdateJobAngle?.cancel()
        autoUpdateJobAngle = null
    }

//**********************************************************************************************************

    override fun handleServiceEvent(event: UsbServiceEvent) {
        // A disconnect stops polling and shows the dialog under a tag that DialogState.restore
        // also recognises, so the dialog can be restored.
        when (event) {
            //обработка события отсоединения датчика от разъёма
            is UsbEventSensorDisconnectFromConnector -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    stopAutoUpdateFuelLevel()
                    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                }
            )
        }
    }

    override fun handleSensorEvent(event: UsbSensorEvent) {
        when (event) {
            is UsbSensorEventLevelStableChange -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // The stable state is stored first because haveError and errorStringRes are
                    // read back from screenContent on the next call.
                    screenContent.setStableState(event.stableState)

                    view?.setStableStateWithError(
                        haveError = screenContent.haveError,
                        errorStringRes = screenContent.errorStringRes,
                        stableState = event.stableState
                    )
                }
            )
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        // Each command type has two lazy blocks. For the data and serial commands the second block
        // is the error path.
        when (event.command) {
            //checkPasswordInstall response
            is UsbCmdCheckPasswordInstall -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // No password: marks the state as false and goes straight to the serial-number
                    // read.
                    passwordManager.changePasswordState(
                        state = false
                    )

                    // The action stops polling and shows progress, so no data request overlaps
                    // this read.
                    repository.sendCmdGetSerialNumberAndFw(
                        sensorService = sensorService,
                        networkAddress = event.command.networkAddress,
                        action = {
                            stopAutoUpdateFuelLevel()
                            setProgressState(true)
                        }
                    )
                },
                launchLazy {
                    // Password present: marks the state as true, shows the dialog, then continues
                    // with the same serial-number read, so the chain goes on either way.
                    passwordManager.changePasswordState(
                        state = true
                    )

                    view?.showDialogIsPasswordInstall(
                        tag = "DIALOG.PASSWORD_IS_INSTALL",
                        message = R.string.sensor_have_password
                    )

                    repository.sendCmdGetSerialNumberAndFw(
                        sensorService = sensorService,
                        networkAddress = event.command.networkAddress,
                        action = {
                            stopAutoUpdateFuelLevel()
                            setProgressState(true)
                        }
                    )
                }
            )

            //ответ на запрос серийного номера и версии прошивки
            is UsbTdCmdGetSerialNumberAndFw -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // Serial read succeeded. The values are stored, shown, and the first
                    // GetAllData is sent at once, without the 2-second delay.
                    setProgressState(false)

                    screenContent.updateSerialNumberAndFirmwareVersion(event.command.serialNumberAndFw)
                    view?.updateSerialNumberAndFirmwareVersion(
                        serialNumber = screenContent.serialNumber,
                        firmwareVersion = screenContent.firmwareVersion
                    )

                    repository.sendCmdGetAllData(
                        sensorService = sensorService,
                        networkAddress = network_address_fuel_level,
                        action = { setCommunicatingState(true) }
                    )
                },
                launchLazy {
                    // Serial read failed. The screen is left through onBackPressed, which stops
                    // polling and cancels coroutines.
                    setProgressState(false)

                    view?.showSnackBar("")
                    onBackPressed()
                    Timber.d("Failed to read the value of the serial number and firmware version")
                }
            )

            is UsbTd600CmdGetAllData -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setCommunicatingState(false)

                    val allDataResponse = event.command.allDataResponse
                    screenContent.saveAllDataResponseWithFuelLevel(allDataResponse)
                    Timber.d("allDataResponse=" + allDataResponse)

                    view?.updateDeviceParamsWithFuelLevel(screenContent)

                    // Each fuel level is fed to the repository for the stability calculation. Its
                    // result comes back as UsbSensorEventLevelStableChange in handleSensorEvent.
                    repository.addFuelLevelForCalculatingStableState(
                        sensorService = sensorService,
                        fuelLevel = screenContent.fuelLevel
                    )

                    // Picks the next request. With addresses [5, 7], fuel is read on 5, then after
                    // 2 s angle on 7, then after 2 s fuel on 5 again. With [5] only, fuel on 5
                    // repeats every 2 s and the angle display is hidden.
                    val networkAddressAngle = network_address_angle
                    if (networkAddressAngle == null) {
                        setAngleValueDisplay(false)
                        startAutoUpdateFuelLevel()
                    } else {
                        setAngleValueDisplay(true)
                        startAutoUpdateAngle(networkAddressAngle)
                    }
                },
                launchLazy {
                    // On a data error the loop retries fuel level after the delay and leaves the
                    // angle display setting unchanged.
                    setCommunicatingState(false)

                    Timber.d("Ошибка в ответе на запрос Онлайн Данных")
                    startAutoUpdateFuelLevel()
                }
            )

            is UsbTd600CmdGetAllDataWithAngle -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setCommunicatingState(false)

                    val allDataResponse = event.command.allDataResponse
                    screenContent.saveAllDataResponseWithAngle(allDataResponse)
                    Timber.d("allDataResponseWithAngle=" + allDataResponse)

                    view?.updateDeviceParamsWithAngle(screenContent)

                    // After the angle response polling returns to fuel level, which closes the
                    // alternation.
                    startAutoUpdateFuelLevel()
                },
                launchLazy {
                    setCommunicatingState(false)

                    Timber.d("Ошибка в ответе на запрос Онлайн Данных")
                    startAutoUpdateFuelLevel()
                }
            )
        }
    }

    /**
     * Keeps the flag in screenContent and in the view so the two agree.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)

        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state = state)

        if (state) view?.showCommunicatingProgress()
        else view?.hideCommunicatingProgress()
    }

    override fun setAngleValueDisplay(state: Boolean) {
        screenContent.saveAngleValueDisplay(state = state)
        view?.setAngleValueDisplay(state)
    }

//**********************************************************************************************************

    override fun onStart() {}

    /**
     * Only the view and router are dropped; the polling jobs keep running. Later view and router
     * calls become no-ops through the null-safe calls.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Re-attaches the service connection through the view and reshows any dialogs saved while
     * paused.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Detaches the UI callbacks, so service events are not delivered to this presenter while it is
     * paused.
     */
    override fun onPause() {
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onClickShowOptionMenu() {
        val menuItems = ArrayList<Pair<Int, Int>>()

        menuItems.add(popUpMenuId_Tarirovka to R.string.tarirovka)

        // The install-card item is added only when the app language is Russian.
        if (App.getInstance().getCurrentLanguage() == App.Locale.LANGUAGE_RUS.localeCode)
            menuItems.add(popUpMenuId_InstallCard to R.string.install_card)

        menuItems.add(popUpMenuId_Help to R.string.reference)

        view?.showOptionsMenu(menuItems)
    }

    /**
     * Every branch stops polling before navigating away. The serial number falls back to an empty
     * string when none has been read.
     */
    override fun onSelectOptionMenuItem(itemId: Int) {
        if (itemId == popUpMenuId_Tarirovka) {
            stopAutoUpdateFuelLevel()
            router?.navigateToTarirovkaScreen(
                serialNumber = screenContent.serialNumber ?: "",
                networkAddress = network_address_fuel_level
            )
        }
        else if (itemId == popUpMenuId_InstallCard) {
            stopAutoUpdateFuelLevel()
            router?.navigateToInstallCardActivity()
        }
        else if (itemId == popUpMenuId_Help) {
            stopAutoUpdateFuelLevel()
            router?.navigateToHelpScreen()
        }
    }

    override fun onClickMenuSettings() {
        stopAutoUpdateFuelLevel()
        router?.navigateToSettingsScreen(
            firmwareVersion = screenContent.firmwareVersionInt
        )
    }

    override fun onClickMenuAdditional() {
        stopAutoUpdateFuelLevel()
        router?.navigateToAdditionalFeaturesScreen()
    }

    override fun onClickMenuModeMaster() {
        stopAutoUpdateFuelLevel()
        router?.navigateToModeMasterScreen()
    }

    /**
     * Falls back to a placeholder serial when none has been read yet.
     */
    private fun onClickMenuTarirovka() {
        stopAutoUpdateFuelLevel()
        router?.navigateToTarirovkaScreen(
            serialNumber = screenContent.serialNumber ?: "XXXXXX",
            networkAddress = screenContent.fuelLevelMax
        )
    }

    /**
     * Cancels the presenter's coroutines through the base class before leaving for the
     * connection-type screen.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * Tags must match the ones used when the dialogs were first shown. For the password dialog,
     * params must hold the Int message resource, or the cast throws.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.DEVICE_IS_DISCONNECT"
            -> view?.showDialogDeviceIsDisconnect(tag)

            "DIALOG.PASSWORD_IS_INSTALL"
            -> view?.showDialogIsPasswordInstall(tag, params as Int)
        }
    }

    /**
     * Order matters: polling is stopped and coroutines are cancelled before navigation, so no
     * delayed request is sent after leaving.
     */
    override fun onBackPressed() {
        stopAutoUpdateFuelLevel()

        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }
}
