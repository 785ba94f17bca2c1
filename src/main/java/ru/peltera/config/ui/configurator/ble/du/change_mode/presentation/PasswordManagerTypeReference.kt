/*
 * Supplies a Kodein type token for PasswordManager, keeping its generic type at runtime.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

@Suppress("ClassName")
class PasswordManagerTypeReference : TypeReference<PasswordManager>()
