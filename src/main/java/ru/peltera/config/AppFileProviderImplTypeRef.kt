/*
 * Subclasses Kodein's TypeReference so AppFileProviderImpl's type is captured for dependency
 * lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference

import ru.peltera.config.provider.AppFileProviderImpl

internal class AppFileProviderImplTypeRef : TypeReference<AppFileProviderImpl>()
