/*
 * Type key for Context, read by ConnectivityInterceptorImplSingleton to build the interceptor.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.TypeReference

class ConnectivityInterceptorImplContextTypeReference : TypeReference<Context>()
