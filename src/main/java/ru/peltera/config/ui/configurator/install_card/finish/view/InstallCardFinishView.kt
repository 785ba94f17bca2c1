package ru.peltera.config.ui.configurator.install_card.finish.view

import android.net.Uri
import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.install_card.finish.screen_content.InstallCardFinishScreenContent

/**
 * Интерфейс вью для [InstallCardFinishScreen].
 *
 */
interface InstallCardFinishView: IBaseMvpScreenContentView<InstallCardFinishScreenContent> {

    /**
     * Отображение PDF документа.
     *
     * @param documentUri [Uri] PDF файла.
     */
    fun showPdfDocument(documentUri: Uri)

    /**
     * Открытие системного меню для отправки PDF документа по разным каналам.
     *
     * @param fileUriStr [Uri] PDF файла.
     */
    fun sharePdfFile(fileUriStr: String)

    /**
     * Clicks from the finish screen, delivered to the presenter.
     */
    interface PresenterCallback: IBaseMvpViewCallback {

        // Has effect only when a PDF URI was passed in the arguments.
        fun onClickOptionsShareInstallCard()

        fun onClickBtnShowPdfFile()

        fun onClickBtnFinish()
    }
}
