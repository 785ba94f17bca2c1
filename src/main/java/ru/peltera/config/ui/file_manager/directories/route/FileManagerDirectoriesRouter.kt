/*
 * Extends the base router with opening the files screen for a titled directory.
 */
package ru.peltera.config.ui.file_manager.directories.route

import androidx.annotation.StringRes

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface FileManagerDirectoriesRouter : IBaseMvpRouter {
    fun navigateToFilesScreen(@StringRes categoryTitle: Int, dirName: String)
}
