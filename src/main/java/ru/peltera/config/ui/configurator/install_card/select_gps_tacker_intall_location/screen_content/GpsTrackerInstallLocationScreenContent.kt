/*
 * Observable screen state for data binding: a fixed hint string resource and a loading flag that
 * the view model toggles through isLoading while saving; updateTitles ignores the device type.
 */
package ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.screen_content

import androidx.databinding.ObservableField
import ru.peltera.config.R
import ru.peltera.config.ui.base.ScreenContent

class GpsTrackerInstallLocationScreenContent : ScreenContent {

    val hintHowItUse = ObservableField(R.string.how_use_gps_trcker_install_location_chooser)

    private val loading = ObservableField(false)

    override fun updateTitles(deviceType: Int) {
    }

    override fun isLoading() = loading

}
