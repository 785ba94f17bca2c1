/*
 * Defines the settings presenter's contract: it takes callbacks from the view, starts and stops
 * automatic data updates, handles USB command responses, sensor events and service events, and
 * sets the communicating and progress states. The companion's invoke lets callers write
 * Td600UsbSettingsPresenter(owner, factory) as if calling a constructor.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td_600.settings.router.Td600UsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.td_600.settings.view.Td600UsbSettingsView

interface Td600UsbSettingsPresenter : Td600UsbSettingsView.PresenterCallback,
                                      IBaseMvpPresenter<Td600UsbSettingsView, Td600UsbSettingsRouter> {
    fun startAutoUpdateData()
    fun stopAutoUpdateData()
    fun handleServiceCommandResponse(eventData: UsbCommandEvent)
    fun handleSensorEvent(eventData: UsbSensorEvent)
    fun handleServiceEvent(eventData: UsbServiceEvent)
    fun setCommunicatingState(isCommunicating: Boolean)
    fun setProgressState(isProgress: Boolean)

    companion object {
        // This resolves Td600UsbSettingsPresenterImpl through getViewModel for the given owner. A
        // null factory is passed through unchanged, and the fragment always supplies its injected
        // factory.
        operator fun invoke(
            owner: ViewModelStoreOwner, factory:
            ViewModelProvider.Factory? = null
        ): Td600UsbSettingsPresenter =
            getViewModel(owner, Td600UsbSettingsPresenterImpl::class.java, factory)
    }
}
