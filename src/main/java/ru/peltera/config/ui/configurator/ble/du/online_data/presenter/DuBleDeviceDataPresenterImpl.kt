package ru.peltera.config.ui.configurator.ble.du.online_data.presenter

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.du.BleCmdDUGetAllData
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallZeroAngle
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.response_ble.du.BleRespDUGetAllData
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.du.online_data.repository.DuBleOnlineDataRepository
import ru.peltera.config.ui.configurator.ble.du.online_data.repository.DuBleOnlineDataRepositoryImpl
import ru.peltera.config.ui.configurator.ble.du.online_data.router.DuBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.du.online_data.screen_content.DuBleDeviceDataScreenContent
import ru.peltera.config.ui.configurator.ble.du.online_data.view.DuBleDeviceDataView

class DuBleDeviceDataPresenterImpl(applicationContext: Application):
    BaseBleMvpPresenter(), DuBleDeviceDataPresenter, KodeinAware {

    override val kodein by closestKodein(applicationContext)
    internal val passwordManager: PasswordManager by instance()

    /**
     * null means no refresh is pending. stopAutoUpdateAllData resets it after cancelling.
     */
    private var autoUpdateJob : Job? = null
    private lateinit var fragmentArgs: BleDeviceDataArguments



    override var router: DuBleDeviceDataRouter? = null
    override var view: DuBleDeviceDataView? = null
    /**
     * Created on first use from the application context, so it does not hold a view reference.
     */
    private val repository: DuBleOnlineDataRepository by lazy { DuBleOnlineDataRepositoryImpl(applicationContext) }
    internal val screenContent: DuBleDeviceDataScreenContent by lazy { DuBleDeviceDataScreenContent() }


    private val connectionStateCallback = object : IBleServiceEventCallback {

        override fun onBluetoothEvent(event: BleEvent) {

            if(event is BleEventBluetoothIsDisabled){
                event.handleResponseIfNotUsed(
                    false,
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Прекратить автоматическое обновление информации о датчике
                        stopAutoUpdateAllData()
                        //Показать состояние ожидания
                        setProgressState(true)
                        //Сообщить о том, что датчик отключился
                        screenContent.deviceIsDisconnected()
                        // Both disconnect paths do the same things: they stop polling, show
                        // progress and mark the content disconnected. Only the dialog differs.
                        // Polling is not restarted here.
                        view?.updateConnectionState(false)
                        //Вывести сообщение о том, что подключение к датчику разорвалось
                        view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
                    })
            }
            else if (event is BleEventDisconnectFromDevice){
                //Прекратить автоматическое обновление информации о датчике
                event.handleResponseIfNotUsed(
                    false,
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Прекратить автоматическое обновление информации о датчике
                        stopAutoUpdateAllData()
                        //Показать состояние ожидания
                        setProgressState(true)
                        //Сообщить о том, что датчик отключился
                        screenContent.deviceIsDisconnected()
                        view?.updateConnectionState(false)
                        //Вывести сообщение о том, что подключение к датчику разорвалось
                        view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
                    })
            }
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            event.handleResponseIfNotUsed(false, this@DuBleDeviceDataPresenterImpl.launchLazy {
                // The value is stored in screenContent before the view is updated, so it survives
                // the view being detached.
                screenContent.updateRssiValue(event.rssi)
                view?.updateRssi(event.rssi)
            })
        }

    }

    private val bleCommandCallback = object : IBleServiceCommandCallback {

        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command
            // Both outcomes, password set or not set, end with sendCommandGetAllData. This call
            // starts the polling loop after the first connection.
            if (command is BleCmdCheckPasswordIsInstall) {
                //Мы только проверили установлен ли на сенсоре пороль
                //Либо весит окно о том, что пароль установлен, либо окно установки пороля
                //и в оба случая мы можем отправлять команду получения информации о датчике
                event.handleResponseIfNotUsed(
                    false,
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать ожидание
                        setProgressState(false)
                        //Пароль не установлен
                        passwordManager.changePasswordState(false)
                        //нет пароля, отправляем сразу команду получения информации
                        sendCommandGetAllData()
                    },
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать ожидание
                        setProgressState(false)
                        //На сенсоре установлени пароль
                        passwordManager.changePasswordState(true)
                        view?.showDialogIsPasswordInstall(
                            "DIALOG.PASSWORD_IS_INSTALL",
                            R.string.sensor_have_password
                        )
                        //отправим команду запроса данных без установлени пароля
                        sendCommandGetAllData()
                    })
            }
            else if (command is BleCmdCreatePassword) {
                event.handleResponseIfNotUsed(
                    false,
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать прогресс
                        setProgressState(false)
                        //Сообщить о том на телефоне, что пароль установлен
                        passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                        // On success, the password sent in the command is stored as the current
                        // one.
                        passwordManager.changePasswordState(true)
                        view?.showSnackBar(R.string.password_install_successfully, null)
                        //Запускаем обновление информации
                        startAutoUpdateAllData()
                    },
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать прогресс
                        setProgressState(false)
                        //Сообщить о том на телефоне, что что-то пошло не так
                        passwordManager.changePassword("")
                        // On failure, the stored password is cleared and marked as not set.
                        passwordManager.changePasswordState(false)
                        view?.showSnackBar(R.string.password_install_failure, null)
                        //Запускаем обновление информации
                        startAutoUpdateAllData()
                    })
            }
            else if (command is BleCmdEnterPassword) {
                event.handleResponseIfNotUsed(
                    false,
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать прогресс
                        setProgressState(false)
                        //Сообщить о том на телефоне, что ввод пароля прошел успешно
                        passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                        passwordManager.changePasswordState(true)
                        view?.showSnackBar(R.string.password_is_enter, null)
                        //Запускаем обновление информации
                        startAutoUpdateAllData()
                    },
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать прогресс
                        setProgressState(false)
                        //Сообщить о том на телефоне, что что-то пошло не так
                        passwordManager.changePassword("")
                        passwordManager.changePasswordState(true)
                        //Показывае окно с идикацией неправильного пороля
                        view?.showDialogEnterPassword(
                            "DIALOG.ENTER_PASSWORD",
                            R.string.enter_wrong_password
                        )
                        //Запускаем обновление информации
                        startAutoUpdateAllData()
                    })
            }
            else if (command is BleCmdDUGetAllData) {
                event.handleResponseIfNotUsed(
                    false,
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать состояние ожидания обмена с сенсором
                        setCommunicatedWithSensorState(false)
                        //Получим данные о сенсоре и отправим экранной части
                        val allData = withContext(Dispatchers.Default) {
                            // Parsing runs on Dispatchers.Default, off the main thread. The parsed
                            // result is applied to screenContent and the view only after
                            // withContext returns to the launching context.
                            val response = BleRespDUGetAllData(event.command.suffix)
                            response.handleResponse(event.command.getResponseString())
                            response.allData
                        }
                        //Отправим экрану информацию о сенсоре
                        screenContent.updateByAllDataResponse(allData)
                        // The whole screenContent is passed, not just the new data, so the view
                        // reads every field from one object.
                        view?.updateDeviceParamsAfterResponse(screenContent)
                        //после получения сообщения заново запускаем автоматическое обновление данных
                        startAutoUpdateAllData()
                    },
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать состояние ожидания обмена с сенсором
                        setCommunicatedWithSensorState(false)
                        //после не успешной попытки получить данные
                        view?.showSnackBar(R.string.data_update_failure, null)
                        /*
                    1. Выкинуть снекбар о том, что не удалось получить данные и взять их заново
                    2. после этого повторно запустить авотматическое обновление данных
                 */
                        startAutoUpdateAllData()
                    })
            }
            else if (command is BleCmdDUInstallZeroAngle) {
                event.handleResponseIfNotUsed(
                    false,
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать прогресс
                        setProgressState(false)
                        //Показываем только сообщение о том, что знечение по умолчанию установлено успешно
                        view?.showSnackBar(R.string.zero_angle_setup_successfully, null)
                        // Polling resumes after both success and failure, because
                        // sendCommandInstallZeroAngle stopped it before sending.
                        startAutoUpdateAllData()
                    },
                    this@DuBleDeviceDataPresenterImpl.launchLazy {
                        //Перестать показывать прогресс
                        setProgressState(false)
                        //Показываем только сообщение о том, что знечение по умолчанию не удалось установить
                        view?.showSnackBar(R.string.zero_angle_setup_failure, null)
                        startAutoUpdateAllData()
                    })
            }
        }

    }

    override fun onStart() {}

    /**
     * The first connection checks the password before requesting data. A reconnect skips that
     * check and goes straight to GetAllData.
     */
    override fun onFirstConnectToSensorService() {
        //установим коллбеки на экран
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        //отправим сразу команду проверить установлен ли пароль
        sendCmdCheckPasswordInstall()
    }

    override fun onReconnectingToSensorService() {
        //установим коллбеки на экран
        sensorService?.attachCallbacks(bleCommandCallback, connectionStateCallback)
        //При входе без первоначального подключения сразу заапускаем отправку команды на получение информации о датчике
        sendCommandGetAllData()
    }

    /**
     * Cancelling first keeps at most one pending refresh. The polling loop works like this: a
     * GetAllData response, success or failure, calls this method, which waits 2500 ms and sends
     * GetAllData again. Only one data request is in flight at a time, and the real period is the
     * sensor's reply time plus 2.5 s.
     */
    override fun startAutoUpdateAllData() {
        //Если авто обновление до этого текло, то прекратим его
        stopAutoUpdateAllData()
        //Запросим данные повторно через 2,5 сек
        autoUpdateJob = launch {
            delay(2500)
            sendCommandGetAllData()
        }
    }

    override fun stopAutoUpdateAllData() {
        //Прекратим автоматическое обновление данных
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * A pending delayed refresh is cancelled so that a direct call does not queue a second
     * GetAllData. If sensorService is null, nothing is sent and no refresh is scheduled, so
     * polling stays stopped until something calls startAutoUpdateAllData again.
     */
    override fun sendCommandGetAllData() {
        stopAutoUpdateAllData()
        sensorService?.also { sensorService ->
            setCommunicatedWithSensorState(true)
            sensorService.addCommand(BleCmdDUGetAllData(false))
            // An RSSI reading is requested with every data poll, so the signal value refreshes at
            // the same rate.
            sensorService.sendMeRssi()
        }
    }

    override fun sendCmdCheckPasswordInstall() {
        // Every command sender stops polling first, so a scheduled GetAllData cannot be queued
        // alongside this command. Each response branch in bleCommandCallback restarts polling
        // itself.
        stopAutoUpdateAllData()
        sensorService?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCommandEnterPassword(password: String) {
        stopAutoUpdateAllData()
        sensorService?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCommandCreatePassword(password: String) {
        stopAutoUpdateAllData()
        sensorService?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(BleCmdCreatePassword(password))
        }
    }

    /**
     * password may be null and is passed to the command unchanged.
     */
    override fun sendCommandInstallZeroAngle(password: String?) {
        stopAutoUpdateAllData()
        sensorService?.also { sensorService ->
            setProgressState(true)
            sensorService.addCommand(BleCmdDUInstallZeroAngle(password))
        }
    }

     /**
      * screenContent is updated together with the view, so a view attached later gets the current
      * communicating state through screenContent.
      */
     override fun setCommunicatedWithSensorState(state: Boolean)  {
        if(state){
            screenContent.startCommunicatingWithSensor()
            view?.showCommunicatingProgress()
        }
        else{
            screenContent.stopCommunicatingWithSensor()
            view?.hideCommunicatingProgress()
        }
    }

    /**
     * This is the general progress flag, separate from the communicating indicator used by data
     * polling.
     */
    override fun setProgressState(state: Boolean) {
        if(state){
            screenContent.startLoading()
            view?.showProgress()
        }
        else{
            screenContent.stopLoading()
            view?.hideProgress()
        }
    }

    override fun attachArguments(args: BleDeviceDataArguments) {
        fragmentArgs = args
    }

    /**
     * passwordManager.control gets three handlers. The third one receives the password. In the
     * first two branches only a dialog may be shown, and onAlreadyEntered is not called with a
     * stored password.
     */
    override fun controlPasswordBleDevice(onAlreadyEntered: (password: String) -> Unit) {
        passwordManager.control(
            controlState@{
                // Пароль не установлен
                if (repository.getBleSensorPasswordInstallState()) {
                    // Предложить установить пароль
                    view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null)
                }
                else {
                    // The fixed string "0" is passed instead of a stored password.
                    onAlreadyEntered.invoke("0")
                }
                return@controlState true
            },
            controlState@{
                // Пароль установлен, но не введен
                view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null)
                return@controlState true
            },
            controlProcess@{ password ->
                // Пароль установлен и введен
                onAlreadyEntered.invoke(password)
                return@controlProcess false
            }
        )
    }

    override fun onNavigateAfterDisconnectFromDevice(){
        stopAutoUpdateAllData()
        //Отсоединиться от устройства
        sensorService?.disconnectBleDevice()
        //После отсоединения перейти на экран выбора блютуз устройства
        router?.navigateToSelectTypeConnectionScreen()
    }

    override fun onCreateNewPasswordClick(password: String) { sendCommandCreatePassword(password)}

    override fun onEnterPasswordClick(password: String) { sendCommandEnterPassword(password) }

    override fun onBtnBackClick() { onBackPressed() }

    override fun onBtnCopyMacAddressClick() {
        // fragmentArgs is lateinit. attachArguments must run before this call, or the access
        // throws UninitializedPropertyAccessException.
        copyToClipboard(App.instance, fragmentArgs.macAddress)
        view?.showSnackBar(R.string.copied_to_clipboard, null)
    }

    override fun onBtnInstallZeroClick() {
        controlPasswordBleDevice { password ->
            sendCommandInstallZeroAngle(password)
        }
    }

    override fun onMenuSettingsClick() {
        stopAutoUpdateAllData()
        // A firmware version not yet received from the sensor is passed as 0.
        router?.navigateToSettingsScreen(screenContent.getFirmwareVersion() ?: 0)
    }

    override fun onMenuAdditionalFeaturesClick() {
        stopAutoUpdateAllData()
        router?.navigateToAdditionalFeaturesScreen(fragmentArgs)
    }

    override fun onMenuReferenceClick() {
        stopAutoUpdateAllData()
        router?.navigateToReferenceScreen()
    }

    /**
     * This is the only place where screenContent is handed to the view. A new view gets the same
     * content object, which keeps its state.
     */
    override fun attachMvpObjects(view: DuBleDeviceDataView, router: DuBleDeviceDataRouter) {
        this.view = view
        this.router = router
        //это единственное место куда, тут нужно передать контент на вью
        view.attachScreenContent(screenContent)
    }

    override fun onBackPressed() {
        stopAutoUpdateAllData()
        //Отсоединиться от устройства
        sensorService?.disconnectBleDevice()
        router?.navigateToPreviousScreen()
    }

    /**
     * Tags must match the strings passed to the view's show calls exactly. Unknown tags are
     * ignored. PASSWORD_IS_INSTALL casts params to a non-null Int, so a saved state with null
     * params there throws. The other dialogs accept null.
     */
    override fun DialogState.restore() {
        when(tag){
            "DIALOG.ENTER_PASSWORD" -> {
                view?.showDialogEnterPassword(tag, params as Int?)
            }
            "DIALOG.BLUETOOTH_IS_DISABLED" -> {
                view?.showDialogBluetoothIsDisable(tag)
            }
            "DIALOG.DEVICE_IS_DISCONNECT" -> {
                view?.showDialogDeviceIsDisconnect(tag)
            }
            "DIALOG.CREATE_PASSWORD" -> {
                view?.showDialogCreatePassword(tag, params as Int?)
            }
            "DIALOG.PASSWORD_IS_INSTALL" -> {
                view?.showDialogIsPasswordInstall(tag, params as Int)
            }
        }
    }

    /**
     * view and router are cleared before coroutines are cancelled. Any callback that still runs
     * afterwards reaches the view only through view?. and does nothing.
     */
    override fun onStop() {
        view = null
        router = null
        stopAutoUpdateAllData()
        cancelCoroutines()
    }

    override fun onResume() {
        // Re-attaching the service is what later leads to onFirstConnectToSensorService or
        // onReconnectingToSensorService, and those attach the callbacks again.
        view?.attachSensorService(sensorServiceConnection.connection)

        saveDialogStates?.also {
            restoreDialogStates(it)
        }
    }

    /**
     * Callbacks are detached and dialogs are cleared here. onResume re-attaches the service and
     * re-shows dialogs from saveDialogStates.
     */
    override fun onPause() {
        //отключим обратные вызовы
        sensorService?.detachAllEventCallbacks()
        //отсоединяем сервис от активити
        view?.detachSensorService(sensorServiceConnection.connection)
        //очищаем все диалоги
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * The saved state is removed before the dialog is dismissed, so onResume will not restore this
     * dialog.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
