/*
 * Defines the presenter contract for this screen by joining the base presenter, tied to this view
 * and router, with the view's callback interface, and adds entry points for USB service events,
 * command replies, arguments and file lookup.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.presenter

import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import ru.peltera.config.model.arguments.TdUsbTarirFileNameArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.route.TdUsbTarirFileNameRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.view.TdUsbTarirFileNameView

interface TdUsbTarirFileNamePresenter :
    IBaseMvpPresenter<TdUsbTarirFileNameView, TdUsbTarirFileNameRouter>,
    TdUsbTarirFileNameView.PresenterCallback {

    fun handleServiceEvent(event: UsbServiceEvent)
    fun handleServiceCommandResponse(event: UsbCommandEvent)
    fun attachArguments(args: TdUsbTarirFileNameArguments)
    /**
     * The result is nullable, so callers must handle the case where no DocumentFile is returned
     * for the given Uri and name.
     */
    fun createOrGetTarirFile(context: Context, uri: Uri, fileName: String): DocumentFile?
}
