/*
 * Drives the settings screen for one sensor cell, chosen by fragmentArgs.cellIndex, over a bound
 * BLE sensor service. Commands go out through the repository, and their responses and the
 * connection events come back through two service callbacks. Those callbacks route each outcome to
 * handlers that update the view, the screen content or the router. On resume or on the first
 * service connection it requests the calibration table; later, a one-shot job from
 * startAutoUpdateData waits 2.5 s and requests all cell data, and each command sent here stops
 * that job first, directly or in the lambda passed to the repository. Actions that change the
 * sensor pass through controlPasswordBleDevice, which lets PasswordManager choose between running
 * them, asking for a password or asking to create one.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import android.app.Application
import android.content.ActivityNotFoundException
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.I5BleCellSettingsArgs
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCalibrationTable
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCellAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5UseWithRecalculate
import ru.peltera.config.model.command_ble.i5.BleCmdUseWithCalibrationTable
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.repository.I5BleCellSettingsRepository
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.repository.I5BleCellSettingsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.router.I5BleCellSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.screen_content.I5BleCellSettingsScreenContent
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.view.I5BleCellSettingsView

/**
 * Being KodeinAware lets the `by instance()` delegates below resolve their values from the kodein
 * property.
 */
class I5BleCellSettingsPresenterImpl(
    val applicationContext: Application
) : BaseBleMvpPresenter(),
    I5BleCellSettingsPresenter,
    KodeinAware {

    // autoupdate Job
    private var autoUpdateJob: Job? = null

    override var view: I5BleCellSettingsView? = null
    override var router: I5BleCellSettingsRouter? = null

    /**
     * The container is looked up from the application context, so the presenter needs no Activity
     * to resolve its dependencies.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()

    /**
     * Held by the presenter rather than the view, so state such as progress stays here when the
     * view is dropped in onStop, and attachMvpObjects can hand it to a new view.
     */
    internal val screenContent: I5BleCellSettingsScreenContent by lazy {
        I5BleCellSettingsScreenContent()
    }

    private val repository: I5BleCellSettingsRepository by lazy {
        I5BleCellSettingsRepositoryImpl(applicationContext)
    }

    /**
     * Must be set through attachArguments before onResume or onFirstConnectToSensorService read
     * cellIndex; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs: I5BleCellSettingsArgs

    // постоянные request_code для выбора файла с таблицей тарировки
    // существующего и создания нового файла
    private val REQUEST_CODE_EXISTING_TARIR_FILE = 101
    /**
     * Only 101 is passed in this class, as the actionId of the existing-file action; the other
     * password-guarded actions pass 0.
     */
    private val REQUEST_CODE_DIR_FOR_NEW_TATIR_FILE = 102

    // хранит загруженную таблицу тарировки из сенсора
    internal var calibrationTable: String? = null

    override fun attachMvpObjects(
        view: I5BleCellSettingsView,
        router: I5BleCellSettingsRouter
    ) {
        this.view = view
        this.router = router

        // The screen content is handed over at once, so a view attached again after onStop gets
        // the same content object.
        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: I5BleCellSettingsArgs) {
        this.fragmentArgs = args
    }

    override fun onStart() {}

    /**
     * Runs on every resume, so the calibration table is requested again each time the screen comes
     * back, provided the service is already available.
     */
    override fun onResume() {
        // соединение с сервом
        view?.attachSensorService(sensorServiceConnection.getConnection())

        // пытаемся загрузить актуальную таблицу тарировки
        getSensorService()?.also { sensorService ->
            repository.sendCmdGetCalibrationTable(sensorService, fragmentArgs.cellIndex) {
                // Stopping the 2.5 s job keeps it from sending a cell-data request alongside the
                // table request.
                stopAutoUpdateData()
                setProgressState(true)
            }
        }

        // Each saved state is rebuilt through DialogState.restore below, which matches it by tag.
        saveDialogStates?.also { dialogsStates ->
            restoreDialogStates(dialogsStates)
        }
    }


    override fun onPause() {
        // отсоединяемся от сервиса
        view?.detachSensorService(sensorServiceConnection.getConnection())
        // The callbacks are attached again in onFirstConnectToSensorService or
        // onReconnectingToSensorService, so no responses reach this presenter while it is paused.
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // After this, every view?. and router?. call in a late callback or job is skipped instead
        // of touching a destroyed screen.
        this.view = null
        this.router = null
    }

    /**
     * Covers the case where the service was not yet bound in onResume, when getSensorService()
     * returned null and no table request went out.
     */
    override fun onFirstConnectToSensorService() {
        // подключаем колбэки сервиса
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)

        // получаем текущую таблицу тарировки
        repository.sendCmdGetCalibrationTable(getSensorService(), fragmentArgs.cellIndex) {
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onReconnectingToSensorService() {
        // подключаем колбэки сервиса
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
        // A reconnect resumes polling straight away and does not read the calibration table again.
        startAutoUpdateData()
    }

    private val commandCallback = object : IBleServiceCommandCallback {
        // Each branch passes false and a success and a failure lambda; commands of any other type
        // fall through the when and are ignored.
        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command

            when (command) {
                // Each response goes to the handler beside this class for its outcome.
                is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onPasswordEntered(event) },
                        launchLazy { onWrongPasswordEntered() }
                    )
                }
                is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onPasswordCreated(event) },
                        launchLazy { onPasswordCreateFailed() }
                    )
                }

                is BleCmdI5GetCalibrationTable -> {
                    event.handleResponseIfNotUsed(
                        false,
                        // The table is kept, then the cell data is read; polling starts from its
                        // response.
                        launchLazy { onCalibrationTableRequested(event) },
                        launchLazy { resetSensorStates() }
                    )
                }

                is BleCmdI5GetCellAllData -> {
                    // A successful reply goes to handleCellResponse and a failed one to
                    // showErrorResponse, which receives the whole event.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { handleCellResponse(event) },
                        launchLazy { showErrorResponse(event) }
                    )
                }

                is BleCmdI5UseWithRecalculate -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { onCommandSucceeded() },
                        launchLazy { onCommandFailedUnsuccessfully() }
                    )
                }

                is BleCmdUseWithCalibrationTable -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { showSuccess() },
                        launchLazy { onCommandFailedAgain() }
                    )
                }
            }
        }
    }

    private val connectionStateCallback = object : IBleServiceEventCallback {
        // Unlike the command branches, these pass true and a single lambda; any other event type
        // is ignored.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    // Removing the dialog before showing it again means a repeated event leaves
                    // only one dialog with this tag, both on screen and in the saved states.
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            // снимаем прогресс
                            setProgressState(false)

                            // если в UI есть старый диалог - убираем его
                            onRemoveDialogState("DIALOG.BLUETOOTH_IS_DISABLED")

                            // покажем диалог с сообщением о том, что bluetooth адаптер
                            // выключен и необходимо его включить для возобновления работы
                            view?.showDialogBluetoothIsDisable(tag = "DIALOG.BLUETOOTH_IS_DISABLED")
                        }
                    )
                }

                is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                        true,
                        launchLazy {
                            // снимаем прогресс
                            setProgressState(false)

                            // если в UI есть старый диалог - убираем его
                            onRemoveDialogState("DIALOG.DEVICE_IS_DISCONNECT")

                            // покажем диалог с сообщением о разрыве соединения с устройством
                            view?.showDialogDeviceIsDisconnect(tag = "DIALOG.DEVICE_IS_DISCONNECT")
                        }
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The reply arrives in commandCallback as BleCmdEnterPassword and is passed to
     * onPasswordEntered or onWrongPasswordEntered.
     */
    override fun onEnterPasswordClick(password: String, actionId: Int) {
        // отправляем команду на проверку введенного пароля
        repository.sendCmdEnterPassword(getSensorService(), password, actionId) {
            // блокируем UI до получения ответа
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    /**
     * The reply arrives as BleCmdCreatePassword and is passed to onPasswordCreated or
     * onPasswordCreateFailed.
     */
    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        // отправляем команду на создание пароля
        repository.sendCmdCreatePassword(getSensorService(), password, actionId) {
            // блокируем UI до получения ответа
            stopAutoUpdateData()
            setProgressState(true)
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Clears both the saved state and the live dialog, so the next onResume will not bring the
     * dialog back.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    /**
     * Password dialogs come back with null and actionId 0, whatever actionId they were first
     * opened with; a tag not listed here is restored as nothing.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.ENTER_PASSWORD" -> {
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, 0)
            }
            "DIALOG.CREATE_PASSWORD" -> {
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, 0)
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(tag = "DIALOG.BLUETOOTH_IS_DISABLED")
            }
            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag = "DIALOG.DEVICE_IS_DISCONNECT")
            }
            "DIALOG.CHOOSE_CALIBRATION_MODE" -> {
                view?.showDialogChooseCalibrationMode(tag = "DIALOG.CHOOSE_CALIBRATION_MODE")
            }
        }
    }

    /**
     * The flag is written to the screen content and also shown on the view; when no view is
     * attached, only the screen content changes.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)

        if (state) view?.showProgress() else view?.hideProgress()
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    /**
     * Polling and coroutines are stopped before navigation, so no request or UI update is started
     * for a screen that is being left.
     */
    override fun onBackPressed() {
        // останавливаем обновление данных
        stopAutoUpdateData()

        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun navigateToCalibration(isManually: Boolean) {
        // переходим на экран тарировки
        router?.navigateToCalibration(isManually, fragmentArgs.cellIndex)
    }

    override fun onApplyCalibrationTableClick(isChecked: Boolean) {
        // The password handed to onAlreadyEntered is ignored; the one stored in passwordManager is
        // sent instead, and a blank one becomes null. If a password is still needed, the switch is
        // flipped back to match the sensor.
        controlPasswordBleDevice(onAlreadyEntered = {
            // останавливаем автообновление данных
            stopAutoUpdateData()

            repository.sendCmdUseWithCalibrationTable(
                getSensorService(),
                isChecked,
                fragmentArgs.cellIndex,
                passwordManager.getPassword().let { if (it.isBlank()) null else it })
            {
                // блокируем UI до получения ответа
                stopAutoUpdateData()
                setProgressState(true)
            }
        }, onNeededEntered = {
            // пользователь не ввел пароль, придется вернуть прежнее значение switch элемента
            view?.inverseCalibrationTableSwitch()
        }, actionId = 0)
    }

    override fun onUseWithRecalculateClick(isChecked: Boolean) {
        // Works like onApplyCalibrationTableClick: the stored password is sent, blank becomes
        // null, and the recalculate switch is reverted when a password is required.
        controlPasswordBleDevice(onAlreadyEntered = {
            // останавливаем автообновление данных
            stopAutoUpdateData()

            repository.sendCmdUseWithRecalculate(
                getSensorService(),
                isChecked,
                fragmentArgs.cellIndex,
                passwordManager.getPassword().let { if (it.isBlank()) null else it })
            {
                // блокируем UI до получения ответа
                stopAutoUpdateData()
                setProgressState(true)
            }
        }, onNeededEntered = {
            // пользователь не ввел пароль, придется вернуть прежнее значение switch элемента
            view?.inverseRecalculateSwitch()
        }, actionId = 0)
    }

    /**
     * Polling is stopped because the RS screen takes over the view, and no request should go out
     * for this cell while it is shown.
     */
    override fun onRsClick(deviceType: Int) {
        // останавливаем автообновление данных
        stopAutoUpdateData()

        // переходим на экран rs
        router?.navigateToRsSettings(fragmentArgs.cellIndex, deviceType)
    }

    /**
     * Shows the lighter communication indicator instead of the blocking progress, so a periodic
     * refresh does not lock the screen.
     */
    override fun sendCommandGetCellAllData(isFirstRequest: Boolean) {
        // останавливаем автообновление данных
        stopAutoUpdateData()

        // отправляем запрос на получение всех данных переданной ячейки
        repository.sendCmdGetCellAllData(
            getSensorService(),
            isFirstRequest,
            fragmentArgs.cellIndex
        ) {
            // показываем индикатор обмена данными с сенсором
            setCommunicatedWithSensorState(true)
        }
    }

    override fun setCommunicatedWithSensorState(state: Boolean) {
        view?.setCommunicatingProgressState(state)
    }

    override fun onGoToCalibrationClick() {
        // No onNeededEntered is given, because this action has no switch state to revert.
        controlPasswordBleDevice(onAlreadyEntered = {
            view?.showDialogChooseCalibrationMode(tag = "DIALOG.CHOOSE_CALIBRATION_MODE")
        }, actionId = 0)
    }

    override fun onShowCalibrationTableClick(isChecked: Boolean) {
        // isChecked is not used; a table that was never loaded is shown as an empty string.
        view?.showBottomSheetCalibrationTable(calibrationTable = calibrationTable ?: "")
    }

    override fun onClickToChooseCalibration() {
        // Passes 101 as actionId, so a password dialog opened here carries the code of the
        // existing-file action.
        controlPasswordBleDevice(onAlreadyEntered = { _ ->
            // выбор существующего файла с таблицей тарировки
            requestRestoreExistingTarirFile()
        }, onNeededEntered = null, actionId = REQUEST_CODE_EXISTING_TARIR_FILE)
    }

    /**
     * The file name is matched case-insensitively: "Table.CSV" and "data.txt" both open the table
     * screen, while "data.xls", a file with no name or a null DocumentFile shows the
     * unsupported-file snackbar.
     */
    override fun onResultFilePicker(fileUri: Uri) {
        // поддерживаются файлы .csv и .txt
        val file = DocumentFile.fromSingleUri(applicationContext, fileUri)
        if (file != null && file.name?.endsWith(suffix = ".csv", ignoreCase = true) == true) {
            // показываем экран с полученной таблицей
            router?.navigateToTableScreen(fileUri, fragmentArgs.cellIndex)
            return
        }
        if (file != null && file.name?.endsWith(suffix = ".txt", ignoreCase = true) == true) {
            router?.navigateToTableScreen(fileUri, fragmentArgs.cellIndex)
            return
        }
        // пользователь выбрал файл не поддерживаемого типа
        view?.showSnackBar(R.string.selected_file_is_not_support, null)
    }

    /**
     * Safe to call when no job exists, because every step goes through ?. and ends by clearing the
     * reference; many handlers above call it more than once in a row.
     */
    override fun stopAutoUpdateData() {
        // сначала отменяем дочерние задания
        autoUpdateJob?.cancelChildren()
        // отменяем автообновление
        autoUpdateJob?.cancel()
        // сбрасываем ссылку на задачу
        autoUpdateJob = null
    }

    /**
     * Any pending job is cancelled first, so repeated calls never leave two timers; calling it at
     * 0 s means one request at about 2.5 s.
     */
    override fun startAutoUpdateData() {
        stopAutoUpdateData()
        autoUpdateJob = launch {
            // ждём перед следующим запросом данных
            delay(timeMillis = 2500)
            // sendCommandGetCellAllData calls stopAutoUpdateData, which cancels and clears this
            // running job. No suspension point follows the delay, so the request is still sent and
            // the job then ends.
            sendCommandGetCellAllData(false)
        }
    }

    private fun requestRestoreExistingTarirFile() {
        // If no app can handle the file-picker intent, the ActivityNotFoundException is shown as a
        // snackbar instead of crashing the screen.
        try {
            router?.requestChooseExistingFile()
        } catch (e: ActivityNotFoundException) {
            view?.showSnackBar(R.string.action_not_support, null)
        }
    }

    private fun controlPasswordBleDevice(
        onAlreadyEntered: (password: String) -> Unit,
        onNeededEntered: (() -> Unit)? = null,
        actionId: Int
    ) {
        // Three lambdas are passed to PasswordManager: this inline check, PasswordNeededLambda and
        // PasswordEnteredLambda. Which of them runs is decided inside control.
        passwordManager.control(
            {
                // проверяем состояние установки пароля на сенсоре
                if (repository.getBleSensorPasswordInstallState()) {
                    // требуем создать пароль
                    onNeededEntered?.invoke()
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
                } else {
                    // "0" is passed as the password; the callers in this class ignore the
                    // argument.
                    onAlreadyEntered("0")
                }

                // This lambda returns true on both branches.
                true
            },
            // требуем ввести пароль
            PasswordNeededLambda(onNeededEntered, this, actionId),
            // используем сохраненный прежде пароль
            PasswordEnteredLambda(onAlreadyEntered)
        )
    }

    /**
     * Polling is stopped before leaving, because the device connection is gone and further
     * cell-data requests cannot be answered.
     */
    override fun onNavigateAfterDisconnectFromDevice() {
        // останавливаем автообновление
        stopAutoUpdateData()

        // переходим к выбору соединения
        router?.navigateToSelectTypeConnectionScreen()
    }
}
