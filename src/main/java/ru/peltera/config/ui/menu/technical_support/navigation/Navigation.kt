package ru.peltera.config.ui.menu.technical_support.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.CommentsWithRequestScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.CreateReclamationRequest
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.CreateTechnicalSupportScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.DetailInfoAboutRequestScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.HelpdeskAccountPasswordPasswordSettingsScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.HelpdeskAccountPersonalDataSettingsScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.HelpdeskAccountView
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.MenuSelectGridItemsScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.ProfileScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.ReclamationScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.screen.TechnicalSupportScreen
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * The technical-support screens, starting at the support-channel grid. Routes with arguments
 * take them as path segments, as [Screen.withArgs] builds them.
 */
@Composable
fun Navigation(navController: NavHostController, viewModel: TechnicalSupportViewModel) {
    NavHost(navController = navController, startDestination = Screen.Menu.screenName) {
        composable(Screen.Menu.screenName) {
            MenuSelectGridItemsScreen(navController, viewModel)
        }
        composable(Screen.HelpdeskAccount.screenName) {
            HelpdeskAccountView(navController, viewModel)
        }
        composable(Screen.Profile.screenName) {
            ProfileScreen(navController, viewModel)
        }
        composable(
            Screen.HelpdeskAccountPersonalDataSettings.screenName +
                    "/{name}/{surname}/{phoneNumber}/{email}/{login}/{companyName}/{country}"
        ) { entry ->
            val arguments = entry.arguments
            HelpdeskAccountPersonalDataSettingsScreen(
                navController,
                viewModel,
                name = arguments?.getString("name"),
                surname = arguments?.getString("surname"),
                phoneNumber = arguments?.getString("phoneNumber"),
                email = arguments?.getString("email"),
                login = arguments?.getString("login"),
                companyName = arguments?.getString("companyName"),
                country = arguments?.getString("country")
            )
        }
        composable(Screen.HelpdeskAccountPasswordPasswordSettingsScreen.screenName) {
            HelpdeskAccountPasswordPasswordSettingsScreen(navController, viewModel)
        }
        composable(Screen.TechnicalSupportScreen.screenName) {
            TechnicalSupportScreen(navController, viewModel)
        }
        composable(Screen.CreateTechnicalSupportRequestScreen.screenName) {
            CreateTechnicalSupportScreen(navController, viewModel)
        }
        composable(Screen.ReclamationScreen.screenName) {
            ReclamationScreen(navController, viewModel)
        }
        composable(Screen.CreateReclamationRequestScreen.screenName) {
            CreateReclamationRequest(navController, viewModel)
        }
        composable(Screen.DetailInfoAboutRequestScreen.screenName + "/{route}") { entry ->
            DetailInfoAboutRequestScreen(
                navController,
                viewModel,
                route = entry.arguments?.getString("route") ?: Screen.TechnicalSupportScreen.screenName
            )
        }
        composable(Screen.CommentsWithRequestScreen.screenName + "/{route}/{issueId}") { entry ->
            CommentsWithRequestScreen(
                navController,
                viewModel,
                route = entry.arguments?.getString("route") ?: Screen.TechnicalSupportScreen.screenName,
                issueId = entry.arguments?.getString("issueId") ?: ""
            )
        }
    }
}
