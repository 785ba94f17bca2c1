/*
 * Suspend back-navigation callback that works on the given presenter and does not use the passed
 * scope.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import kotlinx.coroutines.CoroutineScope

/**
 * Остановка автообновления и возврат на предыдущий экран
 */
internal class BluetoothEventNavigateBack2(private val presenter: BsBleCellSettingsPresenterImpl) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        with(presenter) {
            // Stops data polling before leaving; a missing view or router only skips its own step.
            stopAutoUpdateData()
            view?.hideKeyboard()
            router?.navigateToPreviousScreen()
        }
    }
}
