/*
 * Runs the installer data screen. It loads any saved data into the inputs the first time the
 * screen starts. It checks the fio and customer fields as the user types and again when Next is
 * pressed. It then saves through the repository and either moves to the transport screen or closes
 * the install card activity. screenContent holds the field and progress states and mirrors them
 * into whichever view is attached. View and router are set by attachMvpObjects and cleared in
 * onStop, so every call on them uses a safe call.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.presenter

import android.app.Application
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import ru.peltera.config.model.install_card.InstallerData
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.installer_info.repository.IcInstallerDataRepository
import ru.peltera.config.ui.configurator.install_card.installer_info.repository.IcInstallerDataRepositoryImpl
import ru.peltera.config.ui.configurator.install_card.installer_info.route.IcInstallerDataRouter
import ru.peltera.config.ui.configurator.install_card.installer_info.screen_content.IcInstallerDataScreenContent
import ru.peltera.config.ui.configurator.install_card.installer_info.view.IcInstallerDataView

class IcInstallerDataPresenterImpl(applicationContext: Application)
    : BaseMvpPresenter(), IcInstallerDataPresenter, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    override var view: IcInstallerDataView? = null
    override var router: IcInstallerDataRouter? = null

    /**
     * Created once per presenter and handed to each newly attached view, so the field and progress
     * states kept here outlive any single view.
     */
    private val screenContent: IcInstallerDataScreenContent by lazy { IcInstallerDataScreenContent() }
    private val repository: IcInstallerDataRepository by lazy {IcInstallerDataRepositoryImpl(applicationContext)}


    override fun onStart() { }

    override fun attachMvpObjects(view: IcInstallerDataView, router: IcInstallerDataRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)

        // The load goes through screenContent.doOnFirstLaunch instead of being called directly, so
        // screenContent decides whether this attach starts it.
        screenContent.doOnFirstLaunch { loadSavingInstallerData() }
    }

    override fun loadSavingInstallerData() {
        // Progress is shown before the repository read and hidden after it. A null result leaves
        // the inputs as they are.
        launch {
            setProgressState(true)

            val data = repository.dbLoadSavingInstallerData()
            if (data != null)
                view?.setInputData(data.installer, data.customer)

            setProgressState(false)
        }
    }

    override fun saveInputDataAndNavigateNext(installerData: InstallerData, randId: Long) {
        // Navigation happens only after the save call returns and progress is hidden, so the next
        // screen opens once the data is written.
        launch {
            setProgressState(true)

            repository.dbSaveInstallerData(installerData, randId)

            setProgressState(false)

            router?.navigateToTransportInfoScreen()
        }
    }

    override fun saveAndExit(installerData: InstallerData, randId: Long) {
        // Same save as saveInputDataAndNavigateNext, but it finishes the activity instead of
        // moving forward.
        launch {
            setProgressState(true)

            repository.dbSaveInstallerData(installerData, randId)

            setProgressState(false)

            router?.finishInstallCardActivity()
        }
    }

    override fun setProgressState(state: Boolean) {
        // The progress flag is stored in screenContent as well as shown in the view, so a view
        // attached later can pick it up.
        screenContent.setProgressState(state, null)

        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    override fun onClickOptionsSaveAndExit(fioText: CharSequence?, customerText: CharSequence?, randId: Long) {
        saveAndExit(screenContent.mapToInstallerData(fioText, customerText, randId), randId)
    }

    override fun onBackPressed() {
        // Launched coroutines are cancelled before the back navigation starts.
        cancelCoroutines()
        view?.hideKeyboard()

        router?.navigateToPreviousScreen()
    }

    override fun onResume() {
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }
    override fun onStop() {
        // Clearing these turns any later view or router calls from still-running coroutines into
        // no-ops.
        this.view = null
        this.router = null
    }

    override fun onInputTextChangeFio(text: CharSequence?) {
        screenContent.checkInputTextFio(text) { state: Int, removeError: Boolean ->
            screenContent.setInputFioState(state, removeError)
            view?.setInputFioState(state, removeError)
        }
    }

    override fun onInputTextChangeCustomer(text: CharSequence?) {
        screenContent.checkInputTextCustomer(text) { state: Int, removeError: Boolean ->
            screenContent.setInputCustomerState(state, removeError)
            view?.setInputCustomerState(state, removeError)
        }
    }

    override fun onBtnNextClick(fioText: CharSequence?, customerText: CharSequence?, randId: Long) {
        screenContent.checkAllInputData(fioText, customerText) { fioState, fioRemoveError, customerState, customerRemoveError ->

            screenContent.setInputFioState(fioState, fioRemoveError)
            screenContent.setInputCustomerState(customerState, customerRemoveError)
            view?.setInputFioState(fioState, fioRemoveError)
            view?.setInputCustomerState(customerState, customerRemoveError)

            // Saving needs both errors cleared. For example, a valid fio and an invalid customer
            // update both fields, but nothing is saved.
            if (fioRemoveError && customerRemoveError)
                saveInputDataAndNavigateNext(screenContent.mapToInstallerData(fioText, customerText, randId), randId)
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The dialog is removed from the view as well as from the saved states, so the two stay
        // matched.
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {

    }
}
