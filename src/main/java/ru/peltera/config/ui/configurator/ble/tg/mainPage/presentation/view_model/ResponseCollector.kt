/*
 * Collects repository responses and maps them onto the view model's screen-state flow. Init and
 * MainScreenContent both emit the main-screen content state. DialogAfterCommand emits a dialog
 * carrying the response's tittle. VeryImportantData and any other response emit nothing.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import kotlinx.coroutines.flow.FlowCollector

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal class ResponseCollector(private val viewModel: TgMainPageViewModel) :
    FlowCollector<RepoExampleResponse> {

    override suspend fun emit(value: RepoExampleResponse) {
        when(value) {
            is RepoExampleResponse.Init -> viewModel._state.emit(UiScreenState.MainScreenContent)
            is RepoExampleResponse.DialogAfterCommand -> viewModel._state.emit(UiScreenState.DialogAfterCommand(value.tittle))
            is RepoExampleResponse.MainScreenContent -> viewModel._state.emit(UiScreenState.MainScreenContent)
            is RepoExampleResponse.VeryImportantData -> value.name
            else -> {}
        }
    }
}
