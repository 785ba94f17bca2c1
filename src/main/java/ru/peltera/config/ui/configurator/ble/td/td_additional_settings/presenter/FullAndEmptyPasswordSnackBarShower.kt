/*
 * Shows a message id in a snack bar, and is skipped while the presenter's view is null.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal class FullAndEmptyPasswordSnackBarShower(
    private val presenter: TdBleAdditionalPresenterImpl
) : (Int) -> Unit {

    override fun invoke(msgTextId: Int) {
        presenter.view?.showSnackBar(msgTextId, null)
    }
}
