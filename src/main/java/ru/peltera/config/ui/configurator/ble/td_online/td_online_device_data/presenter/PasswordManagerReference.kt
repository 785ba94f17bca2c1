/*
 * Kodein type token that captures PasswordManager for typed dependency resolution.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class PasswordManagerReference : TypeReference<PasswordManager>()
