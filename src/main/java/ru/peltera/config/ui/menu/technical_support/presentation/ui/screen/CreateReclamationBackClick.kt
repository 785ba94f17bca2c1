/*
 * Builds the back-button handler for the reclamation form: navigation goes through the view model
 * first, then every attached item is removed by its URI.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.navigation.NavHostController

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

fun createReclamationBackClick(
    viewModel: TechnicalSupportViewModel,
    navController: NavHostController
): () -> Unit = {
    viewModel.topBarBackBtn(navController, "reclamation")
    viewModel.myList.value.forEach {
        viewModel.removeItem(it.uri)
    }
}
