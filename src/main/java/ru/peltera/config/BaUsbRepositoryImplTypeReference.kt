/*
 * Type key for the concrete BaUsbRepositoryImpl, distinct from the BaUsbRepository interface key.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepositoryImpl

class BaUsbRepositoryImplTypeReference : TypeReference<BaUsbRepositoryImpl>()
