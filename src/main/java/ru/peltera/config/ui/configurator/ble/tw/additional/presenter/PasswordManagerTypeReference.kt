package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Тип для получения [PasswordManager] из Kodein
 */
class PasswordManagerTypeReference : TypeReference<PasswordManager>()
