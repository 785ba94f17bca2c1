/*
 * Runs the screen that connects to a USB sensor. When the screen first binds to the sensor
 * service, it registers its event handlers and asks for the list of attached USB devices. It then
 * requests permission for the first device and, once permission is granted, resets the password
 * manager and identifies the sensor. The advert base type goes straight to the model check with an
 * empty address list, while other types first read their network addresses and pass them to the
 * check. A validated model opens the device data screen; each handled failure shows a snackbar and
 * returns to the previous screen.
 */
package ru.peltera.config.ui.configurator.usb.connect_to_device.presenter

import kotlinx.coroutines.delay

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.UsbDeviceDataArguments
import ru.peltera.config.model.command_usb.UsbCmdCheckSensorModel
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventConnectedSensorNotFound
import ru.peltera.config.model.events.UsbEventConnectedUsbDevices
import ru.peltera.config.model.events.UsbEventPermissionForConnectDenied
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbEventSensorIsConnectedToConnector
import ru.peltera.config.model.events.UsbEventSensorReadyForOperation
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.connect_to_device.router.ConnectToUsbSensorRouter
import ru.peltera.config.ui.configurator.usb.connect_to_device.screen_content.ConnectToUsbSensorScreenContent
import ru.peltera.config.ui.configurator.usb.connect_to_device.view.ConnectToUsbSensorView

