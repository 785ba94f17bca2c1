/*
 * Defines the presenter for the TD-600 USB online-data screen. It combines the base MVP presenter,
 * typed to this screen's view and router, with the view's PresenterCallback. The companion invoke
 * obtains the implementation through the getViewModel helper on a given owner and optional
 * factory. The other methods take screen arguments and USB service, command and sensor events, set
 * the angle-display, progress and communicating flags, and start or stop automatic updates of the
 * angle and fuel level.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.presenter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.UsbTd600OnlineDataArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td_600.online_data.router.Td600UsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.td_600.online_data.view.Td600UsbOnlineDataView

interface Td600UsbOnlineDataPresenter : IBaseMvpPresenter<Td600UsbOnlineDataView, Td600UsbOnlineDataRouter>,
    Td600UsbOnlineDataView.PresenterCallback {

    companion object {
        fun invoke(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory? = null
        ): Td600UsbOnlineDataPresenter {
            // The factory is passed through as given; it defaults to null when the caller omits
            // it.
            return owner.getViewModel(Td600UsbOnlineDataPresenterImpl::class.java, factory)
        }
    }

    fun attachArguments(fragmentArgs: UsbTd600OnlineDataArguments)

    fun handleServiceEvent(event: UsbServiceEvent)

    fun handleServiceCommandResponse(event: UsbCommandEvent)

    fun handleSensorEvent(event: UsbSensorEvent)

    fun setAngleValueDisplay(state: Boolean)

    fun setProgressState(state: Boolean)

    fun setCommunicatingState(state: Boolean)

    /**
     * Starting angle updates needs a network address, while fuel-level updates take no parameter.
     */
    fun startAutoUpdateAngle(networkAddressAngle: Int)

    fun startAutoUpdateFuelLevel()

    fun stopAutoUpdateAngle()

    fun stopAutoUpdateFuelLevel()
}
