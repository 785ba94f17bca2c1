/*
 * Type key for ThOnlineDataRepository, the same type captured by
 * ThDeviceDataRepositoryTypeReference.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepository

class ThOnlineDataRepositoryTypeReference : TypeReference<ThOnlineDataRepository>()
