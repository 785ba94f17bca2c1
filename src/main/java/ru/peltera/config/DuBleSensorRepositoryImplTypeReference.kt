/*
 * Type key for the concrete DuBleSensorRepositoryImpl, kept apart from the DuBleSensorRepository
 * interface key.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.du.online_data_new.data.DuBleSensorRepositoryImpl

class DuBleSensorRepositoryImplTypeReference : TypeReference<DuBleSensorRepositoryImpl>()
