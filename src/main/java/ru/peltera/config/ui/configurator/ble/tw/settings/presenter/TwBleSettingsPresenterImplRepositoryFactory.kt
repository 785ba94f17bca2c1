/*
 * Factory that builds a new settings repository from the application object each time it is
 * invoked, so no instance is shared between calls.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import android.app.Application
import ru.peltera.config.ui.configurator.ble.tw.settings.repository.TwBleSettingsRepositoryImpl

internal class TwBleSettingsPresenterImplRepositoryFactory(
    private val applicationContext: Application
) : () -> TwBleSettingsRepositoryImpl {
    override fun invoke() =
        TwBleSettingsRepositoryImpl(applicationContext)
}
