/*
 * Stops incremental progress and redisplays the top-angle original kept in screenContent, if a
 * view is attached.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class UpdateTopAngleFromScreen(
    private val impl: DuBleSettingsPresenterImpl
) {

    suspend fun execute() {
        impl.setIncrementalProgressState(false)
        impl.view?.updateTopAngleValue(impl.screenContent.topAngleValueOrig)
    }
}
