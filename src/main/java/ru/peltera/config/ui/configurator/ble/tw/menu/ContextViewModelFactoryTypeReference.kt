/*
 * Keeps the ContextViewModelFactory generic type at runtime for Kodein lookups.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu

import org.kodein.di.TypeReference

import ru.peltera.config.model.factory.ContextViewModelFactory

class ContextViewModelFactoryTypeReference: TypeReference<ContextViewModelFactory> ()
