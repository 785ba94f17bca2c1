/*
 * Captures the SharedPrefRepository type as a Kodein type token for dependency lookups.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.repository

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class SharedPrefRepositoryTypeReference : TypeReference<SharedPrefRepository>()
