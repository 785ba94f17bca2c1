/*
 * Presenter for the start screen of the USB tarirovka flow. While the sensor service is connected,
 * it keeps polling the sensor with a get-all-data request and passes each returned level to the
 * service. Each response, good or bad, schedules the next request after 2.5 s. Two buttons open a
 * directory picker or a file picker, and their results lead to a file-name screen or a table
 * screen. A back press or a sensor disconnect stops polling, cancels coroutines and returns to the
 * previous screen. attachArguments must run before any request or picker result, since
 * networkAddress reads the lateinit arguments.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start.presenter

import android.app.Application
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TdUsbTarirStartArguments
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.route.TdUsbTarirStartRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.screen_content.TdUsbTarirStartScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.view.TdUsbTarirStartView

import timber.log.Timber

class TdUsbTarirStartPresenterImpl(
    private val applicationContext: Application,
) : BaseUsbMvpPresenterNew(), TdUsbTarirStartPresenter {

    override var router: TdUsbTarirStartRouter? = null
    override var view: TdUsbTarirStartView? = null
    /**
     * Set only by attachArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TdUsbTarirStartArguments
    /**
     * Holds the one pending delayed request, if any; it is replaced every time polling restarts.
     */
    private var autoUpdateJob: Job? = null

    private val screenContent by lazy { TdUsbTarirStartScreenContent() }
    /**
     * Built once, so the same callbacks are reattached on every first connection and reconnection.
     */
    private val serviceCallbackContainer by lazy {
        UsbServiceEventContainer(
            handleServiceEvent = this::handleServiceEvent,
            handleServiceCommandResponse = this::handleServiceCommandResponse,
        )
    }

    private val networkAddress get() = fragmentArgs.networkAddress

    override fun DialogState.restore() = Unit

    override fun onStart() = Unit

    override fun attachMvpObjects(view: TdUsbTarirStartView, router: TdUsbTarirStartRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: TdUsbTarirStartArguments) {
        this.fragmentArgs = args
    }

    /**
     * On the first connection the data request goes out at once.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        sendCmdGetAllData()
    }

    /**
     * On a reconnection the request waits for the 2.5 s delay instead of going out at once.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }

    private fun sendCmdGetAllData() {
        sensorService?.sendCommand(UsbTdCmdGetAllData(networkAddress = networkAddress))
    }

    // Requests the sensor data again after a short pause
    private fun startAutoUpdateData() {
        // Cancelling the previous job first keeps at most one pending request, so repeated
        // responses cannot stack timers.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            delay(2500)
            sendCmdGetAllData()
        }
    }

    private fun stopAutoUpdateData() {
        autoUpdateJob?.cancel()
        autoUpdateJob?.cancelChildren()
        autoUpdateJob = null
    }

    override fun handleServiceEvent(event: UsbServiceEvent) {
        when (event) {
            is UsbEventSensorDisconnectFromConnector -> {
                // Tears down polling and coroutines in the same order as onBackPressed before
                // leaving the screen.
                event.handleResponseIfNotUsed(true, launchLazy {
                    stopAutoUpdateData()
                    cancelCoroutines()
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
            }
            else -> Unit
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        when (event.command) {
            is UsbTdCmdGetAllData -> {
                // The second block only logs. Both blocks restart the 2.5 s timer, so polling
                // continues after a failed response as well.
                event.handleResponseIfNotUsed(
                    false,
                    launchLazy {
                        // event.command is read again inside the lambda, so it is cast explicitly
                        // to reach the response level.
                        sensorService?.registerNewFuelLevelValue(
                            fuelLevel = (event.command as UsbTdCmdGetAllData).allDataResponse.level
                        )
                        startAutoUpdateData()
                    },
                    launchLazy {
                        Timber.d("Ошибка в ответе на запрос Онлайн Данных")
                        startAutoUpdateData()
                    }
                )
            }
            else -> Unit
        }
    }

    /**
     * Polling stops before navigating, so no request fires for a screen that is being left.
     */
    override fun onResultSelectDirectory(directoryUri: Uri) {
        stopAutoUpdateData()
        router?.navigateToEnterFileNameScreen(
            sensorSerialNumber = fragmentArgs.sensorSerialNumber,
            networkAddress = networkAddress,
            directoryUri = directoryUri
        )
    }

    override fun onResultFilePicker(fileUri: Uri) {
        val fileName = DocumentFile.fromSingleUri(applicationContext, fileUri)
        // The extension check ignores case, so "table.CSV" and "data.Txt" open the table screen.
        // "table.xls", a null DocumentFile or a file without a name falls through to the snackbar.
        if (fileName?.name?.endsWith(".csv", ignoreCase = true) == true) {
            stopAutoUpdateData()
            router?.navigateToTableScreen(
                sensorSerialNumber = fragmentArgs.sensorSerialNumber,
                tarirFileUri = fileUri
            )
        } else if (fileName?.name?.endsWith(".txt", ignoreCase = true) == true) {
            stopAutoUpdateData()
            router?.navigateToTableScreen(
                sensorSerialNumber = fragmentArgs.sensorSerialNumber,
                tarirFileUri = fileUri
            )
        } else {
            view?.showSnackBar(R.string.selected_file_is_not_support, null)
        }
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    override fun onClickBtnCreateNewTarirTable() {
        router?.requestDirectoryPicker()
    }

    override fun onClickBtnContinueExistingTarirTable() {
        router?.requestFilePicker()
    }

    /**
     * Polling is stopped before the coroutines are cancelled and before the view and router are
     * used for navigation.
     */
    override fun onBackPressed() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Once these are cleared, every view and router call in this class becomes a no-op through the
     * safe calls.
     */
    override fun onStop() {
        this.view = null
        this.router = null
    }

    override fun onResume() {
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.also { states -> restoreDialogStates(states) }
    }

    override fun onPause() {
        // Undoes the attachCommunicationWithUI made in the connection callbacks, then unbinds the
        // connection that onResume attached.
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes both the saved state and the dialog currently shown under the same tag.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
