/*
 * Subclasses Kodein's TypeReference to carry the PasswordManager type for dependency binding or
 * lookup.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
