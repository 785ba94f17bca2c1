/*
 * Applies a network-address reply. It records the address in the repository and in screenContent,
 * refreshes the view and shows a success snackbar. It then turns progress off and restarts
 * auto-update.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.model.events.UsbCommandEvent

class TdUsbSettingsPresenterImplHandleServiceCommandResponse21(
    private val event: UsbCommandEvent,
    private val presenter: TdUsbSettingsPresenterImpl
) {
    operator fun invoke() {
        // Only the first list entry is used; an empty list makes first() throw
        // NoSuchElementException.
        val networkAddress = (event.command as UsbCmdGetNetworkAddress)
            .networkAddressList.first().toInt()
        presenter.repository.setCurrentNetworkAddress(networkAddress)
        presenter.screenContent.updateByNetworkAddressChangeResponse(networkAddress)
        // The view gets the address read back from screenContent after its update, not the raw
        // reply value.
        presenter.view?.updateAfterGetNetworkAddressResponse(presenter.screenContent.networkAddress)
        presenter.view?.showSnackBar(R.string.parameter_change_successfully)
        presenter.setProgressState(false)
        presenter.startAutoUpdateData()
    }
}
