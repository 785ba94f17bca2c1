/*
 * Type key for the concrete DuUsbRepositoryImpl, not the generic DuUsbRepository interface.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepositoryImpl

class DuUsbRepositoryImplTypeReference : TypeReference<DuUsbRepositoryImpl>()
