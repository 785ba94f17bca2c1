/*
 * Stateless singleton factory; each call constructs a new I5SensorsPScreenContent with no
 * arguments.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.ui.configurator.ble.i5.sensors.screen_content.I5SensorsPScreenContent

/**
 * Создание контента экрана
 */
internal object CreateScreenContent: () -> I5SensorsPScreenContent {

    override fun invoke() = I5SensorsPScreenContent()

}
