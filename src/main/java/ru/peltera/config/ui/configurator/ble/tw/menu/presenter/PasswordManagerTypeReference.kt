/*
 * Captures the PasswordManager type for Kodein lookups by subclassing TypeReference.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference: TypeReference<PasswordManager>()
