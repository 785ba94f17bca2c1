/*
 * Type key for the concrete TdUsbRepositoryImpl, not the generic TdUsbRepository interface.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepositoryImpl

class TdUsbRepositoryImplTypeReference : TypeReference<TdUsbRepositoryImpl>()
