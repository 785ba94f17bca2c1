/*
 * Kodein type token that captures SharedPrefRepository as a generic type for instance lookups.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.repository

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class SharedPrefRepositoryTypeReference : TypeReference<SharedPrefRepository>()
