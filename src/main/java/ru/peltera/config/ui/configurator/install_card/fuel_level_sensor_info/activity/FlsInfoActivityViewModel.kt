/*
 * Gives the layout its screen content and lets callers swap the action bar title by passing a
 * string resource id.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity

import ru.peltera.config.ui.base.screen.BaseViewModel
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.screen_content.FlsInfoActivityScreenContent

class FlsInfoActivityViewModel:
    BaseViewModel()
{
    val screenContent = FlsInfoActivityScreenContent()

    fun changeActionBarTitle (textResource: Int) = screenContent.actionBarTitle.set (textResource)

}
