package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

//Контекст: 'du_ble' > 'online_data > ViewModel > DI'
internal class PasswordManagerTypeReference : TypeReference<PasswordManager>()
