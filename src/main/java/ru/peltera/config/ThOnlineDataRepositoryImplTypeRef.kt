/*
 * Subclasses Kodein's TypeReference so the ThOnlineDataRepositoryImpl type is captured for
 * dependency lookups at runtime.
 */
package ru.peltera.config

import org.kodein.di.TypeReference

import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepositoryImpl

internal class ThOnlineDataRepositoryImplTypeRef : TypeReference<ThOnlineDataRepositoryImpl>()
