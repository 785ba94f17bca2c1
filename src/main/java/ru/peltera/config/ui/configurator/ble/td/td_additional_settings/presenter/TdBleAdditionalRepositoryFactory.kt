/*
 * Supplies a new TdBleAdditionalRepositoryImpl on each call, built from the Application given at
 * construction; the repository resolves its preferences through that context's Kodein.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository.TdBleAdditionalRepositoryImpl

internal class TdBleAdditionalRepositoryFactory(
    private val applicationContext: Application
) : () -> TdBleAdditionalRepositoryImpl {

    override fun invoke(): TdBleAdditionalRepositoryImpl =
        TdBleAdditionalRepositoryImpl(applicationContext)
}
