/*
 * Singleton factory that returns a new, default-constructed I5RsSettingsScreenContent on each
 * call, so no two calls share a screen model.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.screen_content.I5RsSettingsScreenContent

/**
 * Специальный класс для создания модели содержимого экрана
 * */
object ScreenContentFactory : () -> I5RsSettingsScreenContent {

    override fun invoke(): I5RsSettingsScreenContent {
        return I5RsSettingsScreenContent()
    }
}
