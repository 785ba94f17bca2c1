/*
 * Kodein type token that lets the container resolve the PasswordManager type.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class TwBleSettingsPresenterImplPasswordManagerTypeReference :
    TypeReference<PasswordManager>()
