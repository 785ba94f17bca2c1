/*
 * Kodein TypeReference subclass capturing the SharedPrefRepository type for lookups in the
 * container.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.repository

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

internal class SharedPrefRepositoryType : TypeReference<SharedPrefRepository>()
