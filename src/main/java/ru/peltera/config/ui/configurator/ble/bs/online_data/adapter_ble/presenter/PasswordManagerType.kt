/*
 * Kodein TypeReference subclass capturing the PasswordManager type for container lookups.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

internal class PasswordManagerType : TypeReference<PasswordManager>()
