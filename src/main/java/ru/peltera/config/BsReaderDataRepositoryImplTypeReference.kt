/*
 * Type key for the concrete BsReaderDataRepositoryImpl, as opposed to the BsReaderDataRepository
 * interface key.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository.BsReaderDataRepositoryImpl

class BsReaderDataRepositoryImplTypeReference : TypeReference<BsReaderDataRepositoryImpl>()
