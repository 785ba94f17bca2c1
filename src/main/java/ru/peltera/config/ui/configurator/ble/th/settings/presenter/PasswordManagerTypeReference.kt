/*
 * Kodein type token that keeps PasswordManager's generic type for dependency lookups.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
