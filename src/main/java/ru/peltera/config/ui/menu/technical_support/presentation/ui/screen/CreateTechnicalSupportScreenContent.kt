/*
 * Wraps the technical support request form in a Surface and passes the navigation controller and
 * view model through unchanged.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun CreateTechnicalSupportScreenContent(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
) {
    // The content colour comes from contentColorFor, resolved against the default snackbar
    // background, while the Surface keeps its default background.
    Surface (
        contentColor = contentColorFor(backgroundColor = SnackbarDefaults.backgroundColor),
        content = { TechnicalSupportRequestContent(navController, viewModel) }
    )
}
