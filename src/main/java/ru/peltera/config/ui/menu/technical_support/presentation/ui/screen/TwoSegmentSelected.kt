/*
 * Handles a segment tap. It first records the chosen label in the shared selection state, then
 * asks the view model to navigate to the screen that matches the label.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

class TwoSegmentSelected(
    private val viewModel: TechnicalSupportViewModel,
    private val selectedTwoSegment: MutableState<String>
): (String) -> Unit {
    override fun invoke(segment: String) {
        selectedTwoSegment.value = segment
        // Labels must match the list in HelpdeskAccountView exactly. Any other string only updates
        // the selection and does not navigate.
        if(segment == "Регистрация"){
            viewModel.navigateToRegistrationScreen()
        }
        if(segment=="Вход"){
            viewModel.navigateToAuthorizationScreen()
        }

    }
}
