/*
 * Declares the view contract for the category list screen and fixes
 * FileManagerDirectoriesScreenContent as its state type.
 */
package ru.peltera.config.ui.file_manager.directories.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.file_manager.directories.screen_content.FileManagerDirectoriesScreenContent

/** Defines a base contract for [FileManagerDirectoriesViewImpl]. */
interface FileManagerDirectoriesView :
    IBaseMvpScreenContentView<FileManagerDirectoriesScreenContent> {

    /**
     * Declares nothing beyond the base view callback.
     */
    interface PresenterCallback : IBaseMvpViewCallback
}
