/*
 * Supplies a new screen model instance on each call, so no two calls return the same object.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.ui.configurator.usb.td_600.settings.screen_content.Td600UsbSettingsScreenModelImpl

internal object ScreenContentFactory : () -> Td600UsbSettingsScreenModelImpl {

    override fun invoke(): Td600UsbSettingsScreenModelImpl {
        return Td600UsbSettingsScreenModelImpl()
    }

}
