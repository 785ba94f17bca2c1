/*
 * Passes a text id to the presenter view's snack bar, and does nothing when there is no view.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal class FullAndEmptySnackBarShower(
    private val presenter: TdBleAdditionalPresenterImpl
) : (Int) -> Unit {

    override fun invoke(msgTextId: Int) {
        presenter.view?.showSnackBar(msgTextId, null)
    }
}
