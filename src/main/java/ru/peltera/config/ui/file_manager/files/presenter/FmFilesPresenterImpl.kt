/*
 * Drives a file-list screen. Attaching the view and router hands the view a screen content whose
 * adapter reports item clicks back here, and that content's first-launch hook loads the files of
 * the directory named in the arguments inside a coroutine. Loaded files replace the adapter's
 * items, and the view's default state follows whether the adapter is empty. attachArguments must
 * run before that load or any click, since both read a lateinit field.
 */
package ru.peltera.config.ui.file_manager.files.presenter

import android.app.Application
import java.io.File
import kotlinx.coroutines.launch
import ru.peltera.config.model.arguments.FmFilesArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.file_manager.files.repository.FmFilesRepository
import ru.peltera.config.ui.file_manager.files.repository.FmFilesRepositoryImpl
import ru.peltera.config.ui.file_manager.files.route.FmFileRouter
import ru.peltera.config.ui.file_manager.files.screen_content.FmFileScreenContent
import ru.peltera.config.ui.file_manager.files.view.FmFileView

/**
 * Презентер экрана, отображающего список файлов, сгруппированных в тематические папки
 */
class FmFilesPresenterImpl(
    applicationContext: Application
) : BaseMvpPresenter(), FmFilesPresenter {
    /**
     * Kept by the presenter, so the adapter and its items stay after onStop drops the view.
     */
    private val screenContent: FmFileScreenContent by lazy { FmFileScreenContent() }
    private val repository: FmFilesRepository by lazy { FmFilesRepositoryImpl(applicationContext) }
    /**
     * Set by attachArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: FmFilesArguments

    override var view: FmFileView? = null
    override var router: FmFileRouter? = null

    override fun attachMvpObjects(view: FmFileView, router: FmFileRouter) {
        this.view = view
        this.router = router

        view.attachScreenContent(screenContent)
        screenContent.adapter.attachClickListener(::onClickFileItem)
        screenContent.adapter.attachLongClickListener(::onOptionalClickFileItem)
        screenContent.doOnFirstLaunch {
            getDirectoryFiles(fragmentArgs.dirName)
        }
    }

    override fun attachArguments(args: FmFilesArguments) {
        fragmentArgs = args
    }

    override fun getDirectoryFiles(dirName: String) {
        launch {
            setProgressState(true)
            // A null or empty result skips the adapter and only recomputes the default state, so
            // earlier items stay shown; e.g. an empty directory on a filled adapter leaves the
            // default state off.
            repository.getDirectoryFiles(dirName)
                ?.takeIf { it.isNotEmpty() }
                ?.let { files ->
                    updateFileList(files)
                }
                ?: controlDefaultViewState()
            // Progress is cleared after either branch.
            setProgressState(false)
        }
    }

    private fun onClickFileItem(item: File) {
        // The directory name from the arguments picks the action; only a BlackBoxes file whose
        // name starts with TD opens a screen, given the name without its extension.
        when (fragmentArgs.dirName) {
            "InstallCards" -> {}
            "CalibrationTables" -> {}
            "Firmwares" -> {}
            "BlackBoxes" -> {
                when {
                    item.name.startsWith("TD") -> {
                        router?.navigateToTdBleBlackBoxDiagramScreen(
                            sensorName = "TD_XXXXXX",
                            dirName = fragmentArgs.dirName,
                            fileName = item.nameWithoutExtension
                        )
                    }
                    item.name.startsWith("TH") -> {}
                }
            }
        }
    }

    private fun onOptionalClickFileItem(position: Int, item: File) {}

    private fun updateFileList(files: List<File>) {
        screenContent.adapter.replace(
            newItems = files
        )
        controlDefaultViewState()
    }

    private fun controlDefaultViewState() {
        // The default state is on exactly when the adapter holds no items.
        view?.setDefaultViewState(
            state = screenContent.adapter.isEmpty()
        )
    }

    override fun setProgressState(state: Boolean, titleRes: Int?) {
        // The screen content is updated even while the view is null after onStop.
        screenContent.setProgressState(state, titleRes)
        view?.setProgressState(state, titleRes)
    }

    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() {}

    override fun onStop() {
        // Later callbacks, such as a load finishing, reach no view or router until
        // attachMvpObjects sets them again.
        view = null
        router = null
    }

    override fun onResume() {
        // Nothing is restored when no dialog states are saved.
        saveDialogStates?.also {
            restoreDialogStates(it)
        }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The dialog is removed from the stored states as well as from the view.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {}
}
