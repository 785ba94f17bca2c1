/*
 * Type key for BaUsbRepository<IUsbServiceConnection>. Subclassing TypeReference keeps the type
 * argument, which erasure would otherwise drop.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepository

class BaUsbRepositoryTypeReference : TypeReference<BaUsbRepository<IUsbServiceConnection>>()
