/*
 * Presenter for the screen where a tar file name, step and initial tank value are entered. Input
 * is checked by the screen content, then a "<name>.csv" file in the chosen document-tree directory
 * is reused or created, and the router opens the table screen. While the sensor service is
 * connected, it polls all data in a chain: each reply, good or failed, schedules the next request
 * 2.5 s later and passes the fuel level to the service. A sensor disconnect or going back stops
 * polling and leaves the screen, and onPause/onResume detach and reattach the service.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.presenter

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TdUsbTarirFileNameArguments
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.route.TdUsbTarirFileNameRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.screen_content.TdUsbTarirFileNameScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.view.TdUsbTarirFileNameView

import timber.log.Timber

class TdUsbTarirFileNamePresenterImpl(
    private val applicationContext: Application
) : BaseUsbMvpPresenterNew(), TdUsbTarirFileNamePresenter {

    override var view: TdUsbTarirFileNameView? = null
    override var router: TdUsbTarirFileNameRouter? = null

    /**
     * attachArguments must run before anything reads this, such as networkAddress or
     * onBtnNextClick, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TdUsbTarirFileNameArguments
    private val screenContent by lazy { TdUsbTarirFileNameScreenContent() }

    /**
     * Holds the one pending delayed request; startAutoUpdateData replaces it each time.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Built once, so every attach to the service hands over the same callback pair.
     */
    private val serviceCallbackContainer by lazy {
        UsbServiceEventContainer(
            ::handleServiceEvent,
            ::handleServiceCommandResponse
        )
    }

    /**
     * Read from the arguments on each access, so it shares the lateinit precondition above.
     */
    private val networkAddress get() = fragmentArgs.networkAddress

    override fun attachMvpObjects(
        view: TdUsbTarirFileNameView,
        router: TdUsbTarirFileNameRouter
    ) {
        this.view = view
        this.router = router
        // The view is cleared in onStop, so this must be called again after the screen is
        // restarted.
        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(
        args: TdUsbTarirFileNameArguments
    ) {
        fragmentArgs = args
    }

    /**
     * Polling starts only after callbacks are attached, so the first reply has a handler.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }

    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }

    /**
     * For "tank1", an existing "tank1.csv" is returned as is. Otherwise a file is created and
     * renamed. A failed rename deletes it and returns null, as does a directory that cannot be
     * opened.
     */
    override fun createOrGetTarirFile(context: Context, uri: Uri, fileName: String): DocumentFile? {
        val documentDirectoryManeger = DocumentFile.fromTreeUri(context, uri)
        documentDirectoryManeger?.findFile("$fileName.csv")?.let { return it }
        // The file is created as plain text and then given the .csv extension
        val file = documentDirectoryManeger?.createFile("text/plain", fileName)
        if (file != null && !file.renameTo("$fileName.csv")) {
            file.delete()
            return null
        }
        return file
    }

    private fun sendCmdGetAllData() {
        getSensorService()?.sendCommand(UsbTdCmdGetAllData(networkAddress))
    }

    // Requests the sensor data again after a short pause
    private fun startAutoUpdateData() {
        // Cancelling first keeps at most one pending request alive.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            // Because the next start comes from the reply handler, the real interval is 2.5 s plus
            // the sensor's response time.
            delay(2_500)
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
            is UsbEventSensorDisconnectFromConnector ->
                event.handleResponseIfNotUsed(true, launchLazy {
                    // Polling and coroutines are stopped before navigating, so no request goes out
                    // after the screen is left.
                    stopAutoUpdateData()
                    cancelCoroutines()
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
        }
    }

    override fun handleServiceCommandResponse(event: UsbCommandEvent) {
        when (event.command) {
            is UsbTdCmdGetAllData ->
                event.handleResponseIfNotUsed(false, launchLazy {
                    // On success the level from the response goes to the service, then the next
                    // poll is scheduled.
                    getSensorService()?.registerNewFuelLevelValue(
                        (event.command as UsbTdCmdGetAllData).allDataResponse.level
                    )
                    startAutoUpdateData()
                }, launchLazy {
                    // The failure path also reschedules, so one bad reply does not end the polling
                    // chain.
                    Timber.d("Ошибка в ответе на запрос Онлайн Данных")
                    startAutoUpdateData()
                })
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onRadioButtonChecked(checkedRadioButtonId: Int) {
        screenContent.updateRbCheckedId(checkedRadioButtonId)
    }

    override fun onBtnNextClick(
        fileName: String, step: Int?, initialTankValue: Int?, tarirType: String
    ) {
        view?.hideKeyboard()
        // Checks run in order, and only the first failing one shows its message.
        when {
            !screenContent.validateFileName(fileName) ->
                view?.showSnackBar(R.string.incorrect_file_name, null)
            !screenContent.validateStep(step) ->
                view?.showSnackBar(R.string.incorrect_step_value, null)
            !screenContent.validateInitialTankValue(initialTankValue, tarirType) ->
                view?.showSnackBar(R.string.incorrect_initial_tank_value, null)
            else -> {
                val uri = Uri.parse(fragmentArgs.directoryUriString)
                // The application context is used so file access does not depend on the view's
                // lifetime.
                val tarirFile = createOrGetTarirFile(applicationContext, uri, fileName)
                if (tarirFile == null) {
                    view?.showSnackBar(R.string.failed_to_create_file, null)
                } else {
                    // Polling stops before moving on, so the table screen does not receive this
                    // screen's requests.
                    stopAutoUpdateData()
                    cancelCoroutines()
                    router?.navigateToTableScreen(
                        fragmentArgs.sensorSerialNumber,
                        networkAddress,
                        tarirFile.uri.toString(),
                        tarirType,
                        step!!,
                        if (tarirType == "ZALIV") null else initialTankValue
                    ) ?: view?.showSnackBar(R.string.failed_to_create_file, null)
                }
            }
        }
    }

    override fun onBackPressed() {
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        // After this, view and router calls are no-ops until attachMvpObjects runs again.
        view = null
        router = null
    }

    override fun onResume() {
        // The service connection is reattached and any saved dialog states are shown again.
        view?.attachSensorService(getSensorServiceConnection().connection)
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Callbacks are detached first, so no service events reach this presenter while it is
        // paused.
        getSensorService()?.detachCommunicationWithUI()
        view?.detachSensorService(getSensorServiceConnection().connection)
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) =
        saveDialogStates(state)

    /**
     * The saved state and the shown dialog are both removed, so the dialog is not restored on
     * resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun onStart() {}

    override fun DialogState.restore() {}
}
