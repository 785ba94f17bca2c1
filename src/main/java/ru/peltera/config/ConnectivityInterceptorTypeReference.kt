/*
 * Type key for ConnectivityInterceptor; its captured type matches
 * ApiServiceConnectivityInterceptorTypeReference.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor

class ConnectivityInterceptorTypeReference : TypeReference<ConnectivityInterceptor>()
