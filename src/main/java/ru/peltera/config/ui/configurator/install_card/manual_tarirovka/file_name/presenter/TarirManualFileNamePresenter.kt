/*
 * Declares the contract for the presenter of the manual calibration file-name screen. It combines
 * view callbacks with the base MVP lifecycle, takes screen arguments and resolves a calibration
 * CSV file.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.presenter

import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.route.TarirManualFileNameRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.view.TarirManualFileNameView

interface TarirManualFileNamePresenter : TarirManualFileNameView.PresenterCallback, IBaseMvpPresenter<TarirManualFileNameView, TarirManualFileNameRouter> {
    fun attachArguments(args: TarirFileNameArguments)
    /**
     * Returns the document named fileName plus ".csv" inside the tree at uri, creating it when
     * absent, or null when that cannot be done.
     */
    fun createOrGetTarirFile(context: Context, uri: Uri, fileName: String): DocumentFile?
}
