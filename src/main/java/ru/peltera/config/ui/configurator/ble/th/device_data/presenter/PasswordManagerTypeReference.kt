/*
 * Captures PasswordManager as a Kodein type token for resolving it from the container.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import org.kodein.di.TypeReference
import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
