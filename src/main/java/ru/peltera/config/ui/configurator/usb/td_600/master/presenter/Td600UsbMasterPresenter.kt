/*
 * Defines the TD-600 USB master presenter contract, which takes callbacks from the view and acts
 * as the base MVP presenter for this screen's view and router. It adds entry points for
 * auto-updating data, the progress state and handling USB service events.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.presenter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td_600.master.route.Td600UsbMasterRouter
import ru.peltera.config.ui.configurator.usb.td_600.master.view.Td600UsbMasterView

interface Td600UsbMasterPresenter :
    Td600UsbMasterView.PresenterCallback,
    IBaseMvpPresenter<Td600UsbMasterView, Td600UsbMasterRouter> {

    fun startAutoUpdateData()

    fun stopAutoUpdateData()

    fun setProgressState(state: Boolean)

    fun handleServiceCommandResponse(event: UsbCommandEvent)

    fun handleServiceEvent(event: UsbServiceEvent)

    companion object {
        // Lets callers write Td600UsbMasterPresenter(owner, factory) like a constructor call,
        // returning a Td600UsbMasterPresenterImpl from getViewModel for that owner; factory
        // defaults to null.
        operator fun invoke(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory? = null
        ): Td600UsbMasterPresenter =
            getViewModel(owner, Td600UsbMasterPresenterImpl::class.java, factory)
    }
}
