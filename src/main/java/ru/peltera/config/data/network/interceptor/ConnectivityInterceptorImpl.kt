/*
 * Guards each OkHttp request. Without a connected network, or when proceeding throws IOException,
 * it returns a locally built 503 response carrying a short message. In the first case the server
 * is never contacted.
 */
package ru.peltera.config.data.network.interceptor

import android.content.Context
import android.net.ConnectivityManager

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Callers check only Response.isSuccessful, so a missing network or an unreachable server is
 * answered here with an unsuccessful response instead of an exception thrown into their coroutines.
 */
class ConnectivityInterceptorImpl(context: Context) : ConnectivityInterceptor {

    /**
     * Keeping the application context avoids holding a shorter-lived context such as an Activity.
     */
    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline()) return noConnectionResponse(chain, "No internet connection")
        return try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            // Only IOException is caught; any other exception still propagates. A null e.message
            // prints as the text null.
            noConnectionResponse(chain, "Server unavailable: ${e.message}")
        }
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The body has no media type, and code 503 makes isSuccessful false for the caller.
     */
    private fun noConnectionResponse(chain: Interceptor.Chain, message: String) = Response.Builder()
        .request(chain.request())
        .protocol(Protocol.HTTP_1_1)
        .code(NO_CONNECTION_CODE)
        .message(message)
        .body(message.toResponseBody(null))
        .build()

    companion object {
        const val NO_CONNECTION_CODE = 503
    }
}
