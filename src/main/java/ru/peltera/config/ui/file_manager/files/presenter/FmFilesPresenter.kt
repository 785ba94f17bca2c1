/*
 * Contract of a file-list presenter: it joins the base MVP presenter with the view's callbacks,
 * takes screen arguments, loads a directory's files and toggles progress display.
 */
package ru.peltera.config.ui.file_manager.files.presenter

import ru.peltera.config.model.arguments.FmFilesArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.file_manager.files.route.FmFileRouter
import ru.peltera.config.ui.file_manager.files.view.FmFileView

interface FmFilesPresenter : IBaseMvpPresenter<FmFileView, FmFileRouter>,
    FmFileView.PresenterCallback {
    fun attachArguments(args: FmFilesArguments)
    fun getDirectoryFiles(dirName: String)
    fun setProgressState(state: Boolean, titleRes: Int? = null)
}
