package ru.peltera.config.internal.service

import android.os.Binder

/**
 * Binder для доступа к экземпляру сервиса
 */
internal class SensorServiceBinder<T>(val service: T) : Binder()
