package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository

/**
 * Fixes the connection type argument to match what Td600UsbRepositoryBinding returns.
 */
internal typealias Td600UsbRepositoryTypeReference = TypeReference<Td600UsbRepository<IUsbServiceConnection>>
