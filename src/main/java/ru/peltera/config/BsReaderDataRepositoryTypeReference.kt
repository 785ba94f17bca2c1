/*
 * Type key for the BsReaderDataRepository interface; BsReaderDataRepositoryImplTypeReference
 * covers the implementation.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository.BsReaderDataRepository

class BsReaderDataRepositoryTypeReference : TypeReference<BsReaderDataRepository>()
