/*
 * Type key for Td600UsbRepository<IUsbServiceConnection>, capturing the same type as
 * Td600UsbRepositoryTypeReference.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository

class Td600UsbRepositoryGenericTypeReference : TypeReference<Td600UsbRepository<IUsbServiceConnection>>()
