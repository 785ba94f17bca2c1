/*
 * Observable state for the activity layout: a loading flag starting false and an action bar title
 * held as a string resource id.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.screen_content

import androidx.databinding.ObservableField

import ru.peltera.config.R
import ru.peltera.config.ui.base.ScreenContent

class FlsInfoActivityScreenContent: ScreenContent
{
    // Titles here do not depend on the device type, so this does nothing.
    override fun updateTitles(deviceType: Int)   {   }

    private val isLoading: ObservableField<Boolean> = ObservableField (false)
    override fun isLoading() = isLoading

    val actionBarTitle = ObservableField (R.string.fuel_level_sensor)
}
