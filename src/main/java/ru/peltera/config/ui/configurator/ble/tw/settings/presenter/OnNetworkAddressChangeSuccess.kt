/*
 * Handles a confirmed network-address change: hides progress, stores the new address in
 * screenContent, passes it and the container's checked state and visibility to the view, confirms,
 * and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.tw.BleCmdTWChangeNetworkAddress
import ru.peltera.config.model.events.BleCommandEvent

/**
 * On network address has successfully changed
 * @param event Телеметрия об изменении параметра
 */
internal fun TwBleSettingsPresenterImpl.onNetworkAddressChangeSuccess(event: BleCommandEvent) {

    setProgressState(false)
    // Both casts require the event's command to be BleCmdTWChangeNetworkAddress; any other type
    // throws ClassCastException.
    screenContent.updateByNetworkAddressChangeResponse((event.command as BleCmdTWChangeNetworkAddress).networkAddress)
    view?.updateAfterNetworkAddressChanged((event.command as BleCmdTWChangeNetworkAddress).networkAddress,
                                           screenContent.networkAddressCheckedContainer.checkedState,
                                           screenContent.networkAddressCheckedContainer.checkedVisible)
    view?.showSnackBar(R.string.parameter_change_successfully, null)
    startAutoUpdateOptionalData()
}
