/*
 * Type key for ConnectivityInterceptor, read by HelpDeskApiServiceSingleton; it names the same
 * type as ConnectivityInterceptorTypeReference.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor

class HelpDeskApiServiceConnectivityInterceptorTypeReference : TypeReference<ConnectivityInterceptor>()
