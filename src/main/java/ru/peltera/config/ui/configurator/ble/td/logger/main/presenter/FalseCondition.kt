/*
 * A singleton condition function whose every call returns false.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

internal object FalseCondition : () -> Boolean {

    override fun invoke(): Boolean {

        return false
    }
}
