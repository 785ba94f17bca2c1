/*
 * Declares a private Kodein type reference that captures the PasswordManager type.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

private class PasswordManagerTypeRef: TypeReference<PasswordManager>()
