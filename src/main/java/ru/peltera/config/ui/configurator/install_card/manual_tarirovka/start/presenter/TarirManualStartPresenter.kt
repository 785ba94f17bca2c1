/*
 * Contract for the manual start screen's presenter: it takes the view's callbacks and a view and
 * router pair, plus the Uris that come back when the user picks a folder or an existing file.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.presenter

import android.net.Uri

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.route.TarirManualStartRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.view.TarirManualStartView

interface TarirManualStartPresenter :
    TarirManualStartView.PresenterCallback,
    IBaseMvpPresenter<TarirManualStartView, TarirManualStartRouter> {

    fun onResultSelectDirectory(directoryUri: Uri)

    fun onResultFilePicker(fileUri: Uri)
}
