/*
 * Builds the composable top bar for the create-request screen, titled by create_request_title and
 * wired to the back handler that navigates and then clears attachments.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * The back handler is created again each time this composable body runs.
 */
fun createReclamationTopBar(navController: NavHostController, viewModel: TechnicalSupportViewModel): @Composable () -> Unit =  {
    TopBar(
        R.string.create_request_title,
        navController,
        viewModel = viewModel,
        onClick = createReclamationBackClick(viewModel = viewModel, navController = navController)
    )
}
