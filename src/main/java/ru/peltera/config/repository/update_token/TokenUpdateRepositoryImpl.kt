/*
 * Implements the token repository with an ApiService and a SharedPrefRepository taken from the
 * Kodein container found through the application context. Both network calls build a request body
 * from the current time, a signature over that time and the new token, and the call arguments,
 * then send it on the IO dispatcher. The token getters and setters delegate to the
 * shared-preference repository, also on IO.
 */
package ru.peltera.config.repository.update_token

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import retrofit2.Response
import ru.peltera.config.data.network.ApiService
import ru.peltera.config.internal.util.encodeTokenSHA256
import ru.peltera.config.model.api_request.CreateOrUpdateDeviceRequestBody
import ru.peltera.config.model.api_request.UpdateDeviceTokenRequestBody
import ru.peltera.config.model.api_response.CreateOrUpdateDeviceResponse
import ru.peltera.config.model.api_response.helpdesk.UpdateDeviceTokenResponse
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TokenUpdateRepositoryImpl(applicationContext: Context) : TokenUpdateRepository, KodeinAware {
    /**
     * Resolves the closest Kodein container from the given context; the instance() delegates below
     * look up their dependencies in it.
     */
    override val kodein by closestKodein(applicationContext)

    private val apiService: ApiService by instance()
    private val sharedPref: SharedPrefRepository by instance()

    override suspend fun updateOrCreateDevice(
        deviceToken: String, version: String, region: String
    ): Response<CreateOrUpdateDeviceResponse> = withContext(Dispatchers.IO) {
        val currentTimeMillis = System.currentTimeMillis()

        // The body carries whole seconds truncated by integer division, e.g. 12345678 ms becomes
        // 12345, while the signature on the next step is computed from the full millisecond value.
        val sentAtTimeSec = currentTimeMillis / 1000

        val signature = encodeTokenSHA256(currentTimeMillis, deviceToken)

        // The language stored in preferences goes with the device registration; updateDeviceToken
        // sends no language.
        val currentSelectedLanguage = sharedPref.currentLanguage

        val requestBody = CreateOrUpdateDeviceRequestBody(
            deviceToken, version, region,
            sentAtTimeSec,
            signature,
            currentSelectedLanguage
        )
        apiService.createOrUpdateDevice(requestBody)
    }

    override suspend fun updateDeviceToken(
        deviceToken: String,
        deviceOldToken: String
    ): Response<UpdateDeviceTokenResponse> = withContext(Dispatchers.IO) {
        val currentTimeMillis = System.currentTimeMillis()

        val sentAtTimeSec = currentTimeMillis / 1000

        // Only the new token is passed to the signature; the old token goes into the body as is.
        val signature = encodeTokenSHA256(currentTimeMillis, deviceToken)

        val requestBody = UpdateDeviceTokenRequestBody(
            deviceToken, deviceOldToken,
            sentAtTimeSec, signature
        )
        apiService.updateDeviceToken(requestBody)
    }

    override suspend fun getCurrentDeviceToken(): String? = withContext(Dispatchers.IO) {
        return@withContext sharedPref.currentDeviceToken
    }

    override suspend fun setCurrentDeviceToken(deviceToken: String) = withContext(Dispatchers.IO) {
        sharedPref.setCurrentDeviceToken(deviceToken)
    }

    override suspend fun getOldDeviceToken(): String? = withContext(Dispatchers.IO) {
        return@withContext sharedPref.oldDeviceToken
    }

    /**
     * A null argument is written straight to the preference property.
     */
    override suspend fun setOldDeviceToken(deviceToken: String?) = withContext(Dispatchers.IO) {
        sharedPref.oldDeviceToken = deviceToken
    }
}
