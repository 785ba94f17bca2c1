/*
 * Subclassing TypeReference keeps the PasswordManager generic type at runtime so Kodein can
 * resolve it.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference constructor(): TypeReference<PasswordManager>()
