/*
 * Singleton factory that builds a new Td600UsbAdditionalScreenModelImpl on every invocation, so no
 * two callers receive the same screen model.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import ru.peltera.config.ui.configurator.usb.td_600.additional.screen_content.Td600UsbAdditionalScreenModelImpl

private object ScreenContentFactory : () -> Td600UsbAdditionalScreenModelImpl
{
    override fun invoke() = Td600UsbAdditionalScreenModelImpl()
}
