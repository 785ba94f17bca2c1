/*
 * Subclasses Kodein's TypeReference so the PelteraDataBaseViewModelFactory type is captured for
 * dependency lookups at runtime.
 */
package ru.peltera.config

import org.kodein.di.TypeReference

import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory

internal class PelteraDataBaseViewModelFactoryTypeRef : TypeReference<PelteraDataBaseViewModelFactory>()
