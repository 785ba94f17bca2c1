/*
 * Stops incremental progress and redisplays the delta and bottom-angle originals kept in
 * screenContent; view updates are skipped while the view is null.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class UpdateDeltaAndBottomAngleFromScreen(
    private val impl: DuBleSettingsPresenterImpl
) {

    suspend fun execute() {
        impl.setIncrementalProgressState(false)
        impl.view?.updateDeltaValue(impl.screenContent.deltaValueOrig)
        impl.view?.updateBottomAngleValue(impl.screenContent.bottomAngleValueOrig)
    }
}
