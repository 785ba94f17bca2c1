package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Top bar of the new-request screen. Going back returns to the request list and drops every
 * picked file, like the reclamation's top bar.
 */
@Composable
fun TechnicalSupportRequestContent(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
) {
    TopBar(R.string.create_request_title, navController, viewModel) {
        viewModel.topBarBackBtn(navController, "technical_support")
        viewModel.myList.value.forEach { viewModel.removeItem(it.uri) }
    }
}
