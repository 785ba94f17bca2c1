/*
 * Type key for the DuBleSensorRepository interface rather than its DuBleSensorRepositoryImpl
 * implementation.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.du.online_data_new.data.DuBleSensorRepository

class DuBleSensorRepositoryTypeReference : TypeReference<DuBleSensorRepository>()
