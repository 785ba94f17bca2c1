/*
 * Presenter for a BLE screen that reads a device's data and writes its GSM, server and messaging
 * settings through the sensor service. When the service connects, it attaches a command callback
 * and a connection-state callback, then queues a read-all-data command. Every write from the view
 * is queued with the password from PasswordManager. The command callback turns each result into
 * snackbars and progress changes, and most results trigger a fresh read. screenContent holds the
 * state shared by the view and by later commands, and lastDestination makes back close an open
 * settings card before leaving the screen.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.presenter

import android.app.Application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineInstallSettingsGsm
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineInstallSettingsServer
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineSettingUpMsg
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineSettingsTracking
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.td_online.BleRespTdOnlineGetAllData
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineAllDataModel
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.repository.TdOnlineBleDeviceGpsSettingsRepository
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.repository.TdOnlineBleDeviceGpsSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.router.TdOnlineBleDeviceGpsSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.screen_content.TdOnlineBleDeviceGpsSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.view.TdOnlineBleDeviceGpsSettingsView

/**
 * KodeinAware lets the instance() delegate below resolve PasswordManager from the Kodein container
 * found through applicationContext.
 */
class TdOnlineBleDeviceGpsSettingsPresenterImpl(applicationContext: Application): BaseBleMvpPresenter(), TdOnlineBleDeviceGpsSettingsPresenter, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)
    private val passwordManager: PasswordManager by instance()

    /**
     * Built once per presenter, this state object is handed to the view and read by later
     * commands, so it outlives any single view attachment.
     */
    internal val screenContent by lazy { TdOnlineBleDeviceGpsSettingsScreenContent() }
    private val repository: TdOnlineBleDeviceGpsSettingsRepository by lazy {TdOnlineBleDeviceGpsSettingsRepositoryImpl(applicationContext)}

    /**
     * Set only by the first attachArguments call; reading it before then throws.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    override var view: TdOnlineBleDeviceGpsSettingsView? = null
    override var router: TdOnlineBleDeviceGpsSettingsRouter? = null

    companion object{
        /**
         * MENU means the menu list is showing; SETTINGS means one of the three settings cards is
         * open.
         */
        enum class Event{
            MENU,
            SETTINGS
        }
    }

    /**
     * Set to SETTINGS by the three menu clicks and set back to MENU only by onBackPressed.
     */
    private var lastDestination: Event = Event.MENU

    /**
     * Inside with(view) a bare this means the view, so the presenter's fields need the labelled
     * this.
     */
    override fun attachMvpObjects(view: TdOnlineBleDeviceGpsSettingsView, router: TdOnlineBleDeviceGpsSettingsRouter)= with(view){
        this@TdOnlineBleDeviceGpsSettingsPresenterImpl.view = view
        this@TdOnlineBleDeviceGpsSettingsPresenterImpl.router = router

        attachScreenContent(screenContent)
    }

    /**
     * Both callbacks are attached before the first read is queued, so its result reaches
     * commandCallback.
     */
    override fun onFirstConnectToSensorService() {

        sensorService?.attachCallbacks(
            commandCallback,
            connectionStateCallback
        )

        sendCmdGetAllData()
    }

    /**
     * After a reconnect the read goes through the repository instead of sendCmdGetAllData. The
     * trailing lambda turns progress on, and when it runs is up to the repository.
     */
    override fun onReconnectingToSensorService() {

        sensorService?.attachCallbacks(
            commandCallback,
            connectionStateCallback
        )

        repository.sendCommandGetAllData(
            sensorService,
            password = passwordManager.password
        ){
            setProgressState(true)
        }
    }

    override fun attachArguments(args: BleDeviceDataArguments) {

        // The guard keeps the first arguments and ignores later calls, so macAddress is copied
        // into screenContent only once.
        if (!this::fragmentArgs.isInitialized){
            fragmentArgs = args

            screenContent.macAddress = fragmentArgs.macAddress
        }
    }

    /**
     * Both handled events mark the screen as disconnected and loading, then show a dialog. Its tag
     * must match a branch in restore() for the dialog to come back after resume.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {

            when(event){
                is BleEventBluetoothIsDisabled ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            screenContent.isConnected = false
                            screenContent.isLoading = true

                            view?.apply {
                                showProgress()
                                showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                            }
                        }
                    )
                is BleEventDisconnectFromDevice ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy {
                            screenContent.isConnected = false
                            screenContent.isLoading = true

                            view?.apply {
                                showProgress()
                                showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                            }
                        }
                    )
                else -> Unit
            }
        }
    }

    /**
     * Stores the flag on screenContent and shows or hides the communicating indicator to match.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {

        screenContent.isCommunicationWithSensor = state

        when (state) {
            true -> view?.showCommunicatingProgress()
            false -> view?.hideCommunicatingProgress()
        }
    }

    /**
     * Mirrors the progress flag into screenContent.isLoading as well as showing or hiding the
     * view's progress.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state

        when(state){
            true -> view?.showProgress()
            false -> view?.hideProgress()
        }
    }

    // Each command result gets a success job and an error job
    private val commandCallback = object: IBleServiceCommandCallback{

        // Dispatches on the command type that produced the result. Command types not listed here
        // are ignored.
        override fun onCompleteResponse(event: BleCommandEvent) {

            when(event.command){
                is BleCmdTDOnlineGetOnlineData -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy(){
                            // Parsing runs on Dispatchers.Default; the UI updates below run after
                            // withContext returns to the caller's context.
                            val model: BleTdOnlineAllDataModel = withContext(Dispatchers.Default){
                                // The command's suffix configures the parser, and handleResponse
                                // fills allData from the raw response string.
                                val respAllData = BleRespTdOnlineGetAllData(event.command.suffix).apply {
                                    handleResponse(event.command.getResponseString())
                                }.allData

                                respAllData
                            }

                            // A successful read clears both indicators, refreshes screenContent
                            // and passes the device's cnt value to the service.
                            setCommunicatedWithSensorState(false)
                            setProgressState(false)
                            screenContent.updateByAllDataResponse(model)
                            sensorService?.updateCntValue(model.cnt)

                            // The view reads from screenContent, so updateByAllDataResponse must
                            // run before this call.
                            view?.updateDeviceParamsAfterResponse(screenContent)
                        },
                        launchLazy(){
                            setCommunicatedWithSensorState(false)
                            view?.showSnackBar(R.string.error)
                            // A failed read queues another read, so reads keep repeating for as
                            // long as each one fails.
                            sendCmdGetAllData()
                        }
                    )
                }
                is BleCmdTDOnlineSettingsTracking -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy(){
                            // On success, progress is turned off only when the re-read below
                            // succeeds.
                            view?.showSnackBar(R.string.success_threshold)
                            sendCmdGetAllData()
                        },
                        launchLazy(){
                            setCommunicatedWithSensorState(false)
                            view?.showSnackBar(R.string.error_threshold)
                            sendCmdGetAllData()
                        }
                    )
                }
                is BleCmdTDOnlineSettingUpMsg -> {
                    // No re-read on success here, because onInstallSettingUpMsgClick queues a
                    // tracking command right after this one, and that command re-reads on both
                    // success and error.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy(){
                            view?.showSnackBar(R.string.success_period)
                        },
                        launchLazy(){
                            setCommunicatedWithSensorState(false)
                            view?.showSnackBar(R.string.error_period)
                            sendCmdGetAllData()
                        }
                    )
                }
                is BleCmdTDOnlineInstallSettingsGsm -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy(){
                            view?.showSnackBar(R.string.successfully)
                            sendCmdGetAllData()
                        },
                        launchLazy(){
                            setCommunicatedWithSensorState(false)
                            view?.showSnackBar(R.string.error)
                            sendCmdGetAllData()
                        }
                    )
                }
                is BleCmdTDOnlineInstallSettingsServer -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy(){
                            view?.showSnackBar(R.string.successfully)
                            sendCmdGetAllData()
                        },
                        launchLazy(){
                            setCommunicatedWithSensorState(false)
                            view?.showSnackBar(R.string.error)
                            sendCmdGetAllData()
                        }
                    )
                }
            }
        }
    }

    /**
     * Runs after the disconnect dialog and leaves for the connection-type screen.
     */
    override fun onNavigateAfterDisconnectFromDevice() {

        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * actionId is ignored; the toolbar back button behaves exactly like system back.
     */
    override fun onBtnBackClick(actionId: Int) {
        onBackPressed()
    }

    /**
     * With no service bound nothing is queued, and progress stays unchanged.
     */
    override fun sendCmdGetAllData() {
        sensorService?.let {s->
            setProgressState(true)

            s.addCommand(
                BleCmdTDOnlineGetOnlineData(
                    false,
                    password = passwordManager.password
                )
            )
        }
    }

    /**
     * Only position is used; the server command later reads screenContent.typeConnection when it
     * is built.
     */
    override fun onModeSpinnedItemSelected(position: Int, mode: Int) {
        screenContent.updateTypeConnection(position)
    }

    /**
     * The switch is stored as 1 or 0 in screenContent and mirrored to the view. The GSM command
     * reads screenContent.isMessaging instead of taking it as a parameter.
     */
    override fun onSwitchAllowCombiningCheckedChange(isChecked: Boolean) {
        view?.hideKeyboard()

        if (isChecked){
            screenContent.updateMessaging(1)
            view?.updateAllowCombiningState(1)
        }else if (!isChecked){
            screenContent.updateMessaging(0)
            view?.updateAllowCombiningState(0)
        }
    }

    /**
     * Same 1/0 mapping as the combining switch. The GSM command reads screenContent.isRoaming.
     */
    override fun onSwitchRoamingCheckedChange(isChecked: Boolean) {
        view?.hideKeyboard()

        if (isChecked){
            screenContent.updateRoaming(1)
            view?.updateRoamingState(1)
        }else if (!isChecked){
            screenContent.updateRoaming(0)
            view?.updateRoamingState(0)
        }
    }

    /**
     * Marking SETTINGS makes the next back press close this card instead of leaving the screen.
     */
    override fun onMenuSettingsGsmClick() {
        lastDestination = Event.SETTINGS

        view?.showSettingsGsmCard(screenContent)
    }

    override fun onMenuSettingsServerClick() {
        lastDestination = Event.SETTINGS

        view?.showSettingsServerCard(screenContent)
    }

    override fun onMenuSettingUpMsgClick() {
        lastDestination = Event.SETTINGS

        view?.showSettingUpMsgCard(screenContent)
    }

    /**
     * All five fields are validated together. If any check fails, neither command is sent and only
     * a snackbar is shown.
     */
    override fun onInstallSettingUpMsgClick(
        periodInterval: String,
        minPeriodInterval: String,
        factorInterval: String,
        thresholdAngleForMessage: String,
        thresholdSpeedForMessage: String
    ) {

        when {
            screenContent.isValidSettingsUpMsg(
                periodInterval,
                minPeriodInterval,
                factorInterval,
                thresholdAngleForMessage = thresholdAngleForMessage,
                thresholdSpeedForMessage = thresholdSpeedForMessage
            ) -> {
                // Two commands are queued in order, each carrying the password. The first covers
                // period, minimum period and factor; the second covers the angle and speed
                // thresholds.
                sensorService?.let {s->
                    setProgressState(true)

                    s.addCommand(
                        BleCmdTDOnlineSettingUpMsg(
                            periodInterval,
                            minPeriodInterval,
                            factorInterval,
                            password = passwordManager.password
                        )
                    )

                    s.addCommand(
                        BleCmdTDOnlineSettingsTracking(
                            thresholdAngleForMessage = thresholdAngleForMessage,
                            thresholdSpeedForMessage = thresholdSpeedForMessage,
                            password = passwordManager.password
                        )
                    )
                }
            }
            else -> view?.showSnackBar(R.string.incorrect_data_input)

        }
    }

    /**
     * Unlike the messaging settings, these fields go to the device without validation here. The
     * connection type comes from screenContent, not from the parameters.
     */
    override fun onInstallSettingsServerClick(
        serverAddress: String,
        port: String,
        serverPassword: String,
        idDevice: String
    ) {
        sensorService?.let {s->
            setProgressState(true)

            s.addCommand(
                BleCmdTDOnlineInstallSettingsServer(
                    serverAddress = serverAddress,
                    port = port,
                    typeConnection = screenContent.typeConnection,
                    idDevice = idDevice,
                    serverPassword,
                    password = passwordManager.password
                )
            )
        }
    }

    /**
     * Roaming and messaging are taken from the switches' values stored in screenContent.
     */
    override fun onInstallSettingsGsmClick(
        accessPoint: String,
        userName: String,
        gsmServerPassword: String,
        gsmPinCode: String,
        serverSyncTime: String,
    ) {
        sensorService?.let {s->
            setProgressState(true)

            s.addCommand(
                BleCmdTDOnlineInstallSettingsGsm(
                    accessPoint = accessPoint,
                    userName,
                    gsmServerPassword = gsmServerPassword,
                    gsmPinCode = gsmPinCode,
                    serverSyncTime = serverSyncTime,
                    roaming = screenContent.isRoaming,
                    messaging = screenContent.isMessaging,
                    password = passwordManager.password
                )
            )
        }
    }

    /**
     * Re-shows only the two connection dialogs by their tags; any other saved tag is ignored.
     */
    override fun DialogState.restore() {
        when(tag){
            "DIALOG.BLUETOOTH_IS_DISABLED" -> view?.showDialogBluetoothIsDisable(tag)
            "DIALOG.DEVICE_IS_DISCONNECT" -> view?.showDialogDeviceIsDisconnect(tag)
        }
    }

    /**
     * With a card open, back closes it and returns to MENU. From the menu, back cancels this
     * presenter's coroutines and navigates to the previous screen.
     */
    override fun onBackPressed() {

        when(lastDestination){

            Event.SETTINGS -> {
                view?.hideKeyboard()
                view?.hideSettingsPanel(screenContent)

                lastDestination = Event.MENU
            }
            else ->{
                cancelCoroutines()

                view?.hideKeyboard()
                router?.navigateToPreviousScreen()
            }
        }
    }

    /**
     * After this, every view?. and router?. call does nothing until attachMvpObjects runs again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * The service is bound through the view, so rebinding needs a view already attached. Dialog
     * states saved earlier are then re-shown through restore().
     */
    override fun onResume() {

        view?.attachSensorService(sensorServiceConnection.connection)

        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    /**
     * Unbinds the service, drops its event callbacks and clears shown dialogs; saved dialog states
     * are kept so onResume can restore them.
     */
    override fun onPause() {

        view?.detachSensorService(sensorServiceConnection.connection)
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Drops the saved state first, then closes the dialog with that tag in the view.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * Clearing this presenter also stops the app's countdown service.
     */
    override fun onCleared() {
        super.onCleared()

        App.getInstance().stopCountDownService()
    }

    override fun onStart() {}
}
