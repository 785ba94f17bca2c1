/*
 * Serves as a navigation-options block that clears the back stack up to the controller's root
 * graph.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.view_model

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class TopBarBackBtnNavigate(
    private val navController: NavHostController
): (NavOptionsBuilder) -> Unit{

    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(navController.graph.id){
            // Removes the graph entry itself too.
            inclusive = true
        }
    }
}
