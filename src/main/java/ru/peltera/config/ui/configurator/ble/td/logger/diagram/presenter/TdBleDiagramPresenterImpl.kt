/*
 * Loads logger records for a sensor, shows them as a diagram, and saves or shares them as a file.
 * Data flows from the repository into a screen-content holder and then to the view, so the holder
 * keeps the diagram and progress state even while no view is attached. Arguments must be attached
 * before the view so that the first-launch load can read the device name. Tagged dialog states are
 * saved, cleared on pause and shown again on resume.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.presenter

import android.app.Application
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.model.arguments.FileMangerDiagramArgs
import ru.peltera.config.model.arguments.TdBleDiagramArguments
import ru.peltera.config.model.events.CreateFileFailure
import ru.peltera.config.model.events.FileAlreadyExist
import ru.peltera.config.model.events.FileWriteError
import ru.peltera.config.model.events.NoDataForSave
import ru.peltera.config.model.events.SavedFileResultFailure
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.repository.TdBleDiagramRepository
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.repository.TdBleDiagramRepositoryImpl
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.router.TdBleDiagramRouter
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.screen_content.TdBleDiagramScreenContent
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.view.TdBleDiagramView

class TdBleDiagramPresenterImpl(applicationContext: Application) :
    BaseMvpPresenter(),
    TdBleDiagramPresenter {

    /**
     * This is lateinit and is read only inside the first-launch block and the click handlers, so
     * reading it before attachArguments throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TdBleDiagramArguments
    override var view: TdBleDiagramView? = null
    override var router: TdBleDiagramRouter? = null
    private val screenContent: TdBleDiagramScreenContent by lazy { TdBleDiagramScreenContent() }
    private val repository: TdBleDiagramRepository by lazy {
        TdBleDiagramRepositoryImpl(applicationContext)
    }

    override fun attachMvpObjects(view: TdBleDiagramView, router: TdBleDiagramRouter) {
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
        // The load runs inside doOnFirstLaunch on the presenter-owned screen content, not on every
        // view attach.
        screenContent.doOnFirstLaunch { loadDataFromRepository(fragmentArgs.deviceName, fragmentArgs.fromFileManagerArgs) }
    }

    override fun attachArguments(arguments: TdBleDiagramArguments) {
        fragmentArgs = arguments
    }

    private fun loadDataFromRepository(sensorName: String, fileManagerDiagram: FileMangerDiagramArgs?) {
        launch {
            setProgressState(true)
            // The result is a nullable pair, and a null result passes null for both diagram parts.
            val diagramData = repository.getBlackBoxRecords(sensorName, fileManagerDiagram)
            screenContent.setDiagramData(diagramData?.first, diagramData?.second)
            // The view draws from the values stored in screenContent, not from the raw repository
            // pair.
            view?.drawDiagram(screenContent.entries, screenContent.times)
            setProgressState(false)
        }
    }

    private fun saveDataInFile(sensorName: String) {
        launch {
            setProgressState(true)
            // Success shows a dialog with the file name, and an existing file shows only a
            // snackbar. The three failure results show an error dialog with the failure's
            // errorMessage, and any other result is ignored.
            when (val result = repository.saveDataToFile(sensorName)) {
                is SavedFileSuccess -> view?.showDialogFileRecordingSuccess(
                    "DIALOG.FILE_RECORDING_SUCCESS",
                    result.fileName,
                )
                is FileAlreadyExist -> view?.showSnackBar(R.string.file_already_exist)
                is NoDataForSave, is FileWriteError, CreateFileFailure -> view?.showDialogFileRecordingError(
                    "DIALOG.FILE_RECORDING_FAILURE",
                    (result as SavedFileResultFailure).errorMessage,
                )
                else -> Unit
            }

            setProgressState(false)
        }
    }

    private fun setProgressState(state: Boolean, titleRes: Int? = null) {
        // The state is stored in screenContent as well as the view, because the view is null after
        // onStop.
        screenContent.setProgressState(state, titleRes)
        view?.setProgressState(state, titleRes)
    }

    // region LISTENERS
    override fun onClickBackButton() {
        onBackPressed()
    }

    override fun onClickBtnSaveInFile() {
        val isDataEmpty = screenContent.isDiagramDataEmpty
        // An empty diagram gets a snackbar, so the repository is never asked to save nothing.
        if (isDataEmpty) {
            view?.showSnackBar(R.string.empty_data_for_saves)
        } else {
            saveDataInFile(fragmentArgs.deviceName)
        }
    }

    override fun onClickBtnShare() {
        if (!screenContent.isDiagramDataEmpty) {
            launch {
                setProgressState(true)
                val file = repository.getSavedFile(fragmentArgs.deviceName)
                // Progress is turned off before branching, so it is hidden whether or not a file
                // was found.
                setProgressState(false)
                if (file == null) {
                    // A null file from the repository is reported only as a generic error.
                    view?.showSnackBar(R.string.error)
                } else {
                    router?.shareFile(file)
                }
            }
        } else {
            view?.showSnackBar(R.string.empty_data_for_saves)
        }
    }
    // endregion

    override fun onBackPressed() {
        // Running load, save or share coroutines are cancelled first, so they cannot update the
        // screen after navigating away.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        // The tag chooses the dialog. Params hold a String (the file name) for success and an Int
        // for failure.
        when (tag) {
            "DIALOG.FILE_RECORDING_SUCCESS" -> view?.showDialogFileRecordingSuccess(tag, params as String)
            "DIALOG.FILE_RECORDING_FAILURE" -> view?.showDialogFileRecordingError(tag, params as Int)
        }
    }

    override fun onStart() {
        // DO NOTHING
    }

    override fun onResume() {
        val states = saveDialogStates
        // Dialogs removed from the view in onPause are shown again here from the saved states.
        if (states != null) restoreDialogStates(states)
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onStop() {
        // After this, the view and router calls in still-running coroutines use safe calls and are
        // skipped.
        view = null
        router = null
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Both the saved state and the dialog shown on screen are dropped, so the dialog is not
        // restored on the next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
