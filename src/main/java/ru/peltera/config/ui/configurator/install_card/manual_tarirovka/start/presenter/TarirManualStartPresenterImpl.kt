/*
 * Runs the manual start screen. Button clicks open a folder picker or a file picker through the
 * router. A picked folder goes to the file-name screen, and a picked .csv or .txt file goes to the
 * table screen. attachMvpObjects must run first, because onStop clears view and router and every
 * later call then does nothing. The view's dialog stack is cleared on pause, and saved dialog
 * states are put back on resume.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.presenter

import android.app.Application
import android.content.ActivityNotFoundException
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import ru.peltera.config.R
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.screen_content.TarirBleStartScreenContent
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.route.TarirManualStartRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.view.TarirManualStartView

class TarirManualStartPresenterImpl(
    private val applicationContext: Application
) : BaseMvpPresenter(), TarirManualStartPresenter {
    override var view: TarirManualStartView? = null
    override var router: TarirManualStartRouter? = null
    /**
     * Built once on first use and given to each view that attaches, so every re-attached view gets
     * the same content object.
     */
    private val screenContent: TarirBleStartScreenContent by lazy { TarirBleStartScreenContent() }

    override fun attachMvpObjects(view: TarirManualStartView, router: TarirManualStartRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun onResultSelectDirectory(directoryUri: Uri) {
        router?.navigateToManualEnterFileNameScreen(directoryUri)
    }

    override fun onResultFilePicker(fileUri: Uri) {
        // The extension comes from the document's display name, not from the Uri. A null file or
        // name falls through to the unsupported message. For example, report.CSV passes, but
        // data.xlsx does not.
        val file = DocumentFile.fromSingleUri(applicationContext, fileUri)

        if (file?.name?.endsWith(".csv", ignoreCase = true) == true) {
            router?.navigateToManualTableScreen(fileUri)
        } else if (file?.name?.endsWith(".txt", ignoreCase = true) == true) {
            router?.navigateToManualTableScreen(fileUri)
        } else {
            view?.showSnackBar(R.string.selected_file_is_not_support, null)
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnCreateNewClick() {
        // The router opens a system picker, which throws when no app can handle the request; this
        // shows a message instead of crashing.
        try {
            router?.requestChooseFileDirectory()
        } catch (ex: ActivityNotFoundException) {
            view?.showSnackBar(R.string.action_not_support, null)
        }
    }

    override fun onBtnRestoreClick() {
        try {
            router?.requestChooseExistingFile()
        } catch (ex: ActivityNotFoundException) {
            view?.showSnackBar(R.string.action_not_support, null)
        }
    }

    override fun onBackPressed() {
        // Coroutines are cancelled before leaving, so none keep running after the screen is gone.
        cancelCoroutines()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() {

    }

    override fun onStop() {
        view = null
        router = null
    }

    override fun onResume() {
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun DialogState.restore() {

    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
