/*
 * Subclasses Kodein's TypeReference so the PasswordManager type can serve as a generic type token.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
