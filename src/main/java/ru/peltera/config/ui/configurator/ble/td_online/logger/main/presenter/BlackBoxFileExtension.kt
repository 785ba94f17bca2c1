/*
 * Supplies the black box file extension "wln" as a function.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

private object BlackBoxFileExtension : () -> String {
    override fun invoke(): String = "wln"
}
