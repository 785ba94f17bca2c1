/*
 * Shared no-op callback object; invoking it does nothing and returns Unit.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

internal object GridItemEmptyAction : () -> Unit {
    override fun invoke() {
        // пустое действие
    }
}
