/*
 * Type key capturing the SharedPrefRepository type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class SharedPrefRepositoryTypeReference : TypeReference<SharedPrefRepository>()
