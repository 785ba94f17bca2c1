/*
 * Kodein type token for resolving SharedPrefRepository, used by the settings repository's
 * sharedPref property.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.repository

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TwBleSettingsRepositoryImplSharedPrefTypeReference :
    TypeReference<SharedPrefRepository>()
