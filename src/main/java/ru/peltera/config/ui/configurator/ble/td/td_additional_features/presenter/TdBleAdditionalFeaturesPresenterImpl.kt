/*
 * Presents the extra-features screen of a BLE sensor: password entry, creation and removal, reboot
 * before a firmware update, fast tarirovka, black-box clearing, time synchronisation and
 * navigation to related screens. View clicks pass a validation or passwordManager gate. They then
 * reach a sendCmd method, which shows progress and queues a command on sensorService. The service
 * reports each completed command to commandCallback, which routes it by command class to that
 * command's success or failure handler. screenContent is the shared state: the view receives it in
 * attachMvpObjects, and the presenter writes password, progress and feature flags into it.
 * attachFragmentArguments must run before any navigation that reads fragmentArgs.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import android.app.Application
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
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.router.TdBleAdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_features.view.TdBleAdditionalFeaturesView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository.TdBleAdditionalRepository
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

/**
 * KodeinAware, so the `by instance()` fields below are resolved from the Kodein container found
 * from the application context.
 */
class TdBleAdditionalFeaturesPresenterImpl(applicationContext: Application) : BaseBleMvpPresenter(),
    TdBleAdditionalFeaturesPresenter, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)
    /**
     * view and router are nullable, and onStop clears both, so every use goes through `?.` and
     * silently does nothing while detached.
     */
    override var view: TdBleAdditionalFeaturesView? = null
    override var router: TdBleAdditionalFeaturesRouter? = null

    /**
     * Built on first use. Each gate below reads its bleSensorPasswordInstallState flag to choose
     * between a warning and a password-free command.
     */
    private val repository by lazy { TdBleAdditionalRepository(applicationContext) }

    internal val passwordManager: PasswordManager by instance()
    /**
     * The single state holder shared with the view. attachMvpObjects hands this same instance to
     * the view, so writes here are visible there.
     */
    internal val screenContent by lazy { TdBleAdditionalScreenContent() }

    //аргумент
    lateinit var fragmentArgs: BleDeviceDataArguments

    //Первое подключение к сервису: подписка на колбэки, состояние пароля и запрос всех данных
    override fun onFirstConnectToSensorService() {
        // Registers commandCallback for command results and connectionState for link events;
        // without this no response would hide the progress indicator.
        sensorService?.attachCallbacks(commandCallback, connectionState)
        // All three passwordManager callbacks store the reported state in screenContent and the
        // view; only the third also carries a password value to store.
        passwordManager.controlState(
            { passwordState -> setPasswordState(passwordState) },
            { passwordState -> setPasswordState(passwordState) },
            { passwordState, password ->
                setPasswordState(passwordState)
                setPasswordValue(password)
            })
        // Asks for the full device data right after connecting; the response handler for
        // BleCmdTDGetAllData fills screenContent from it.
        sendCmdGetAllData()
    }

    //Повторное подключение к сервису: только заново подписываемся на колбэки
    override fun onReconnectingToSensorService() {
        // On reconnect only the callbacks are attached again; password state and data loaded on
        // the first connection are kept.
        sensorService?.attachCallbacks(commandCallback, connectionState)
    }

    //передача аргумента
    override fun attachFragmentArguments(args: BleDeviceDataArguments) {
        // fragmentArgs is lateinit, so calling the black-box or tarirovka navigation before this
        // throws UninitializedPropertyAccessException.
        this.fragmentArgs = args
    }

    /**
     * Progress is shown only when a service is bound; with a null sensorService the call does
     * nothing and no spinner is left waiting for a response.
     */
    override fun sendCmdGetAllData() {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDGetAllData(false))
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

    /**
     * Like every sendCmd method, this only queues the command; the result arrives later through
     * commandCallback, whose matching handler hides the progress again.
     */
    override fun sendCmdEnterPassword(password: String) {
        sensorService?.run {
            setProgressState(true)
            this.addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCmdCreatePassword(password: String) {
        sensorService?.run {
            setProgressState(true)
            this.addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCmdDeletePassword(password: String) {
        sensorService?.run {
            setProgressState(true)
            this.addCommand(BleCmdDeletePassword(password))
        }
    }

    override fun sendCmdRebootDevice(password: String) {
        sensorService?.run {
            setProgressState(true)
            this.addCommand(BleCmdRebootDevice(password))
        }
    }

    override fun sendCmdSynchronizedTime(password: String, unixTime: Long) {
        sensorService?.run {
            setProgressState(true)
            // The time comes first and the password second, the reverse of the method's own
            // parameter order.
            this.addCommand(BleCmdTDSynchronizeTime(unixTime, password))
        }
    }

    override fun sendCmdClearBlackBox(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDClearBlackBox(password))
        }
    }

    override fun sendCmdEnableFastTarirovkaMode(password: String) {
        sensorService?.let {
            setProgressState(true)
            it.addCommand(BleCmdTDEnableFastTarirovka(password))
        }
    }

    /**
     * Null is accepted and forwarded as is to both screenContent and the view.
     */
    override fun setPasswordValue(password: String?) {
        screenContent.currentPassword = password
        view?.updatePasswordValue(password)
    }

    override fun onClickBtnBack() {
        onBackPressed()
    }

    /**
     * Keeps the flag in screenContent and toggles the view to match, e.g. true calls showProgress
     * and false calls hideProgress.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.progressState = state
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * The state is stored before the view is updated, so the view and screenContent agree.
     */
    override fun setPasswordState(state: PasswordManager.PasswordState) {
        screenContent.passwordState = state
        view?.updateByPasswordState(state)
    }

    override fun onClickBtnReference() {
        view?.hideKeyboard()
        router?.navigateToReferenceScreen()
    }

    override fun onBtnInstallPasswordClick(password: String) {
        view?.hideKeyboard()
        // validatePassword decides which lambda runs: the first sends the create command, the
        // second shows an incorrect-value snackbar and sends nothing.
        screenContent.validatePassword(
            password,
            { password -> sendCmdCreatePassword(password) },
            {
                view?.showSnackBar(R.string.incorrect_value, null)
            })
    }

    override fun onBtnEnterPasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(
            password,
            { password -> sendCmdEnterPassword(password) },
            {
                view?.showSnackBar(R.string.incorrect_value, null)
            })
    }

    override fun onBtnDeletePasswordClick(password: String) {
        view?.hideKeyboard()
        screenContent.validatePassword(
            password,
            { password -> sendCmdDeletePassword(password.toString()) },
            {
                view?.showSnackBar(R.string.incorrect_value, null)
            })
    }

    //___________________________FIRMWARE__________________________________
    override fun onClickBtnDfuMode() {
        view?.hideKeyboard()
        // Of the three callbacks, the first and second return true and the third returns false;
        // the value goes back to passwordManager.control.
        passwordManager.control(
            {

                // When the repository flag is set, the user is told to install a password on the
                // sensor and no command is sent.
                if (repository.bleSensorPasswordInstallState) {

                    view?.showSnackBar(R.string.install_password_on_sensor, null)

                } else {
                    // With black-box support a confirmation dialog tagged
                    // "DIALOG.BEFORE_FW_UPDATE" is shown instead of rebooting; DialogState.restore
                    // re-opens it by the same tag.
                    if (screenContent.isSupportedBlackBox) {
                        view?.showDialogBeforeFirmwareUpdate("DIALOG.BEFORE_FW_UPDATE")
                    } else if (!screenContent.isSupportedBlackBox) {
                        // Without black-box support the reboot is sent at once, with the literal
                        // "0" as password.
                        sendCmdRebootDevice("0")
                    }
                }
                true
            },
            {
                view?.showSnackBar(R.string.needed_enter_password, null)
                true
            },
            { password ->

                if (screenContent.isSupportedBlackBox) {
                    // Same choice as the password-free branch, but the reboot carries the password
                    // passed to this callback.
                    view?.showDialogBeforeFirmwareUpdate("DIALOG.BEFORE_FW_UPDATE")
                } else if (!screenContent.isSupportedBlackBox) {
                    sendCmdRebootDevice(password)
                }
                false
            })
    }

    //____________________________FAST_TARIROVKA________________________________
    override fun onClickBtnFastTarirovkaMode() {
        // Follows the same three-callback pattern as the DFU button: a repository check, then a
        // "password needed" snackbar, then the password-bearing command.
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {

                    view?.showSnackBar(R.string.install_password_on_sensor, null)

                } else {
                    view?.hideKeyboard()
                    // The keyboard is hidden only on the paths that send a command, not when a
                    // snackbar is shown.
                    sendCmdEnableFastTarirovkaMode("0")
                }
                true
            },
            {
                view?.showSnackBar(R.string.needed_enter_password, null)
                true
            },
            { password ->
                view?.hideKeyboard()
                sendCmdEnableFastTarirovkaMode(password)
                false
            })
    }

    override fun onShowOptionMenuClick() {
        // Pairs of menu item id and string resource, in display order. For example, with Russian
        // locale and a firmware that supports the logger, the menu is install card, black box,
        // reference; in any other language with an unsupported firmware only reference is left.
        val menuList = mutableListOf<Pair<Int, Int>>()

        if (App.instance.currentLanguage == App.Locale.LANGUAGE_RUS.localeCode) {
            menuList.add(
                ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId to
                        R.string.install_card
            )
        }
        // tdBleSupportLogger is evaluated against the firmware version stored in screenContent, so
        // the black-box item depends on data loaded earlier by BleCmdTDGetAllData.
        if (tdBleSupportLogger(screenContent.firmwareVersionInt)) {
            menuList.add(ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl.PopupMenuId.BLACK_BOX.menuItemId to R.string.black_box)
        }
        // The reference entry is added unconditionally, so the list is never empty.
        menuList.add(ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId to R.string.reference)

        view?.showOptionsMenu(menuList)
    }

    override fun onClickBtnBlackBox() {
        view?.hideKeyboard()
        // Relies on fragmentArgs having been attached; see attachFragmentArguments.
        router?.navigateToBlackBoxScreen(fragmentArgs)
    }

    override fun onClickBtnDeleteBlackBox() {
        view?.hideKeyboard()
        passwordManager.control(
            {
                if (repository.bleSensorPasswordInstallState) {

                    view?.showSnackBar(R.string.install_password_on_sensor, null)

                } else {
                    // Clears the black box with the literal "0" as password when the repository
                    // flag is not set.
                    sendCmdClearBlackBox("0")
                }
                true
            },
            {
                view?.showSnackBar(R.string.needed_enter_password, null)
                true
            },
            { password ->
                sendCmdClearBlackBox(password)
                false
            })
    }

    override fun onClickBtnTarirovkaClick() {
        view?.hideKeyboard()
        // The same gate as the other protected actions, but a pass leads to navigation rather than
        // to a BLE command.
        passwordManager.control(
            {
                val passwordInstallState = repository.bleSensorPasswordInstallState
                if (passwordInstallState) {

                    view?.showSnackBar(R.string.install_password_on_sensor, null)

                } else {
                    // Passes the device type and the fuel-level and litre-conversion values held
                    // in screenContent, so these are only meaningful after the all-data response.
                    router?.navigateToTarirovkaScreen(
                        fragmentArgs.deviceType,
                        screenContent.fuelLevelMaxProgress,
                        screenContent.isSupportedConversionLitres
                    )
                }
                true
            },
            {
                view?.showSnackBar(R.string.needed_enter_password, null)
                true
            },
            { password ->
                router?.navigateToTarirovkaScreen(
                    fragmentArgs.deviceType,
                    screenContent.fuelLevelMaxProgress,
                    screenContent.isSupportedConversionLitres
                )
                false
            })
    }

    /*******************************************************************************************************************
     **************************************************COMMAND-RESPONSE**************************************************
     *********************************************************************************************************************/

    private val connectionState = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            // Both a disconnect and a disabled adapter end the same way, by hiding the progress,
            // so no spinner stays up after the link is lost.
            if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(
                    true,
                    launchLazy { setProgressState(false) })
            } else if (event is BleEventBluetoothIsDisabled) {
                event.handleResponseIfNotUsed(
                    true,
                    launchLazy { setProgressState(false) })
            }
        }
    }

    private val commandCallback: IBleServiceCommandCallback =
        object : IBleServiceCommandCallback {
            override fun onCompleteResponse(event: BleCommandEvent) {
                // Dispatch is by the runtime class of the command that completed; commands not
                // listed here are ignored by this callback.
                val command = event.command
                // Each command's response is handled by the helper of this package for its
                // outcome; the helpers also hide the progress the matching sendCmd method showed.
                if (command is BleCmdTDGetAllData) {
                    // The second lambda is passed as the failure path of handleResponseIfNotUsed,
                    // and each branch below pairs its command with its own outcome handlers.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { handleAllDataResponse(event) },
                        launchLazy { onErrorResponse() })
                } else if (command is BleCmdEnterPassword) {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onEnterPasswordSuccess(event) },
                        launchLazy { onEnterPasswordFailure() })
                } else if (command is BleCmdCreatePassword) {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onCreatePasswordSuccess(event) },
                        launchLazy { onCreatePasswordFailure() })
                } else if (command is BleCmdDeletePassword) {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onDeletePasswordSuccess() },
                        launchLazy { onDeletePasswordFailure() })
                } else if (command is BleCmdRebootDevice) {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onReloading() },
                        launchLazy { showReloadingFailure() })
                } else if (command is BleCmdTDSynchronizeTime) {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { showSyncTimeSuccess() },
                        launchLazy { showSyncTimeFailure() })
                } else if (command is BleCmdTDClearBlackBox) {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { clearBlackBoxSuccess(event) },
                        launchLazy { showLogsDeletedFailure() })
                } else if (command is BleCmdTDEnableFastTarirovka) {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { enableFastTuningSuccess() },
                        launchLazy { enableFastTuningFailure() })
                }
            }
        }

    override fun DialogState.restore() {
        // Only the firmware-update dialog is restored; other saved tags fall through the when and
        // are not shown again.
        when (tag) {
            "DIALOG.BEFORE_FW_UPDATE" -> view?.showDialogBeforeFirmwareUpdate(tag)
        }
    }

    override fun onBackPressed() {
        // Coroutines are cancelled before leaving, so pending work does not run against the screen
        // being closed.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Dropping view and router here turns every later `view?.`/`router?.` call into a no-op until
     * attachMvpObjects runs again.
     */
    override fun onStop() {
        this.view = null
        this.router = null
    }

    override fun onResume() {
        // Binds the service through the view on resume; onPause unbinds it with the same
        // connection object.
        view?.attachSensorService(sensorServiceConnection.connection)
        // Dialogs recorded through onSaveDialogState are shown again here via DialogState.restore.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Removes the event callbacks on pause; they are attached again in
        // onFirstConnectToSensorService or onReconnectingToSensorService.
        sensorService?.detachAllEventCallbacks()
        // Closes the dialogs on screen, which onResume can rebuild from the saved states.
        view?.clearDialogsStack()

    }


    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The state is forgotten first, so the dialog is not restored on the next resume, and then
        // the dialog itself is removed.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun attachMvpObjects(
        view: TdBleAdditionalFeaturesView,
        router: TdBleAdditionalFeaturesRouter,
    ) {
        // Must be called before the view-driven methods; `view!!` below is safe only because view
        // was just assigned.
        this.view = view
        this.router = router
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {}

}
