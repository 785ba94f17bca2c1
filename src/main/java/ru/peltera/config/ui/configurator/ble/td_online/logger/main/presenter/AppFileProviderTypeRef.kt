/*
 * Declares a private Kodein type reference that captures the AppFileProvider type.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import org.kodein.di.TypeReference

import ru.peltera.config.provider.AppFileProvider

private class AppFileProviderTypeRef: TypeReference<AppFileProvider>()
