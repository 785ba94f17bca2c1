/*
 * Kodein type token for PasswordManager that keeps its type available at runtime for injection.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeRef : TypeReference<PasswordManager>()
