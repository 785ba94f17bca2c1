package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

// Type token used to resolve PasswordManager from the DI container
class PasswordManagerTypeRef : TypeReference<PasswordManager>()
