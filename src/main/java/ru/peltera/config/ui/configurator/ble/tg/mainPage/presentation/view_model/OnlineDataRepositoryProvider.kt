/*
 * Zero-argument factory that builds a new TgOnlineDataRepositoryImpl from the stored Application
 * every time it is invoked. Callers never share one repository instance through it.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import android.app.Application

import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.repository.TgOnlineDataRepositoryImpl

internal class OnlineDataRepositoryProvider(private val applicationContext: Application) : () -> TgOnlineDataRepositoryImpl {
    override fun invoke(): TgOnlineDataRepositoryImpl {
        return TgOnlineDataRepositoryImpl(applicationContext)
    }
}
