/*
 * Type token that lets Kodein resolve a PasswordManager binding by its full type.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

class TdBleAdditionalFeaturesPresenterImplSpecial1 : TypeReference<PasswordManager>()
