/*
 * Presenter for the calibration diagram screen, driven by a BLE sensor service and the screen
 * lifecycle. It holds the view and router only between attachMvpObjects and onStop, and shares one
 * lazily created screen content with the view. On the first service connection it registers its
 * event callback, then in a coroutine shows progress, fills the content from the stored arguments
 * off the main path, pushes it to the view and hides progress. A device disconnect or Bluetooth
 * being turned off sends the user to the device data screen. attachArguments must run before the
 * first connection, and onPause removes the callbacks that each connect call adds again.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.presenter

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.events.BleStableStateEvent
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.router.TarirDiagramRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.view.TarirDiagramView

class TarirBleDiagramPresenterImpl : BaseBleMvpPresenter(), TarirDiagramPresenter {
    override var view: TarirDiagramView? = null
    override var router: TarirDiagramRouter? = null
    /**
     * Read in onFirstConnectToSensorService, so if attachArguments has not run first, lateinit
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TarirDiagramArguments
    internal val screenContent: TarirDiagramScreenContent
        get() = deferScreenContent.value

    /**
     * The lazy delegate creates one instance on first access, and every later access reuses it.
     * The view, the progress flag and the diagram load all work on that same object.
     */
    private val deferScreenContent = lazy {
        TarirDiagramScreenContent()
    }

    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onStableStateChange(event: BleStableStateEvent) {
            super.onStableStateChange(event)
        }

        override fun onRssiValueChange(event: BleRssiEvent) {
            super.onRssiValueChange(event)
        }

        // Both exit events are handled the same way: the keyboard is hidden and the user is sent
        // to the device data screen. All other events are ignored.
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(
                        true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToDeviceDataScreen()
                })

                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(
                        true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToDeviceDataScreen()
                })
                else -> Unit
            }
        }
    }

    override fun restoreDialogStates(list: ArrayList<DialogState>) {
        super.restoreDialogStates(list)
    }

    override fun attachMvpObjects(view: TarirDiagramView, router: TarirDiagramRouter) {
        this.view = view
        this.router = router
        this.view!!.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: TarirDiagramArguments) {
        fragmentArgs = args
    }

    override fun onFirstConnectToSensorService() {
        // The callback is attached again on every connect, because onPause detaches all callbacks
        // from the service.
        getSensorService()?.attachEventCallback(connectionStateCallback)
        launch {
            setProgressState(true)
            // The content is built from the arguments on Dispatchers.Default. updateDiagram runs
            // only after that work finishes.
            withContext(Dispatchers.Default) {
                screenContent.updateByDiagramArguments(fragmentArgs)
            }
            view?.updateDiagram(screenContent)
            setProgressState(false)
        }
    }

    override fun onReconnectingToSensorService() {
        getSensorService()?.attachEventCallback(connectionStateCallback)
    }

    override fun setProgressState(state: Boolean) {
        // The flag is stored in the shared content as well as shown in the view. Once onStop has
        // cleared the view, only the content changes.
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() {

    }

    /**
     * After this, callbacks that reach view?/router? do nothing. Cancelling the coroutines stops a
     * diagram load that is still running.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    override fun onResume() {
        view?.attachSensorService(getSensorServiceConnection().connection)
        // Dialog states saved through onSaveDialogState are replayed when the screen resumes.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.detachSensorService(getSensorServiceConnection().connection)
        // This removes connectionStateCallback along with every other callback, so pause-time
        // events cause no navigation until a connect call attaches it again.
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

    override fun DialogState.restore() {
    }
}
