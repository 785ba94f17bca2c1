package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

/**
 * Пустая функция обратного вызова
 */
internal object NoOpLambda : () -> Unit {

    /**
     * Stateless singleton for calls that require a callback that does nothing.
     */
    override fun invoke(): Unit = Unit
}
