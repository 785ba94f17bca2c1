/*
 * Kodein type token that captures PasswordManager as a generic type for instance lookups.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
