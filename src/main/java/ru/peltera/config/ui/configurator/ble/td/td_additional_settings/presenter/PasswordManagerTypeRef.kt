package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

/**
 * обязательно для библиотеки DI
 */
class PasswordManagerTypeRef : TypeReference<PasswordManager>()
