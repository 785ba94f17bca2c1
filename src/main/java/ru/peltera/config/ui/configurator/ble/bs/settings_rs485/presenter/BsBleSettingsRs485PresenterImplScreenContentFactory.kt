/*
 * A singleton factory whose every call returns a newly constructed
 * BsBleSettingsRs485ScreenContent.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.screen_content.BsBleSettingsRs485ScreenContent

/**
 * Создает новое содержимое экрана настройки RS-485.
 * @return ru.peltera.config.ui.configurator.ble.bs.settings_rs485.screen_content.BsBleSettingsRs485ScreenContent
 */
internal object BsBleSettingsRs485PresenterImplScreenContentFactory : () -> BsBleSettingsRs485ScreenContent {
    /**
     * A new object on each call means callers never share one screen content instance through this
     * factory.
     */
    override fun invoke() = BsBleSettingsRs485ScreenContent()
}
