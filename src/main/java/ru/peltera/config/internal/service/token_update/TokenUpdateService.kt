/*
 * Keeps the device's Firebase messaging token in step with a server through a repository that
 * stores a "current" and an "old" token. onStartCommand reads TokenUpdateServiceArguments from the
 * intent and chooses one of two paths: a token-update run or a start-up run. Each path compares
 * the stored tokens and launches a coroutine in the BaseScopeService scope that saves tokens,
 * calls the server, and then calls stopService with the run's startId. A non-blank old token that
 * differs from the current one marks a pending server rename, which the next start-up run sends
 * again.
 */
package ru.peltera.config.internal.service.token_update

import android.content.Intent
import android.os.IBinder

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.peltera.config.internal.service.bluetooth.base.BaseScopeService
import ru.peltera.config.internal.util.appVersion
import ru.peltera.config.internal.util.getCurrentRegion
import ru.peltera.config.model.arguments.TokenUpdateServiceArguments
import ru.peltera.config.repository.update_token.TokenUpdateRepository
import ru.peltera.config.repository.update_token.TokenUpdateRepositoryImpl

import timber.log.Timber

class TokenUpdateService: BaseScopeService() {

    /**
     * Built lazily on first use, so the repository receives the service as context only after the
     * service exists.
     */
    private val repository: TokenUpdateRepository by lazy { TokenUpdateRepositoryImpl(this) }

    override fun onBind(p0: Intent?): IBinder? {
        Timber.d("TokenUpdateService | onBind()")
        // Null means clients cannot bind, so the service works only through start commands.
        return null
    }

    override fun onCreate() {
        Timber.d("TokenUpdateService | onCreate()")
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("TokenUpdateService | onDestroy()")
    }

    override fun onStartCommand(intentCommand: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand, startId=$startId")
        intentCommand?.let { intent ->
            startService(startId)
            // A null intent skips this block, so no work is launched for that startId.
            val tokenUpdateServiceArguments = TokenUpdateServiceArguments.fromIntent(intent)
            if (tokenUpdateServiceArguments.isUpdateToken)
                invokeOnEveryTokenUpdate(tokenUpdateServiceArguments.token, startId)
            else invokedEveryTimeTheProgramIsStarted(startId)
        }
        // START_NOT_STICKY is 2 and START_REDELIVER_INTENT is 3, so the bitwise or gives 3, which
        // equals START_REDELIVER_INTENT.
        return START_NOT_STICKY or START_REDELIVER_INTENT
    }

    /**
     * With no stored current token, the new one is registered as a fresh device; if it equals the
     * stored one, only the old token is cleared; otherwise the server is asked to replace the
     * stored token with the new one.
     */
    private fun invokeOnEveryTokenUpdate(newDeviceToken: String, startId: Int) = launch {
        Timber.d("invokeOnEveryTokenUpdate | newDeviceToken=$newDeviceToken | startId=$startId")
        val currentToken = repository.getCurrentDeviceToken()
        if (currentToken.isNullOrBlank()) {
            sendRequestSegmentInformation(newDeviceToken, startId, false)
        } else {
            if (currentToken == newDeviceToken) {
                removeOldTokenFromDb(startId)
            } else {
                sendRequestUpdateToken(newDeviceToken, currentToken, startId)
            }
        }
    }

    /**
     * For example, current "A" and old "B" resend the rename from B to A; current "A" and a blank
     * old token only send segment information; an equal old token is also cleared.
     */
    private fun invokedEveryTimeTheProgramIsStarted(startId: Int) = launch {
        Timber.d("invokedEveryTimeTheProgramIsStarted | startId=$startId")

        val currentToken = repository.getCurrentDeviceToken()
        val oldDeviceToken = repository.getOldDeviceToken()

        if (currentToken.isNullOrBlank()) {
            callNewInstanceDeviceIdAndToken(startId)
        } else {
            if (oldDeviceToken.isNullOrBlank()) {
                sendRequestSegmentInformation(currentToken, startId, false)
            } else {
                if (currentToken == oldDeviceToken) {
                    sendRequestSegmentInformation(currentToken, startId, true)
                } else {
                    sendRequestUpdateToken(currentToken, oldDeviceToken, startId)
                }
            }
        }
    }

    private fun callNewInstanceDeviceIdAndToken(startId: Int) {
        Timber.d("callNewInstanceDeviceIdAndToken | startId=$startId")
        // The listener runs when Firebase completes the asynchronous token request, so this method
        // returns before the token arrives.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.d("getInstanceId failed ${task.exception}")
                stopService(startId)
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            task.result?.let { token ->
                sendRequestSegmentInformation(token, startId, false)
            }
        }
    }

    private fun removeOldTokenFromDb(startId: Int) = launch(Dispatchers.IO) {
        repository.setOldDeviceToken(null)
        stopService(startId)
    }

    private fun sendRequestSegmentInformation(
        deviceToken: String, startId: Int, removeOldToken: Boolean
    ) = launch(Dispatchers.IO) {
        Timber.d("sendRequestSegmentInformation | deviceToken=$deviceToken | startId=$startId")
        // The token is saved before the request, so later runs see it as current even if the
        // request fails.
        repository.setCurrentDeviceToken(deviceToken)
        if (removeOldToken) {
            repository.setOldDeviceToken(null)
        }
        val regionResId = getCurrentRegion(this@TokenUpdateService)
        // The request is only sent when the app version is known
        val update = appVersion(application)?.let { version ->
            repository.updateOrCreateDevice(deviceToken, version, regionResId)
        }
        // Update is null only when appVersion returns null, in which case no request is made.
        if (update != null) {
            if (update.isSuccessful) {
                stopService(startId)
            } else {
                stopService(startId)
            }
        }
    }

    private fun sendRequestUpdateToken(
        newDeviceToken: String, oldDeviceToken: String, startId: Int
    ) = launch(Dispatchers.IO) {
        Timber.d("sendRequestUpdateToken | newDeviceToken=$newDeviceToken | oldDeviceToken=$oldDeviceToken | startId=$startId")
        //Установим новый токен в текущий и в "старый" изначальный токен, дабы, в случае неудачного перезапроса можно было повторить обновление токена
        repository.setCurrentDeviceToken(newDeviceToken)
        repository.setOldDeviceToken(oldDeviceToken)
        val update = repository.updateDeviceToken(newDeviceToken, oldDeviceToken)
        if (update.isSuccessful) {
            // Clearing the old token on success makes the next start-up run find it blank and send
            // only segment information.
            repository.setOldDeviceToken(null)
            stopService(startId)
        } else {
            stopService(startId)
        }
    }
}
