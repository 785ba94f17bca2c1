/*
 * Holds observable screen state, where loading starts false and the next button starts visible.
 * Decor visibility is fixed when the object is created, from whether the app theme equals 2.
 */
package ru.peltera.config.ui.configurator.install_card.transport_info.screen_content

import androidx.databinding.ObservableField

import ru.peltera.config.App
import ru.peltera.config.ui.base.ScreenContent

class TransportInfoScreenContent : ScreenContent {
    override fun updateTitles(deviceType: Int) {}

    private val isLoading = ObservableField(false)
    override fun isLoading() = isLoading

    val decorViewVisibility = ObservableField(App.instance.appTheme == 2)

    val btnNextVisibility = ObservableField(true)
}
