/*
 * Only turns off the incremental progress indicator on the shared presenter.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class StopIncrementalProgress(
    private val impl: DuBleSettingsPresenterImpl
) {
    suspend fun execute() {
        impl.setIncrementalProgressState(false)
    }
}
