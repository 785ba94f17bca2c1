/*
 * States what the file-list presenter may ask of its view on top of the base screen-content
 * contract: progress display with an optional title, and switching to the empty-list message.
 */
package ru.peltera.config.ui.file_manager.files.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.file_manager.files.screen_content.FmFileScreenContent

interface FmFileView : IBaseMvpScreenContentView<FmFileScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback

    fun setProgressState(state: Boolean, titleRes: Int?)

    fun setDefaultViewState(state: Boolean)

}
