/*
 * Composable screen that lays out the technical support menu: a full-size Scaffold inside
 * OurAppTheme with a title bar on top and a grid of items as the body. The same navController and
 * viewModel go to both TopBar and GridView.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.GridView
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun MenuSelectGridItemsScreen(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
) {
    // The Scaffold and its colors are read inside OurAppTheme's scope.
    OurAppTheme {

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            topBar = { //todo в отдельный composable
                Surface(
                    contentColor = contentColorFor(SnackbarDefaults.backgroundColor),
                ) {
                    // The trailing lambda is TopBar's action, which calls the view model's
                    // navigateToMainMenuScreen.
                    TopBar(R.string.tech_support, navController, viewModel, {
                        viewModel.navigateToMainMenuScreen()
                    })


                }
            }
        ) {
            // GridView fills the Scaffold body.
            GridView(navController, viewModel)
        }
    }


}
