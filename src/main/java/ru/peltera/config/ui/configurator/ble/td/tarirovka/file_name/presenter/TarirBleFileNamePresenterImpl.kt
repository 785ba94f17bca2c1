/*
 * Validates the name and parameters entered on this screen, then finds or creates a CSV file and
 * hands its URI to the router. User input goes through a shared screen content object. A Bluetooth
 * event callback is attached while the sensor service is connected and detached on pause.
 * Bluetooth shutdown or device disconnect leads away from the screen. onStop clears view and
 * router, so later calls do nothing.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.presenter

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import ru.peltera.config.R
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.router.TarirBleFileNameRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.screen_content.TarirBleFileNameScreenContent
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.view.TarirBleFileNameView

class TarirBleFileNamePresenterImpl(
    private val applicationContext: Application
) : BaseBleMvpPresenter(), TarirBleFileNamePresenter {

    /**
     * onBtnNextClick reads this, so reaching it before attachArguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TarirFileNameArguments

    override var router: TarirBleFileNameRouter? = null
    override var view: TarirBleFileNameView? = null
    /**
     * One instance for the presenter's lifetime, so each view attached later gets the same stored
     * radio selection.
     */
    private val screenContent: TarirBleFileNameScreenContent by lazy {
        TarirBleFileNameScreenContent()
    }

    /**
     * Both handled event types get the same lazily launched action, hiding the keyboard and
     * leaving the screen; any other event is ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(true,
                    launchLazy {
                        view?.hideKeyboard()
                        router?.navigateAfterDisconnect()
                    }
                )

                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(true,
                    launchLazy {
                        view?.hideKeyboard()
                        router?.navigateAfterDisconnect()
                    }
                )
                else -> Unit
            }
        }
    }

    override fun DialogState.restore() {
    }

    override fun onFirstConnectToSensorService() {
        sensorService?.attachEventCallback(connectionStateCallback)
    }

    override fun onReconnectingToSensorService() {
        sensorService?.attachEventCallback(connectionStateCallback)
    }

    override fun attachArguments(args: TarirFileNameArguments) {
        fragmentArgs = args
    }

    /**
     * If the tree URI does not resolve, directory is null and the method returns null. For
     * fileName "tank", an existing "tank.csv" is returned as is; otherwise a new file is created
     * and renamed to "tank.csv".
     */
    override fun createOrGetTarirFile(context: Context, uri: Uri, fileName: String): DocumentFile? {
        val directory = DocumentFile.fromTreeUri(context, uri)
        val existing = directory?.findFile("$fileName.csv")
        if (existing != null) return existing
        val tarirFile = directory?.createFile("text/plain", fileName)
        // The file is created as text/plain and then renamed to end in .csv. If the rename
        // fails, the file is deleted and null is returned.
        if (tarirFile != null && !tarirFile.renameTo("$fileName.csv")) {
            tarirFile.delete()
            return null
        }
        return tarirFile
    }

    // Screen events callbacks -----------------------------------------------------------------------------------------
    override fun onStart() {
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onRadioButtonChecked(checkedRadioButtonId: Int) {
        screenContent.updateRbCheckedId(checkedRadioButtonId)
    }

    override fun onBtnNextClick(
        fileName: String,
        step: Int?,
        initialTankValue: Int?,
        tarirType: String
    ) {
        // Checks run in the order name, step, initial tank value, and the first failure returns,
        // so each press shows at most one error.
        view?.hideKeyboard()

        if (screenContent.validateFileName(fileName).not()) {
            view?.showSnackBar(R.string.incorrect_file_name, null)
            return
        }

        if (screenContent.validateStep(step).not()) {
            view?.showSnackBar(R.string.incorrect_step_value, null)
            return
        }

        if (screenContent.validateInitialTankValue(initialTankValue, tarirType).not()) {
            view?.showSnackBar(R.string.incorrect_initial_tank_value, null)
            return
        }

        val directoryUri = Uri.parse(fragmentArgs.directoryUriString)
        val tarirFile = createOrGetTarirFile(applicationContext, directoryUri, fileName)
        if (tarirFile != null) {
            router?.let {
                it.navigateToTableScreen(
                    tarirFile.uri.toString(),
                    tarirType,
                    step!!,
                    if (tarirType == "ZALIV") null else initialTankValue
                )
                // Returning from inside let skips the failure snackbar. With a null router, let
                // does not run, and the snackbar below appears even though the file exists.
                return
            }
        }
        // No file or no router to navigate with
        view?.showSnackBar(R.string.failed_to_create_file, null)
    }
    // end | Screen events callbacks ---------------------------------------------------------------------------------------

    override fun attachMvpObjects(view: TarirBleFileNameView, router: TarirBleFileNameRouter) {
        this.view = view
        this.router = router
        // view was assigned just above, so the assertion holds.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onBackPressed() {
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        // There is nothing to work with view and router
        view = null
        router = null

        // Runs after view and router are cleared, so a launched block that still runs finds both
        // null through its safe calls.
        cancelCoroutines()
    }

    override fun onResume() {
        // Binding here and unbinding in onPause limit the service connection to the resumed state.
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let(::restoreDialogStates)
    }

    override fun onPause() {
        view?.detachSensorService(sensorServiceConnection.connection)
        // Removes all event callbacks on the service, not only this presenter's.
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The saved state is dropped before the dialog is removed, so onResume will not restore
        // it.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
