/*
 * Drives a BLE settings screen for a TD sensor. It queues commands on sensorService, receives each
 * command's completion in commandCallback, and passes it to a success or failure handler. State
 * shared with the view lives in screenContent. A full read runs on first connect; after that, a
 * 3-second timer sends optional-data reads, and each write command stops that timer first. Write
 * actions go through controlPasswordBleDevice and a confirm dialog whose actionId selects the
 * command in onConfirmActionClick. The lifecycle hooks attach and detach the view, router, service
 * connection and callbacks, and restore saved dialogs.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import android.app.Application
import kotlinx.coroutines.Job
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
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdChangeTdQParams
import ru.peltera.config.model.command_ble.td.BleCmdTDCalibrateEmpty
import ru.peltera.config.model.command_ble.td.BleCmdTDCalibrateFull
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeWmValue
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllDataOptional
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl
import ru.peltera.config.ui.configurator.ble.td.td_settings.repository.TdBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.td.td_settings.router.TdBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.td.td_settings.screen_content.TdBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_settings.view.TdBleSettingsView

/**
 * The applicationContext is used both to find the closest Kodein container and to build the
 * repository.
 */
class TdBleSettingsPresenterImpl(applicationContext: Application) :
    BaseBleMvpPresenter(),
    TdBleSettingsPresenter,
    KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Resolved lazily through kodein on first use. Its password is the one sent with every write
     * command in onConfirmActionClick, not the string handed to onAlreadyEntered.
     */
    internal val passwordManager: PasswordManager by instance()

    /**
     * Holds at most one pending poll. startAutoUpdateOptionalData always cancels the previous job
     * first, so repeated starts never stack timers.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Only the first attachArguments call is kept; later calls are ignored.
     */
    private var fragmentArgs: TdSettingDeviceArguments? = null

    override var router: TdBleSettingsRouter? = null
    override var view: TdBleSettingsView? = null

    /**
     * Created once per presenter and given to every view attached in attachMvpObjects, so the
     * values survive when onStop drops the view.
     */
    internal val screenContent: TdBleSettingsScreenContent by lazy { TdBleSettingsScreenContent() }
    private val repository: TdBleSettingsRepository by lazy { TdBleSettingsRepository(applicationContext) }

    /**
     * These ids travel through the password and confirm dialogs as actionId and are matched again
     * in onConfirmActionClick, so each value must stay unique.
     */
    enum class ACTIONS(val id: Int) {
        BTN_WRITE_PARAMETERS(101),
        BTN_EMPTY(102),
        BTN_FULL(103),
        BTN_AUTO_CALIBRATE(104),
        BTN_SAVE_TD_Q_PARAMETERS(106)
    }

    /**
     * Both a disabled adapter and a lost device connection leave the screen through onBackPressed;
     * all other event types are ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled ->
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            onBackPressed()
                        }
                    )
                is BleEventDisconnectFromDevice ->
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            onBackPressed()
                        }
                    )
                else -> Unit
            }
        }

        // The stable/error indicator follows the sensor's stable state.
        override fun onStableStateChange(event: BleStableStateEvent) {
            event.handleResponseIfNotUsed(
                false,
                launchLazy { this@TdBleSettingsPresenterImpl.onStableStateChange(event) }
            )
        }
    }

    /**
     * Dispatches on the concrete command type. Each branch supplies a success handler and, where
     * present, a failure handler, each wrapped in launchLazy. A command type with no branch is
     * ignored.
     */
    private val commandCallback = object : IBleServiceCommandCallback {

        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command
            // The password commands carry the actionId of the button that asked for them, so their
            // handlers can continue the pending action.
            if (command is BleCmdEnterPassword) {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { passwordEnteredUpdate(event) },
                    launchLazy { onWrongPassword() }
                )
            } else if (command is BleCmdCreatePassword) {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onPasswordInstallSuccess(event) },
                    launchLazy { onPasswordInstallFailure() }
                )
            } else if (command is BleCmdTDGetAllData) {
                // Only a successful full read refreshes screenContent and the view; a failure
                // keeps whatever the view already shows. Either way, polling starts from here
                // after the first connection.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onAllDataResponse(event) },
                    launchLazy {
                        setProgressState(false)
                        startAutoUpdateOptionalData()
                    }
                )
            } else if (command is BleCmdTDCalibrateEmpty) {
                // The failure path for write commands is the same in each branch: clear the
                // blocking progress, show a snackbar, then restart polling, because the matching
                // send method stopped it.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCalibrateEmptySuccess(event) },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.value_calibrate_failure, null)
                        startAutoUpdateOptionalData()
                    }
                )
            } else if (command is BleCmdTDCalibrateFull) {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onCalibrateFullSuccess(event) },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.value_calibrate_failure, null)
                        startAutoUpdateOptionalData()
                    }
                )
            } else if (command is BleCmdTDChangeFullAndEmpty) {
                // Sent by sendCmdAutoCalibrate, so a failure is reported with the calibration
                // message.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { calibrateSuccessUpdate(event) },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.value_calibrate_failure, null)
                        startAutoUpdateOptionalData()
                    }
                )
            } else if (command is BleCmdTDChangeWmValue) {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { changeParamsSuccessUpdate(event) },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.parameter_change_failure, null)
                        startAutoUpdateOptionalData()
                    }
                )
            } else if (command is BleCmdTDGetAllDataOptional) {
                // A poll never turned on the blocking progress, so its failure goes to
                // finishCommunicationAndUpdate rather than setProgressState(false).
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { settingsAutoUpdateHandler(event) },
                    launchLazy { finishCommunicationAndUpdate() }
                )
            } else if (command is BleCmdChangeTdQParams) {
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onChangeCorrectionSuccess(event) },
                    launchLazy {
                        setProgressState(false)
                        view?.showSnackBar(R.string.parameter_change_failure, null)
                        startAutoUpdateOptionalData()
                    }
                )
            }
        }
    }

    /**
     * The view receives the presenter's own screenContent instance, so both sides read and write
     * the same object.
     */
    override fun attachMvpObjects(view: TdBleSettingsView, router: TdBleSettingsRouter) {
        this.view = view
        this.router = router
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {
    }

    /**
     * The first connection does a full read; polling begins only once that read completes.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        sendCmdGetAllData()
    }

    /**
     * A reconnect skips the full read and resumes polling after the usual 3-second delay, relying
     * on the screenContent already held.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCallbacks(commandCallback, connectionStateCallback)
        startAutoUpdateOptionalData()
    }

    /**
     * Without a service this returns before touching the progress indicator, so nothing is shown.
     */
    override fun sendCmdGetAllData() {
        if (sensorService == null)
            return
        setProgressState(true)
        sensorService!!.addCommand(BleCmdTDGetAllData(false))
    }

    override fun sendCmdEnterPassword(password: String, actionId: Int) {

        // Polling stops before the null check, so with no service it stays stopped until something
        // restarts it.
        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        setProgressState(true)
        sensorService!!.addCommand(BleCmdEnterPassword(password, actionId))
    }

    override fun sendCmdCreatePassword(password: String, actionId: Int) {

        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        setProgressState(true)
        sensorService!!.addCommand(BleCmdCreatePassword(password, actionId))
    }

    /**
     * For example, a second call that carries another macAddress leaves the first one in place.
     */
    override fun attachArguments(args: TdSettingDeviceArguments) {
        if (fragmentArgs != null)
            return
        fragmentArgs = args
        this.screenContent.macAddress = fragmentArgs!!.macAddress
    }

    override fun sendCmdCalibrateEmpty(password: String) {
        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        setProgressState(true)
        sensorService!!.addCommand(BleCmdTDCalibrateEmpty(password))
    }

    override fun sendCmdCalibrateFull(password: String) {
        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        setProgressState(true)
        sensorService!!.addCommand(BleCmdTDCalibrateFull(password))
    }

    /**
     * The empty and full values come from screenContent.generateAutoCalibrate in
     * onConfirmActionClick.
     */
    override fun sendCmdAutoCalibrate(password: String, empty: Int, full: Int) {
        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        setProgressState(true)
        sensorService!!.addCommand(BleCmdTDChangeFullAndEmpty(password, empty, full))
    }

    override fun sendCmdChangeWmValue(password: String, newWmValue: Int, maxFuelLevel: Int, filtration: Int) {
        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        setProgressState(true)
        // The command takes newWmValue before password, which is a different order from this
        // method's parameters.
        sensorService!!.addCommand(BleCmdTDChangeWmValue(newWmValue, password, maxFuelLevel, filtration))
    }

    override fun sendCmdChangeTdQParams(
        password: String,
        macAddressTdQValue: String,
        newCorrectionModeValue: String,
        tdQPasswordValue: String
    ) {

        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        setProgressState(true)
        sensorService!!.addCommand(BleCmdChangeTdQParams(password, macAddressTdQValue, newCorrectionModeValue, tdQPasswordValue))
    }

    override fun sendCmdGetAllDataOptional() {
        // When this is reached from the timer, it cancels the very job that is running it. The
        // remaining calls are not suspending, so they still run.
        stopAutoUpdateOptionalData()

        if (sensorService == null)
            return
        // A poll uses the lighter communication indicator instead of the blocking progress used by
        // user actions.
        setCommunicatedWithSensorState(true)
        sensorService!!.addCommand(BleCmdTDGetAllDataOptional(false))
    }

    /**
     * Example: calls at 0 s and at 1 s leave only the second job, which sends a single poll at
     * about 4 s.
     */
    override fun startAutoUpdateOptionalData() {
        stopAutoUpdateOptionalData()
        // Launched in the presenter's own coroutine scope.
        autoUpdateJob = launch {
            delay(3000)
            sendCmdGetAllDataOptional()
        }
    }

    override fun stopAutoUpdateOptionalData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * screenContent stores the flag next to the visible indicator.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.isLoading = state
        if (state)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.isCommunicationWithSensor = state
        if (state)
            view?.showCommunicatedProgress()
        else
            view?.hideCommunicatedProgress()
    }

    /**
     * Wraps passwordManager.control with three pieces: a lambda, a ShowPasswordDialogAction
     * carrying the actionId, and a TdBleSettingsPasswordCheck around onAlreadyEntered. The lambda
     * always returns true. Every caller in this file passes null for onNeededEntered.
     */
    override fun controlPasswordBleDevice(onAlreadyEntered: (password: String) -> Unit, onNeededEntered: (() -> Unit)?, actionId: Int) {
        passwordManager.control(
            {
                // When the repository reports true, the create-password dialog opens for this
                // actionId. Otherwise onAlreadyEntered runs at once with "0".
                if (repository.getBleSensorPasswordInstallState()) {
                    onNeededEntered?.invoke()
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                } else {
                    onAlreadyEntered("0")
                }
                true
            },
            ShowPasswordDialogAction(onNeededEntered, this, actionId),
            TdBleSettingsPasswordCheck(onAlreadyEntered)
        )
    }

    /**
     * The check mark appears only when the chosen filtration differs from the device's value, and
     * its state always resets to false. Example: the device reports 2; picking 3 shows it, picking
     * 2 hides it. While the device value is unknown it stays hidden.
     */
    override fun onFiltrationSpinnerItemSelected(position: Int, filtration: Int) {
        screenContent.filtrationSelectedSpinner = position

        if (screenContent.filtration === null) {
            screenContent.filtrationCheckedVisible = false
            screenContent.filtrationCheckedState = false
        } else {
            screenContent.filtration?.let {
                if (filtration != it)
                    screenContent.filtrationCheckedVisible = true
                else
                    screenContent.filtrationCheckedVisible = false
                screenContent.filtrationCheckedState = false
            }
        }

        view?.setFiltrationCheckState(screenContent.filtrationCheckedState, screenContent.filtrationCheckedVisible)
    }

    /**
     * Same rule as filtration, applied to the max fuel level spinner against
     * screenContent.maxFuelLevel.
     */
    override fun onModeSpinnedItemSelected(position: Int, mode: Int) {
        screenContent.maxFuelLevelSelectedSpinner = position

        if (screenContent.maxFuelLevel === null) {
            screenContent.maxFuelLevelCheckedVisible = false
            screenContent.maxFuelLevelCheckedState = false
        } else {
            screenContent.maxFuelLevel?.let {
                if (mode != it)
                    screenContent.maxFuelLevelCheckedVisible = true
                else
                    screenContent.maxFuelLevelCheckedVisible = false
                screenContent.maxFuelLevelCheckedState = false
            }
        }

        view?.setMaxFuelLevelCheckState(screenContent.maxFuelLevelCheckedState, screenContent.maxFuelLevelCheckedVisible)
    }

    /**
     * Same rule again, applied to the correction mode against tdQStatusCorrection.
     */
    override fun onModeCorrectionItemSelected(position: Int, mode: Int) {
        screenContent.tdQStatusCorrectionSpinner = position

        if (screenContent.tdQStatusCorrection === null) {
            screenContent.tdQStatusCorrectionCheckedVisible = false
            screenContent.tdQStatusCorrectionCheckedState = false
        } else {
            screenContent.tdQStatusCorrection?.let {
                if (mode != it) {
                    screenContent.tdQStatusCorrectionCheckedVisible = true
                }
                else {
                    screenContent.tdQStatusCorrectionCheckedVisible = false
                }
                screenContent.tdQStatusCorrectionCheckedState = false
            }
        }

        view?.setStatusCorrectionCheckState(
            screenContent.tdQStatusCorrectionCheckedState,
            screenContent.tdQStatusCorrectionCheckedVisible
        )
    }

    /**
     * Only records the switch and mirrors it to the view; no command is sent.
     */
    override fun onSwitchAutoCalibrateCheckedChange(isChecked: Boolean) {
        screenContent.isOnAutoCalibrateChecked = isChecked
        view?.setAutoCalibrateState(isChecked)
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnReferenceClick() {
        // Polling stops before the reference screen opens.
        stopAutoUpdateOptionalData()
        router?.navigateToReferenceScreen()
    }

    /**
     * The calibration and write buttons share one flow: password control, then a confirm dialog
     * tagged with the action id. The command itself is sent only from onConfirmActionClick.
     */
    override fun onBtnInstallEmptyClick() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                showDialogConfirmAction(null, ACTIONS.BTN_EMPTY.id)
            },
            onNeededEntered = null,
            actionId = ACTIONS.BTN_EMPTY.id
        )
    }

    override fun onBtnInstallFullClick() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                showDialogConfirmAction(null, ACTIONS.BTN_FULL.id)
            },
            onNeededEntered = null,
            actionId = ACTIONS.BTN_FULL.id
        )
    }

    override fun onBtnAutoCalibrateClick() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                showDialogConfirmAction(null, ACTIONS.BTN_AUTO_CALIBRATE.id)
            },
            onNeededEntered = null,
            actionId = ACTIONS.BTN_AUTO_CALIBRATE.id
        )
    }

    override fun onBtnWriteParamsInDeviceClick() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                showDialogConfirmAction(null, ACTIONS.BTN_WRITE_PARAMETERS.id)
            },
            onNeededEntered = null,
            actionId = ACTIONS.BTN_WRITE_PARAMETERS.id

        )
    }

    /**
     * The module values are written into screenContent before the confirm dialog, so
     * generateNewTdQSettings reads them after confirmation.
     */
    override fun onBtnSaveChangesInModuleTdQClick(macAddressModule: String, passwordModule: String) {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                screenContent.writeTdQParams(macAddressModule, passwordModule)
                showDialogConfirmAction(null, ACTIONS.BTN_SAVE_TD_Q_PARAMETERS.id)
            },
            onNeededEntered = null,
            actionId = ACTIONS.BTN_SAVE_TD_Q_PARAMETERS.id

        )
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        sendCmdCreatePassword(password, actionId)
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        sendCmdEnterPassword(password, actionId)
    }

    override fun onOptionsMenuReferenceClick() {
        router?.navigateToReferenceScreen()
    }

    override fun onOptionsMenuInstallCardClick() {
        router?.navigateToInstallCardScreen()
    }

    override fun onShowOptionMenuClick() {
        val menu = mutableListOf<Pair<Int, Int>>()

        // The install-card entry is added only when the current language equals the Russian locale
        // code. The help entry is always added, and it comes last.
        if (App.instance.currentLanguage == App.Locale.LANGUAGE_RUS.localeCode)
            menu.add(TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId to R.string.install_card)

        menu.add(TdBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId to R.string.reference)

        view?.showOptionsMenu(menu)
    }

    /**
     * Each generator in screenContent either calls the success lambda with derived values or calls
     * the failure lambda, which only shows a snackbar. An actionId matching no branch does
     * nothing.
     */
    override fun onConfirmActionClick(actionId: Int) {
        when (actionId) {
            ACTIONS.BTN_EMPTY.id -> {
                sendCmdCalibrateEmpty(passwordManager.password)
            }
            ACTIONS.BTN_FULL.id -> {
                sendCmdCalibrateFull(passwordManager.password)
            }
            ACTIONS.BTN_AUTO_CALIBRATE.id -> {
                screenContent.generateAutoCalibrate(
                    { empty: Int, full: Int ->
                        sendCmdAutoCalibrate(passwordManager.password, empty, full)
                    },
                    {
                        view?.showSnackBar(R.string.value_calibrate_failure, null)
                    }
                )
            }
            ACTIONS.BTN_WRITE_PARAMETERS.id -> {
                screenContent.generateNewWmValue(
                    { newWmValue: Int, maxFuelLevel: Int, filtration: Int ->
                        sendCmdChangeWmValue(passwordManager.password, newWmValue, maxFuelLevel, filtration)
                    },
                    {
                        view?.showSnackBar(R.string.parameter_change_failure, null)
                    }
                )
            }

            ACTIONS.BTN_SAVE_TD_Q_PARAMETERS.id -> {
                // The correction mode number is sent as its decimal string.
                screenContent.generateNewTdQSettings(
                    { macAddressTdQValue: String?, tdQPasswordValue: String?, tdQStatusCorrection: Int ->
                        sendCmdChangeTdQParams(passwordManager.password, macAddressTdQValue!!, tdQStatusCorrection.toString(), tdQPasswordValue!!)
                    },
                    {
                        view?.showSnackBar(R.string.parameter_change_failure, null)
                    }
                )
            }
        }
    }

    /**
     * The tag must match the one checked in DialogState.restore so the dialog can be reopened
     * later.
     */
    internal fun showDialogConfirmAction(paramStringResource: Int?, actionId: Int) {
        view?.showDialogConfirmAction("DIALOG.CONFIRM_ACTION", paramStringResource, actionId)
    }

    /**
     * Polling and coroutines are stopped before navigating, so no queued poll runs against a
     * screen that is leaving.
     */
    override fun onBackPressed() {
        stopAutoUpdateOptionalData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Reopens a saved dialog by its tag. params is cast to a pair of an optional string resource
     * and an actionId. States without params, and unknown tags, are skipped.
     */
    override fun DialogState.restore() {
        when {
            this.tag == "DIALOG.CREATE_PASSWORD" && this.params != null -> {
                val params = this.params as Pair<Int?, Int>
                view?.showDialogCreatePassword(tag, params.first, params.second)
            }
            this.tag == "DIALOG.CONFIRM_ACTION" && this.params != null -> {
                val params = this.params as Pair<Int?, Int>
                view?.showDialogConfirmAction(tag, params.first, params.second)
            }
            this.tag == "DIALOG.ENTER_PASSWORD" && this.params != null -> {
                val params = this.params as Pair<Int?, Int>
                view?.showDialogEnterPassword(tag, params.first, params.second)
            }
        }
    }

    /**
     * The view and router are dropped, but screenContent and fragmentArgs stay with the presenter.
     */
    override fun onStop() {
        view = null
        router = null
        stopAutoUpdateOptionalData()
        cancelCoroutines()
    }

    override fun onResume() {
        // Re-binds the service connection, then reopens any dialogs saved while paused.
        view?.attachSensorService(sensorServiceConnection.getConnection())
        saveDialogStates?.let {
            this.restoreDialogStates(it)
        }
    }

    override fun onPause() {
        // Unbinds the service and drops its callbacks; onFirstConnectToSensorService and
        // onReconnectingToSensorService attach them again.
        view?.detachSensorService(sensorServiceConnection.getConnection())
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Forgets the saved state and also closes the dialog on screen.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
