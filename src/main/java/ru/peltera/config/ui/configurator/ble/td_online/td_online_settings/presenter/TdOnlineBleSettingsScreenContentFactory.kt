/*
 * Provides a lambda that builds screen content with its no-argument constructor.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.screen_content.TdOnlineBleSettingsScreenContent

/**
 * Each call creates a separate instance.
 */
internal val screenContentFactory: () -> TdOnlineBleSettingsScreenContent = {
    TdOnlineBleSettingsScreenContent()
}
