/*
 * Runs the BLE settings screen for a DU sensor. It turns user input and taps into commands queued
 * on the sensor service, and turns the service's command responses and connection events back into
 * screen state. Each command goes through getSensorService(); when that is null, neither the
 * command nor its progress indicator happens. screenContent holds the last values read from the
 * device, which the text-change checks and the delay command compare against. View and router come
 * from attachMvpObjects and are cleared in onStop; onResume binds the service connection through
 * the view, and onPause unbinds it.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import android.app.Application
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.du.BleCmdDUGetAllData
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallBottomAngle
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallDelay
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallDelta
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallLevelFiltration
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallMode
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallShutdownDelay
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.sensors.DuMode
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.du.settings.repository.DuBleSettingsRepository
import ru.peltera.config.ui.configurator.ble.du.settings.router.DuBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.du.settings.screen_content.DuBleSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.du.settings.view.DuBleSettingsView
import ru.peltera.config.ui.configurator.usb.du_180.settings.adapter.DuSettingsModeAdapterCallback

/**
 * Presenter that needs the Application both for Kodein lookup and for building the repository.
 */
class DuBleSettingsPresenterImpl(
    applicationContext: Application
) : BaseBleMvpPresenter(), DuBleSettingsPresenter, KodeinAware {

    /**
     * The nearest Kodein container reachable from the application context; passwordManager below
     * is resolved from it.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    /**
     * Resolved lazily through Kodein on first access, so a missing binding fails only when a
     * password check first runs.
     */
    internal val passwordManager: PasswordManager by instance()

    /**
     * Nullable because onStop clears it; every later use goes through a safe call, so calls made
     * after onStop do nothing on screen.
     */
    override var view: DuBleSettingsView? = null
    override var router: DuBleSettingsRouter? = null

    /**
     * Created on first access and kept for the presenter's life. It is the shared store for
     * original device values, check-mark flags and loading state.
     */
    internal val screenContent: DuBleSettingsScreenContent by lazy { DuBleSettingsScreenContentFactory() }
    /**
     * The factory is built with the application context and then invoked; its result is the
     * repository.
     */
    private val repository: DuBleSettingsRepository by lazy { DuBleSettingsRepositoryFactory(applicationContext)() }

    /**
     * Must run before any method that touches the view. The view gets the same screenContent
     * instance the presenter writes to, so both see one state.
     */
    override fun attachMvpObjects(view: DuBleSettingsView, router: DuBleSettingsRouter) {
        this.view = view
        this.router = router
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {
    }

    /**
     * On the first connection, this hooks the mode list clicks, registers both service callbacks,
     * and requests the full device data with the first-request flag set.
     * onReconnectingToSensorService repeats only the callback registration.
     */
    override fun onFirstConnectToSensorService() {
        screenContent.modeAdapter.attachCallback(modeAdapterItemClickListener)
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        sendCommandGetAllData(true)
    }

    /**
     * Re-registers the callbacks, since onPause detaches them. It sends no new data request, so
     * the screen keeps what it already shows.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * Reacts only to loss of the device or of Bluetooth; in both cases it hides the keyboard and
     * navigates back through a deferred job. All other events are ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                    true,
                    launchLazy { HideKeyboardAndNavigateBack1(this@DuBleSettingsPresenterImpl)() }
                )

                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                    true,
                    launchLazy { HideKeyboardAndNavigateBack2(this@DuBleSettingsPresenterImpl)() }
                )

                else -> Unit
            }
        }
    }

    /**
     * Password commands use the blocking loading flag rather than the request counter.
     */
    override fun sendCommandCreatePassword(password: String) {
        this.getSensorService()?.let {
            this.setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCommandEnterPassword(password: String) {
        this.getSensorService()?.let {
            this.setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password))
        }
    }

    /**
     * Also used with isFirstRequest true from onFirstConnectToSensorService. A failed response to
     * this command leads to navigateBack.
     */
    override fun sendCommandGetAllData(isFirstRequest: Boolean) {
        this.getSensorService()?.let {
            this.setProgressState(true)
            it.addCommand(BleCmdDUGetAllData(isFirstRequest))
        }
    }

    /**
     * Note the argument order: the command takes the password first, then the mode.
     */
    override fun sendCommandInstallMode(mode: Int, password: String) {
        this.getSensorService()?.let {
            this.setProgressState(true)
            it.addCommand(BleCmdDUInstallMode(password, mode))
        }
    }

    /**
     * This command and the other parameter writes below use the counted progress state, so several
     * writes can be pending at once.
     */
    override fun sendCommandInstallFiltrationLevel(levelFiltration: Int, password: String) {
        this.getSensorService()?.let {
            this.setIncrementalProgressState(true)
            it.addCommand(BleCmdDUInstallLevelFiltration(password, levelFiltration))
        }
    }

    /**
     * Sends the top angle together with the bottom angle in one command.
     */
    override fun sendCommandInstallAngle(angle: Int, password: String, bottomAngle: Int) {
        this.getSensorService()?.let {
            this.setIncrementalProgressState(true)
            it.addCommand(BleCmdDUInstallAngle(password, angle, bottomAngle))
        }
    }

    override fun sendCommandInstallBottom(angle: Int, password: String) {
        this.getSensorService()?.let {
            this.setIncrementalProgressState(true)
            it.addCommand(BleCmdDUInstallBottomAngle(password, angle))
        }
    }

    override fun sendCommandInstallDelta(delta: Int, password: String) {
        this.getSensorService()?.let {
            this.setIncrementalProgressState(true)
            it.addCommand(BleCmdDUInstallDelta(password, delta))
        }
    }

    override fun sendCommandInstallInclusionDelay(delay: Int, password: String) {
        this.getSensorService()?.let {
            this.setIncrementalProgressState(true)
            // The delay command carries both delays; the shutdown delay goes with its last read
            // value, and a changed one follows in its own command.
            it.addCommand(BleCmdDUInstallDelay(password, delay, screenContent.shutDownDelayValueOrig))
        }
    }

    /**
     * Sends only the shutdown delay.
     */
    override fun sendCommandInstallShutdownDelay(delay: Int, password: String) {
        this.getSensorService()?.let {
            this.setIncrementalProgressState(true)
            it.addCommand(BleCmdDUInstallShutdownDelay(password, delay))
        }
    }

    /**
     * Sets screenContent.isLoading directly and shows or hides the spinner to match. It does not
     * touch the pending-request counter.
     */
    override fun setProgressState(state: Boolean) {
        this.screenContent.isLoading = state
        when (state) {
            true -> this.view?.showProgress()
            false -> this.view?.hideProgress()
        }
    }

    /**
     * Passing true counts one more pending request and shows the spinner. Passing false counts one
     * off, then lets screenContent.isLoading decide whether the spinner stays. For example, with
     * one parameter write pending and isLoading still true, finishing the write keeps the spinner
     * up.
     */
    override fun setIncrementalProgressState(state: Boolean) {
        when (state) {
            true -> {
                this.screenContent.addRequestLoading()
                this.view?.showProgress()
            }
            false -> {
                this.screenContent.removeRequestLoading()
                when (this.screenContent.isLoading) {
                    true -> this.view?.showProgress()
                    false -> this.view?.hideProgress()
                }
            }
        }
    }

    /**
     * Hands three handlers to passwordManager.control. The first lambda checks the repository
     * flag: when it is set, it runs onNeededEntered and opens the create-password dialog;
     * otherwise it passes "0" to onAlreadyEntered. That lambda always returns true. The dialog tag
     * used here is the one DialogState.restore reopens.
     */
    override fun controlPasswordBleDevice(
        onAlreadyEntered: (String) -> Unit,
        onNeededEntered: (() -> Unit)?
    ) {
        this.passwordManager.control({
            if (repository.bleSensorPasswordInstallState) {
                onNeededEntered?.invoke()
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null)
            } else {
                onAlreadyEntered.invoke("0")
            }
            true
        }, ShowPasswordDialogIfNotEntered(onNeededEntered, this), PasswordAlreadyEnteredHandler(onAlreadyEntered))
    }

    // ! ******************************** clicks handler *********************************** ! //

    private val modeAdapterItemClickListener = object : DuSettingsModeAdapterCallback {

        // A mode tap is sent only through the password check. ModeRevertAction is passed as the
        // action to run when a password still has to be entered.
        override fun onModeClick(modeName: DuMode.Name) {
            controlPasswordBleDevice(
                ModeClickPasswordSender(this@DuBleSettingsPresenterImpl, modeName),
                ModeRevertAction(this@DuBleSettingsPresenterImpl)
            )
        }

        // Forwards the adapter's scroll request to the view; nothing happens while no view is
        // attached.
        override fun smoothScrollTo(position: Int) {
            this@DuBleSettingsPresenterImpl.view?.smoothScrollTo(position)
        }
    }

    /**
     * Shares the back path with the system back button: hide the keyboard, then go to the previous
     * screen.
     */
    override fun onBtnBackClick() {
        this.onBackPressed()
    }

    /**
     * Hides the keyboard first so it does not stay open over the reference screen.
     */
    override fun onBtnReferenceClick() {
        this.view?.hideKeyboard()
        this.router?.navigateToReferenceScreen()
    }

    /**
     * Goes to connection-type selection instead of the previous screen, because the device link is
     * gone.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        this.view?.hideKeyboard()
        this.router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onCreateNewPasswordClick(password: String) {
        this.sendCommandCreatePassword(password)
    }

    override fun onEnterPasswordClick(password: String) {
        this.sendCommandEnterPassword(password)
    }

    /**
     * Stores the chosen level in screenContent, then shows the check state and visibility that
     * screenContent derives from it.
     */
    override fun onSelectedSpinnerItemLevelFiltration(
        position: Int,
        levelFiltration: Int
    ) {
        screenContent.saveNewLevelFiltration(levelFiltration)
        view?.setCheckStateFiltrationLevel(
            state = screenContent.isLevelFiltrationCheckState,
            visibility = screenContent.isLevelFiltrationCheckVisible
        )
    }

    /**
     * Collects every edited field in one call. A null value means that field is not written. The
     * write itself runs inside WriteParamsPasswordAction, and only once the password check reaches
     * its already-entered path.
     */
    override fun onBtnWriteParamsClick(
        isSupportedFiltrationLevel: Boolean,
        top: Int?,
        bottom: Int?,
        delta: Int?,
        inclusionDelay: Int?,
        shutdownDelay: Int?
    ) {
        this.view?.hideKeyboard()
        controlPasswordBleDevice(
            WriteParamsPasswordAction(
                isSupportedFiltrationLevel = isSupportedFiltrationLevel,
                presenter = this@DuBleSettingsPresenterImpl,
                top = top,
                bottom = bottom,
                delta = delta,
                inclusionDelay = inclusionDelay,
                shutdownDelay = shutdownDelay
            )
        )
    }

    /**
     * The check mark's state is always false here; only its visibility changes. If the original is
     * 45, then "" gives hidden false / visible true, "46" gives visible true, and "45" hides it.
     * Non-blank text is expected to hold an integer, since toInt() is applied to it.
     */
    override fun onTopAngleTextChange(angle: String) {
        val (checkState, checkVisible) = when {
            angle.isBlank() -> false to true
            angle.toInt() != screenContent.topAngleValueOrig -> false to true
            else -> false to false
        }
        // Kept in screenContent as well as on the view, so the state survives the view being
        // re-attached.
        this.screenContent.isTopAngleCheckState = checkState
        this.screenContent.isTopAngleCheckVisible = checkVisible
        this.view?.setTopAngleCheckState(checkState, checkVisible)
    }

    /**
     * Same rule as the top angle, measured against the bottom angle last read from the device.
     */
    override fun onBottomAngleTextChange(angle: String) {
        val (checkState, checkVisible) = when {
            angle.isBlank() -> false to true
            angle.toInt() != screenContent.bottomAngleValueOrig -> false to true
            else -> false to false
        }
        this.screenContent.isBottomAngleCheckState = checkState
        this.screenContent.isBottomAngleCheckVisible = checkVisible
        this.view?.setBottomAngleCheckState(checkState, checkVisible)
    }

    /**
     * Compares against deltaValueOrig; a blank field counts as changed.
     */
    override fun onDeltaAngleTextChange(delta: String) {
        val (checkState, checkVisible) = when {
            delta.isBlank() -> false to true
            delta.toInt() != screenContent.deltaValueOrig -> false to true
            else -> false to false
        }
        this.screenContent.isDeltaCheckState = checkState
        this.screenContent.isDeltaCheckVisible = checkVisible
        this.view?.setDeltaCheckState(checkState, checkVisible)
    }

    /**
     * Shows the check mark whenever the inclusion delay differs from the device value or is blank.
     */
    override fun onInclusionTextChange(delay: String) {
        val (checkState, checkVisible) = when {
            delay.isBlank() -> false to true
            delay.toInt() != screenContent.inclusionDelayValueOrig -> false to true
            else -> false to false
        }
        this.screenContent.isInclusionDelayCheckState = checkState
        this.screenContent.isInclusionDelayCheckVisible = checkVisible
        this.view?.setInclusionCheckState(checkState, checkVisible)
    }

    /**
     * shutDownDelayValueOrig is also what the inclusion-delay command sends, so the value shown
     * here as unchanged is the one that command repeats.
     */
    override fun onShutdownTextChange(delay: String) {
        val (checkState, checkVisible) = when {
            delay.isBlank() -> false to true
            delay.toInt() != screenContent.shutDownDelayValueOrig -> false to true
            else -> false to false
        }
        this.screenContent.isShutDownDelayCheckState = checkState
        this.screenContent.isShutDownDelayCheckVisible = checkVisible
        this.view?.setShutdownCheckState(checkState, checkVisible)
    }

    /**
     * Receives every completed command response while registered. Each known command type gets two
     * deferred handlers, chosen between by handleResponseIfNotUsed.
     */
    private val commandCallback = object : IBleServiceCommandCallback {

        override fun onCompleteResponse(event: BleCommandEvent) {

            // Unlisted command types match no branch and are ignored. For the angle and delta
            // commands, the second handler rebuilds values from the screen instead of the event.
            when (val command = event.command) {
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { PasswordInstalled(this@DuBleSettingsPresenterImpl, event).execute() },
                    launchLazy { onPasswordInstallFailure(this@DuBleSettingsPresenterImpl) }
                )

                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onPasswordEntered(this@DuBleSettingsPresenterImpl, event) },
                    launchLazy { onWrongPassword(this@DuBleSettingsPresenterImpl) }
                )

                is BleCmdDUGetAllData -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onAllDataResponse(this@DuBleSettingsPresenterImpl, event) },
                    launchLazy { navigateBack(this@DuBleSettingsPresenterImpl) }
                )

                is BleCmdDUInstallMode -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { ModeInstallSuccess(this@DuBleSettingsPresenterImpl, event)() },
                    launchLazy { ModeInstallFailure(this@DuBleSettingsPresenterImpl)() }
                )

                is BleCmdDUInstallLevelFiltration -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { LevelFiltrationSaved(this@DuBleSettingsPresenterImpl, event)() },
                    launchLazy { StopIncrementalProgress(this@DuBleSettingsPresenterImpl).execute() }
                )

                is BleCmdDUInstallAngle -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { UpdateTopAngleFromEvent(this@DuBleSettingsPresenterImpl, event).execute() },
                    launchLazy { UpdateTopAngleFromScreen(this@DuBleSettingsPresenterImpl).execute() }
                )

                is BleCmdDUInstallBottomAngle -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { UpdateBottomAngleAndDeltaFromEvent(this@DuBleSettingsPresenterImpl, event).execute() },
                    launchLazy { UpdateBottomAngleAndDeltaFromScreen(this@DuBleSettingsPresenterImpl).execute() }
                )

                is BleCmdDUInstallDelta -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { UpdateDeltaAndBottomAngleFromEvent(this@DuBleSettingsPresenterImpl, event).execute() },
                    launchLazy { UpdateDeltaAndBottomAngleFromScreen(this@DuBleSettingsPresenterImpl).execute() }
                )

                is BleCmdDUInstallDelay -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { UpdateInclusionDelay(this@DuBleSettingsPresenterImpl, event).execute() },
                    launchLazy { restoreInclusionDelay(this@DuBleSettingsPresenterImpl) }
                )

                is BleCmdDUInstallShutdownDelay -> event.handleResponseIfNotUsed(
                    false,
                    launchLazy { onShutDownDelayInstalled(this@DuBleSettingsPresenterImpl, event) },
                    launchLazy { restoreShutDownDelay(this@DuBleSettingsPresenterImpl) }
                )
            }
        }
    }

    /**
     * Validation shared with the parameter-write path. Null means skip; a value inside the
     * inclusive range that differs from the original is sent; an in-range value equal to the
     * original is skipped; anything else reports bad input. With a range of 0..90 and an original
     * of 45: null and 45 do nothing, 60 sends, and 91 calls onIncorrectInput.
     */
    internal fun isValidIntParam(
        param: Int?,
        minValue: Int,
        maxValue: Int,
        origValue: Int,
        onIncorrectInput: () -> Unit,
        onSendCommand: (Int) -> Unit
    ) {
        if (param != null) {
            if (param in IntRange(minValue, maxValue)) {
                if (param != origValue) {
                    onSendCommand(param)
                }
            } else {
                onIncorrectInput()
            }
        }
    }

    /**
     * Reopens only the two password dialogs, passing params as a nullable Int. Any other tag is
     * dropped.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.CREATE_PASSWORD" -> view?.showDialogCreatePassword(tag, params as Int?)
            "DIALOG.ENTER_PASSWORD" -> view?.showDialogEnterPassword(tag, params as Int?)
        }
    }

    /**
     * Hides the keyboard before leaving so it does not remain over the previous screen.
     */
    override fun onBackPressed() {
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Drops view and router and cancels this presenter's coroutines. Pending deferred handlers
     * then reach no view, and attachMvpObjects must run again before the screen can be updated.
     */
    override fun onStop() {
        this.view = null
        this.router = null
        this.cancelCoroutines()
    }

    /**
     * Binds the service connection through the view, then reopens any dialogs saved while paused.
     */
    override fun onResume() {
        view?.attachSensorService(getSensorServiceConnection().connection)
        saveDialogStates?.let(::restoreDialogStates)
    }

    /**
     * Detaches event callbacks before unbinding, so no response arrives for a screen that is going
     * away. It then clears the visible dialogs, whose saved states remain for onResume.
     */
    override fun onPause() {
        getSensorService()?.detachAllEventCallbacks()
        view?.detachSensorService(getSensorServiceConnection().connection)
        view?.clearDialogsStack()
    }

    /**
     * Records a dialog's state so onResume can rebuild it after the dialogs are cleared.
     */
    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes both the saved state and the dialog on screen, so a closed dialog is not restored
     * later.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
