/*
 * Contract for the PDF builder view. Its PresenterCallback carries user events to the presenter:
 * going back, tapping the directory button, receiving the picked directory Uri, and save-and-exit
 * from the options menu.
 */
package ru.peltera.config.ui.configurator.building_pdf.view

import android.net.Uri

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.building_pdf.screen_content.PdfBuilderScreenContent

interface PdfBuilderView: IBaseMvpScreenContentView<PdfBuilderScreenContent> {

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onClickPopBackStackToAdditionalInformationScreen()
        fun onClickBtnSelectDirectory()
        fun onSelectDirectory(directoryUri: Uri)
        fun onClickOptionsMenuSaveAndExit()
    }
}
