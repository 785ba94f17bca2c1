/*
 * Presenter contract for the directories screen: it takes the view's callbacks and is bound to
 * that screen's view and router types.
 */
package ru.peltera.config.ui.file_manager.directories.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.file_manager.directories.route.FileManagerDirectoriesRouter
import ru.peltera.config.ui.file_manager.directories.view.FileManagerDirectoriesView

interface FileManagerDirectoriesPresenter :
    FileManagerDirectoriesView.PresenterCallback,
    IBaseMvpPresenter<FileManagerDirectoriesView, FileManagerDirectoriesRouter>
