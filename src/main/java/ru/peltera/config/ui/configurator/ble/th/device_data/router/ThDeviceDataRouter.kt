package ru.peltera.config.ui.configurator.ble.th.device_data.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * navigateToPreviousScreen comes from IBaseMvpRouter; ThDeviceDataRouterImpl implements it with
 * navigateUp.
 */
interface  ThDeviceDataRouter : IBaseMvpRouter {

    /**
     * Перейти на экран выбора вида подключения.
     * Точка входа в режим конфигуратора
     */
    fun navigateToSelectTypeConnectionScreen()

    /** Перейти на справочный экран */
    fun navigateToReferenceScreen()
}
