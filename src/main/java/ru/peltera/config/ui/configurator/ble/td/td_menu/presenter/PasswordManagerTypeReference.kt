/*
 * Subclassing TypeReference lets Kodein capture PasswordManager as a type token.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference: TypeReference<PasswordManager>()
