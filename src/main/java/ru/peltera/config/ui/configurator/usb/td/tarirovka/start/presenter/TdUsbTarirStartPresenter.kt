/*
 * Presenter contract for this start screen: a base MVP presenter typed to its view and router that
 * also takes the view's callbacks, USB service command responses and events, and picker results.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start.presenter

import android.net.Uri
import ru.peltera.config.model.arguments.TdUsbTarirStartArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.route.TdUsbTarirStartRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.view.TdUsbTarirStartView

interface TdUsbTarirStartPresenter:
        IBaseMvpPresenter<TdUsbTarirStartView, TdUsbTarirStartRouter>,
        TdUsbTarirStartView.PresenterCallback {

    fun attachArguments(args: TdUsbTarirStartArguments)

    fun handleServiceCommandResponse(event: UsbCommandEvent)
    fun handleServiceEvent(event: UsbServiceEvent)

    /**
     * Each of these two methods receives the Uri returned by a file picker or a directory chooser.
     */
    fun onResultFilePicker(fileUri: Uri)
    fun onResultSelectDirectory(directoryUri: Uri)
}
