package ru.peltera.config.ui.configurator.ble.du.settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Going back to the previous screen comes from IBaseMvpRouter, not this interface.
 */
interface DuBleSettingsRouter : IBaseMvpRouter {

    /**
     * Навигация к справочной информации
     */
    fun navigateToReferenceScreen()

    /**
     * Навигация к экрану выбора типа связи с ДУ
     */
    fun navigateToSelectTypeConnectionScreen()
}
