/*
 * Runs the BLE settings screen for a sensor: it takes input from the view, queues commands on the
 * sensor service and sends each completed response to a handler chosen by command type. On first
 * connection it attaches both callbacks and requests all data. The all-data handler parses off the
 * main dispatcher, fills the shared screenContent, refreshes the view and starts a poll that
 * queues an optional-data read after two seconds. Writes pass through controlPasswordBleDevice,
 * then a confirm dialog, then onClickConfirmAction, which picks the command by ACTIONS ordinal.
 * Lifecycle calls attach and detach the view, the router, the service connection and saved
 * dialogs.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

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
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDCalibrateEmpty
import ru.peltera.config.model.command_ble.td.BleCmdTDCalibrateFull
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeWmValue
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllDataOptional
import ru.peltera.config.model.command_ble.tw.BleCmdTWChangeNetworkAddress
import ru.peltera.config.model.command_ble.tw.BleCmdTWChangeUpperLimitAndLowerLimit
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.model.response_ble.td.BleRespTdCalibrateEmpty
import ru.peltera.config.model.response_ble.td.BleRespTdCalibrateFull
import ru.peltera.config.model.sensors.SensorTwMode
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.tw.settings.repository.TwBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.tw.settings.route.TwBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tw.settings.screen_content.TwBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.tw.settings.view.TwBleSettingsView
import timber.log.Timber

/**
 * Every view and router call goes through a safe call, so a response or poll that arrives after
 * onStop has cleared them still updates screenContent but draws nothing.
 */
class TwBleSettingsPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(), TwBleSettingsPresenter,
    KodeinAware {

    /**
     * Built from the application context; passwordManager is resolved lazily through this
     * container on first access.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Set by attachMvpObjects and cleared in onStop; null between onStop and the next attach.
     */
    override var view: TwBleSettingsView? = null

    /**
     * Set and cleared together with view; onBackPressed navigates only while it is set.
     */
    override var router: TwBleSettingsRouter? = null

    // Объекты для конфигурации
    internal val passwordManager: PasswordManager by instance()

    // Создаем объекты под каждый виджет
    internal val screenContent: TwBleSettingsScreenContent by lazy { TwBleSettingsScreenContent() }

    // Репозиторий
    private val repository: TwBleSettingsRepository by lazy { TwBleSettingsRepository(applicationContext) }

    /**
     * Callbacks are attached before the first command is queued, so the all-data response reaches
     * commandCallback. Progress is switched on here even when getSensorService() is null, and in
     * that case sendCmdGetAllData queues nothing.
     */
    override fun onFirstConnectToSensorService() {
        // Настраиваем сервис
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        setProgressState(true)

        // Обновляем все параметры датчика
        sendCmdGetAllData()
    }

    /**
     * Unlike the first connection, no full data request is sent; only the two-second optional poll
     * resumes, so screenContent keeps its earlier full data.
     */
    override fun onReconnectingToSensorService() {
        // Настраиваем сервис
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)

        // Продолжаем обновлять состояние датчика
        startAutoUpdateOptionalData()
    }

    /**
     * The view gets the same screenContent instance the presenter mutates, so both sides read one
     * shared state object.
     */
    override fun attachMvpObjects(view: TwBleSettingsView, router: TwBleSettingsRouter) {
        this.view = view
        this.router = router

        this.view!!.attachScreenContent(screenContent)
    }

    /**
     * Left empty; the service connection is attached in onResume instead.
     */
    override fun onStart() {}

    // Методы для отправки команд
    override fun sendCmdGetAllData() {
        // When the service is null the whole block is skipped, including the progress indicator.
        getSensorService()?.apply {
            setProgressState(true)
            this.addCommand(BleCmdTDGetAllData(false))
        }
    }

    // Изменение верхнего и нижнего пределов
    override fun sendCmdChangeUpperLimitAndLowerLimit(password: String, upper: Float, lower: Float) {
        // Unlike the calibration and parameter senders below, this one does not stop the optional
        // poll before queueing.
        getSensorService()?.apply {
            setProgressState(true)
            this.addCommand(BleCmdTWChangeUpperLimitAndLowerLimit(password, upper, lower))
        }
    }

    override fun sendCmdGetAllDataOptional() {
        // This is also called from inside the auto-update job, so stopping here only ends that
        // job at its last step and clears its reference. This read shows the communicating
        // indicator instead of the full progress used for user commands.
        stopAutoUpdateOptionalData()
        // Only the communicating indicator is switched on here; the response handlers for this
        // command are delegated to OnCompleteResponseAutoUpdate and endCommunicationAndAutoUpdate.
        getSensorService()?.apply {
            setCommunicatedWithSensorState(true)
            this.addCommand(BleCmdTDGetAllDataOptional(false))
        }
    }

    // Введение текущего пароля, создание нового пароля и авто/полная калибровка
    override fun sendCmdEnterPassword(password: String, actionId: Int) {
        // The pending poll is cancelled before the command is queued, so no optional read lands
        // between the user's command and its response. Some response handlers, for example the
        // calibration ones, restart it.
        stopAutoUpdateOptionalData()
        getSensorService()?.apply {
            setProgressState(true)
            addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    /**
     * The actionId travels inside the command, so the response handlers can tell which button
     * started the password flow.
     */
    override fun sendCmdCreatePassword(password: String, actionId: Int) {
        stopAutoUpdateOptionalData()
        getSensorService()?.apply {
            setProgressState(true)
            addCommand(
                BleCmdCreatePassword(password, actionId)
            )
        }
    }

    /**
     * Calibration commands take the password from the caller; onClickConfirmAction supplies
     * passwordManager.getPassword().
     */
    override fun sendCmdCalibrateEmpty(password: String) {
        stopAutoUpdateOptionalData()
        getSensorService()?.apply {
            setProgressState(true)
            addCommand(BleCmdTDCalibrateEmpty(password))
        }
    }

    override fun sendCmdCalibrateFull(password: String) {
        stopAutoUpdateOptionalData()
        getSensorService()?.apply {
            setProgressState(true)
            addCommand(BleCmdTDCalibrateFull(password))
        }
    }

    /**
     * The empty and full values come from screenContent.generateAutoCalibrate through
     * onClickConfirmAction, not from live sensor readings.
     */
    override fun sendCmdAutoCalibrate(password: String, empty: Int, full: Int) {
        stopAutoUpdateOptionalData()
        getSensorService()?.apply {
            setProgressState(true)
            addCommand(BleCmdTDChangeFullAndEmpty(password, empty, full))
        }
    }

    /**
     * The argument order differs from the other commands: the new value comes first and the
     * password second, followed by two literal zeros.
     */
    override fun sendCmdChangeWmValue(password: String, newWmValue: Int) {
        stopAutoUpdateOptionalData()
        getSensorService()?.apply {
            setProgressState(true)
            addCommand(
                BleCmdTDChangeWmValue(
                    newWmValue,
                    password,
                    0,
                    0
                )
            )
        }
    }

    /**
     * The address reaches this method only after networkAddressIsValid has passed in
     * onClickConfirmAction.
     */
    override fun sendCmdChangeNetworkAddress(password: String, networkAddress: Int) {
        stopAutoUpdateOptionalData()
        getSensorService()?.apply {
            setProgressState(true)
            addCommand(
                BleCmdTWChangeNetworkAddress(
                    password,
                    networkAddress
                )
            )
        }
    }

    /**
     * Holds at most one pending poll; each start replaces the reference after cancelling the
     * previous job.
     */
    private var autoUpdateJob: Job? = null

    /**
     * The old job is cancelled first, so repeated calls collapse into one read. Example: a call at
     * t=0 s and another at t=1 s cancel the first job, and a single read is queued at t=3 s.
     */
    override fun startAutoUpdateOptionalData() {
        stopAutoUpdateOptionalData()
        autoUpdateJob = launch {
            // Cancelling during this delay ends the job before sendCmdGetAllDataOptional runs, so
            // the read is never queued.
            delay(2000)
            sendCmdGetAllDataOptional()
        }
    }

    /**
     * A null job is skipped by the safe call; clearing the field lets a later start begin from a
     * clean reference.
     */
    override fun stopAutoUpdateOptionalData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    // region Управление view

    override fun setProgressState(state: Boolean) {
        // screenContent keeps the flag as well as the view, so a newly attached view can show the
        // same state. The second argument is always null here.
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    /**
     * Kept separate from setProgressState: background reads show this lighter indicator, while
     * user commands show full progress.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.setCommunicatingState(state)
        if (state) view?.showCommunicatingProgress()
        else view?.hideCommunicatingProgress()
    }

    // endregion

    // region Управление паролем

    override fun controlPasswordBleDevice(
        onAlreadyEntered: (String) -> Unit,
        onNeededEntered: (() -> Unit)?,
        actionId: Int
    ) {
        // passwordManager.control receives three arguments: this lambda, which always returns
        // true, plus two helper objects. When the repository reports the install state as true,
        // onNeededEntered runs and the create-password dialog opens with a null string resource
        // and the caller's actionId. Otherwise onAlreadyEntered runs at once.
        passwordManager.control(
            {
                // Предлагаем создать пароль
                if (repository.getBleSensorPasswordInstallState()) {
                    onNeededEntered?.invoke()
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                }
                // Пароль уже введен
                else {
                    // The callers in this file ignore the string argument; the send methods later
                    // read the real password from passwordManager.getPassword().
                    onAlreadyEntered.invoke("0")
                }
                true
            },
            TwBleSettingsPresenterImplControlPasswordBleDeviceNeededAction(onNeededEntered, this, actionId),
            TwBleSettingsPresenterImplControlPasswordBleDevicePasswordAction(onAlreadyEntered))
    }

    /**
     * The tag must match the "DIALOG.CONFIRM_ACTION" branch in restore, or a saved confirm dialog
     * will not come back after a pause.
     */
    override fun showDialogConfirmAction(paramStringResource: Int?, actionId: Int) {
        view?.showDialogConfirmAction("DIALOG.CONFIRM_ACTION", paramStringResource, actionId)
    }

    // endregion

    // region ScreenContent listeners

    override fun onClickBtnBack() {
        onBackPressed()
    }

    /**
     * A blank or null value clears currentValue. Anything else goes through toInt(), which throws
     * NumberFormatException for text such as "12a" or "99999999999" that is not an integer within
     * Int range.
     */
    override fun onTextChangeNetworkAddress(networkAddress: CharSequence?) {
        screenContent.networkAddressCheckedContainer.apply {
            if (networkAddress.isNullOrBlank()) this.currentValue = null
            else this.currentValue = networkAddress.toString().toInt()

            // checkedState and checkedVisible are computed by the container from the currentValue
            // just set.
            view?.setNetworkAddressCheckState(this.checkedState, this.checkedVisible)
        }
    }

    /**
     * The level is written twice: modeContainer later builds the mode number in
     * generateNewDecimalMode, and the checked container feeds the view's check mark. The position
     * argument is not used.
     */
    override fun onSelectedMaxLevelSpinnerItem(position: Int, maxLevel: Int) {
        Timber.d("maxLevel=${maxLevel}")
        screenContent.modeContainer.maxLevel = maxLevel
        screenContent.maxLevelCheckedContainer.apply {
            currentValue = maxLevel
            view?.setMaxLevelCheckState(this.checkedState, this.checkedVisible)
        }
    }

    /**
     * Same double write as for the max level; modeContainer holds the value that
     * isModeValuesChanged and generateNewDecimalMode work from.
     */
    override fun onSelectedFiltrationSpinnerItem(position: Int, filtration: Int) {
        screenContent.modeContainer.filtrationValue = filtration
        screenContent.filtrationValueCheckedContainer.apply {
            currentValue = filtration
            view?.setFiltrationCheckState(this.checkedState, this.checkedVisible)
        }
    }

    /**
     * setMode updates the mode container, while the checked container receives the enum itself for
     * change tracking.
     */
    override fun onSelectedModeSpinnerItem(position: Int, mode: SensorTwMode.Mode) {
        screenContent.modeContainer.setMode(mode)
        screenContent.modeCheckedContainer.apply {
            currentValue = mode
            view?.setModeCheckState(this.checkedState, this.checkedVisible)
        }
    }

    /**
     * Validation errors are shown through the snackbar callback and stop the flow. On success the
     * confirm branch later reads screenContent.temporaryUpper and temporaryLower, not these
     * arguments.
     */
    override fun onClickWriteLimitsInDevice(upper: Float?, lower: Float?) {
        if (screenContent.validateUpperAndLower(
                upper,
                lower,
                { view?.showSnackBar(it, null) }
            )
        ) {
            controlPasswordBleDevice(
                onAlreadyEntered = {
                    this.showDialogConfirmAction(
                        null,
                        TwBleSettingsPresenterImpl.ACTIONS.BTN_WRITE_SIGNAL_PARAMETERS.ordinal
                    )
                },
                actionId = TwBleSettingsPresenterImpl.ACTIONS.BTN_WRITE_SIGNAL_PARAMETERS.ordinal
            )
        }
    }

    /**
     * canSend1 is true only for an address that is both changed and valid, and canSend2 for
     * changed mode values. Examples: the address is unchanged and the mode changed gives false and
     * true, so the dialog opens. The address changed but is invalid and the mode is unchanged
     * gives a snackbar and no dialog. An invalid address with a changed mode gives both, and only
     * the mode command is sent later.
     */
    override fun onClickWriteParamsInDevice() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                val canSend1 = if (screenContent.networkAddressCheckedContainer.isParamChanged) {
                    if (screenContent.networkAddressIsValid(screenContent.networkAddressCheckedContainer.currentValue)) {
                        true
                    } else {
                        // This call uses the single-argument overload; the other snackbar calls
                        // pass an explicit null as the second argument.
                        view?.showSnackBar(R.string.network_address_accepts_value_0_255)
                        false
                    }
                } else {
                    false
                }

                val canSend2 = screenContent.isModeValuesChanged()
                if (canSend1 || canSend2) {
                    this.showDialogConfirmAction(
                        null,
                        ACTIONS.BTN_WRITE_PARAMETERS.ordinal
                    )
                }
            },
            actionId = TwBleSettingsPresenterImpl.ACTIONS.BTN_WRITE_PARAMETERS.ordinal
        )
    }

    /**
     * Only the stored flag and the view change; no command is sent until a calibration action is
     * confirmed.
     */
    override fun onCheckedChangeSwitchAutoCalibrate(isChecked: Boolean) {
        screenContent.autoCalibrateState = isChecked
        view?.setAutoCalibrateState(isChecked)
    }

    /**
     * Same three-step flow as the other write buttons: a password check, then a confirm dialog,
     * then dispatch in onClickConfirmAction.
     */
    override fun onClickBtnAutoCalibrate() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                this.showDialogConfirmAction(
                    null,
                    ACTIONS.BTN_AUTO_CALIBRATE.ordinal
                )
            },
            actionId = ACTIONS.BTN_AUTO_CALIBRATE.ordinal
        )
    }

    /**
     * The confirm dialog carries BTN_EMPTY's ordinal, which onClickConfirmAction maps to the empty
     * calibration command.
     */
    override fun onClickBtnInstallEmpty() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                this.showDialogConfirmAction(
                    null,
                    ACTIONS.BTN_EMPTY.ordinal
                )
            },
            actionId = ACTIONS.BTN_EMPTY.ordinal
        )
    }

    /**
     * Mirrors the empty calibration button with BTN_FULL.
     */
    override fun onClickBtnInstallFull() {
        controlPasswordBleDevice(
            onAlreadyEntered = {
                this.showDialogConfirmAction(
                    null,
                    ACTIONS.BTN_FULL.ordinal
                )
            },
            actionId = ACTIONS.BTN_FULL.ordinal
        )
    }

    /**
     * Called from the create-password dialog; the actionId is passed on so the pending action can
     * continue after the response.
     */
    override fun onClickCreateNewPassword(password: String, actionId: Int) {
        this.sendCmdCreatePassword(password, actionId)
    }

    /**
     * Called from the enter-password dialog, with the same actionId passing as for password
     * creation.
     */
    override fun onClickEnterPassword(password: String, actionId: Int) {
        this.sendCmdEnterPassword(password, actionId)
    }

    /**
     * Dispatches on enum ordinals, so the ids stored in dialog states depend on the declaration
     * order of ACTIONS. An id that matches no branch does nothing.
     */
    override fun onClickConfirmAction(actionId: Int) {
        when (actionId) {
            ACTIONS.BTN_EMPTY.ordinal ->
                this.sendCmdCalibrateEmpty(passwordManager.getPassword())
            ACTIONS.BTN_FULL.ordinal ->
                this.sendCmdCalibrateFull(passwordManager.getPassword())
            ACTIONS.BTN_AUTO_CALIBRATE.ordinal -> {
                // generateAutoCalibrate either yields an empty and full pair for the command or
                // runs the failure lambda, which only shows a snackbar.
                screenContent.generateAutoCalibrate(
                    { empty, full ->
                        this.sendCmdAutoCalibrate(passwordManager.getPassword(), empty, full)
                    },
                    {
                        view?.showSnackBar(R.string.value_calibrate_failure, null)
                    }
                )
            }
            // Both values use !!, so a NullPointerException follows if either temporary limit is
            // null when the confirmation arrives.
            ACTIONS.BTN_WRITE_SIGNAL_PARAMETERS.ordinal ->
                this.sendCmdChangeUpperLimitAndLowerLimit(
                    passwordManager.getPassword(),
                    screenContent.temporaryUpper!!,
                    screenContent.temporaryLower!!
                )
            // Both commands can be queued one after another; each sender stops the poll and turns
            // progress on again. The address is checked again here, so an invalid address is
            // skipped even after confirmation.
            ACTIONS.BTN_WRITE_PARAMETERS.ordinal -> {
                if (screenContent.networkAddressCheckedContainer.isParamChanged && screenContent.networkAddressIsValid(
                        screenContent.networkAddressCheckedContainer.currentValue
                    )
                ) {
                    this.sendCmdChangeNetworkAddress(
                        passwordManager.getPassword(),
                        screenContent.networkAddressCheckedContainer.currentValue!!
                    )
                }

                if (screenContent.isModeValuesChanged()) {
                    // The number sent is built from the spinner values stored in modeContainer by
                    // the selection handlers above.
                    this.sendCmdChangeWmValue(
                        passwordManager.getPassword(),
                        screenContent.modeContainer.generateNewDecimalMode()
                    )
                }
            }
        }
    }

    /**
     * The poll is cancelled and its reference cleared before cancelCoroutines, then the keyboard
     * is hidden and the router navigates back if it is still attached.
     */
    override fun onBackPressed() {
        stopAutoUpdateOptionalData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * The ordinals act as action ids in dialogs and commands; inserting or reordering entries
     * changes the meaning of ids that are already saved.
     */
    enum class ACTIONS {
        BTN_WRITE_PARAMETERS, BTN_EMPTY, BTN_FULL, BTN_AUTO_CALIBRATE, BTN_WRITE_SIGNAL_PARAMETERS
    }

    /**
     * The params are read as a pair of an optional string resource and an action id. The cast
     * checks only for Pair at runtime, so wrong element types fail when first or second is used.
     * Tags that match no branch are ignored.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.ENTER_PASSWORD" ->
                if (params != null) {
                    @Suppress("UNCHECKED_CAST")
                    this.params as Pair<Int?, Int>
                    view?.showDialogEnterPassword(tag, params.first, params.second)
                }
            "DIALOG.CREATE_PASSWORD" ->
                if (params != null) {
                    @Suppress("UNCHECKED_CAST")
                    this.params as Pair<Int?, Int>
                    view?.showDialogCreatePassword(tag, params.first, params.second)
                }
            "DIALOG.CONFIRM_ACTION" ->
                if (params != null) {
                    @Suppress("UNCHECKED_CAST")
                    this.params as Pair<Int?, Int>
                    view?.showDialogConfirmAction(tag, params.first, params.second)
                }
        }
    }

    /**
     * After this, every view call becomes a no-op until attachMvpObjects runs again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * The service connection is attached through the view, and saved dialog states are restored
     * only if any were stored.
     */
    override fun onResume() {
        view?.attachSensorService(getSensorServiceConnection().getConnection())
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Event callbacks are detached and dialogs are cleared from the view; they come back through
     * saveDialogStates in onResume.
     */
    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().getConnection())
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    /**
     * Stores the state so onResume can show the dialog again after a pause.
     */
    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Drops the saved state and closes the dialog on screen, so it does not reappear on the next
     * resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    // endregion

    // region обработчики ответов сенсора (помощники этого пакета делают основную работу)
    private fun doAfterStableConnectionToSensor(event: BleStableStateEvent) =
        TwBleSettingsPresenterImplConnectionStateCallbackOnStableStateChange(this, event).invoke()

    /**
     * Bluetooth being disabled and a disconnect are handled by the same helper, so both paths
     * react identically.
     */
    private fun doWhereBleSensorBtDisabled() =
        TwBleSettingsPresenterImplConnectionStateCallbackOnBluetoothEvent(this).invoke()

    private fun doAfterDisconnectFromBleSensor() =
        TwBleSettingsPresenterImplConnectionStateCallbackOnBluetoothEvent(this).invoke()

    /**
     * The password response is handled by OnCompleteResponsePassword, while the not-used case goes
     * to onWrongPassword.
     */
    private suspend fun doAfterTakePasswordResponse(event: BleCommandEvent) =
        OnCompleteResponsePassword(this, event).invoke()

    /**
     * These one-line handlers forward to package helpers; they exist so each branch of
     * commandCallback names its pair of actions.
     */
    private fun doAfterNotUsedTakePasswordResponse() = onWrongPassword()

    private fun doAfterCreatePasswordResponse(event: BleCommandEvent) = onPasswordInstalled(event)

    private fun doAfterNotUsedCreatePasswordResponse() = onPasswordInstallFailure()

    // Все параметры датчика: разбор в фоне, затем экран и сервис
    private suspend fun doAfterGetAllDataResponse(event: BleCommandEvent) {
        // Parsing runs on Dispatchers.Default, and the lines after it continue in the caller's
        // context. screenContent is filled before the view reads it, the cnt value goes to the
        // service, and the poll restarts last.
        val allData = withContext(Dispatchers.Default) { OnCompleteResponseAllData(event).invoke() }
        screenContent.updateAllData(allData)
        setProgressState(false)
        getSensorService()?.updateCntValue(allData.cnt)
        view?.updateParamsAfterAllDataResponse(screenContent)
        startAutoUpdateOptionalData()
    }

    /**
     * Even without usable data the progress indicator is cleared and polling resumes, so the
     * screen does not stay blocked.
     */
    private fun doAfterNotUsedGetAllDataResponse() {
        setProgressState(false)
        startAutoUpdateOptionalData()
    }

    /**
     * Progress is cleared before parsing. The response object is built from the command suffix and
     * then reads the response string, off the main dispatcher.
     */
    private suspend fun doAfterCalibrateEmptyResponse(event: BleCommandEvent) {
        setProgressState(false)
        val empty = withContext(Dispatchers.Default) {
            BleRespTdCalibrateEmpty(event.command.suffix)
                .apply { handleResponse(event.command.getResponseString()) }.calibratedEmpty
        }
        // screenContent is updated first so it agrees with the value the view displays next.
        screenContent.updateByCalibrateEmptyResponse(empty)
        view?.setEmptyValue(empty)
        view?.showSnackBar(R.string.value_calibrate_successfully, null)
        startAutoUpdateOptionalData()
    }

    /**
     * The empty and auto calibrations share OnCompleteResponseCalibrateFailure, while the full
     * calibration uses OnCompleteResponseCalibrateFailure2.
     */
    private suspend fun doAfterNotUsedCalibrateEmptyResponse() = OnCompleteResponseCalibrateFailure(this).invoke()

    /**
     * Same sequence as the empty calibration, but with the full response type and its
     * calibratedFull value.
     */
    private suspend fun doAfterCalibrateFullResponse(event: BleCommandEvent) {
        setProgressState(false)
        val full = withContext(Dispatchers.Default) {
            BleRespTdCalibrateFull(event.command.suffix)
                .apply { handleResponse(event.command.getResponseString()) }.calibratedFull
        }
        screenContent.updateByCalibrateFullResponse(full)
        view?.setFullValue(full)
        view?.showSnackBar(R.string.value_calibrate_successfully, null)
        startAutoUpdateOptionalData()
    }

    private suspend fun doAfterNotUsedCalibrateFullResponse() = OnCompleteResponseCalibrateFailure2(this).invoke()

    /**
     * Auto calibration success is handled by a package helper, unlike the two manual calibrations
     * handled inline above.
     */
    private suspend fun doAfterAutoCalibrateResponse(event: BleCommandEvent) =
        OnCompleteResponseCalibrateSuccess(this, event).invoke()

    private suspend fun doAfterNotUsedAutoCalibrateResponse() = OnCompleteResponseCalibrateFailure(this).invoke()

    /**
     * The wm-value response and its failure both go to package helpers that receive this
     * presenter.
     */
    private suspend fun doAfterChangeWmValueResponse(event: BleCommandEvent) =
        OnCompleteResponseWmValue(this, event).invoke()

    private suspend fun doAfterNotUsedChangeWmValueResponse() = OnCompleteResponseParameterFailure(this).invoke()

    /**
     * The optional-read response handling, including any restart of the poll, lives in
     * OnCompleteResponseAutoUpdate.
     */
    private suspend fun doAfterGetAllDataOptionalResponse(event: BleCommandEvent) =
        OnCompleteResponseAutoUpdate(this, event).invoke()

    /**
     * When the optional response is not used, endCommunicationAndAutoUpdate runs instead.
     */
    private fun doAfterNotUsedGetAllDataOptionalResponse() = endCommunicationAndAutoUpdate()

    /**
     * Both not-used cases for address and limit changes share onParameterChangeFailure.
     */
    private fun doAfterChangeNetworkAddressResponse(event: BleCommandEvent) = onNetworkAddressChangeSuccess(event)

    private fun doAfterNotUsedChangeNetworkAddressResponse() = onParameterChangeFailure()

    private fun doAfterChangeUpperLimitAndLowerLimitResponse(event: BleCommandEvent) =
        onUpperAndLowerLimitChangeSuccess(event)

    private fun doAfterNotUsedChangeUpperLimitAndLowerLimitResponse() = onParameterChangeFailure()
    // endregion

    // region обработчики событий от bleSensorService
    private val connectionStateCallback = object : IBleServiceEventCallback {

        // Only one action is passed here, with false as the flag; the Bluetooth events below pass
        // true.
        override fun onStableStateChange(event: BleStableStateEvent) {
            event.handleResponseIfNotUsed(
                false,
                launchLazy { doAfterStableConnectionToSensor(event) }
            )
        }

        // Only the disabled and disconnect events are handled; every other BleEvent subtype is
        // dropped.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled ->
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy { doWhereBleSensorBtDisabled() }
                    )
                is BleEventDisconnectFromDevice ->
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy { doAfterDisconnectFromBleSensor() }
                    )
                else -> Unit
            }
        }
    }

    /**
     * Each branch passes launchLazy handlers for the used response and for the not-used case. A
     * command type that matches no branch is ignored, because this when is a statement without an
     * else.
     */
    private val commandCallback = object : IBleServiceCommandCallback {

        // Only command types sent by this presenter are matched; GetAllData and GetAllDataOptional
        // have separate branches, each with its own handlers.
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {

                is BleCmdEnterPassword ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterTakePasswordResponse(event) },
                        launchLazy { doAfterNotUsedTakePasswordResponse() }
                    )

                is BleCmdCreatePassword ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterCreatePasswordResponse(event) },
                        launchLazy { doAfterNotUsedCreatePasswordResponse() }
                    )

                is BleCmdTDGetAllData ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterGetAllDataResponse(event) },
                        launchLazy { doAfterNotUsedGetAllDataResponse() }
                    )

                is BleCmdTDCalibrateEmpty ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterCalibrateEmptyResponse(event) },
                        launchLazy { doAfterNotUsedCalibrateEmptyResponse() }
                    )

                is BleCmdTDCalibrateFull ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterCalibrateFullResponse(event) },
                        launchLazy { doAfterNotUsedCalibrateFullResponse() }
                    )

                is BleCmdTDChangeFullAndEmpty ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterAutoCalibrateResponse(event) },
                        launchLazy { doAfterNotUsedAutoCalibrateResponse() }
                    )

                is BleCmdTDChangeWmValue ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterChangeWmValueResponse(event) },
                        launchLazy { doAfterNotUsedChangeWmValueResponse() }
                    )

                is BleCmdTDGetAllDataOptional ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterGetAllDataOptionalResponse(event) },
                        launchLazy { doAfterNotUsedGetAllDataOptionalResponse() }
                    )

                is BleCmdTWChangeNetworkAddress ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterChangeNetworkAddressResponse(event) },
                        launchLazy { doAfterNotUsedChangeNetworkAddressResponse() }
                    )

                is BleCmdTWChangeUpperLimitAndLowerLimit ->
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { doAfterChangeUpperLimitAndLowerLimitResponse(event) },
                        launchLazy { doAfterNotUsedChangeUpperLimitAndLowerLimitResponse() }
                    )
            }
        }
    }

}
