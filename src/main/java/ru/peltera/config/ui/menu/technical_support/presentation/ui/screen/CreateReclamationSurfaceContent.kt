/*
 * Wraps the reclamation top bar in a Material Surface whose content color matches the snackbar
 * background.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

fun createReclamationSurfaceContent(navController: NavHostController, viewModel: TechnicalSupportViewModel): @Composable () -> Unit = {
    Surface(
        contentColor = contentColorFor(SnackbarDefaults.backgroundColor)
    ) {
        // createReclamationTopBar returns a composable lambda, so the trailing () invokes it here,
        // inside the Surface's content.
        createReclamationTopBar(navController, viewModel)()
    }
}
