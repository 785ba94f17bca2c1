package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository

/**
 * Used by Td600UsbPresenterFactoryBinding; fixes the connection type argument to match what
 * Td600UsbRepositoryBinding returns (Td600UsbRepositoryGenericTypeReference names the same type).
 */
class Td600UsbRepositoryTypeReference : TypeReference<Td600UsbRepository<IUsbServiceConnection>>()
