/*
 * Callback with the same effect as the first one: invoking it sets the presenter's progress state
 * to true.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

private class SynchronizeTimeProgressStart2(
    private val presenter: TdBleDeviceMenuPresenterImpl
): () -> Unit {
    override fun invoke() {
        presenter.setProgressState(true)
    }
}
