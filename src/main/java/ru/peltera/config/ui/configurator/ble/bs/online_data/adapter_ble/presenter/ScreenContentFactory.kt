/*
 * Singleton factory where each call returns a new, separate BsBleOnlineDataScreenContent instance,
 * not a shared one.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.screen_content.BsBleOnlineDataScreenContent

internal object ScreenContentFactory : () -> BsBleOnlineDataScreenContent {
    override fun invoke() = BsBleOnlineDataScreenContent()
}
