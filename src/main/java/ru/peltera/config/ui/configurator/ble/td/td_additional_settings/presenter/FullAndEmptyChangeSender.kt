/*
 * Adapts the presenter's full-and-empty command to a two-int callback, always passing the literal
 * password "0".
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal class FullAndEmptyChangeSender(
    private val presenter: TdBleAdditionalPresenterImpl
) : (Int, Int) -> Unit {

    override fun invoke(full: Int, empty: Int) {
        presenter.sendCmdChangeFullAndEmpty("0", full, empty)
    }
}
