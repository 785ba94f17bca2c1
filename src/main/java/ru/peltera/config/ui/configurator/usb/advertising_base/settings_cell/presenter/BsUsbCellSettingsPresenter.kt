/*
 * Defines the presenter for the cell settings screen. It combines the base MVP lifecycle with the
 * view's callback interface. It also adds entry points for screen arguments, USB command responses
 * and service events, a cell-configuration request, auto-update start/stop, and
 * communicating/progress flags.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.presenter

import ru.peltera.config.model.arguments.AdvertBaseSettingsVdArgs
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.route.BsUsbCellSettingsRouter
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.view.BsUsbCellSettingsView

interface BsUsbCellSettingsPresenter : IBaseMvpPresenter<BsUsbCellSettingsView, BsUsbCellSettingsRouter>, BsUsbCellSettingsView.PresenterCallback {

    /**
     * The fragment calls this right after obtaining the presenter, before passing it to the view's
     * onFinishInflate.
     */
    fun attachArguments(args: AdvertBaseSettingsVdArgs)
    fun handleServiceCommandResponse(event: UsbCommandEvent)
    fun handleServiceEvent(event: UsbServiceEvent)
    fun sendCmdGetCellConfiguration()
    fun startAutoUpdateData()
    fun stopAutoUpdateData()
    fun setCommunicatingState(state: Boolean)
    fun setProgressState(state: Boolean)
}
