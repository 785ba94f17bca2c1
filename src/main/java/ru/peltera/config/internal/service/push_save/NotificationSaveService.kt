/*
 * Saves a notification described by the start intent to a database through the repository, inside
 * a coroutine from BaseScopeService's scope. Each start records its id and launches the save, and
 * the id is released once saveNotification returns. The service therefore stops itself after the
 * last pending save ends. Coroutines are cancelled when the service is destroyed.
 */
package ru.peltera.config.internal.service.push_save

import android.content.Intent
import android.os.IBinder

import kotlinx.coroutines.launch

import ru.peltera.config.internal.service.bluetooth.base.BaseScopeService
import ru.peltera.config.model.arguments.NotificationSaveServiceArguments
import ru.peltera.config.repository.notification_save.NotificationSaveRepository
import ru.peltera.config.repository.notification_save.NotificationSaveRepositoryImpl

import timber.log.Timber

class NotificationSaveService : BaseScopeService() {

    private val serviceName = "NotificationSaveService"

    /**
     * Lazy, so the repository is built on first use, when the service already has a Context.
     */
    private val repository: NotificationSaveRepository by lazy {
        NotificationSaveRepositoryImpl(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("$serviceName | onBind()")
        return null
    }

    override fun onCreate() {
        Timber.d("$serviceName | onCreate()")
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("$serviceName | onDestroy()")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand, startId=$startId")
        intent?.let {
            startService(startId)
            this.saveNotificationInDataBase(startId, NotificationSaveServiceArguments.fromIntent(it))
        }
        // If the process dies before the service stops, the intent is delivered again and the save
        // runs again.
        return START_REDELIVER_INTENT
    }

    private fun saveNotificationInDataBase(startId: Int, arguments: NotificationSaveServiceArguments) {
        // launch uses the base scope, so it runs on the main dispatcher and is cancelled in
        // onDestroy.
        launch {
            this@NotificationSaveService.repository.saveNotification(arguments)
            // The super qualifier calls BaseScopeService.stopService; the id is released only
            // after the save returns, so the service cannot stop mid-save.
            super@NotificationSaveService.stopService(startId)
        }
    }
}
