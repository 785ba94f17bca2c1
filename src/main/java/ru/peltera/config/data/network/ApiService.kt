/*
 * Declares the notification backend's three endpoints as a Retrofit interface and builds an
 * instance through the companion's invoke, so callers write ApiService(interceptor). Each call
 * suspends and returns a Response, so an HTTP error status arrives as an unsuccessful response
 * instead of an exception. Gson converts bodies to and from JSON.
 */
package ru.peltera.config.data.network

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor
import ru.peltera.config.model.api_request.CreateOrUpdateDeviceRequestBody
import ru.peltera.config.model.api_request.NotificationsListAllRequestBody
import ru.peltera.config.model.api_request.UpdateDeviceTokenRequestBody
import ru.peltera.config.model.api_response.CreateOrUpdateDeviceResponse
import ru.peltera.config.model.api_response.NotificationsListAllResponse
import ru.peltera.config.model.api_response.helpdesk.UpdateDeviceTokenResponse

/**
 * The app's notification backend: device registration, device token and the notification list.
 * Every body is signed with encodeTokenSHA256 over its device token.
 */
interface ApiService {

    @POST("notifications")
    suspend fun getNotificationsListAll(
        @Body body: NotificationsListAllRequestBody
    ): Response<List<NotificationsListAllResponse>>

    @POST("devices")
    suspend fun createOrUpdateDevice(
        @Body body: CreateOrUpdateDeviceRequestBody
    ): Response<CreateOrUpdateDeviceResponse>

    @PUT("devices/token")
    suspend fun updateDeviceToken(
        @Body body: UpdateDeviceTokenRequestBody
    ): Response<UpdateDeviceTokenResponse>

    companion object {
        /**
         * The base URL is the string resource api_base_url.
         */
        operator fun invoke(connectivityInterceptor: ConnectivityInterceptor): ApiService {
            // The client has a single interceptor, the one passed in, so every request goes
            // through it first.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(connectivityInterceptor)
                .build()

            // App.instance must be ready before this runs. Retrofit rejects a base URL that does
            // not end in a slash, so the resource has to keep one.
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(App.instance.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}
