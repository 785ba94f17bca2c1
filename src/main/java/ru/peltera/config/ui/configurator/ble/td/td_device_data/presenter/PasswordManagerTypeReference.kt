/*
 * Gives Kodein a type token for PasswordManager, captured by subclassing TypeReference.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import org.kodein.di.TypeReference
import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
