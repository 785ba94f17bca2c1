/*
 * Route names for the three TdQ destinations. Each screenName is the route key registered in
 * TdQNavigation.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.navigation

sealed class TdQScreen(val screenName: String) {
    object Menu : TdQScreen("menu")
    object OnlineData : TdQScreen("online_data")
    object Settings : TdQScreen("settings")
}
