/*
 * Kodein type token that lets the container resolve PasswordManager by its generic type.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
