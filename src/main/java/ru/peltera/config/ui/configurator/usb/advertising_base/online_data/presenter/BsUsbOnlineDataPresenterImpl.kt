/*
 * Drives a screen that reads an advertising base over USB through a chain of commands: the network
 * address first, then the firmware version, then the online data over and over. Each step is
 * started by the response to the one before it. The repository sends the commands. Replies come
 * back through serviceCallbackContainer into handleServiceEvent and handleServiceCommandResponse.
 * screenContent holds the state these steps share: the address, the firmware version, the
 * device-new flag and the progress flags. After every online-data reply, success or failure, a
 * single job is armed again, which makes a polling loop. Leaving the screen stops the loop and
 * cancels coroutines first. onPause detaches the service callbacks, and onStop drops the view and
 * the router.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.data.usb.advetising_base.BsUsbCell
import ru.peltera.config.data.usb.advetising_base.BsUsbCellConfigurationResponse
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdGetOnlineData
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdGetSnAndFw
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.route.BsUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.screen_content.BsUsbOnlineDataScreenContent
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.view.BsUsbOnlineDataView
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepository

import timber.log.Timber

class BsUsbOnlineDataPresenterImpl(
    private val repository: BaUsbRepository<IUsbServiceConnection>
): BaseUsbMvpPresenterNew(), BsUsbOnlineDataPresenter {

    /**
     * Holds the one pending delayed poll; startAutoUpdateData replaces it, so at most one poll
     * waits at a time.
     */
    private var autoUpdateJob: Job? = null
    override var router: BsUsbOnlineDataRouter? = null
    override var view: BsUsbOnlineDataView? = null
    /**
     * Pause in milliseconds between receiving a reply and sending the next command in the chain.
     */
    private val intervalBetweenCommands: Long = 200

    private val screenContent: BsUsbOnlineDataScreenContent by lazy {
        BsUsbOnlineDataScreenContent()
    }

    /**
     * Built once, so every attach after a reconnect hands the service the same container, bound to
     * this presenter's two handlers.
     */
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        UsbServiceEventContainer(::handleServiceEvent, ::handleServiceCommandResponse)
    }

    /**
     * Read from the repository on each access, so it gives the value stored by
     * setCurrentNetworkAddress when the network-address reply arrives.
     */
    private val mainCellNetworkAddress: Int
        get() = repository.getSensorCurrentNetworkAddress()


    override fun attachMvpObjects(view: BsUsbOnlineDataView, router: BsUsbOnlineDataRouter) {
        this.view = view
        this.router = router
        // screenContent is attached before any service traffic, so the view can show state as soon
        // as it changes.
        this.view?.attachScreenContent(screenContent)
    }

    override fun onFirstConnectToSensorService() {
        //подключаемся к сервису дождавшись его запуска
        getSensorService()?.attachCommunicationWithUI(serviceCallbackContainer)
        //инициализируем адаптер списка
        screenContent.adapter.attachClickListener(::onBsUsbCellClick)
        //Показываем ProgressDialog, отправляем команду на запрос Сетевого адреса
        repository.sendCmdGetNetworkAddress(getSensorService()) {
            // This block goes to the repository together with the command and turns both progress
            // indicators on.
            setProgressState(true)
            setCommunicatingState(true)
        }
    }

    override fun onReconnectingToSensorService() {
        //При повторном подключении к сервису, сразу же подключаемся к нему, чтобы принимать данные
        getSensorService()?.attachCommunicationWithUI(serviceCallbackContainer)
        // isDeviceNew becomes true only after a successful firmware reply, so polling starts again
        // on reconnect only for a base that answered it. A base marked DFU-only stays idle.
        if(screenContent.isDeviceNew) {
            startAutoUpdateData()
        }
    }

    override fun startAutoUpdateData() {
        // Cancelling the old job first means repeated calls never leave two polls waiting.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            // Each poll fires 2500 ms after it is armed. Because it is armed again after each
            // reply, the period is about 2.5 s plus the time the reply takes.
            delay(2500)
            repository.sendCmdGetOnlineData(getSensorService()) {
                setCommunicatingState(true)
            }
        }
    }

    override fun stopAutoUpdateData() {
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        // Setting the job to null lets a later stop call do nothing, and a later start call begin
        // fresh.
        autoUpdateJob = null
    }

    /**
     * Only a disconnect from the connector is acted on; every other service event falls through to
     * the empty branch.
     */
    override fun handleServiceEvent(event: UsbServiceEvent) = when(event) {
        is UsbEventSensorDisconnectFromConnector -> event.handleResponseIfNotUsed(
            false,
            launchLazy {
                // The poll and every coroutine are stopped before the dialog appears, so no
                // further command goes to the disconnected sensor. The dialog tag matches the one
                // handled in restore.
                stopAutoUpdateData()
                cancelCoroutines()
                setProgressState(false)
                setCommunicatingState(false)
                view?.showDialogForDeviceDisconnect("DIALOG.SENSOR_IS_DISCONNECT")
            }
        )
        else -> {
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        when (event.command) {
            //если получили ответ о сетевом адресе устройства
            is UsbCmdGetNetworkAddress -> event.handleResponseIfNotUsed(
                false,
                //если ответ получен удачно
                launchLazy {
                    //получаем из ответа первый сетевой адрес из списка сетевых адресов
                    val networkAddress = event.command.networkAddressList.first()
                    //устанавливаем сетевой адрес в репозиторий для дальнейшего использования
                    repository.setCurrentNetworkAddress(networkAddress)
                    // The address is kept in two places: the repository uses it for commands, and
                    // screenContent supplies it as the parameter of the DFU-only dialog.
                    screenContent.mainCellNetworkAddress = networkAddress
                    //пробуем запросить версию прошивки
                    delay(intervalBetweenCommands)
                    // This block stops any running poll and shows progress while the firmware is
                    // queried.
                    repository.sendCmdGetFw(getSensorService(), networkAddress) {
                        stopAutoUpdateData()
                        setProgressState(true)
                    }

                    //в случае ошибки в получении сетевых адресов, выводим сообщение об ошибке
                },
                launchLazy {
                    Timber.d("Ошибка в ответе на запрос Сетевых адресов")
                    setProgressState(false)
                    setCommunicatingState(false)
                    view?.showSnackBar(R.string.error)
                }
            )
            //если получен ответ о версии
            is UsbBaCmdGetSnAndFw -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    setProgressState(false)
                    // A successful firmware reply marks the device as new; this turns on the
                    // options menu and allows polling to restart on reconnect.
                    screenContent.setDeviceIsNew(true)
                    screenContent.firmwareVersion = event.command.firmwareVersion
                    view?.setOptionsMenuVisibilityState(true)
                    delay(intervalBetweenCommands)
                    // This first online-data request starts the polling loop; every later request
                    // comes from startAutoUpdateData.
                    repository.sendCmdGetOnlineData(getSensorService()) {
                        setProgressState(true)
                        setCommunicatingState(true)
                    }
                },
                launchLazy {
                    //базу можно только перевести в режим dfu
                    screenContent.setDeviceIsNew(false)
                    // On a failed firmware reply, the options menu is hidden and the dialog offers
                    // DFU mode for the stored address. The polling loop is not started.
                    view?.setOptionsMenuVisibilityState(false)
                    view?.showDialogThisBaseCanOnlyEnterIntoDfuMode(
                        "DIALOG.BS_CAN_ONLY_ENTER_IN_DFU_MODE",
                        screenContent.mainCellNetworkAddress
                    )
                }
            )
            //если получен ответ на запрос информации рекламной Базы
            is UsbBaCmdGetOnlineData -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    // The reply has arrived, so the communicating indicator is cleared before the
                    // data is applied.
                    setCommunicatingState(false)
                    screenContent.doOnFirstLaunch {
                        //когда произошел первый запуск
                        setProgressState(false)
                    }
                    val response = event.command.onlineDataResponse() as BsUsbCellConfigurationResponse
                    screenContent.updateVirtualDevices(response)
                    Timber.d("advertisingBaseResponse=$response")
                    // Arming the poll again after each successful reply keeps the loop running.
                    startAutoUpdateData()
                },
                launchLazy {
                    // The failure path also clears the indicators and arms the poll again, so one
                    // bad reply does not stop the updates.
                    setCommunicatingState(false)
                    screenContent.doOnFirstLaunch {
                        //когда произошел первый запуск
                        setProgressState(false)
                    }
                    //запускаем автообновление данных с устройства
                    startAutoUpdateData()
                }
            )
        }
    }

    override fun setProgressState(state: Boolean) {
        // The state goes into screenContent as well as the view, so it is not lost while no view
        // is attached.
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }

    override fun setCommunicatingState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        if (state) view?.showCommunicatingProgress() else view?.hideCommunicatingProgress()
    }

    private fun onBsUsbCellClick(cell: BsUsbCell) {
        stopAutoUpdateData()
        // The settings screen receives deviceIndex minus one, so a cell with deviceIndex 1 opens
        // index 0, together with the firmware version read earlier.
        router?.navigateToSettingsScreen(cell.deviceIndex - 1, screenContent.firmwareVersion)
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    override fun onClickShowOptionMenu() {
        // The menu always holds exactly one entry, DFU mode, paired with its label resource.
        val optionsMenu = arrayListOf<Pair<Int, Int>>()
        optionsMenu.add(BsUsbOnlineDataView.PopupMenuId.DFU_MODE.menuItemId to R.string.update_mode)
        view?.showOptionsMenu(optionsMenu)
    }

    override fun onSelectOptionMenuItem(itemId: Int) {
        when (itemId) {
            BsUsbOnlineDataView.PopupMenuId.DFU_MODE.menuItemId -> {
                stopAutoUpdateData()
                cancelCoroutines()
                // Polling and coroutines are stopped first, so no online-data reply can arrive
                // after the switch to the DFU screen.
                repository.sendCmdEnterIntoDfuMode(getSensorService(), mainCellNetworkAddress) {
                    setProgressState(true)
                }
                router?.navigateToDfuModeScreen()
            }
        }
    }

    override fun onDialogClickEnterIntoDfuMode(networkAddress: Int) {
        stopAutoUpdateData()
        cancelCoroutines()
        // The command goes to mainCellNetworkAddress taken from the repository.
        repository.sendCmdEnterIntoDfuMode(getSensorService(), mainCellNetworkAddress) {
            setProgressState(true)
        }
        router?.navigateToDfuModeScreen()
    }

    override fun onBackPressed() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Dialogs saved before a pause are shown again by matching their tag, and the stored params
     * are cast to Int.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.SENSOR_IS_DISCONNECT" -> {
                view?.showDialogForDeviceDisconnect(tag)
            }
            "DIALOG.BS_CAN_ONLY_ENTER_IN_DFU_MODE" -> {
                view?.showDialogThisBaseCanOnlyEnterIntoDfuMode(tag, params as Int)
            }
            "DIALOG.ZERO_PASSWORD" -> {
                view?.showAlertDialogZeroPassword(tag, params as Int)
            }
        }
    }

    override fun onStart() { }

    override fun onStop() {
        // Once the view and router are null, every view?/router? call becomes a no-op until
        // attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onResume() {
        // The service connection is attached again on resume, and any saved dialog states are
        // restored.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Detaching here means service replies no longer reach this presenter's handlers while it
        // is paused.
        getSensorService()?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The dialog is removed both from the saved states and from the view, so it is not
        // restored on the next resume.
        view?.removeDialog(tag)
    }
}
