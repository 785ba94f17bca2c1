/*
 * Type key for the TdQBleSensorRepository interface, separate from the TdQSensorRepositoryImpl
 * key.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository.TdQBleSensorRepository

class TdQBleSensorRepositoryTypeReference : TypeReference<TdQBleSensorRepository>()
