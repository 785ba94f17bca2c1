package ru.peltera.config.ui.configurator.ble.tw.additional.repository

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * Тип для получения [SharedPrefRepository] из Kodein
 */
class SharedPrefRepositoryTypeReference : TypeReference<SharedPrefRepository>()
