/*
 * Subclassing Kodein's TypeReference keeps PasswordManager as the generic supertype, so DI can
 * resolve that type at runtime.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
