/*
 * Drives a screen that opens a Bluetooth LE link to one sensor, identified by MAC address, and
 * hands off to the device data screen once the link is fully set up. The service connection
 * attaches connectionStateCallback, and connection requests go through connectToDevice. Sensor
 * events then go to handleSuccessConnect or handleFailureConnect. Failures retry after a
 * one-second pause until screenContent reports its attempts exhausted; after that, or on any exit,
 * onBackPressed tears the link down. fragmentArguments must be supplied through attachArguments
 * before a connection starts, and view and router are null between onStop and the next attach.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device.presenter

import android.app.Activity
import android.content.Intent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.bluetoothEnabled
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventCantFindNeededService
import ru.peltera.config.model.events.BleEventCantSubscribeToNeededCharacteristic
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleEventSubscribeToNeededCharacteristic
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.connect_to_device.router.ConnectToBleSensorRouter
import ru.peltera.config.ui.configurator.ble.connect_to_device.screen_content.ConnectToBleSensorScreenContent
import ru.peltera.config.ui.configurator.ble.connect_to_device.view.ConnectToBleSensorView

import timber.log.Timber

class ConnectToBleSensorPresenterImpl : BaseBleMvpPresenter(), ConnectToBleSensorPresenter {

    override var router: ConnectToBleSensorRouter? = null
    override var view: ConnectToBleSensorView? = null

    /**
     * This is lateinit, so reading macAddress or deviceType before attachArguments throws
     * UninitializedPropertyAccessException. handleSuccessConnect may replace it with a corrected
     * device type.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments
    private val screenContent: ConnectToBleSensorScreenContent by lazy {
        ConnectToBleSensorScreenContent()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d(
            "onCleared()"
        )
    }

    /**
     * If Bluetooth is off, enabling it is requested under code 131, which onActivityResult must
     * match; the connection then starts from that result instead of here.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachEventCallback(connectionStateCallback)
        if (!bluetoothEnabled()) {
            router?.requestEnableBluetooth(
                    131
            )
        } else {
            connectToDevice(
                    fragmentArguments.macAddress
            )
        }
    }

    /**
     * Only re-registers the callback, because onPause detached all callbacks; no new connection
     * request is made.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachEventCallback(connectionStateCallback)
    }

    override fun onActivityResult(
            view: ConnectToBleSensorView,
            router: ConnectToBleSensorRouter,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ): Boolean {
        // onStop clears view and router, so they are restored here before connectToDevice or
        // onBackPressed can use them.
        this.view = view
        this.router = router

        // Returns true only for request code 131, so the caller can pass any other code on to
        // other handlers.
        return when (requestCode) {
            131 -> {

                // Any result other than RESULT_OK, including the user declining, leaves the screen
                // instead of connecting.
                if (resultCode == Activity.RESULT_OK) {
                    connectToDevice(
                        fragmentArguments.macAddress
                    )
                } else {
                    onBackPressed()
                }

                true
            }

            else -> {
                false
            }
        }
    }

    override fun connectToDevice(
        macAddress: String
    ) {
        // Coroutines of this presenter are cancelled before a new request is issued.
        cancelCoroutines()

        // With no sensor service nothing happens, and screenContent.useAttempt is not called, so
        // the attempt budget is untouched.
        getSensorService()?.let { sensor ->
            screenContent.useAttempt()
            sensor.connectToDevice(
                    macAddress
            )
        }
    }

    override fun handleSuccessConnect() {
        // Known device types navigate straight away with the unchanged arguments; only UNKNOWN
        // needs the name lookup below.
        if (fragmentArguments.deviceType != EscortSensorMenuItem.Type.UNKNOWN.ordinal) {
            //
            // Тип устройства уже известен - сразу переходим к экрану данных устройства
            //
            router?.navigateToDeviceDataScreen(
                    fragmentArguments
            )
            return
        } else {
            //
            // Если тип устройства был =EscortSensorMenuItem.Type.UNKNOWN.ordinal
            // тогда производим поиск верного типа устройства по названию
            //
            val detectedDeviceType: String? = getSensorService()?.getConnectedDeviceName()
            // A null name skips the lookup and makes generalDeviceType null as well, which leads
            // to the failure branch.
            val generalDeviceType: Int? = detectedDeviceType?.utilGetDeviceTypeBy()

            //
            // Если сенсор больше не подключен, тогда мы показываем сообщение
            // о неудачном подключении к устройству и возвращаемся назад
            //
            if (!isSensorServiceConnected || detectedDeviceType == null || generalDeviceType == null) {
                // Reached when the sensor disconnected before navigation or its type is not
                // recognised. The failure message is shown and onBackPressed tears the link down.
                view?.showSnackBar(
                        R.string.connection_failure,
                        null
                )
                // onBackPressed disconnects the sensor and leaves the screen, so no retry is
                // attempted for an unrecognised type.
                onBackPressed()
                return
            } else {
                //
                // Если же сенсор все еще подключен, мы обновляем аргументы фрагмента
                // и переходим на экран данных выбранного устройства
                fragmentArguments = BleDeviceDataArguments(
                        detectedDeviceType!!,
                        generalDeviceType!!,
                        fragmentArguments.macAddress
                )

                // The new arguments carry the advertised name as the device name, the detected
                // type and the same MAC address.
                router?.navigateToDeviceDataScreen(
                        fragmentArguments
                )
            }
        }
    }

    /**
     * Checks prefixes in order, ignoring case, and the first match wins. For example, "td-01"
     * matches "TD" and gives TD_BLE.ordinal. Both "BS" and "BA" give BA_BLE.ordinal. A name with
     * no listed prefix, such as "X1" or an empty string, gives null.
     */
    private fun String.utilGetDeviceTypeBy(): Int? {

        return when {
            startsWith(
                    prefix = "TD",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.TD_BLE.ordinal
            }

            startsWith(
                    prefix = "TL",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.TL_BLE.ordinal
            }

            startsWith(
                    prefix = "TH",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.TH_BLE.ordinal
            }

            startsWith(
                    prefix = "DU",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.DU_180_BLE.ordinal
            }

            startsWith(
                    prefix = "TW",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.TW_BLE.ordinal
            }

            startsWith(
                    prefix = "BS",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.BA_BLE.ordinal
            }

            startsWith(
                    prefix = "BA",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.BA_BLE.ordinal
            }

            startsWith(
                    prefix = "TG",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.ID_TAG.ordinal
            }

            startsWith(
                    prefix = "TQ",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.TDQ_BLE.ordinal
            }

            startsWith(
                    prefix = "TO",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.TD_ONLINE_BLE.ordinal
            }

            startsWith(
                    prefix = "I5",
                    ignoreCase = true
            ) -> {
                EscortSensorMenuItem.Type.I5_BLE.ordinal
            }

            //
            // Устройство с неизвестным типом
            //
            else -> {
                null
            }
        }
    }

    override fun handleFailureConnect() {
        // Whether retries remain is decided by screenContent, which connectToDevice charges
        // through useAttempt before each request.
        val attemptsExhausted: Boolean = screenContent.attemptsExhausted

        when {
            attemptsExhausted -> {
                view?.showSnackBar(
                        R.string.connection_failure,
                        null
                )
                // Once attempts are exhausted, the failure message is shown and the screen closes,
                // disconnecting the device.
                onBackPressed()
            }

            !attemptsExhausted -> {
                // The retry runs in a coroutine: it disconnects first, waits 1000 ms and then
                // reconnects to the current fragmentArguments.macAddress. onBackPressed or a new
                // connectToDevice cancels it through cancelCoroutines.
                launch {
                    getSensorService()?.disconnectBleDevice()
                    //
                    // Ждем перед повторной попыткой подключения к устройству
                    //
                    delay(1000L)
                    //
                    // Повторно отправляем запрос на подключение к устройству
                    //
                    connectToDevice(
                        macAddress = fragmentArguments.macAddress
                    )
                }
            }
        }
    }

    override fun attachArguments(
        args: BleDeviceDataArguments
    ) {
        // Only the first call fills the device name and pushes it to the view. Later calls, for
        // example after the screen is recreated, only replace the arguments, so a type corrected
        // in handleSuccessConnect can be overwritten.
        when (::fragmentArguments.isInitialized) {
            false -> {
                //
                // Сохраняем аргументы
                //
                fragmentArguments = args
                //
                // Заполняем имя сенсора
                //
                screenContent.setDeviceName(args.deviceName)

                view?.updateDeviceName(
                        name = screenContent.deviceName
                )
            }

            //
            // Иначе просто обновляем ссылку на аргументы фрагмента
            //
            else -> {
                fragmentArguments = args
            }
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnCancelConnectingClick() {
        onBackPressed()
    }

    /**
     * Cancelling coroutines first keeps a pending retry from reconnecting after the device has
     * been disconnected and the screen left.
     */
    override fun onBackPressed() {
        cancelCoroutines()

        getSensorService()?.disconnectBleDevice()

        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun attachMvpObjects(
            view: ConnectToBleSensorView,
            router: ConnectToBleSensorRouter
    ) {
        this.view = view
        this.router = router

        // The same screenContent instance, with its device name and attempt state, is handed to
        // every newly attached view.
        this.view!!.attachScreenContent(
                screenContent = screenContent
        )
    }

    /**
     * View and router are dropped while stopped. Calls made through them meanwhile are skipped by
     * the safe calls, for example navigation in handleSuccessConnect.
     */
    override fun onStop() {
        view = null
        router = null
    }

    override fun onStart() {}

    override fun onResume() {

        // Binding the service connection here pairs with the unbinding in onPause.
        view?.attachSensorService(
                connection = getSensorServiceConnection().connection
        )

        // Dialog states saved through onSaveDialogState are restored when the screen resumes.
        saveDialogStates?.let { savedDialogStates ->
            restoreDialogStates(
                    savedDialogStates
            )
        }
    }

    override fun onSaveDialogState(
            dialogState: DialogState
    ) {
        saveDialogStates(
                dialogState
        )
    }

    override fun DialogState.restore() {}

    override fun onRemoveDialogState(
            tag: String
    ) {
        // The tag is removed from the saved states as well as from the view, so the dialog is not
        // brought back on the next resume.
        removeDialogState(
                tag = tag
        )
        view?.removeDialog(
                tag = tag
        )
    }

    override fun onPause() {
        // Callbacks are detached before the service is unbound, so sensor events stop reaching
        // this presenter while it is paused; onReconnectingToSensorService attaches them again.
        getSensorService()?.detachAllEventCallbacks()

        view?.detachSensorService(
                connection = getSensorServiceConnection().connection
        )
        view?.clearDialogsStack()
    }

    //
    // Обработка событий Bluetooth
    //
    private val connectionStateCallback = object : IBleServiceEventCallback {

        // A bare connection only logs. Success is reached only after the characteristic
        // subscription succeeds, while a disconnect, a missing service and a failed subscription
        // all count as a failed attempt. Any other event is ignored.
        override fun onBluetoothEvent(
                event: BleEvent
        ) {

            when (event) {
                is BleEventBluetoothIsDisabled -> {
                    //
                    // Если модуль Bluetooth был выключен,
                    // тогда мы закрываем данный экран
                    //
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy {
                                // Bluetooth is checked again when the deferred block runs, so the
                                // screen closes only if Bluetooth is still off at that time.
                                if (!bluetoothEnabled()) {
                                    onBackPressed()
                                }
                            }
                    )
                }

                is BleEventConnectToDevice -> {
                    //
                    // Соединение с сенсором установлено - только пишем в лог
                    //
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy {
                                Timber.d(
                                        "Bluetooth соединение установлено"
                                )
                            }
                    )
                }

                is BleEventDisconnectFromDevice -> {
                    //
                    // Если соединение с сенсором было разорвано,
                    // обрабатываем это как неудачное подключение
                    //
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy {
                                handleFailureConnect()
                            }
                    )
                }

                is BleEventCantFindNeededService -> {
                    //
                    // Если соединение с сенсором прошло успешно,
                    // но мы не смогли обнаружить там нужный нам BLE сервис,
                    // тогда...
                    //
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy {
                                Timber.d(
                                        "Не удалось найти нужный сервис"
                                )

                                handleFailureConnect()
                            }
                    )
                }

                is BleEventCantSubscribeToNeededCharacteristic -> {
                    //
                    // Если соединение с сенсором прошло успешно, но
                    // не получилось подписатся на нужную нам BLE
                    // характеристику, тогда...
                    //
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy {
                                handleFailureConnect()
                            }
                    )
                }

                is BleEventSubscribeToNeededCharacteristic -> {
                    //
                    // Если все прошло успешно, тогда обрабатываем
                    // успешное подключение
                    //
                    event.handleResponseIfNotUsed(
                            false,
                            launchLazy {
                                handleSuccessConnect()
                            }
                    )
                }
                else -> {}
            }
        }
    }

}
