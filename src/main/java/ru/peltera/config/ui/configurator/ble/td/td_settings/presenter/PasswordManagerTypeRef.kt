/*
 * Captures PasswordManager as a Kodein TypeReference subclass, so its generic type survives at
 * runtime.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeRef : TypeReference<PasswordManager>()
