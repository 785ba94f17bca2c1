/*
 * Declares the contract for the tarir file-name screen's presenter. It joins the view's callbacks
 * with the base MVP presenter and adds argument attachment and lookup or creation of the target
 * file.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.presenter

import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.router.TarirBleFileNameRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.view.TarirBleFileNameView

interface TarirBleFileNamePresenter : TarirBleFileNameView.PresenterCallback,
    IBaseMvpPresenter<TarirBleFileNameView, TarirBleFileNameRouter> {
    /**
     * The implementation keeps these arguments and reads them when Next is pressed, so this must
     * be called before then.
     */
    fun attachArguments(args: TarirFileNameArguments)
    fun createOrGetTarirFile(context: Context, uri: Uri, fileName: String): DocumentFile?
}
