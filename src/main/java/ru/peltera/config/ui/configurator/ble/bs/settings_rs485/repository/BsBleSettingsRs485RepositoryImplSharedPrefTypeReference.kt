package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * Ссылка на тип ru.peltera.config.repository.shared_preference.SharedPrefRepository для его получения
 * посредством Kodein.
 */
internal class BsBleSettingsRs485RepositoryImplSharedPrefTypeReference :
    TypeReference<SharedPrefRepository>()
