/*
 * Runs the BLE device-data screen for a TH sensor. Once the sensor service connects, it checks the
 * password state, reads the data and polls for online readings, passing each result to the view.
 * Two callback objects receive connection events and command responses, and each hands the event
 * to launchLazy blocks. startAutoUpdateData and stopAutoUpdateData own the one polling job:
 * command senders stop it first, and the branches shown as handling the other outcome restart it.
 * The lifecycle methods bind the service, detach its callbacks and save or restore dialogs by
 * string tag, so the callbacks are attached again on each first connection or reconnection.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import android.app.Application
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.copyToClipboard
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.th.BleCmdTHGetAllData
import ru.peltera.config.model.command_ble.th.BleCmdTHGetOnlineData
import ru.peltera.config.model.command_ble.th.BleCmdTHSynchronizeTime
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepository
import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepository
import ru.peltera.config.ui.configurator.ble.th.device_data.router.ThDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.th.device_data.screen_content.ThDeviceDataScreenContent
import ru.peltera.config.ui.configurator.ble.th.device_data.view.ThDeviceDataView

/**
 * The view and router are set in attachMvpObjects and cleared in onStop, so every use of them is
 * null-safe except the one inside attachMvpObjects.
 */
class ThDeviceDataPresenterImpl(applicationContext: Application, val repository: ThOnlineDataRepository) : BaseBleMvpPresenter(),
       ThDeviceDataPresenter, KodeinAware {

    override var view: ThDeviceDataView? = null
    override var router: ThDeviceDataRouter? = null

    override val kodein: Kodein by closestKodein(applicationContext)
    /**
     * This is resolved lazily from the Kodein container found through the application context.
     */
    internal val passwordManager by instance<PasswordManager>()

    /**
     * attachArguments must run before onBtnCopyMacAddressClick reads it, or the lateinit access
     * throws.
     */
    private lateinit var fragmentArgs: ThSettingDeviceArguments

    /**
     * The same instance is handed to the view in attachMvpObjects, so the loading and
     * communicating flags written here are what the view reads.
     */
    internal val screenContent by lazy { ThDeviceDataScreenContent() }

    /**
     * Only one polling job exists at a time, and null means no request is scheduled.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Bluetooth-disabled and disconnect events stop polling before showing their dialog, so no
     * request is sent over a dead link. A reconnect event only removes the disconnect dialog and
     * leaves polling stopped.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(false, launchLazy {
                    stopAutoUpdateData()
                    view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                })

                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    stopAutoUpdateData()
                    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                })

                is BleEventConnectToDevice -> event.handleResponseIfNotUsed(false, launchLazy {
                    view?.removeDialog("DIALOG.DEVICE_IS_DISCONNECT")
                })
                else -> Unit
            }
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            // The trailing () runs the UpdateRssiBlock object right away inside the launched
            // block.
            event.handleResponseIfNotUsed(false, launchLazy { UpdateRssiBlock(this@ThDeviceDataPresenterImpl, event)() })
        }
    }


    private val bleCommandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            val data = event.command

            // Each command type gets two launchLazy blocks: the first handles a completed response
            // and the second the other outcome. Command types not listed here are ignored.
            when (data) {
                // "APO" to password 0 means the sensor has no password; either way all data is read.
                is BleCmdCheckPasswordIsInstall -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { completeResponseResetPassword() },
                    launchLazy { completeResponseSetPassword() }
                )

                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { completeResponseEnterPassword(event) },
                    launchLazy { completeResponseWrongPassword() }
                )

                is BleCmdTHGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { completeResponseAllData(event) },
                    launchLazy {
                        // The all-data read ended without its normal result, so the progress is
                        // hidden and polling starts anyway.
                        setProgressState(false)
                        startAutoUpdateData()
                    }
                )

                is BleCmdTHGetOnlineData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { UpdateOnlineDataBlock(this@ThDeviceDataPresenterImpl, event)() },
                    launchLazy {
                        // The online request did not complete normally, so the communicating
                        // indicator is cleared and the next poll is scheduled.
                        setCommunicatedState(false)
                        startAutoUpdateData()
                    }
               )

               is BleCmdTHSynchronizeTime -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { ShowTimeSyncSuccessBlock(this@ThDeviceDataPresenterImpl)() },
                    launchLazy { completeResponseSyncTimeFailed() }
               )
           }
        }
    }


    /**
     * The callbacks are attached before the first command is sent, so its response is not lost.
     * The lambda passed to the repository shows the progress.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)

        repository.sendCmdCheckPasswordInstall(sensorService) { setProgressState(true) }
        view?.showAdditionParam(screenContent)
    }

    /**
     * A reconnection skips the password check and goes straight back to polling. The callbacks
     * must be attached again because onPause detached them.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)

        startAutoUpdateData()
    }

    override fun attachArguments(args: ThSettingDeviceArguments) {
        fragmentArgs = args
    }


    /**
     * Each call schedules only one online-data request, 2500 ms later. The earlier job is
     * cancelled first, so two quick calls still lead to a single request.
     */
    override fun startAutoUpdateData() {
        stopAutoUpdateData()

        autoUpdateJob = launch {
            delay(2500)

            repository.sendCommandGetOnlineData(sensorService) { setCommunicatedState(true) }
        }
    }

    override fun stopAutoUpdateData() {
        // Cancelling the children and then the job itself, and then dropping the reference, lets
        // the next start create a new job.
        autoUpdateJob?.cancelChildren()
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }


    /**
     * The flag is stored in screenContent as well as shown, so the state stays visible to the view
     * through the shared object.
     */
    override fun setCommunicatedState(isCommunicated: Boolean) {
        screenContent.isCommunicationWithSensor = isCommunicated

        if (isCommunicated) view?.showCommunicatingProgress()
        else view?.hideCommunicatingProgress()
    }

    override fun setProgressState(isShowProgress: Boolean) {
        screenContent.isLoading = isShowProgress

        if (isShowProgress) view?.showProgress()
        else view?.hideProgress()
    }

    /**
     * The actionId is the ordinal that was passed with the enter-password dialog. A null or any
     * other value simply resumes polling.
     */
    internal fun handleActionAfterPasswordEnter(
        password: String,
        actionId: Int?
    ) {
        when (actionId) {
            TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal -> {
                // This sends the current epoch time in seconds. For example, 1700000000123 ms
                // divided by 1000 gives 1700000000. The UTC calendar does not change timeInMillis,
                // which is zone-independent.
                repository.sendCmdSynchronizedTime(sensorService, password, Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis.div(1000)) {
                    stopAutoUpdateData()
                    setProgressState(true)
                }
            }

            else -> {
                startAutoUpdateData()
            }
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnCopyMacAddressClick() {
        val context = App.instance
        // App.instance supplies the context, so the copy works even after the view has been
        // dropped.
        copyToClipboard(context, fragmentArgs.macAddress)
        view?.showSnackBar(R.string.copied_to_clipboard, null)
    }

    override fun onMenuReferenceClick() {
        stopAutoUpdateData()
        router?.navigateToReferenceScreen()
    }

    /**
     * The actionId is passed on with the password so that the response can tell which action to
     * resume. Polling stops before the command so that no online request overlaps it.
     */
    override fun onDialogEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(sensorService, password, actionId) {
                                                                            stopAutoUpdateData()
                                                                            setProgressState(true) }
    }

    override fun onDialogClickSynchronizeTime(unixTime: Long) {
        // passwordManager chooses one of three paths. With no password, the time is sent without
        // one. With a password not yet entered, the dialog asks for it and carries the
        // SYNCHRONIZE_TIME ordinal. With a password already entered, the time is sent with the
        // stored password.
        passwordManager.controlState(
            createPassword = {
                repository.sendCmdSynchronizedTime(sensorService, null, unixTime) {
                    stopAutoUpdateData()
                    setProgressState(true)
                }
            },

            enterPassword = {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            },

            alreadyEntered = { _, password ->
                repository.sendCmdSynchronizedTime(sensorService, password, unixTime) {
                    stopAutoUpdateData()
                    setProgressState(true)
                }
            }
        )
    }

    /**
     * Polling stops before the disconnect, so no scheduled request fires on a closed connection.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        stopAutoUpdateData()
        sensorService?.disconnectBleDevice()
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun attachMvpObjects(view: ThDeviceDataView, router: ThDeviceDataRouter) {
        this.view = view
        this.router = router

        // The non-null assertion is safe only because view was assigned on the line above.
        this.view!!.attachScreenContent(screenContent)
    }


    override fun onBackPressed() {
        stopAutoUpdateData()
        router?.navigateToPreviousScreen()
    }

    /**
     * Each saved tag is shown again with its saved params, and unknown tags are ignored. For the
     * enter-password dialog, the Pair holds the first argument and the action ordinal, which
     * matches how onDialogClickSynchronizeTime passes the ordinal last.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> {
                // If params is null, nothing is shown for this tag.
                params?.let { view?.showDialogEnterPassword(tag, (params as Pair<Int?, Int>).first, (params as Pair<Int?, Int>).second) }
            }

            "DIALOG.NEEDED_SYNCHRONIZED_TIME" -> {
                params?.let { view?.showDialogNeededSynchronizedTime(tag, (params as Pair<Long, Long>).first, (params as Pair<Long, Long>).second) }
            }

            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(tag)
            }

            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }

            "DIALOG.PASSWORD_IS_INSTALL" -> {
                view?.showDialogIsPasswordInstall(tag)
            }
        }
    }

    override fun onStop() {
        view = null
        router = null
        stopAutoUpdateData()
        // cancelCoroutines comes after stopAutoUpdateData, so any other launched blocks are also
        // ended once the screen stops.
        cancelCoroutines()
    }

    override fun onStart() {

    }

    /**
     * Binding the service connection here leads to the connect hooks above, and the saved dialogs
     * are re-shown after that.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let(::restoreDialogStates)
    }

    /**
     * Only the shown dialogs are cleared here. Their saved states stay, so onResume can restore
     * them.
     */
    override fun onPause() {
        sensorService?.detachAllEventCallbacks()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
        // The time-sync dialog closed without a sync (a sync shows the progress first) resumes the
        // polling, unless the screen has stopped (onPause closes the dialogs; onStop drops view).
        if (tag == "DIALOG.NEEDED_SYNCHRONIZED_TIME" && !screenContent.isLoading && view != null) startAutoUpdateData()
    }

}
