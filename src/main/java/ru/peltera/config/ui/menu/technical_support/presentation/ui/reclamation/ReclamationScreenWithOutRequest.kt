/*
 * Shows the empty reclamation list as a centred message, plus an add button in the bottom-end
 * corner that navigates to the reclamation creation route.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.reclamation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.navigation.Screen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.AddSupportRequestButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Empty state of the reclamation list: a note that there are no reclamations yet and the button
 * that opens a new reclamation.
 */
@Composable
fun ReclamationScreenWithOutRequest(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
) {
    // Both columns fill the whole available size. This one centres the message both ways, and the
    // second one only positions the button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFunctionsMedium("У вас пока нет рекламаций", 0)
    }
    // The end and bottom padding place the button 24dp from the end edge and 36dp from the bottom
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 24.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ) {
        // The tap navigates by the route string of CreateReclamationRequestScreen, and nothing is
        // reset or checked first.
        AddSupportRequestButton(
            onClick = {
                navController.navigate(Screen.CreateReclamationRequestScreen.screenName)
            },
            imageResource = R.drawable.baseline_add
        )
    }
}
