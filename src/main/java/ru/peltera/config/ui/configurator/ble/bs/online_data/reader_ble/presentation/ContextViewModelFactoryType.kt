/*
 * Subclassing TypeReference keeps the ContextViewModelFactory type argument available at runtime
 * for Kodein type lookups.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import org.kodein.di.TypeReference

import ru.peltera.config.model.factory.ContextViewModelFactory

class ContextViewModelFactoryType : TypeReference<ContextViewModelFactory>()
