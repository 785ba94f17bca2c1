/*
 * Holds observable flags for the fuel level sensor screen; titles never change, and the decor view
 * starts visible only when the app theme equals 2.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.screen_content

import androidx.databinding.ObservableField

import ru.peltera.config.App
import ru.peltera.config.ui.base.ScreenContent

class FuelLevelSensorScreenContent : ScreenContent {
    private val isLoading = ObservableField(false)
    val decorViewVisibility = ObservableField(App.instance.appTheme == 2)
    val btnNextVisibility = ObservableField(true)
    val btnAddSensorVisibility = ObservableField(true)
    override fun updateTitles(deviceType: Int) {
        // do nothing
    }

    override fun isLoading() = isLoading
}
