/*
 * Kodein type token that captures the full PasswordManager type for dependency lookups.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerReference : TypeReference<PasswordManager>()
