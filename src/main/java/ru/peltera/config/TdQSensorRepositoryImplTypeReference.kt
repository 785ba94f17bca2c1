/*
 * Type key for the concrete TdQSensorRepositoryImpl, apart from the TdQBleSensorRepository
 * interface key.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository.TdQSensorRepositoryImpl

class TdQSensorRepositoryImplTypeReference : TypeReference<TdQSensorRepositoryImpl>()
