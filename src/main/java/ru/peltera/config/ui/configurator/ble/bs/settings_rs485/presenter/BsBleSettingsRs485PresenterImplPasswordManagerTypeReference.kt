package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Ссылка на тип ru.peltera.config.internal.manager.PasswordManager для его получения
 * посредством Kodein.
 */
internal class BsBleSettingsRs485PresenterImplPasswordManagerTypeReference :
    TypeReference<PasswordManager>()
