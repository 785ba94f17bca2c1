/*
 * Drives a settings screen for a BLE sensor: it reads all online data, shows it through a shared
 * screen-content object, sends horizontal and engine-on/off calibration commands, and keeps
 * polling online data. On first connection it attaches both callbacks, runs the repository
 * password check and asks for all data. Each successful data response updates screenContent and
 * the view, clears both progress flags and schedules one delayed repeat request through
 * startAutoUpdate. The calibration handlers stop polling first, and their success path asks for
 * all data again, which restarts polling. The view and router exist only between attachMvpObjects
 * and onStop.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.presenter

import android.app.Application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.td.BleCmdHorizontalCalibrate
import ru.peltera.config.model.command_ble.td_online.BleCmdOnlineCalibrateEngineOn
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineCalibrateEngineOff
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.response_ble.td_online.BleRespTdOnlineGetAllData
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.repository.TdOnlineBleAdditionalSettingsRepository
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.repository.TdOnlineBleAdditionalSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.router.TdOnlineBleAdditionalSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.screen_content.TdOnlineBleAdditionalSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.view.TdOnlineBleAdditionalSettingsView
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback

class TdOnlineBleAdditionalSettingsPresenterImpl(
    applicationContext: Application
) : BaseBleMvpPresenter(),
    TdOnlineBleAdditionalSettingsPresenter,
    KodeinAware {

    /**
     * Kodein container found from the application context; passwordManager is resolved through it.
     */
    override val kodein by closestKodein(applicationContext)

    /**
     * The password is read again on every command send, so each command uses the current value.
     */
    private val passwordManager by instance<PasswordManager>()

    /**
     * View and router are set to null in onStop, so every use except attachMvpObjects goes through
     * a safe call.
     */
    override var view: TdOnlineBleAdditionalSettingsView? = null
    override var router: TdOnlineBleAdditionalSettingsRouter? = null

    /**
     * Holds at most one pending poll, because startAutoUpdate always cancels the previous job
     * before it stores a new one.
     */
    private var autoUpdateJob: Job? = null
    private var fragmentArgs: BleDeviceDataArguments? = null

    /**
     * Created on first use and handed to the view in attachMvpObjects, so flags and values written
     * here are seen by the view's rendering.
     */
    internal val screenContent by lazy {
        TdOnlineBleAdditionalSettingsScreenContent()
    }

    private val repository: TdOnlineBleAdditionalSettingsRepository by lazy {
        TdOnlineBleAdditionalSettingsRepositoryImpl(applicationContext)
    }

    // callback for work with bluetooth commands.
    private val commandCallback = object : IBleServiceCommandCallback {
        // Responses are routed by the concrete type of the command that produced them, and any
        // other command type is ignored.
        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command
            when (command) {
                is BleCmdTDOnlineGetOnlineData -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            // The raw response is parsed off the main dispatcher, using the
                            // command's suffix, and only the resulting allData model comes back to
                            // the calling context.
                            val model = withContext(Dispatchers.Default) {
                                val resp = BleRespTdOnlineGetAllData(event.command.suffix)
                                resp.handleResponse(event.command.getResponseString())
                                resp.allData
                            }
                            screenContent.updateByAllDataResponse(model)
                            // Passes the parsed cnt value on to the sensor service as well as to
                            // the screen.
                            getSensorService()?.updateCntValue(model.cnt)
                            view?.updateAfterAllDataResponse(screenContent)
                            // Both indicators are cleared before the next poll is scheduled; the
                            // poll turns the communicated indicator back on when the repository
                            // calls its lambda.
                            setProgressState(false)
                            setCommunicatedWithSensorState(false)

                            // Polling continues only after a successful response: here a new
                            // request is sent about 2.5 s later, and that response ends up back in
                            // this branch.
                            startAutoUpdate()
                        },
                        onError = launchLazy {
                            setProgressState(false)
                            setCommunicatedWithSensorState(false)
                            view?.showSnackBar("Error response")
                        }
                    )
                }
                is BleCmdTDOnlineCalibrateEngineOff -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            view?.showSnackBar(R.string.parameter_change_successfully, null)
                            sendCmdGetAllData()
                        },

                        onError = launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.parameter_change_failure, null)
                        }
                    )
                }
                is BleCmdOnlineCalibrateEngineOn -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            view?.showSnackBar(R.string.parameter_change_successfully, null)
                            sendCmdGetAllData()
                        },

                        onError = launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.parameter_change_failure, null)
                        }
                    )
                }
                is BleCmdHorizontalCalibrate -> {
                    event.handleResponseIfNotUsed(
                        usedAfterWork = false,
                        onSuccess = launchLazy {
                            view?.showSnackBar(R.string.parameter_change_successfully, null)
                            sendCmdGetAllData()
                        },

                        onError = launchLazy {
                            setProgressState(false)
                            view?.showSnackBar(R.string.parameter_change_failure, null)
                        }
                    )
                }
            }
        }
    }

    // callback for work with connection state with sensor.
    private val connectionState = object : IBleServiceEventCallback {
        // Losing Bluetooth and losing the device connection both close the screen. These handlers
        // pass true where the command handlers pass false.
        override fun onBluetoothEvent(event: BleEvent) {

            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            view?.hideKeyboard()
                            router?.navigateToPreviousScreen()
                        }
                    )
                }

                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            view?.hideKeyboard()
                            router?.navigateToPreviousScreen()
                        }
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * The callbacks are attached before any command is queued, so the responses to the commands
     * sent below reach commandCallback.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(
            commandCallback,
            connectionState
        )

        // The lambda passed here turns the progress indicator on.
        repository.sendCmdCheckPasswordInstall(getSensorService()) {
            setProgressState(true)
        }
        sendCmdGetAllData()
    }

    /**
     * A reconnect only reattaches the callbacks and sends no new data request.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(
            commandCallback,
            connectionState
        )
    }

    override fun attachFragmentArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    override fun sendCmdGetAllData() {
        // With no sensor service nothing is queued and the progress state stays as it was.
        getSensorService()?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdTDOnlineGetOnlineData(false, password = passwordManager.password))
        }
    }

    override fun startAutoUpdate() {
        // Cancelling first keeps a single poll in flight. For example, if this is called at t=0 s
        // and again at t=1 s, the first job is cancelled and one request goes out at t=3.5 s.
        stopAutoUpdate()

        autoUpdateJob = launch {
            delay(2500)
            repository.sendCommandGetOnlineData(getSensorService(), passwordManager.password) {
                setCommunicatedWithSensorState(true)
            }
        }
    }

    /**
     * Cancels the job's children, then the job itself, and clears the field, so repeated calls do
     * nothing.
     */
    override fun stopAutoUpdate() {
        autoUpdateJob?.also {
            it.cancelChildren()
            it.cancel()
            autoUpdateJob = null
        }
    }

    override fun sendCmdHorizontalCalibrate(password: String) {

        getSensorService()?.let { service ->
            setProgressState(true)
            val command = BleCmdHorizontalCalibrate(
                password = password
            )
            service.addCommand(command)
        }
    }

    override fun onBtnInstallHorizontalCalibrate() {
        // Polling is stopped first, so a scheduled online-data request does not interleave with
        // the calibration command.
        stopAutoUpdate()
        sendCmdHorizontalCalibrate(passwordManager.password)
    }

    override fun sendCmdEngineOff(password: String, engineOff: Int) {
        getSensorService()?.let { service ->
            setProgressState(true)

            val command = BleCmdTDOnlineCalibrateEngineOff(
                password = password,
                engineOff
            )

            service.addCommand(command)
        }
    }

    override fun sendCmdEngineOn(password: String, engineOn: Int) {
        getSensorService()?.let { service ->
            setProgressState(true)

            val command = BleCmdOnlineCalibrateEngineOn(
                password = password,
                engineOn
            )
            service.addCommand(command)
        }
    }

    /**
     * The flag is stored in screenContent as well as shown, so the shared content reflects whether
     * a background poll is running.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.communicatedState = state

        if(state) {
            view?.showCommunicatedProgress()
        } else {
            view?.hideCommunicatedProgress()
        }
    }

    /**
     * This is the blocking progress indicator; set it for explicit requests and calibrations,
     * separate from the communicated indicator used by polling.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.progressState = state

        if(state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onNavigateAfterDisconnectFromDevice() {
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Requires screenContent.engineOff to be non-null; otherwise the !! throws before any command
     * is sent.
     */
    override fun onEngineOffCalibrate() {
        stopAutoUpdate()
        view?.hideKeyboard()

        sendCmdEngineOff(
            password = passwordManager.password,
            engineOff = screenContent.engineOff!!
        )
    }

    /**
     * Same precondition for engineOn, which must be non-null at this point.
     */
    override fun onEngineOnCalibrate() {
        stopAutoUpdate()
        view?.hideKeyboard()
        sendCmdEngineOn(
            password = passwordManager.password,
            engineOn = screenContent.engineOn!!
        )
    }

    /**
     * The current password is forwarded, so the next screen can authorise its own commands.
     */
    override fun onClickBtnConversionToLitres() {
        router?.navigateToConversionToLitresScreen(passwordManager.password)
    }

    /**
     * Coroutines are cancelled before leaving, so pending polls or response handlers do not act
     * after navigation.
     */
    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * The view must be non-null here, because screenContent is attached to it right after
     * assignment.
     */
    override fun attachMvpObjects(view: TdOnlineBleAdditionalSettingsView, router: TdOnlineBleAdditionalSettingsRouter) {
        this.view = view
        this.router = router
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {
    }

    /**
     * Dropping the references while the screen is stopped turns later callback updates into no-ops
     * instead of calls on a stopped view.
     */
    override fun onStop() {
        this.view = null
        this.router = null
    }

    /**
     * Rebinds the view to the service connection and re-shows any dialogs whose states were saved
     * through onSaveDialogState.
     */
    override fun onResume() {
        view?.attachSensorService(
            getSensorServiceConnection().getConnection()
        )

        saveDialogStates?.let { safeList ->
            this.restoreDialogStates(safeList)
        }

    }

    /**
     * Unbinds the connection and removes all event callbacks, then clears the shown dialogs; saved
     * dialog states are kept for onResume.
     */
    override fun onPause() {
        view?.detachSensorService(
            getSensorServiceConnection().getConnection()
        )
        getSensorService()?.detachAllEventCallbacks()

        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        this.saveDialogStates(state)
    }

    /**
     * Removes both the saved state and the dialog currently shown for this tag.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {
        // Only the two tags below are recreated; a saved state with any other tag is skipped.
        when (tag) {
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(
                    tag
                )
            }

            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(
                    tag
                )
            }
        }
    }
}
