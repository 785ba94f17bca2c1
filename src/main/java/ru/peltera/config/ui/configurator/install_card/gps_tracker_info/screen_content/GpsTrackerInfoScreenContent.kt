/*
 * Holds observable state for a screen: a loading flag starting false, a decor-visibility flag
 * computed once at construction from the app theme, and a next-button flag starting true.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.screen_content

import androidx.databinding.ObservableField
import ru.peltera.config.App
import ru.peltera.config.ui.base.ScreenContent

class GpsTrackerInfoScreenContent: ScreenContent {
    private val isLoading = ObservableField(false)
    override fun isLoading() = isLoading

    // Decor view is shown only for app theme 2
    val decorViewVisibility = ObservableField(App.instance.appTheme == 2)

    val btnNextVisibility = ObservableField(true)

    /**
     * Titles do not depend on the device type here, so nothing is updated.
     */
    override fun updateTitles(deviceType: Int) { }

}
