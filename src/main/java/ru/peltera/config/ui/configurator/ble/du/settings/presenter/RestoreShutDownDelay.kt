/*
 * Ends incremental progress and shows the last confirmed original shutdown delay again.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal suspend fun restoreShutDownDelay(impl: DuBleSettingsPresenterImpl) {
    impl.setIncrementalProgressState(false)
    impl.view?.updateShutDownValue(impl.screenContent.shutDownDelayValueOrig)
}
