/*
 * A shared callback that does nothing and always returns false.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

internal object ReturnFalse : () -> Boolean {
    override fun invoke() = false
}
