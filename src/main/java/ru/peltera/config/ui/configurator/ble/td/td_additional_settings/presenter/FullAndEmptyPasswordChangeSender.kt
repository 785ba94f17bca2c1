/*
 * Adapts the presenter's full-and-empty command to a two-int callback that sends the
 * constructor-supplied password on every call.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal class FullAndEmptyPasswordChangeSender(
    private val presenter: TdBleAdditionalPresenterImpl,
    private val password: String
) : (Int, Int) -> Unit {

    override fun invoke(full: Int, empty: Int) {
        presenter.sendCmdChangeFullAndEmpty(password, full, empty)
    }
}
