/*
 * Type key for DuUsbRepository<IUsbServiceConnection>. Subclassing TypeReference preserves the
 * type argument that erasure would drop.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepository

class DuUsbRepositoryTypeReference : TypeReference<DuUsbRepository<IUsbServiceConnection>>()
