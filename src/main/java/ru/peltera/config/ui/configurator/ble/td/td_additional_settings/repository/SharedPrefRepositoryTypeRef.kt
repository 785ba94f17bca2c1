package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * обязательно для библиотеки DI
 */
class SharedPrefRepositoryTypeRef : TypeReference<SharedPrefRepository>()
