/*
 * Singleton function object that creates a new TdUsbSettingsScreenContentMvp on every call, so
 * each caller gets fresh screen state.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.ui.configurator.usb.td.settings.screen_content.TdUsbSettingsScreenContentMvp

internal object TdUsbSettingsScreenContentFactory : () -> TdUsbSettingsScreenContentMvp {
    override fun invoke(): TdUsbSettingsScreenContentMvp {
        return TdUsbSettingsScreenContentMvp()
    }

}
