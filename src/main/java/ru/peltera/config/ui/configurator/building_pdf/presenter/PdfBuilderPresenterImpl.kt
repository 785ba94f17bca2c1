/*
 * Drives the screen that exports the installation report as a PDF. The user picks a directory
 * through the router. onSelectDirectory then runs in a coroutine: it reads the transport number,
 * creates a named PDF in that directory and, on success, writes the report into it and opens the
 * finish screen. Either failure shows a snackbar. Progress state lives in the lazily built screen
 * content and is mirrored to the view. View and router are set in attachMvpObjects and cleared in
 * onStop, so later calls through them are skipped by the safe calls.
 */
package ru.peltera.config.ui.configurator.building_pdf.presenter

import android.app.Application
import android.net.Uri

import java.util.ArrayList

import kotlinx.coroutines.launch

import ru.peltera.config.model.events.CfCreateFileSuccess
import ru.peltera.config.model.events.CreateFileResultFailure
import ru.peltera.config.model.events.SavedFileResultFailure
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.building_pdf.repository.PdfBuilderRepository
import ru.peltera.config.ui.configurator.building_pdf.repository.PdfBuilderRepositoryImpl
import ru.peltera.config.ui.configurator.building_pdf.route.PdfBuilderRouter
import ru.peltera.config.ui.configurator.building_pdf.screen_content.PdfBuilderScreenContent
import ru.peltera.config.ui.configurator.building_pdf.view.PdfBuilderView

class PdfBuilderPresenterImpl(
    applicationContext: Application
):
    BaseMvpPresenter(), PdfBuilderPresenter {

    /**
     * Ленивое создание [PdfBuilderScreenContent]
     */
    private val screenContent: PdfBuilderScreenContent by lazy {
        // Created on first access, either when attachMvpObjects hands it to the view or when the
        // progress state is first set.
        PdfBuilderScreenContent()
    }

    private val repository: PdfBuilderRepository by lazy {
        // The constructor's application context is captured only by this initializer, so the
        // repository is built on first use.
        PdfBuilderRepositoryImpl(
            applicationContext = applicationContext
        )
    }

    override var view: PdfBuilderView? = null
    override var router: PdfBuilderRouter? = null

    /**
     * Восстановить состояния диалоговых окон
     */
    override fun restoreDialogStates(dialogsStates: ArrayList<DialogState>) {
        super.restoreDialogStates(dialogsStates)
    }

    override fun attachMvpObjects(view: PdfBuilderView, router: PdfBuilderRouter) {
        this.view = view
        this.router = router
        // The same content instance is attached every time, so state set earlier carries over when
        // a view is attached again after onStop.
        this.view?.attachScreenContent(screenContent)
    }

    /**
     * Установить состояние ProgressBar
     */
    override fun setProgressState(state: Boolean) {
        // The content records the state first, then the view is told to show or hide progress;
        // with no view attached only the content changes.
        screenContent.setProgressState(state, null)
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * Нажатие на кнопку "сохранить и завершить"
     */
    override fun onClickOptionsMenuSaveAndExit() {
        // Each exit path cancels coroutines and hides the keyboard before the router navigates
        // away.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.finishInstallCardActivity()
    }

    /**
     * Нажатие на кнопку "выбрать каталог для отчета"
     */
    override fun onClickBtnSelectDirectory() {
        router?.requestDirectoryPicker(null)
    }

    /**
     * Нажатие на кнопку "назад" ActionBar
     */
    override fun onClickPopBackStackToAdditionalInformationScreen() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.popBackStackToAdditionalInformation()
    }

    /**
     * Получение директории для создания pdf файла
     */
    override fun onSelectDirectory(directoryUri: Uri) {
        // Progress is switched on before the database read and off only after creation and, on
        // success, the suspending write have both finished; a response of any other type still
        // reaches the switch-off.
        launch {
            setProgressState(
                state = true
            )
            //Получить номер транспорта из БД
            val transportNumber = repository.dbGetTransportNumber()
            //Генерация имени файла на основе транспорта
            val fileName = "Installation_Report_$transportNumber"
            //Создание pdf файл по пути сохранения с именем
            when (val response = repository.createPdfDocument(directoryUri, fileName)) {
                is CfCreateFileSuccess -> {
                    // The write step gets the name built above (transport number 42 gives
                    // Installation_Report_42) and the URI of the document just created.
                    writeInstallCardDataToPdfFile(fileName, response.fileUri)
                }
                is CreateFileResultFailure -> {
                    view?.showSnackBar(response.errorMessage, null)
                }
            }
            // Runs after either branch, including a failed write, so the indicator is off whenever
            // the block completes normally.
            setProgressState(
                state = false
            )
        }
    }

    /**
     * Запись Installation Report в pdf файл
     */
    suspend fun writeInstallCardDataToPdfFile(pdfFileName: String, pdfDocumentUri: Uri) {
        // Writes into the document already created at pdfDocumentUri; the finish screen receives
        // that URI only after the write succeeds.
        when (val response = repository.writeInstallCardDataInPdfDocument(pdfFileName, pdfDocumentUri)) {
            is SavedFileSuccess -> {
                router?.navigateToInstallCardFinishScreen(
                    pdfFileUri = pdfDocumentUri
                )
            }
            is SavedFileResultFailure -> {
                view?.showSnackBar(response.errorMessage)
            }
        }
    }

    /**
     * Нажатие на кнопку "назад" устройства
     */
    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        when (tag) {

        }
    }

    override fun onStart() {
    }

    /**
     * With view and router cleared, results of a coroutine still running are neither shown nor
     * navigated on until attachMvpObjects is called again.
     */
    override fun onStop() {
        view = null
        router = null
    }

    override fun onResume() {
        // Saved dialog states, if any, are restored on every resume; onPause clears the view's
        // dialog stack before this happens.
        saveDialogStates?.let { dialogsStates ->
            restoreDialogStates(dialogsStates)
        }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    /**
     * Сохранение состояний диалоговых окон
     */
    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Удаление состояния диалоговых окон
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
