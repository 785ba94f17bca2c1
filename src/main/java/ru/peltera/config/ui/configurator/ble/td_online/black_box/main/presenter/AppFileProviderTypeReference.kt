/*
 * Kodein type token that lets the container resolve an AppFileProvider by its full generic type.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.provider.AppFileProvider

class AppFileProviderTypeReference : TypeReference<AppFileProvider>()
