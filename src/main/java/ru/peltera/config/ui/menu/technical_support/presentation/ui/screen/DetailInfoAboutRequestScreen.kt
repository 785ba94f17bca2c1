/*
 * Shows the details of one technical support request as a Compose screen. Local state starts from
 * the view model's detail LiveData and is re-read from it each time the request list LiveData
 * emits, so the details follow list updates while the screen is composed. A Scaffold wraps a top
 * bar, whose back action goes through the view model with the given route, and the body is handed
 * to DetailInfoAboutRequestScreenContent.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun DetailInfoAboutRequestScreen(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
    route: String
) {
    val scope = rememberCoroutineScope()
    // The same scaffold state backs the SnackbarHost and is passed to the content together with
    // the coroutine scope, so the content can show snackbars.
    val scaffoldState = rememberScaffoldState()
    val notAvailable = stringResource(R.string.ne_dostupno)


    // remember keeps this state across recompositions. The !! throws if the detail LiveData has no
    // value at first composition, so it must be set before this screen is shown.
    val detailInfoAboutRequest = remember { mutableStateOf(viewModel.liveDataDetailInfoRequest.value!!) }

    // Refresh the shown details whenever the request list changes
    DisposableEffect(viewModel) {
        // The emitted list value is ignored. The observer only signals a change, and the details
        // are re-read from the detail LiveData, again with !!.
        val observer = Observer<Any?> {
            detailInfoAboutRequest.value = viewModel.liveDataDetailInfoRequest.value!!
        }
        // observeForever is not bound to a lifecycle, so the removal in onDispose is the only
        // thing that stops this observer. Keying the effect on viewModel registers it again if the
        // view model instance changes.
        viewModel.liveDataRequestList.observeForever(observer)
        onDispose { viewModel.liveDataRequestList.removeObserver(observer) }
    }

    OurAppTheme() {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            snackbarHost = { SnackbarHost(it) },
            scaffoldState = scaffoldState,
            topBar = {
                Surface(
                    contentColor = contentColorFor(SnackbarDefaults.backgroundColor),
                    ) {
                    TopBar(
                        titleId = R.string.information_about_request,
                        navController = navController,
                        viewModel = viewModel,
                        onClick = {
                            viewModel.topBarBackBtn(
                                navController = navController,
                                route = route)
                        }
                    )
                }
            },
            content = {
                DetailInfoAboutRequestScreenContent(
                    paddingValues = it,
                    navController = navController,
                    viewModel = viewModel,
                    detailInfoAboutRequest = detailInfoAboutRequest,
                    notAvailable = notAvailable,
                    scaffoldState = scaffoldState,
                    coroutineScope = scope,
                    route = route
                )
            }
        )
    }
}
