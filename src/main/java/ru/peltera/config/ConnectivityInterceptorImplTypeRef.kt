/*
 * Subclasses Kodein's TypeReference so ConnectivityInterceptorImpl's type is captured for
 * dependency lookups at runtime.
 */
package ru.peltera.config

import org.kodein.di.TypeReference

import ru.peltera.config.data.network.interceptor.ConnectivityInterceptorImpl

internal class ConnectivityInterceptorImplTypeRef : TypeReference<ConnectivityInterceptorImpl>()
