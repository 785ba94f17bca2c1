/*
 * Shows the shutdown delay range snackbar through the presenter's view, or nothing without a view;
 * the message resource is the same one used for the inclusion delay.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R

internal class ShutdownDelayRangeWarning(
    private val presenter: DuBleSettingsPresenterImpl
) : () -> Unit {
    override operator fun invoke() {
        presenter.view?.showSnackBar(R.string.delay_value_only_1_to_65535, null)
    }
}
