/*
 * Builds the scrollable detail screen of one request from a response held in a MutableState. It
 * shows a column of labelled, tappable value rows, followed by the description and a comments
 * button. Because the state's value is read here, replacing the response redraws every row. The
 * private row helper swaps blank values for the caller's placeholder and builds its tap handler
 * from the text it shows, so the row and its snackbar show the same string.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.R
import ru.peltera.config.model.api_response.helpdesk.get_request_detail_info.GetRequestDetailInfoResponse
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunction
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Details of one request: topic, number, status, dates and description, and the button to its
 * comments. A tap on a value shows it in full in a snackbar; an empty value shows notAvailable.
 */
@Composable
fun DetailInfoAboutRequestScreenContent(
    paddingValues: PaddingValues,
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
    detailInfoAboutRequest: MutableState<GetRequestDetailInfoResponse>,
    notAvailable: String,
    scaffoldState: ScaffoldState,
    coroutineScope: CoroutineScope,
    route: String
) {
    val detail = detailInfoAboutRequest.value
    // The scaffold's padding is applied first, then the screen's own margins. verticalScroll comes
    // after both, so the scrolling area sits inside the margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        DetailInfoItem("Тема заявки", detail.title, notAvailable, coroutineScope, scaffoldState)
        // The id is turned into text first because the row accepts only strings.
        DetailInfoItem("Номер заявки", detail.id.toString(), notAvailable, coroutineScope, scaffoldState)
        // The status colour string is parsed with android.graphics.Color.parseColor, which accepts
        // forms such as #RRGGBB or #AARRGGBB. Any string it cannot read makes it throw during
        // composition.
        DetailInfoItem(
            "Статус", detail.status.name, notAvailable, coroutineScope, scaffoldState,
            Color(android.graphics.Color.parseColor(detail.status.color))
        )
        // Dates are shown exactly as the response holds them, with no parsing or formatting.
        DetailInfoItem("Создана", detail.created_at, notAvailable, coroutineScope, scaffoldState)
        DetailInfoItem("Срок выполнения", detail.deadline_at, notAvailable, coroutineScope, scaffoldState)
        DetailInfoAboutRequestScreenDescription(detailInfoAboutRequest)
        // The comments action is built during composition from the view model, the route, the
        // navigation controller and the state. It is then handed to the button as its click
        // handler.
        DefaultButton(
            R.string.comments,
            DetailInfoAboutRequestScreenCommentsAction(viewModel, route, navController, detailInfoAboutRequest)
        )
    }
}

@Composable
private fun DetailInfoItem(
    title: String,
    value: String,
    notAvailable: String,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    color: Color = MaterialTheme.colors.secondary
) {
    // ifBlank also replaces whitespace-only values, so "  " shows notAvailable. That placeholder
    // is also what a tap shows.
    val shown = value.ifBlank { notAvailable }
    // clickable comes before padding, so the padding counts as part of the touch area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = DetailInfoAboutRequestScreenShowSnackbarAction(coroutineScope, scaffoldState, shown))
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        TextFunction(title)
        // Limiting the text to one line with an ellipsis keeps every row the same height, so the
        // full value is reachable only by tapping.
        Text(
            text = shown,
            modifier = Modifier.padding(start = 14.dp),
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(
                    Font(R.font.futura_pt_light, FontWeight.Light),
                    Font(R.font.futura_pt_medium, FontWeight.Medium),
                    Font(R.font.futura_pt_book, FontWeight.Normal)
                )
            )
        )
    }
}
