/*
 * Factory that builds a new TdBleAdditionalRepositoryImpl from the application context on every
 * invoke, so separate calls get separate instances.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository.TdBleAdditionalRepositoryImpl

private class TdBleAdditionalFeaturesPresenterImplRepository2(
    private val applicationContext: Application,
) : Function0<TdBleAdditionalRepositoryImpl> {
    override fun invoke(): TdBleAdditionalRepositoryImpl {
        return TdBleAdditionalRepositoryImpl(applicationContext)
    }
}
