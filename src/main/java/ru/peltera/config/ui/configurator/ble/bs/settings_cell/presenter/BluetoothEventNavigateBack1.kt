/*
 * Suspend callback, run with a coroutine scope, that leaves the cell settings screen through the
 * shared presenter.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import kotlinx.coroutines.CoroutineScope

/**
 * Остановка автообновления и возврат на предыдущий экран
 */
internal class BluetoothEventNavigateBack1(private val presenter: BsBleCellSettingsPresenterImpl) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        with(presenter) {
            // Auto-update stops first; the keyboard and navigation calls are skipped when the view
            // or router is null.
            stopAutoUpdateData()
            view?.hideKeyboard()
            router?.navigateToPreviousScreen()
        }
    }
}
