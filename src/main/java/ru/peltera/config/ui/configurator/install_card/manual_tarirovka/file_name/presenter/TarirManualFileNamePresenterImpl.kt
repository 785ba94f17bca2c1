/*
 * Checks the user's file name, step and initial tank value, then opens or creates a CSV file in
 * the chosen directory tree and routes to the manual table screen. attachMvpObjects and
 * attachArguments must both run before onBtnNextClick. View and router are dropped in onStop.
 * Dialog state is saved through the base presenter and restored on resume.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.presenter

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import ru.peltera.config.R
import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.screen_content.TarirBleFileNameScreenContent
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.route.TarirManualFileNameRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.view.TarirManualFileNameView

class TarirManualFileNamePresenterImpl(private val applicationContext: Application) : BaseMvpPresenter(), TarirManualFileNamePresenter {

    override var view: TarirManualFileNameView? = null
    override var router: TarirManualFileNameRouter? = null

    private lateinit var fragmentArgs: TarirFileNameArguments
    /**
     * Created on first use and handed to the view in attachMvpObjects; it keeps the checked radio
     * id and performs the three input checks.
     */
    private val screenContent by lazy { TarirBleFileNameScreenContent() }

    override fun attachMvpObjects(view: TarirManualFileNameView, router: TarirManualFileNameRouter) {
        this.view = view
        this.router = router

        this.view?.attachScreenContent(screenContent)
    }

    override fun attachArguments(args: TarirFileNameArguments) {
        fragmentArgs = args
    }

    /**
     * Example: fileName "tank1" returns an existing "tank1.csv". Otherwise it creates a text/plain
     * document and renames it to exactly "tank1.csv". If fromTreeUri yields null, both calls are
     * skipped and null is returned.
     */
    override fun createOrGetTarirFile(context: Context, uri: Uri, fileName: String): DocumentFile? {
        val parentDir = DocumentFile.fromTreeUri(context, uri)

        val existing = parentDir?.findFile("$fileName.csv")
        if (existing != null) return existing

        val file = parentDir?.createFile("text/plain", fileName)
        // When the rename does not succeed, the new document is deleted, so no stray file is left,
        // and null is returned.
        if (file != null && !file.renameTo("$fileName.csv")) {
            file.delete()
            return null
        }

        return file
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onRadioButtonChecked(checkedRadioButtonId: Int) {
        screenContent.updateRbCheckedId(checkedRadioButtonId)
    }

    /**
     * The keyboard is hidden first. The checks run in order and stop at the first failure, so at
     * most one snackbar appears per click.
     */
    override fun onBtnNextClick(fileName: String, step: Int?, initialTankValue: Int?, tarirType: String) {
        view?.hideKeyboard()

        if (!screenContent.validateFileName(fileName)) {
            view?.showSnackBar(R.string.incorrect_file_name, null)
            return
        }

        if (!screenContent.validateStep(step)){
            view?.showSnackBar(R.string.incorrect_step_value, null)
            return
        }

        if (!screenContent.validateInitialTankValue(initialTankValue, tarirType)){
            view?.showSnackBar(R.string.incorrect_initial_tank_value, null)
            return
        }

        // fragmentArgs is lateinit, so this throws if attachArguments was not called beforehand.
        val parentDir = Uri.parse(fragmentArgs.directoryUriString)
        val file = createOrGetTarirFile(applicationContext, parentDir, fileName)

        // If the router was cleared by onStop, the snackbar branch is taken, and it does nothing
        // if the view is gone too.
        if (file != null && router != null) {
            // For tarirType "ZALIV" the initial tank value is dropped and null is passed on.
            router?.navigateToManualTableScreen(file.uri.toString(), tarirType, step!!, if (tarirType == "ZALIV") null else initialTankValue)
        } else {
            view?.showSnackBar(R.string.failed_to_create_file, null)
        }
    }

    override fun onBackPressed() {
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() {}

    override fun DialogState.restore() {

    }

    override fun onStop() {
        // After this, every view and router call is a no-op until attachMvpObjects runs again.
        view = null
        router = null

        cancelCoroutines()
    }

    override fun onResume() {
        // Dialogs cleared in onPause are rebuilt here from the states stored through
        // onSaveDialogState.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Drops both the stored state and the dialog currently shown for that tag.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
