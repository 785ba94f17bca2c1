/*
 * Type key for Context, read by AppFileProviderImplSingleton when it builds AppFileProviderImpl.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.TypeReference

class AppFileProviderImplContextTypeReference : TypeReference<Context>()
