/*
 * Singleton function object that returns a new ThSettingsScreenContent, built with its no-argument
 * constructor, on each call, so it fits where a factory lambda is expected.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.ui.configurator.ble.th.settings.screen_content.ThSettingsScreenContent

internal object ThSettingsScreenContentFactory : () -> ThSettingsScreenContent {
    override fun invoke(): ThSettingsScreenContent = ThSettingsScreenContent()
}
