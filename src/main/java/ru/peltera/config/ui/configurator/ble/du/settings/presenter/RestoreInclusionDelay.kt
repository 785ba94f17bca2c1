/*
 * Ends incremental progress and shows the saved original inclusion delay again.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal suspend fun restoreInclusionDelay(impl: DuBleSettingsPresenterImpl) {
    impl.setIncrementalProgressState(false)
    impl.view?.updateInclusionValue(impl.screenContent.inclusionDelayValueOrig)
}
