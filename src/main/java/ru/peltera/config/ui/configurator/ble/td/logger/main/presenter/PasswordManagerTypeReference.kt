/*
 * Kodein type token that keeps PasswordManager's full type for dependency lookups.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
