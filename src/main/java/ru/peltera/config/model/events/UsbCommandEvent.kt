package ru.peltera.config.model.events

import ru.peltera.config.internal.service.usb.IUsbCommand

/**
 * A USB command whose response is complete (or failed), handed to the UI.
 */
class UsbCommandEvent(command: IUsbCommand) : BaseUsbCommandEvent(command)
