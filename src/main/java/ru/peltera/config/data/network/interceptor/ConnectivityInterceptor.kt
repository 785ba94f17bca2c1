package ru.peltera.config.data.network.interceptor

import okhttp3.Interceptor

/**
 * OkHttp interceptor that the HTTP services ([ru.peltera.config.data.network.ApiService],
 * [ru.peltera.config.data.network.HelpDeskApiService]) are built with.
 */
interface ConnectivityInterceptor : Interceptor
