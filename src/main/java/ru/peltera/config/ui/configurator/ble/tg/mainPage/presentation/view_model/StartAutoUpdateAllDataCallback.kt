/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

internal object StartAutoUpdateAllDataCallback : () -> Unit {
    override fun invoke() { }
}
