/*
 * Callback that sets the presenter's progress state to true each time it is invoked.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

private class SynchronizeTimeProgressStart1(
    private val presenter: TdBleDeviceMenuPresenterImpl
): () -> Unit {
    override fun invoke() {
        presenter.setProgressState(true)
    }
}
