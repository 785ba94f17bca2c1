/*
 * Stops incremental progress and redisplays the stored bottom-angle and delta originals from
 * screenContent; nothing is shown while the view is null.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class UpdateBottomAngleAndDeltaFromScreen(
    private val impl: DuBleSettingsPresenterImpl
) {
    suspend fun execute() {
        impl.setIncrementalProgressState(false)
        impl.view?.updateBottomAngleValue(impl.screenContent.bottomAngleValueOrig)
        impl.view?.updateDeltaValue(impl.screenContent.deltaValueOrig)

    }
}
