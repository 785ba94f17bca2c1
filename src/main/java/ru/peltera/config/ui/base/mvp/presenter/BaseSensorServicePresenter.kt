/*
 * Base for presenters that reach a sensor service of type T through one
 * EscortSensorServiceConnection. It builds that connection with the subclass first-connect and
 * reconnect hooks. The service and its connected flag are read straight from the connection, and
 * the explicit getters return the same values as the properties.
 */
package ru.peltera.config.ui.base.mvp.presenter

import androidx.annotation.CallSuper

import ru.peltera.config.internal.service.EscortSensorServiceConnection

abstract class BaseSensorServicePresenter<T> : BaseMvpPresenter() {

    val sensorService: T?
        @JvmName("sensorServiceValue") get() = sensorServiceConnection.sensorService

    fun getSensorService(): T? = sensorService

    /**
     * Проверка, что сервис подключен
     */
    val isSensorServiceConnected: Boolean
        get() = sensorServiceConnection.isServiceConnected

    /**
     * Интерфейс подключения к сервису по работе с коннекторами
     */
    @JvmField
    val sensorServiceConnection = EscortSensorServiceConnection<T>(
        onFirstConnectCallback = ::onFirstConnectToSensorService,
        onReconnectingCallback = ::onReconnectingToSensorService
    )

    fun getSensorServiceConnection() = sensorServiceConnection

    abstract fun onFirstConnectToSensorService()

    abstract fun onReconnectingToSensorService()

    /**
     * Overrides must call super so the connection's callbacks and service are released.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        sensorServiceConnection.detachCallbacks()
        sensorServiceConnection.detachService()
    }
}
