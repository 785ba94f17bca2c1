package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Специальный класс для создания типа класса управления паролями
 * */
class PasswordManagerTypeReference : TypeReference<PasswordManager>()
