/*
 * Shows a diagram screen for a USB sensor and keeps polling the sensor while the screen is active.
 * When the sensor service first connects, the presenter registers its callbacks and starts
 * polling. It then builds the screen content from the screen arguments on a background dispatcher
 * and redraws the diagram. Each get-all-data response passes the fuel level to the repository and
 * schedules the next poll, so polling continues only while responses arrive. attachMvpObjects and
 * attachArguments must run before the service connects; a sensor disconnect or a back press stops
 * polling and leaves the screen.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.presenter

import android.app.Application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.android.closestKodein
import org.kodein.di.direct

import ru.peltera.config.TdUsbRepositoryTypeReference
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.service.usb.UsbServiceEventContainer
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseUsbMvpPresenterNew
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepository
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.view.TdUsbTarirDiagramView

import timber.log.Timber

class TdUsbTarirDiagramPresenterImpl(applicationContext : Application) : BaseUsbMvpPresenterNew(), TdUsbTarirDiagramPresenter, KodeinAware {

    override val kodein by closestKodein(applicationContext)
    /**
     * Resolved from the DI container on first use, not at construction, so kodein is ready by
     * then.
     */
    private val repository : TdUsbRepository<IUsbServiceConnection> by lazy { direct.Instance(TT(TdUsbRepositoryTypeReference())) }
    /**
     * Must be set through attachArguments before onFirstConnectToSensorService runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentArgs : TarirDiagramArguments
    internal val screenContent : TarirDiagramScreenContent by lazy { TarirDiagramScreenContent() }
    /**
     * Created once, so a reconnect registers the same handler pair again.
     */
    private val serviceCallbackContainer by lazy { UsbServiceEventContainer(::handleServiceEvent, ::handleServiceCommandResponse) }
    /**
     * Holds the one pending poll, or null when polling is stopped.
     */
    private var autoUpdateJob : Job? = null

    override var view : TdUsbTarirDiagramView? = null
    override var router : TdUsbTarirDiagramRouter? = null

    /**
     * Read fresh on every access, so each poll uses the repository's current address.
     */
    private val networkAddress : Int
        get() = repository.getSensorCurrentNetworkAddress()

    override fun attachMvpObjects(view : TdUsbTarirDiagramView, router : TdUsbTarirDiagramRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(args : TarirDiagramArguments) {
        fragmentArgs = args
    }

    override fun onFirstConnectToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
        launch {
            setProgressState(true)
            // Builds the content off the main dispatcher; the view update below runs after control
            // returns to the launch's own context.
            withContext(Dispatchers.Default) {
                screenContent.updateByDiagramArguments(fragmentArgs)
            }
            view?.updateDiagram(screenContent)
            setProgressState(false)
        }
    }

    /**
     * Reconnecting restores callbacks and polling but does not rebuild the diagram content.
     */
    override fun onReconnectingToSensorService() {
        sensorService?.attachCommunicationWithUI(serviceCallbackContainer)
        startAutoUpdateData()
    }

    override fun onStart() {}

    // Polls all sensor data once after a delay; the response handler restarts the cycle
    private fun startAutoUpdateData() {
        // Cancelling first keeps at most one poll pending, even when a response and a reconnect
        // both restart the cycle.
        stopAutoUpdateData()
        autoUpdateJob = launch {
            // Each cycle waits 2500 ms plus the time the response takes, so polls come at least
            // 2.5 s apart.
            delay(2500)
            repository.sendCmdGetAllData(sensorService, networkAddress)
        }
    }

    private fun stopAutoUpdateData() {
        autoUpdateJob?.cancel()
        autoUpdateJob?.cancelChildren()
        autoUpdateJob = null
    }

    override fun handleServiceEvent(event : UsbServiceEvent) {
        when (event) {
            is UsbEventSensorDisconnectFromConnector -> event.handleResponseIfNotUsed(true, launchLazy {
                stopAutoUpdateData()
                cancelCoroutines()
                view?.hideKeyboard()
                router?.navigateToPreviousScreen()
            })
        }
    }

    override fun handleServiceCommandResponse(event : UsbCommandEvent) {
        when (event.command) {
            is UsbTdCmdGetAllData -> event.handleResponseIfNotUsed(
                false,
                launchLazy {
                    repository.addFuelLevelForCalculatingStableState(
                        sensorService = sensorService,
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
    }

    override fun onBtnBackClick() = onBackPressed()

    override fun onBackPressed() {
        // Polling stops before coroutines are cancelled and navigation happens, so no new request
        // is queued while the screen closes.
        stopAutoUpdateData()
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    private fun setProgressState(state : Boolean) {
        // Keeps the content's progress flag in step with the view's indicator.
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }

    override fun DialogState.restore() {}

    override fun onResume() {
        // Pairs with onPause, which detaches the same connection and the service callbacks.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let { dialogStates ->
            restoreDialogStates(dialogStates)
        }
    }

    override fun onPause() {
        sensorService?.detachCommunicationWithUI()
        view?.detachSensorService(sensorServiceConnection.connection)
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // Clearing these turns later view and router calls made through ?. into no-ops.
        view = null
        router = null
    }

    override fun onSaveDialogState(state : DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag : String) {
        // Drops the saved state and the shown dialog together, so the dialog is not restored on
        // resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
