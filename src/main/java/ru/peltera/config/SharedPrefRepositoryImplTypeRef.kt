/*
 * Subclasses Kodein's TypeReference so SharedPrefRepositoryImpl's type is captured for dependency
 * lookups at runtime.
 */
package ru.peltera.config

import org.kodein.di.TypeReference

import ru.peltera.config.repository.shared_preference.SharedPrefRepositoryImpl

internal class SharedPrefRepositoryImplTypeRef : TypeReference<SharedPrefRepositoryImpl>()
