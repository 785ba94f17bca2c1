/*
 * Presenter for a Bluetooth sensor settings screen. It turns user actions into commands queued on
 * the sensor service, runs each protected action through passwordManager, and sends responses and
 * connection events from the service back to the view through two callback objects. screenContent
 * is shared with the view through attachScreenContent and holds the switch values, the full and
 * empty values and the progress flags, so they survive while view and router are null between
 * onStop and the next attachMvpObjects. attachFragmentArguments must run before any black box
 * navigation, and the callbacks are attached before the first commands are queued.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import android.app.Application
import java.util.Calendar
import java.util.TimeZone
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
import ru.peltera.config.internal.util.tdBleSupportLogger
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdDeletePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.BleCmdRebootDevice
import ru.peltera.config.model.command_ble.td.BleCmdHorizontalCalibrate
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeAdvertEncryption
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.command_ble.td.BleCmdTDEnableFastTarirovka
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository.TdBleAdditionalRepository
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.router.TdBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.view.TdBleAdditionalView
import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepository
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter.TdOnlineBleSettingsPresenterImpl

/**
 * applicationContext is used both to find the Kodein container and to build the repository, so the
 * presenter does not hold an Activity.
 */
class TdBleAdditionalPresenterImpl(applicationContext: Application) :
    BaseBleMvpPresenter(),
    TdBleAdditionalPresenter, KodeinAware {

    /**
     * The container is looked up from the application context when first read, and passwordManager
     * below is resolved from it.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    /**
     * Decides which of the three lambdas passed to control or controlState runs for each protected
     * action.
     */
    internal val passwordManager by instance<PasswordManager>()

    /**
     * Set only by attachFragmentArguments. Reading it earlier, as both black box navigations do,
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: BleDeviceDataArguments

    override var view: TdBleAdditionalView? = null
    override var router: TdBleAdditionalRouter? = null
    override fun onStart() = Unit

    /**
     * Built once and handed to every view in attachMvpObjects, so a new view gets the values
     * already gathered.
     */
    internal val screenContent by lazy { TdBleAdditionalScreenContent() }
    /**
     * Sends the password and time commands and reports bleSensorPasswordInstallState, which every
     * protected action checks first.
     */
    private val repository by lazy { TdBleAdditionalRepository(applicationContext) }

    /**
     * Callbacks are attached before any command is queued so that responses to the password check
     * and the data request reach commandCallback and connectionState.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.let {
            it.attachCallbacks(commandCallback, connectionState)
        }
        // getSensorService() may be null here. The repository receives it as it is, and the lambda
        // only turns the progress indicator on.
        repository.sendCmdCheckPasswordInstall(getSensorService()) {
            setProgressState(true)
        }
        // Asks for the full sensor data, whose response goes to updateAfterAllDataResponse through
        // commandCallback.
        sendCmdGetAllData()
    }

    /**
     * After a reconnect only the callbacks are attached again. No password check or data request
     * is sent, so screenContent keeps what it already had.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionState)
    }

    override fun attachFragmentArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    /**
     * Like the other sendCmd methods, this does nothing when no service is bound, and then the
     * progress state stays as it was.
     */
    override fun sendCmdGetAllData() {
        getSensorService()?.let {
            // Progress is turned on before the command is queued. It is turned back on by every
            // send, and nothing in this class turns it off.
            setProgressState(true)
            it.addCommand(BleCmdTDGetAllData(false))
        }
    }

    override fun sendCmdHorizontalCalibrate(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdHorizontalCalibrate(password))
        }
    }

    override fun sendCmdEnterPassword(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCmdCreatePassword(password: String) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCmdChangeEncryption(password: String, encryptionState: Boolean) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDChangeAdvertEncryption(encryptionState, password))
        }
    }

    /**
     * isChecked and newWmValue go to the command in a different order from the parameters: flag,
     * value, then password.
     */
    override fun sendCmdChangeThermalCompensation(
        isChecked: Boolean,
        password: String,
        newWmValue: Int
    ) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDChangeOffThermalCompensation(isChecked, newWmValue, password))
        }
    }

    override fun sendCmdChangeFullAndEmpty(password: String, empty: Int, full: Int) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDChangeFullAndEmpty(password, empty, full))
        }
    }

    override fun onOptionsMenuBlackBoxClick() {
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onOptionsMenuReferenceClick() {
        router?.navigateToReferenceScreen()
    }

    override fun onOptionsMenuInstallCardClick() {
        router?.navigateToInstallCardScreen()
    }

    override fun sendCmdRebootDevice(password: String) {
        getSensorService()?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdRebootDevice(password))
        }
    }

    /**
     * unixTime is in seconds, as produced by onClickBtnSynchronizedTime.
     */
    override fun sendCmdSynchronizedTime(password: String, unixTime: Long) {
        getSensorService()?.let { service ->
            setProgressState(true)
            service.addCommand(
                BleCmdTDSynchronizeTime(unixTime, password)
            )
        }
    }

    override fun sendCmdClearBlackBox(password: String) {
        getSensorService()?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdTDClearBlackBox(password))
        }
    }

    override fun sendCmdEnableFastTarirovkaMode(password: String) {
        getSensorService()?.let { service ->
            setProgressState(true)
            service.addCommand(BleCmdTDEnableFastTarirovka(password))
        }
    }

    /**
     * Builds the menu as (menuItemId, string resource) pairs in a fixed order: install card, black
     * box, help. Only help is always present.
     */
    override fun onShowOptionMenuClick() {
        val optionMenu = mutableListOf<Pair<Int, Int>>()
        // The install card entry appears only when the app language equals the Russian locale
        // code.
        if (App.instance.currentLanguage == App.Locale.LANGUAGE_RUS.localeCode)
            optionMenu.add(
                TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId to R.string.install_card
            )
        // The black box entry depends on the firmware version stored in screenContent. Until the
        // data response fills it in, the entry may be missing.
        if (tdBleSupportLogger(screenContent.firmwareVersionInt))
            optionMenu.add(
                TdBleDeviceDataViewImpl.PopupMenuId.BLACK_BOX.menuItemId to R.string.black_box
            )
        optionMenu.add(
            TdBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId to R.string.reference
        )
        view?.showOptionsMenu(
            optionMenu
        )
    }

    /**
     * The flag is stored before the view is touched, so it is kept even while view is null.
     */
    override fun setCommunicatedWithSensorState(state: Boolean) {
        screenContent.communicatedState = state
        when (state) {
            true -> view?.showCommunicatedProgress()
            false -> view?.hideCommunicatedProgress()
        }
    }

    /**
     * Same pattern as the communication flag: screenContent keeps the value, and a missing view
     * just skips the visual change.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.progressState = state
        when (state) {
            true -> view?.showProgress()
            false -> view?.hideProgress()
        }
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    override fun onClickBtnReference() {
        view?.hideKeyboard()
        router?.navigateToReferenceScreen()
    }

    /**
     * The keyboard is hidden first so it does not stay open over the screen that comes next.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        view?.hideKeyboard()
        router?.navigateToSelectTypeConnectionScreen()
    }

    /**
     * Only turning the feature off asks for confirmation. The dialog's action id comes back
     * through onConfirmActionClick, which then calls onOffThermalCompensationCheckedChange(false).
     * Turning it on goes straight through.
     */
    override fun onThermalCompensationChange(isChecked: Boolean) {
        if (!isChecked)
            view?.showDialogConfirmAction(
                "DIALOG.CONFIRM_ACTION",
                null,
                TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id
            )
        else onOffThermalCompensationCheckedChange(true)
    }

    /**
     * Runs the thermal compensation change through passwordManager. The first lambda either asks
     * for a new password or sends the literal "0". The second asks for the existing password. The
     * third sends with the password it receives. In the two dialog branches the switch is set back
     * to its old value, because nothing has been applied yet.
     */
    override fun onOffThermalCompensationCheckedChange(isChecked: Boolean) {
        view?.hideKeyboard()
        // An unchanged value sends no command, so setting the switch back below cannot send a
        // second change.
        if (isChecked == screenContent.offThermalCompensationCheckedState)
            return

        passwordManager.control(
            {
                // When this flag is true, the switch is reverted and the create-password dialog is
                // shown instead of sending a command.
                if (repository.bleSensorPasswordInstallState) {
                    view?.let {
                        // Sets the switch back to its previous position, because no command is
                        // sent in this branch.
                        it.updateOffThermalCompensationState(!isChecked)
                        it.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                    }
                } else {
                    // screenContent is updated before the command is queued, so
                    // generateNewThermalCompensationState on the next line sees the new flag.
                    screenContent.updateOffThermalCompensationState(isChecked)
                    sendCmdChangeThermalCompensation(
                        isChecked,
                        "0",
                        screenContent.generateNewThermalCompensationState(isChecked)
                    )
                }
                true
            }, {
                // Sets the switch back and asks for the existing password. The change itself is
                // made later, in the third lambda, once a password is supplied.
                view?.let {
                    it.updateOffThermalCompensationState(!isChecked)
                    it.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                }
                true
            }, { password ->
                screenContent.updateOffThermalCompensationState(isChecked)
                // Same send as the no-password branch, but with the password that passwordManager
                // hands to this lambda. This lambda returns false, while the other two return
                // true.
                sendCmdChangeThermalCompensation(
                    isChecked,
                    password,
                    screenContent.generateNewThermalCompensationState(isChecked)
                )
                false
            }
        )
    }

    /**
     * Same three-branch flow as thermal compensation, applied to advertising encryption and to
     * screenContent.encryptionCheckedState.
     */
    override fun onEncryptionCheckedChange(isChecked: Boolean) {
        view?.hideKeyboard()
        // A value equal to the stored state sends nothing, which also covers the switch being set
        // back by the dialog branches.
        if (isChecked == screenContent.encryptionCheckedState)
            return

        // In every branch that sends, screenContent is updated before the command is queued.
        // Whether it is changed back on failure depends on showAdvertEncryptionFailure.
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {
                    view?.let {
                        it.updateAdvertisingEncryptionState(!isChecked)
                        it.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                    }
                } else {
                    screenContent.updateEncryptionState(isChecked)
                    sendCmdChangeEncryption("0", isChecked)
                }
                true
            }, {
                view?.let {
                    it.updateAdvertisingEncryptionState(!isChecked)
                    it.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                }
                true
            }, { password ->
                screenContent.updateEncryptionState(isChecked)
                sendCmdChangeEncryption(password, isChecked)
                false
            }
        )
    }

    override fun onBtnEncryptionQuestionClick() {
        view?.hideKeyboard()
        view?.showDialogAboutEncryption()
    }

    override fun onConfirmActionClick(actionId: Int) {
        if (actionId == TdOnlineBleSettingsPresenterImpl.ACTIONS.BTN_CONFIRM_OFF_THERMAL.id)
            onOffThermalCompensationCheckedChange(false)
    }

    /**
     * full and empty come from the view and may be null. The check below returns early only when
     * both equal the stored values. For example, full=100 and empty=null against stored 100 and 0
     * still goes on to validation.
     */
    override fun onBtnChangeFullAndEmptyClick(full: Int?, empty: Int?) {
        view?.hideKeyboard()
        if (full == screenContent.full && empty == screenContent.empty)
            return
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                } else {
                    // Nothing is sent unless validateFullAndEmpty calls the lambda with checked
                    // values. Otherwise it reports through the snack bar helper given as its last
                    // argument.
                    screenContent.validateFullAndEmpty(
                        empty,
                        full,
                        { validEmpty, validFull -> sendCmdChangeFullAndEmpty("0", validEmpty, validFull) },
                        FullAndEmptySnackBarShower(this)
                    )
                }
                true
            }, {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                true
            }, { password ->
                screenContent.validateFullAndEmpty(
                    empty,
                    full,
                    { validEmpty, validFull -> sendCmdChangeFullAndEmpty(password, validEmpty, validFull) },
                    FullAndEmptyPasswordSnackBarShower(this)
                )
                false
            }
        )
    }

    /**
     * Here the keyboard is hidden only on the branches that send the command, not before the
     * password dialogs.
     */
    override fun onBtnInstallHorizontalCalibrate() {
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.BTN_HORIZONTAL_CALIBRATE.ordinal)
                } else {
                    view?.hideKeyboard()
                    sendCmdHorizontalCalibrate("0")
                }
                true
            }, {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.BTN_HORIZONTAL_CALIBRATE.ordinal)
                true
            }, { password ->
                view?.hideKeyboard()
                sendCmdHorizontalCalibrate(password)
                false
            }
        )
    }

    /**
     * ============================ CLICK TIME =================================
     */
    override fun onClickBtnSynchronizedTime() {
        // The keyboard is hidden before passwordManager decides, so it is closed even when a
        // dialog follows.
        view?.hideKeyboard()
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                } else {
                    // timeInMillis is milliseconds since the epoch whatever the zone, and
                    // div(1000L) cuts it down to whole seconds. For example, 5999 ms gives 5.
                    val currentUnixTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis.div(1000L)
                    sendCmdSynchronizedTime("0", currentUnixTime)
                }
                true
            }, {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                true
            }, { password ->
                val currentUnixTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis.div(1000L)
                // The time is read at the moment the password arrives, not when the button was
                // pressed, so the wait in the dialog does not make it stale.
                sendCmdSynchronizedTime(password, currentUnixTime)
                false
            }
        )
    }

    /**
     * Opens the conversion screen instead of sending a command, passing the literal "0" or the
     * entered password for that screen to use.
     */
    override fun onClickBtnConversionToLitres() {
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.CONVERSION_LITRES.ordinal)
                } else {
                    view?.hideKeyboard()
                    router?.navigateToConversionToLitresScreen("0")
                }
                true
            }, {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.CONVERSION_LITRES.ordinal)
                true
            }, { password ->
                view?.hideKeyboard()
                router?.navigateToConversionToLitresScreen(password)
                false
            }
        )
    }

    /**
     * Same password flow as horizontal calibration, ending in sendCmdEnableFastTarirovkaMode.
     */
    override fun onClickBtnFastTarirovkaMode() {
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal)
                } else {
                    view?.hideKeyboard()
                    sendCmdEnableFastTarirovkaMode("0")
                }
                true
            }, {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.BTN_TARIROVKA.ordinal)
                true
            }, { password ->
                view?.hideKeyboard()
                sendCmdEnableFastTarirovkaMode(password)
                false
            }
        )
    }

    override fun onClickBtnBlackBox() {
        view?.hideKeyboard()
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    /**
     * Clearing the black box goes through the same password flow. The response is handled by the
     * BleCmdTDClearBlackBox branch of commandCallback.
     */
    override fun onClickBtnDeleteBlackBox() {
        view?.hideKeyboard()
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                } else {
                    sendCmdClearBlackBox("0")
                }
                true
            }, {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
                true
            }, { password ->
                sendCmdClearBlackBox(password)
                false
            }
        )
    }
    /**
     * ============================ DIALOG TIME =================================
     */
    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // actionId travels with the command, so the response handling can tell which protected
        // action asked for the password.
        repository.sendCmdCreatePassword(getSensorService(), password, actionId) {
            setProgressState(true)
        }
    }

    /**
     * Same as creating a password but sends BleCmdEnterPassword through the repository, again
     * carrying actionId.
     */
    override fun onEnterPasswordClick(password: String, actionId: Int) {
        repository.sendCmdEnterPassword(getSensorService(), password, actionId) {
            setProgressState(true)
        }
    }

    override fun onDialogClickSynchronizeTime(unixTime: Long) {
        // Uses controlState instead of control. The first lambda sends the time with a null
        // password, and the third uses the entered password from its second argument. The time is
        // the value the dialog supplied, not the current clock.
        passwordManager.controlState(
            {
                repository.sendCmdSynchronizedTime(
                    getSensorService(),
                    null,
                    unixTime
                ) { setProgressState(true) }
            },
            {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, TdBleDeviceDataRepository.Actions.SYNCHRONIZE_TIME.ordinal)
            },
            { _, enteredPassword ->
                repository.sendCmdSynchronizedTime(
                    getSensorService(),
                    enteredPassword,
                    unixTime
                ) { setProgressState(true) }
            }
        )
    }

    /**
     * ============================= HANDLERS TIME ===============================
     */

    override fun onBackPressed() {
        // Pending coroutines are cancelled before leaving, so none of them can update this
        // presenter's view after navigation.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * =========================== MVP TIME =====================================
     */

    override fun attachMvpObjects(view: TdBleAdditionalView, router: TdBleAdditionalRouter) {
        this.view = view
        this.router = router
        // The !! cannot fail here, because view was assigned on the previous line from a non-null
        // parameter.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStop() {
        // After this, every view?. and router?. call in callbacks or coroutines does nothing until
        // attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onResume() {
        // Binds the service connection through the view on every resume, matching the unbind in
        // onPause.
        view?.attachSensorService(getSensorServiceConnection().connection)
        // Dialogs saved through onSaveDialogState are shown again after onPause cleared the dialog
        // stack.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().connection)
        // Event callbacks are detached on pause. They are attached again only through
        // onFirstConnectToSensorService or onReconnectingToSensorService.
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    @Suppress("UNCHECKED_CAST")
    override fun DialogState.restore() {
        // Rebuilds a saved dialog from its tag. Tags not listed here are ignored.
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> {
                (params as Pair<Int?, Int>?)?.let {
                    // params is expected to be the Pair(first, actionId) that was saved with the
                    // dialog. The cast is unchecked, so a pair of other types fails only when its
                    // elements are read.
                    view?.showDialogEnterPassword(tag, it.first, it.second)
                }
            }
            "DIALOG.CREATE_PASSWORD" -> {
                (params as Pair<Int?, Int>?)?.let {
                    view?.showDialogCreatePassword(tag, it.first, it.second)
                }
            }
            "DIALOG.NEEDED_SYNCHRONIZED_TIME" -> {
                (params as Pair<Long, Long>?)?.let {
                    // The time dialog restores two Long values and no action id, unlike the
                    // password dialogs.
                    view?.showDialogNeededSynchronizedTime(tag, it.first, it.second)
                }
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(tag)
            }
            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }
        }
    }
    /**
     * ===================== COMMAND CALLBACK TIME ===============================
     */

    private val commandCallback = object : IBleServiceCommandCallback {
        // Each response is matched by the type of the command that produced it, and commands not
        // listed here are dropped without any action.
        override fun onCompleteResponse(event: BleCommandEvent) {
            with(event.command) {
                when (this) {
                    is BleCmdTDGetAllData -> {
                        // Each branch passes false and two blocks wrapped in launchLazy to
                        // handleResponseIfNotUsed. Only that method decides which block runs, if
                        // any.
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { updateAfterAllDataResponse(event) },
                            launchLazy { onCompleteResponse2() }
                        )
                    }
                    is BleCmdEnterPassword -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { PasswordEnteredAction(this@TdBleAdditionalPresenterImpl, event).run() },
                            launchLazy { WrongPasswordAction(this@TdBleAdditionalPresenterImpl).run() }
                        )
                    }
                    is BleCmdCreatePassword -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { PasswordInstalledAction(this@TdBleAdditionalPresenterImpl, event).run() },
                            launchLazy { PasswordInstallFailureAction(this@TdBleAdditionalPresenterImpl).run() }
                        )
                    }
                    is BleCmdDeletePassword -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { PasswordDeletedAction(this@TdBleAdditionalPresenterImpl).run() },
                            launchLazy { PasswordDeleteFailureAction(this@TdBleAdditionalPresenterImpl).run() }
                        )
                    }
                    is BleCmdRebootDevice -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { ReloadDfuAction(this@TdBleAdditionalPresenterImpl).run() },
                            launchLazy { showReloadingFailure() }
                        )
                    }
                    is BleCmdTDChangeOffThermalCompensation -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { showOffThermalCompensationSuccess(event) },
                            launchLazy { showOffThermalCompensationFailure(event) }
                        )
                    }
                    is BleCmdTDChangeAdvertEncryption -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { showAdvertEncryptionSuccess(event) },
                            launchLazy { showAdvertEncryptionFailure(event) }
                        )
                    }
                    is BleCmdTDChangeFullAndEmpty -> {
                        // There is nothing to roll back on failure. screenContent's full and empty
                        // values change only on success.
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { showFullAndEmptySuccess(event) },
                            launchLazy { ParameterChangeFailureAction(this@TdBleAdditionalPresenterImpl).run() }
                        )
                    }
                    is BleCmdTDClearBlackBox -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { onCompleteResponse17(event) },
                            launchLazy { onCompleteResponse18() }
                        )
                    }
                    is BleCmdTDSynchronizeTime -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { onCompleteResponse19() },
                            launchLazy { onCompleteResponse20() }
                        )
                    }
                    is BleCmdTDEnableFastTarirovka -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { onCompleteResponse21() },
                            launchLazy { onCompleteResponse22() }
                        )
                    }
                    is BleCmdHorizontalCalibrate -> {
                        event.handleResponseIfNotUsed(
                            false,
                            launchLazy { onCompleteResponse23() },
                            launchLazy { onCompleteResponse16() }
                        )
                    }
                }
            }
        }
    }
    /**
     * ========================== CONNECTION STATE CALLBACk TIME =====================
     */

    private val connectionState = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            // Only disconnect and Bluetooth-disabled events are handled. They pass true instead of
            // the false used for command responses.
            when (event) {
                is BleEventDisconnectFromDevice -> {
                    // The dialog tag matches one handled in restore(), so this dialog can be shown
                    // again after a pause.
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                        }
                    )
                }
                is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                        }
                    )
                }
                else -> Unit
            }
        }
    }
}
