/*
 * Defines the presenter for the Td600UsbAdditional screen as one interface that handles the view's
 * callbacks and drives a view and a router. Its companion invoke lets callers write
 * Td600UsbAdditionalPresenter(owner, factory) and returns a Td600UsbAdditionalPresenterImpl
 * obtained through getViewModel for that owner. Its other methods take USB service events, command
 * responses, password state and value, and communicating and progress flags, and start or stop
 * automatic data updates.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td_600.additional.router.Td600UsbAdditionalRouter
import ru.peltera.config.ui.configurator.usb.td_600.additional.view.Td600UsbAdditionalView

interface Td600UsbAdditionalPresenter : Td600UsbAdditionalView.PresenterCallback,
    IBaseMvpPresenter<Td600UsbAdditionalView, Td600UsbAdditionalRouter> {

    companion object {
        /**
         * factory defaults to null, and the fragment passes its Kodein-provided factory here.
         */
        operator fun invoke(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory? = null
        ): Td600UsbAdditionalPresenter =
            getViewModel(
                owner,
                Td600UsbAdditionalPresenterImpl::class.java,
                factory
            )
    }

    fun handleServiceEvent(event: UsbServiceEvent)
    fun handleServiceCommandResponse(command: UsbCommandEvent)
    fun setPasswordState(state: PasswordManager.PasswordState)
    fun setPasswordValue(password: String?)
    fun setCommunicatingState(state: Boolean)
    fun setProgressState(state: Boolean)
    fun startAutoUpdateData()
    fun stopAutoUpdateData()

}
