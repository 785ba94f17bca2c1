/*
 * Top bar of the online-data screen. Its back action navigates to the TD-Q menu, and its content
 * colour is derived from the snackbar background.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.TdQTopBar
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.navigation.TdQScreen

/** Верхний бар экрана онлайн-данных: «Назад» ведёт в меню датчика. */
@Composable
internal fun OnlineDataStateTopBar(navController: NavHostController) {
    // contentColorFor looks up the theme colour meant for text on the snackbar background, and
    // Surface provides it as the content colour for the bar.
    Surface(
        contentColor = contentColorFor(backgroundColor = SnackbarDefaults.backgroundColor)
    ) {
        TdQTopBar(
            function = {
                navController.navigate(TdQScreen.Menu.screenName) {
                    // The menu replaces the whole back stack, as on the settings screen.
                    popUpTo(navController.graph.id) {
                        // Popping the root graph's id inclusively removes every back-stack entry
                        // before Menu is pushed, so the graph's start destination goes too.
                        inclusive = true
                    }
                }
            },
            title = stringResource(R.string.online_data)
        )
    }
}
