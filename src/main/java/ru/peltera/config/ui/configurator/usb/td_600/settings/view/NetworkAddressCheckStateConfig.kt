/*
 * Sets up the network address check indicator: its state is derived from the state and visibility
 * flags, and it takes the green and red check images for success and failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class NetworkAddressCheckStateConfig(private val state: Boolean,
                                              private val visibility: Boolean): (TitleCheckIndicator) -> Unit {
    override fun invoke(networkAddressCheckState: TitleCheckIndicator) {
        networkAddressCheckState.checkState = TitleCheckIndicator.getCheckState(state, visibility)
        networkAddressCheckState.imageSuccessRes = R.drawable.check_green
        networkAddressCheckState.imageFailureRes = R.drawable.check_red
    }
}
