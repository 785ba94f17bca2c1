/*
 * Shows the technical support screen: a two-option segmented control, a list of support requests
 * and an add button that opens the request-creation screen. The request list is copied from the
 * view model's LiveData into Compose state, and an observer updates that state while the
 * composable stays in composition. The chosen segment is kept in remembered state and decides
 * whether opened requests or all requests of type "Support" become cards. The button column is
 * emitted after the list column, fills the same size and places its content at the bottom end.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.technical_support_ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.navigation.Screen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.AddSupportRequestButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components.SegmentText
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components.SegmentedControl
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Composable lambda that passes a segment's name to SegmentText to draw its label.
 */
internal val segmentLabel =  @Composable { segmentName: String ->
    SegmentText(segmentName)
}

@Composable
fun TechnicalSupportWithRequest(
    navController: NavHostController, viewModel: TechnicalSupportViewModel
) {
    // The first label is the default selection, and the filter below compares against the literal
    // "Активные", so renaming it means changing both places.
    val list =
        remember { listOf("Активные", "Все") }

    val selectedTwoSegment = remember { mutableStateOf(list.first()) }
    // Precondition: liveDataRequestList must already hold a value at first composition, because
    // the !! throws on null.
    val functionsCharacteristicsArray =
        remember { mutableStateOf(viewModel.liveDataRequestList.value!!) }
    // Keep the shown request list in sync with the view model
    DisposableEffect(viewModel) {
        // The emitted value is ignored and the LiveData is read again, and assigning the new list
        // to the state triggers recomposition.
        val observer = Observer<Any?> {
            functionsCharacteristicsArray.value =
                viewModel.liveDataRequestList.value!!
        }
        // observeForever is not tied to a lifecycle, so only the onDispose removal stops the
        // observer from outliving the screen; keying on viewModel swaps the observer when the view
        // model changes.
        viewModel.liveDataRequestList.observeForever(observer)
        onDispose { viewModel.liveDataRequestList.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
            ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.5f)
                .padding(
                    top = 24.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Receives the labels, the current selection, a callback that stores the new choice
            // and a slot that draws each label as Text.
            SegmentedControl(
                list,
                selectedTwoSegment.value,
                { selectedTwoSegment.value = it }
            ) {
                Text(text = it)
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)) {
            // A single lazy item holds every card, so all matching cards are composed together
            // rather than one by one.
            item {
                // Example: for requests (opened, Support), (closed, Support) and (opened, other
                // type), "Активные" shows 1 card and "Все" shows 2.
                if (selectedTwoSegment.value == "Активные") {
                    for (i in 0 until functionsCharacteristicsArray.value.size) {
                        if (functionsCharacteristicsArray.value[i].status.code == "opened" && functionsCharacteristicsArray.value[i].type.code == "Support") {
                            SupportRequestCard(
                                navController,
                                functionsCharacteristicsArray.value[i].title,
                                functionsCharacteristicsArray.value[i].status.name,
                                functionsCharacteristicsArray.value[i].id,
                                functionsCharacteristicsArray.value[i].status.color,
                                viewModel
                            )
                        }
                    }
                } else {
                    for (i in 0 until functionsCharacteristicsArray.value.size) {
                        if (functionsCharacteristicsArray.value[i].type.code == "Support") {
                            SupportRequestCard(
                                navController,
                                functionsCharacteristicsArray.value[i].title,
                                functionsCharacteristicsArray.value[i].status.name,
                                functionsCharacteristicsArray.value[i].id,
                                functionsCharacteristicsArray.value[i].status.color,
                                viewModel
                            )
                        }
                    }
                }
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 24.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ) {
        // Navigates by the route string held in the creation screen's screenName.
        AddSupportRequestButton(
            onClick = {
                navController.navigate(Screen.CreateTechnicalSupportRequestScreen.screenName)
            },
            imageResource = R.drawable.baseline_add
        )
    }
}
