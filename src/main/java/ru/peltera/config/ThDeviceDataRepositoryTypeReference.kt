/*
 * Type key for ThOnlineDataRepository, read by ThDeviceDataPresenterFactoryBinding for the
 * factory's repository.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepository

class ThDeviceDataRepositoryTypeReference : TypeReference<ThOnlineDataRepository>()
