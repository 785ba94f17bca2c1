/*
 * Gives the presenter a factory function that builds a new TwBleAdditionalRepositoryImpl from the
 * stored Application each time it is called.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.tw.additional.repository.TwBleAdditionalRepositoryImpl

internal class RepositoryFactory(
    private val applicationContext: Application
) : () -> TwBleAdditionalRepositoryImpl {
    /**
     * Every call creates a fresh instance, and nothing is cached.
     */
    override fun invoke(): TwBleAdditionalRepositoryImpl = TwBleAdditionalRepositoryImpl(applicationContext)
}
