/*
 * Shows the delta range snackbar through the presenter's view with a null second argument, and
 * does nothing when no view is attached.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R

internal class DeltaRangeWarning(
    private val presenter: DuBleSettingsPresenterImpl
) : () -> Unit {
    override operator fun invoke() {
        presenter.view?.showSnackBar(R.string.delta_value_only_1_to_179, null)
    }
}
