/*
 * Presenter for a screen that lists four file categories and opens a files screen for the one the
 * user picks. Attaching wires the view, router, screen content and item clicks. On first launch
 * one coroutine per category asks the repository how many files its directory holds, and each
 * nonzero count is written into the adapter item at that category's position. A click checks that
 * count to choose between a snack bar and navigation, and lifecycle callbacks release the view and
 * router and restore saved dialog states.
 */
package ru.peltera.config.ui.file_manager.directories.presenter

import android.app.Application
import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.model.menu.CategoryBlackBox
import ru.peltera.config.model.menu.CategoryFirmware
import ru.peltera.config.model.menu.CategoryInstallCards
import ru.peltera.config.model.menu.CategoryTarirTable
import ru.peltera.config.model.menu.FileManagerCategory
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.file_manager.directories.repository.FileManagerDirectoriesRepository
import ru.peltera.config.ui.file_manager.directories.repository.FileManagerDirectoriesRepositoryImpl
import ru.peltera.config.ui.file_manager.directories.route.FileManagerDirectoriesRouter
import ru.peltera.config.ui.file_manager.directories.screen_content.FileManagerDirectoriesScreenContent
import ru.peltera.config.ui.file_manager.directories.view.FileManagerDirectoriesView

class FileManagerDirectoriesPresenterImpl (
    applicationContext: Application
): BaseMvpPresenter(), FileManagerDirectoriesPresenter {

    // region - Repository
    private val repository: FileManagerDirectoriesRepository by lazy {
        // Lazy, so the repository is built only when the first count load runs.
        FileManagerDirectoriesRepositoryImpl(applicationContext)
    }
    // endregion

    // region - View and route
    override var view: FileManagerDirectoriesView? = null
    override var router: FileManagerDirectoriesRouter? = null
    // endregion

    // region - ScreenContent
    private val screenContent: FileManagerDirectoriesScreenContent by lazy {
        FileManagerDirectoriesScreenContent()
    }
    // endregion

    override fun attachMvpObjects(view: FileManagerDirectoriesView, router: FileManagerDirectoriesRouter) {
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
        screenContent.adapter.attachClickListener(this::onCategoryItemClick)
        // Each directory name is paired with the adapter position its count is written to, and the
        // names are the same ones passed to navigation in onCategoryItemClick.
        screenContent.doOnFirstLaunch {
            loadDirectoryFilesCount("CalibrationTables", 0)
            loadDirectoryFilesCount("BlackBoxes", 1)
            loadDirectoryFilesCount("Firmwares", 2)
            loadDirectoryFilesCount("InstallCards", 3)
        }
    }

    private fun loadDirectoryFilesCount(categoryDirName: String, categoryPosition: Int) {
        // The four loads run as separate coroutines, so their counts can arrive in any order.
        launch {
            repository.getDirectoryFilesCount(categoryDirName).let { filesCount ->
                updateCategoryChildCount(categoryPosition, filesCount.toInt())
            }
        }
    }

    private fun updateCategoryChildCount(itemPosition: Int, count: Int) {
        // A zero count leaves the item unchanged, so its childCount keeps its previous value and a
        // click still shows the snack bar.
        if (count != 0) {
            screenContent.adapter.changeItem(itemPosition) { it.childCount = count }
            screenContent.adapter.notifyPositionUpdateChanges(itemPosition)
        }
    }

    private fun onCategoryItemClick(item: FileManagerCategory) {
        // Null counts as empty as well, which covers a category whose load has not finished yet.
        if (item.childCount == null || item.childCount == 0) {
            view?.showSnackBar(R.string.empty)
        } else {
            // Pending count loads are cancelled before leaving the screen.
            cancelCoroutines()
            view?.hideKeyboard()

            // There is no else branch, so a category of any other type does nothing when clicked.
            when (item) {
                is CategoryTarirTable -> router?.navigateToFilesScreen(item.title, "CalibrationTables")
                is CategoryBlackBox -> router?.navigateToFilesScreen(item.title, "BlackBoxes")
                is CategoryInstallCards -> router?.navigateToFilesScreen(item.title, "InstallCards")
                is CategoryFirmware -> router?.navigateToFilesScreen(item.title, "Firmwares")
            }
        }
    }

    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() {}

    override fun onStop() {
        // Calls on view and router use safe calls, so once they are cleared here any later
        // callback does nothing.
        view = null
        router = null
    }

    override fun onResume() {
        // This pairs with onPause, which clears the dialog stack, so dialogs are rebuilt from
        // their saved states.
        saveDialogStates?.let {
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
        // Drops both the stored state and the dialog shown for the same tag.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {}

}
