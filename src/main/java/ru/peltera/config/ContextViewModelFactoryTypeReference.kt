/*
 * Type key capturing the ContextViewModelFactory type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.model.factory.ContextViewModelFactory

class ContextViewModelFactoryTypeReference : TypeReference<ContextViewModelFactory>()
