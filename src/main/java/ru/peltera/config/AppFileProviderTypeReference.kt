/*
 * Type key for the AppFileProvider interface rather than AppFileProviderImpl.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.provider.AppFileProvider

class AppFileProviderTypeReference : TypeReference<AppFileProvider>()