class ConnectToUsbSensorPresenterImpl(
    private val passwordManager: PasswordManager
) : BaseUsbMvpPresenterNew(), ConnectToUsbSensorPresenter {

    override var view: ConnectToUsbSensorView? = null
    override var router: ConnectToUsbSensorRouter? = null

    /**
     * Must be set through attachArguments before any service event arrives, because the ready,
     * address and model-check handlers read deviceType; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: UsbDeviceDataArguments

    private val screenContent: ConnectToUsbSensorScreenContent by lazy {
        ConnectToUsbSensorScreenContent()
    }

    /**
     * One container is built on first use and reused for both the first connection and
     * reconnections, sending service callbacks to handleServiceEvent and
     * handleServiceCommandResponse.
     */
    private val serviceCallbackContainer: UsbServiceEventContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = ::handleServiceEvent,
            handleServiceCommandResponse = ::handleServiceCommandResponse
        )
    }

    override fun DialogState.restore() {
    }

    override fun attachArguments(args: UsbDeviceDataArguments) {
        fragmentArgs = args
    }

    override fun attachMvpObjects(view: ConnectToUsbSensorView, router: ConnectToUsbSensorRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun onStart() {
    }

    /**
     * The service connection is bound here and released in onPause, so the service session only
     * covers the resumed state; saved dialog states are replayed only when saveDialogStates is
     * non-null.
     */
    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.run { restoreDialogStates(this) }
    }

    /**
     * Only the first binding asks for the device list; a reconnect just registers the callbacks
     * again, so the connection sequence does not start over.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        sensorService?.sendMeConnectedUsbDevicesList()
    }

    override fun onReconnectingToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
    }

    // операция получения сетевого идентификатора устройства
    private fun sendCmdGetNetworkAddress() {
        sensorService?.sendCommand(
            command = UsbCmdGetNetworkAddress()
        )
    }

    // проверка модели датчика по типу устройства и списку сетевых адресов
    private fun sendCmdCheckSensorModel(
        networkAddressList: List<Int>
    ) {
        sensorService?.sendCommand(
            command = UsbCmdCheckSensorModel(
                deviceType = fragmentArgs.deviceType,
                networkAddressList = networkAddressList
            )
        )
    }

    /**
     * Each handled event passes false and a lazily launched block to handleResponseIfNotUsed;
     * events of any other type are ignored.
     */
    override fun handleServiceEvent(event: UsbServiceEvent) {
        when (event) {
            is UsbEventPermissionForConnectDenied -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    view?.showSnackBar(R.string.couldnt_connect_the_device, null)
                    delay(300)
                    onBackPressed()
                })
            }

            is UsbEventConnectedSensorNotFound -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    view?.showSnackBar(R.string.couldnt_connect_the_device, null)
                    delay(300)
                    onBackPressed()
                })
            }

            is UsbEventSensorIsConnectedToConnector -> {
                // The empty block only marks this event as handled, with no UI reaction.
                event.handleResponseIfNotUsed(false, launchLazy {
                    // делать ничего не надо, датчик подключен, мы ждем пока будет разрешение на подключение
                })
            }

            is UsbEventSensorDisconnectFromConnector -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    view?.showSnackBar(R.string.connection_failure, null)
                    delay(300)
                    onBackPressed()
                })
            }

            is UsbEventConnectedUsbDevices -> {
                event.handleResponseIfNotUsed(false, launchLazy {
                    // With an empty list, the screen waits one second, reports that no device was
                    // found and leaves; otherwise only the first device in the list gets a
                    // permission request, and any others are ignored.
                    if (event.connectedDevices.isEmpty()) {
                        delay(1000)
                        view?.showSnackBar(R.string.devices_not_found, null)
                        onBackPressed()
                    } else {
                        // есть устройство, запрашиваем разрешение на подключение
                        sensorService?.requestPermissionForUsbConnection(
                            usbDevice = event.connectedDevices.first()
                        )
                    }
                })
            }

            is UsbEventSensorReadyForOperation -> {
                // пришло разрешение от андроида можно начинать общаться по USB
                event.handleResponseIfNotUsed(false, launchLazy {
                    // The password manager is reset each time a device becomes ready, before any
                    // command is sent to it.
                    passwordManager.reset()
                    // The advert base type skips the address query and checks the model with an
                    // empty address list; every other type sends the address command first, and
                    // the model check follows in handleServiceCommandResponse.
                    if (fragmentArgs.deviceType == EscortSensorMenuItem.Type.ADVERT_BASE_USB.ordinal) {
                        sensorService?.sendCommand(
                            command = UsbCmdCheckSensorModel(
                                deviceType = fragmentArgs.deviceType,
                                networkAddressList = listOf()
                            )
                        )
                    } else {
                        sendCmdGetNetworkAddress()
                    }
                })
            }

            else -> Unit
        }
    }

    /**
     * Each command type passes two blocks: the first continues the sequence with the response
     * data, and the second shows a connection error, waits 300 ms and goes back;
     * handleResponseIfNotUsed decides which one runs.
     */
    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        when (event.command) {
            is UsbCmdGetNetworkAddress -> {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        // The addresses read by the address command are forwarded unchanged, so
                        // the model check carries exactly the list from the preceding step.
                        sendCmdCheckSensorModel((event.command as UsbCmdGetNetworkAddress).networkAddressList)
                    }, launchLazy {
                        view?.showSnackBar(R.string.couldnt_connect_the_device, null)
                        delay(300)
                        onBackPressed()
                    }
                )
            }

            is UsbCmdCheckSensorModel -> {
                event.handleResponseIfNotUsed(false,
                    launchLazy {
                        val foundSensorModel =
                            (event.command as UsbCmdCheckSensorModel).sensorModel

                        // validateResponse is called on the command with the requested deviceType
                        // and the model the command returned; only a true result opens the data
                        // screen, passing on that model and the command's address list.
                        val wasValidate = (event.command as UsbCmdCheckSensorModel).run {
                            validateResponse(fragmentArgs.deviceType, foundSensorModel)
                        }

                        if (wasValidate) {
                            router?.run {
                                navigateToUsbDeviceDataScreen(
                                    sensorModel = foundSensorModel,
                                    networkAddressList = (event.command as UsbCmdCheckSensorModel).networkAddressList
                                )
                            }
                        } else {
                            // A model that fails validation is treated like a failed command: same
                            // message, same pause, same exit.
                            view?.showSnackBar(R.string.couldnt_connect_the_device, null)
                            delay(300)
                            onBackPressed()
                        }
                    }, launchLazy {
                        view?.showSnackBar(R.string.couldnt_connect_the_device, null)
                        delay(300)
                        onBackPressed()
                    }
                )
            }


            else -> Unit
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnCancelConnectingClick() {
        onBackPressed()
    }

    /**
     * Both the back button and the cancel button end here; the keyboard is hidden and coroutines
     * are cancelled before the router returns to the previous screen.
     */
    override fun onBackPressed() {
        view?.hideKeyboard()
        cancelCoroutines()
        router?.run { navigateToPreviousScreen() }
    }

    /**
     * Undoes what onResume and the service connection callbacks attached, and clears the view's
     * dialog stack; dialog states recorded through onSaveDialogState stay for the next onResume.
     */
    override fun onPause() {
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    /**
     * After this, view and router are null, so UI and navigation calls made through safe calls
     * from any still-running block do nothing.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Each reported dialog state is kept in the base presenter so that onResume can restore it.
     */
    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * The saved state is dropped together with the dialog, so the next onResume will not bring it
     * back.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
