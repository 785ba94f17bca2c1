/*
 * Type key for ConnectivityInterceptor, read by ApiServiceSingleton when it builds ApiService.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor

class ApiServiceConnectivityInterceptorTypeReference : TypeReference<ConnectivityInterceptor>()
