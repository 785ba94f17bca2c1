package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Ссылка на тип менеджера пароля
 */
class PasswordManagerTypeReference: TypeReference<PasswordManager>()
