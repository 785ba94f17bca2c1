/*
 * Declares suspend operations that register a device or replace its token on the server and return
 * the raw Retrofit Response. It also declares getters and setters for a locally kept current and
 * old device token.
 */
package ru.peltera.config.repository.update_token

import retrofit2.Response
import ru.peltera.config.model.api_response.CreateOrUpdateDeviceResponse
import ru.peltera.config.model.api_response.helpdesk.UpdateDeviceTokenResponse

interface TokenUpdateRepository {
    suspend fun updateOrCreateDevice(
        deviceToken: String,
        version: String,
        region: String
    ): Response<CreateOrUpdateDeviceResponse>

    suspend fun updateDeviceToken(
        deviceToken: String,
        deviceOldToken: String
    ): Response<UpdateDeviceTokenResponse>

    suspend fun getCurrentDeviceToken(): String?

    suspend fun setCurrentDeviceToken(deviceToken: String)

    /**
     * The old token may be absent, so both its getter and setter use a nullable String.
     */
    suspend fun getOldDeviceToken(): String?

    suspend fun setOldDeviceToken(deviceToken: String?)
}
