/*
 * Completes the base command manager by passing each finished command to the function given at
 * construction. The service's coroutine scope goes unchanged to the base class.
 */
package ru.peltera.config.internal.service.usb

import kotlinx.coroutines.CoroutineScope

/**
 * Класс для отправки результатов команд в сервис
 */
internal class UsbServiceCommandManager(
    serviceCoroutineScope: CoroutineScope,
    private val onCompleteResponseEvent: (IUsbCommand) -> Unit,
) : BaseUsbCommandManager(serviceCoroutineScope) {

    override fun sendResultIsCompleteToUI(currentCommand: IUsbCommand) {
        onCompleteResponseEvent(currentCommand)
    }
}
