/*
 * Captures the PasswordManager type as a Kodein type token for dependency lookups.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
