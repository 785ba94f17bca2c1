/*
 * Wraps a ServiceConnection that unpacks a SensorServiceBinder into a typed service reference and
 * tells a first connection apart from later reconnections. On each connect it stores the binder's
 * service. It runs the first-connect callback if no service was held before, or the reconnect
 * callback otherwise. A disconnect clears the bound and connected flags but keeps the service
 * reference. A later connect therefore counts as a reconnect unless detachService ran in between.
 */
package ru.peltera.config.internal.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import timber.log.Timber

/**
 * Класс для упрощения обработки бинда к сервису
 */
class EscortSensorServiceConnection<T> constructor(
    private var onFirstConnectCallback: (() -> Unit)? = null,
    private var onReconnectingCallback: (() -> Unit)? = null,
) {

    /**
     * Starts true; onServiceDisconnected sets it false and onServiceConnected with a SensorServiceBinder sets it true.
     */
    var isServiceConnected: Boolean = true
        private set

    var sensorService: T? = null
        private set
    private var serviceBound: Boolean = false

    fun getConnection() = connection

    @get:JvmName("connectionValue")
    val connection: ServiceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                serviceBound = false
                isServiceConnected = false
                Timber.d("${javaClass} ServiceDisconnected")
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                serviceBound = true
                Timber.d("${javaClass} ServiceConnected")
                // With a binder of any other type this is null, so no branch runs and no callback
                // fires, although serviceBound is already true.
                val escortService = service as? SensorServiceBinder<T>
                when {
                    sensorService == null && escortService != null -> {
                        sensorService = escortService.service
                        isServiceConnected = true
                        onFirstConnectCallback?.invoke()
                    }
                    sensorService != null && escortService != null -> {
                        sensorService = escortService.service
                        isServiceConnected = true
                        onReconnectingCallback?.invoke()
                    }
                }
            }
        }
    }

    fun detachService() {
        sensorService = null
    }

    /**
     * After this, connects still store the service and flags but notify nobody.
     */
    fun detachCallbacks() {
        onFirstConnectCallback = null
        onReconnectingCallback = null
    }
}
