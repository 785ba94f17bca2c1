/*
 * Subclassing Kodein's TypeReference keeps PasswordManager readable as the generic type at
 * runtime.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerTypeReference : TypeReference<PasswordManager>()
