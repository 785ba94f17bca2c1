/*
 * A callable that asks the view model to load comments for the request held in the shared state,
 * passing the route and navigation controller along.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import ru.peltera.config.model.api_response.helpdesk.get_request_detail_info.GetRequestDetailInfoResponse
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

class DetailInfoAboutRequestScreenCommentsAction(
    private val viewModel: TechnicalSupportViewModel,
    private val route: String,
    private val navController: NavHostController,
    private val state: MutableState<GetRequestDetailInfoResponse>
) : () -> Unit {
    override fun invoke() {
        // The id is read each time the action runs, not when it is built, so it follows the
        // current state.
        viewModel.getComments(route, navController, state.value.id.toString())
    }

}
