/*
 * Drives a Bluetooth sensor's diagram screen: it loads a series of readings for the chosen
 * parameter from one of two repositories, shows them in the view, and exports the stored table as
 * a CSV file that can then be shared. Every data path reads fragmentArguments, so attachArguments
 * must run before any load, save or chip handler. The lazily created screenContent holds the state
 * shared across these paths: current diagram data, saved file URI, connection flag and progress
 * flag. Sensor-service event callbacks are attached on connect and detached in onPause, and onStop
 * drops view and router, so view calls made while stopped do nothing.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.presenter

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import ru.peltera.config.R
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.createOrGetFile
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.DiagramData
import ru.peltera.config.model.arguments.ThBleDiagramArguments
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.diagram.repository.ThBleDiagramRepository
import ru.peltera.config.ui.configurator.ble.th.diagram.repository.ThBleDiagramRepositoryImpl
import ru.peltera.config.ui.configurator.ble.th.diagram.repository.ThBleDiagramRepositoryWithDiscreteInputImpl
import ru.peltera.config.ui.configurator.ble.th.diagram.repository.ThBleDiagramWithDiscreteInputRepository
import ru.peltera.config.ui.configurator.ble.th.diagram.router.ThBleDiagramRouter
import ru.peltera.config.ui.configurator.ble.th.diagram.screen_content.ThBleDiagramScreenContent
import ru.peltera.config.ui.configurator.ble.th.diagram.screen_content.ThBleDiagramScreenContent.DiagramParam
import ru.peltera.config.ui.configurator.ble.th.diagram.view.ThBleDiagramView

class ThBleDiagramPresenterImpl(
    private val applicationContext: Application
) : BaseBleMvpPresenter(), ThBleDiagramPresenter, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Set only by attachArguments; reading it earlier throws UninitializedPropertyAccessException,
     * which the loaders, the export and the save-click handler all would do.
     */
    private lateinit var fragmentArguments: ThBleDiagramArguments
    /**
     * Passed to the router when asking for a directory and matched again in onActivityResult, so
     * the two sides must keep using this same value.
     */
    private val REQUEST_CODE_CHOOSE_DIRECTORY = 101
    override var router: ThBleDiagramRouter? = null
    override var view: ThBleDiagramView? = null
    /**
     * The repository without discrete inputs, chosen whenever the device data format is the string
     * "null"; repositoryWithDiscreteInput serves every other format.
     */
    override val repository: ThBleDiagramRepository = ThBleDiagramRepositoryImpl(applicationContext)
    override val repositoryWithDiscreteInput: ThBleDiagramWithDiscreteInputRepository = ThBleDiagramRepositoryWithDiscreteInputImpl(applicationContext)
    /**
     * Handed to the view in attachMvpObjects, so the view and this presenter read and write the
     * same state object.
     */
    private val screenContent by lazy { ThBleDiagramScreenContent() }

    /**
     * Both handled events lead to the same disconnect handling; the early returns keep a single
     * event from reaching later checks, and other event types are ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            if (event is BleEventBluetoothIsDisabled) {
                // The disconnect handling is wrapped in a lazily started coroutine and given to
                // the event along with true; whether it runs is left to handleResponseIfNotUsed.
                event.handleResponseIfNotUsed(true, launchLazy {
                    handleDisconnectDevice()
                })
                return
            }

            if (event is BleEventDisconnectFromDevice) {
                event.handleResponseIfNotUsed(true, launchLazy {
                    handleDisconnectDevice()
                })
                return
            }
        }
    }

    /**
     * Only the first connection loads data; a reconnect reattaches the callback that onPause
     * removed, without reloading.
     */
    override fun onFirstConnectToSensorService() {
        sensorService?.attachEventCallback(connectionStateCallback)
        loadDiagramData()
    }

    override fun onReconnectingToSensorService() {
        sensorService?.attachEventCallback(connectionStateCallback)
    }

    override fun onActivityResult(
        view: ThBleDiagramView,
        router: ThBleDiagramRouter,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        deviceDataFormat: String,
    ) {
        // View and router are taken from the call because onStop sets both to null, and the export
        // below reports through them.
        this.view = view
        this.router = router

        if (requestCode == REQUEST_CODE_CHOOSE_DIRECTORY) {
            // A null intent or null data, as when no directory was picked, ends the call with no
            // file created and no message.
            intent?.data?.let { dir ->
                applicationContext.createOrGetFile(
                    directoryUri = dir,
                    fileName = screenContent.createFileName(fragmentArguments.deviceName),
                    mimeType = "text/csv",
                    onSuccess = { fileUri, fileName ->
                        saveDiagramAsTableInFile(fileUri, fileName, deviceDataFormat)
                    },
                    onError = { errorMessageRes ->
                        this@ThBleDiagramPresenterImpl.view?.showSnackBar(errorMessageRes, null)
                    }
                )
            }
        }
    }

    /**
     * Chooses the repository by data format, builds the whole table with dates formatted like
     * 05.03.2024 14:30 in the default locale, and writes it to the given URI. On success the URI
     * is kept in screenContent, which is what later enables sharing.
     */
    private fun saveDiagramAsTableInFile(
        fileUri: Uri,
        fileName: String,
        deviceDataFormat: String,
    ) {
        launch {
            val stringBuilder: StringBuilder
            if (deviceDataFormat != "null") {
                // Progress is turned on before the table is built and off again only after the
                // write call returns, whichever callback it invokes.
                setProgressState(true)
                stringBuilder = repositoryWithDiscreteInput.getBlackBoxTableAsStringBuilder(
                    deviceName = fragmentArguments.deviceName,
                    dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
                )
            }else{
                setProgressState(true)
                 stringBuilder = repository.getBlackBoxTableAsStringBuilder(
                    deviceName = fragmentArguments.deviceName,
                    dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
                )
            }

            applicationContext.writeContentInFile(
                fileUri = fileUri,
                content = stringBuilder,
                onError = { errorMessageRes ->
                    view?.showSnackBar(errorMessageRes, null)
                },
                onSuccess = {
                    screenContent.setFileUri(fileUri)
                    launch {
                        view?.showDialogFileRecordingSuccess(
                            dialogTag = "DIALOG.FILE_RECORD_SUCCESS",
                            fileName = fileName
                        )
                    }
                }
            )
            setProgressState(false)
        }
    }

    /**
     * Loads only the temperature series; other parameters go through loadDiagramDataByParam.
     */
    override fun loadDiagramData() {
        launch {
            val diagramData: DiagramData?
            // A data format of "null" selects the repository without discrete inputs
            if (fragmentArguments.deviceDataFormat != "null") {
                view?.showProgress()
                diagramData = repositoryWithDiscreteInput.getTemperatureDiagramData(deviceName = fragmentArguments.deviceName)
            }else{
                view?.showProgress()
                diagramData = repository.getTemperatureDiagramData(deviceName = fragmentArguments.deviceName)
            }

            // A null result clears the stored data as well as showing the message, so
            // screenContent never keeps the previous series beside an empty chart.
            if (diagramData == null) {
                this@ThBleDiagramPresenterImpl.screenContent.diagramData = null
                view?.showSnackBar(
                    R.string.empty_data_for_saves,
                    null
                )
            } else {
                this@ThBleDiagramPresenterImpl.screenContent.diagramData = diagramData
                view?.changeDiagramData(
                    entries = diagramData.entries,
                    times = diagramData.times,
                )
            }
            view?.hideProgress()
        }
    }

    /**
     * Picks the repository method for the requested parameter. With discrete inputs the six listed
     * parameters each have a method; the plain repository has none for the two door parameters, so
     * those yield null. Any null result clears the stored data and shows the empty-data message,
     * the same as in loadDiagramData.
     */
    override fun loadDiagramDataByParam(param: DiagramParam) {

        launch {
            val diagramData: DiagramData?

            if (fragmentArguments.deviceDataFormat != "null") {
                view?.showProgress()

                diagramData = when (param) {
                    DiagramParam.TEMPERATURE -> {
                        repositoryWithDiscreteInput.getTemperatureDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.LIGHT -> {
                        repositoryWithDiscreteInput.getLightDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.HUMIDITY -> {
                        repositoryWithDiscreteInput.getHumidityDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.MAGNETIC_FIELD -> {
                        repositoryWithDiscreteInput.getMagneticFieldDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.DOOR_FIRST -> {
                        repositoryWithDiscreteInput.getDoorFirstDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.DOOR_SECOND -> {
                        repositoryWithDiscreteInput.getDoorSecondDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    else -> null
                }

            }else{
                Log.e("INPUT_OLDEST",fragmentArguments.deviceDataFormat)
                view?.showProgress()
                diagramData = when (param) {
                    DiagramParam.TEMPERATURE -> {
                        repository.getTemperatureDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.LIGHT -> {
                        repository.getLightDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.HUMIDITY -> {
                        repository.getHumidityDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    DiagramParam.MAGNETIC_FIELD -> {
                        repository.getMagneticFieldDiagramData(
                            deviceName = fragmentArguments.deviceName
                        )
                    }
                    else -> null
                }
            }

            if (diagramData == null) {
                this@ThBleDiagramPresenterImpl.screenContent.diagramData = null
                view?.showSnackBar(
                    R.string.empty_data_for_saves,
                    null
                )
            } else {
                this@ThBleDiagramPresenterImpl.screenContent.diagramData = diagramData
                view?.changeDiagramData(
                    entries = diagramData.entries,
                    times = diagramData.times
                )
            }
            view?.hideProgress()
        }
    }

    /**
     * The connectedState check makes the dialog appear once per disconnect even if both events, or
     * repeated events, arrive; after it is cleared here, further calls return at once.
     */
    override fun handleDisconnectDevice() {
        if (!screenContent.connectedState) return

        screenContent.connectedState = false
        view?.showDialogDeviceIsDisconnect(
            dialogTag = "DIALOG.DEVICE_IS_DISCONNECT",
        )
    }

    override fun attachArguments(args: ThBleDiagramArguments) {
        this.fragmentArguments = args
    }

    /**
     * Keeping the flag in screenContent as well as toggling the view lets the view read the
     * current progress state from the shared object.
     */
    override fun setProgressState(state: Boolean) {
        screenContent.progressState = state
        if(state)view?.showProgress() else view?.hideProgress()
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    /**
     * Checks emptiness before asking for a directory, so the picker opens only when there is
     * something to export. The export itself continues in onActivityResult.
     */
    override fun onBtnSaveAsTableClick() {
        launch {
            val blackBoxIsEmpty: Boolean
            if (fragmentArguments.deviceDataFormat != "null") {
                setProgressState(true)
                blackBoxIsEmpty = repositoryWithDiscreteInput.isEmpty(deviceName = fragmentArguments.deviceName)
            } else{
                setProgressState(true)
                blackBoxIsEmpty = repository.isEmpty(deviceName = fragmentArguments.deviceName)
            }

            if (blackBoxIsEmpty) {
                view?.showSnackBar(R.string.empty_data_for_saves, null)
            } else {
                router?.requestChooseFileDirectory(REQUEST_CODE_CHOOSE_DIRECTORY)
            }
            setProgressState(false)
        }
    }

    override fun onBtnShareTableClick() {
        // fileUri is set only after a successful write in saveDiagramAsTableInFile, so sharing
        // needs a completed save first.
        if (screenContent.fileUri == null) {
            view?.showSnackBar(R.string.you_need_first_save_the_file, null)
        } else {
            router?.requestShareTable(screenContent.fileUri!!)
        }
    }

    /**
     * The lambda gets the parameter passed on by screenContent, updates the title and reloads the
     * diagram for it; the five chip handlers below follow the same pattern.
     */
    override fun onChipTemperatureClick() {
        screenContent.changeDiagramParam(newDiagramParam = DiagramParam.TEMPERATURE) { diagramParam ->
            view?.changeActionBarTitle(diagramParam)
            loadDiagramDataByParam(param = diagramParam)
        }
    }

    override fun onChipLightClick() {
        screenContent.changeDiagramParam(newDiagramParam = DiagramParam.LIGHT) { diagramParam ->
            view?.changeActionBarTitle(diagramParam)
            loadDiagramDataByParam(param = diagramParam)
        }
    }

    override fun onChipHumidityClick() {
        screenContent.changeDiagramParam(newDiagramParam = DiagramParam.HUMIDITY) { diagramParam ->
            view?.changeActionBarTitle(diagramParam)
            loadDiagramDataByParam(param = diagramParam)
        }
    }

    override fun onChipMagneticFieldClick() {
        screenContent.changeDiagramParam(newDiagramParam = DiagramParam.MAGNETIC_FIELD) { diagramParam ->
            view?.changeActionBarTitle(diagramParam)
            loadDiagramDataByParam(param = diagramParam)
        }
    }

    override fun onChipDoorFirstClick() {
        screenContent.changeDiagramParam(newDiagramParam = DiagramParam.DOOR_FIRST) { diagramParam ->
            view?.changeActionBarTitle(diagramParam)
            loadDiagramDataByParam(param = diagramParam)
        }
    }

    override fun onChipDoorSecondClick() {
        screenContent.changeDiagramParam(newDiagramParam = DiagramParam.DOOR_SECOND) { diagramParam ->
            view?.changeActionBarTitle(diagramParam)
            loadDiagramDataByParam(param = diagramParam)
        }
    }

    override fun onBackPressed() {
        // Running coroutines are cancelled before navigating away so pending loads or writes stop
        // touching this screen.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Dialogs are matched by the same tag strings used when they were first shown. For the
     * file-record dialog, params must hold the file name as a String, or the cast throws
     * ClassCastException. Other tags are not restored.
     */
    override fun DialogState.restore() {
        val tag = this.tag

        if (tag == "DIALOG.DEVICE_IS_DISCONNECT") {
            view?.showDialogDeviceIsDisconnect(
                dialogTag = this.tag,
            )
        } else if (tag == "DIALOG.FILE_RECORD_SUCCESS") {
            view?.showDialogFileRecordingSuccess(
                dialogTag = this.tag,
                fileName = params as String,
            )
        }
    }

    override fun attachMvpObjects(view: ThBleDiagramView, router: ThBleDiagramRouter) {
        this.view = view
        this.router = router
        // The non-null assertion is safe here because view was just assigned from a non-null
        // parameter.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onStart() {}

    override fun onStop() {
        // After this, every view?. and router?. call in running coroutines or callbacks does
        // nothing until attachMvpObjects or onActivityResult sets them again.
        view = null
        router = null
    }

    override fun onResume() {
        // Binding the service here is what leads to onFirstConnectToSensorService or
        // onReconnectingToSensorService; saved dialogs are then shown again through restore().
        view?.attachSensorService(sensorServiceConnection.connection)
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    override fun onPause() {
        // Unbinding and dropping every event callback means disconnect events are not handled
        // while paused; clearing the dialog stack relies on the states saved through
        // onSaveDialogState to bring the dialogs back in onResume.
        view?.detachSensorService(sensorServiceConnection.connection)
        sensorService?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the stored state as well as the shown dialog, so a dismissed dialog does not come
     * back on the next resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
