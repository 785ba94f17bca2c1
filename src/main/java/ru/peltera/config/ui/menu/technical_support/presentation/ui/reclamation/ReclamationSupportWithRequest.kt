/*
 * Shows the reclamation-type support requests held by the view model as a list of cards, with a
 * floating button that opens the reclamation creation screen. A two-item segmented control
 * switches between requests whose status is opened and all of them. The request list is copied
 * into local Compose state and kept current by a LiveData observer that lives as long as this
 * composition. Choosing a segment or receiving new data triggers recomposition, and the list is
 * filtered again from scratch.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.reclamation

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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

@Composable
fun ReclamationSupportWithRequest(navController: NavHostController, viewModel: TechnicalSupportViewModel) {

    // These labels are shown in the control and also compared literally at the active-filter check
    // below, so the two must stay identical or the active filter never applies.
    val list = remember { listOf("Активные", "Все") }

    var selectedTwoSegment by remember { mutableStateOf(list.first()) }

    // The initial value is read with !!, so the LiveData must already hold a list before this
    // screen first composes, or composition throws.
    val requests = remember { mutableStateOf(viewModel.liveDataRequestList.value!!) }

    // Keyed on viewModel, so a different view model disposes the old observer and registers a new
    // one. onDispose removes it when the screen leaves composition, because observeForever is not
    // tied to any lifecycle.
    DisposableEffect(viewModel) {
        // The observer ignores its argument and rereads the LiveData value, again with !!, so a
        // posted null throws here.
        val observer = Observer<Any?> {
            requests.value = viewModel.liveDataRequestList.value!!
        }
        viewModel.liveDataRequestList.observeForever(observer)
        onDispose { viewModel.liveDataRequestList.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SegmentedControl(
                items = list,
                selectedItem = selectedTwoSegment,
                onItemSelection = { selectedTwoSegment = it },
            ) {
                // Runs for each label the control draws, logging the currently selected label
                // rather than the label being drawn.
                Log.e("HHH_0", selectedTwoSegment)
                SegmentText(text = it)
            }
        }

        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)) {

            // All matching cards sit inside one lazy item. For example, with 3 reclamations of
            // which 2 are opened, "Активные" shows 2 cards and "Все" shows 3.
            item {
                if (selectedTwoSegment == "Активные") {
                    for (i in requests.value.indices) {
                        // Both the status code "opened" and the type code "Reclamation" must
                        // match; requests of other types never appear in either tab.
                        if (requests.value[i].status.code == "opened" && requests.value[i].type.code == "Reclamation") {

                            val titleTask: String = requests.value[i].title
                            val statusName = requests.value[i].status.name
                            val statusColor = requests.value[i].status.color
                            val requestId = requests.value[i].id

                            ReclamationSupportRequestCard(
                                navController = navController,
                                viewModel = viewModel,
                                id = requestId,
                                statusName = statusName,
                                statusColor = statusColor,
                                descriptionTask = titleTask,
                            )

                        }
                    }
                } else {
                    for (i in requests.value.indices) {
                        if (requests.value[i].type.code == "Reclamation") {

                            val titleTask: String = requests.value[i].title
                            val statusName = requests.value[i].status.name
                            val statusColor = requests.value[i].status.color
                            val requestId = requests.value[i].id

                            ReclamationSupportRequestCard(
                                navController = navController,
                                viewModel = viewModel,
                                id = requestId,
                                statusName = statusName,
                                statusColor = statusColor,
                                descriptionTask = titleTask,
                            )

                        }
                    }
                }
            }

        }

    }

    // Fills the available size and aligns bottom-end, which places the button 24dp from the end
    // edge and 36dp from the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 24.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ) {

        // Navigates by the route string that the Screen entry holds.
        AddSupportRequestButton(
            onClick = { navController.navigate(Screen.CreateReclamationRequestScreen.screenName) },
            imageResource = R.drawable.baseline_add
        )

    }

}
