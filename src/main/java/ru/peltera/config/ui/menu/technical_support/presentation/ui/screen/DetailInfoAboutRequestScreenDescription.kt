/*
 * Draws the description block of a help-desk request: a section title, then the request's
 * description in Futura PT, indented under the title. Because the text is read from state.value
 * during composition, replacing the state's value redraws the block with the new description.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.model.api_response.helpdesk.get_request_detail_info.GetRequestDetailInfoResponse
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunction

@Composable
fun DetailInfoAboutRequestScreenDescription(
    state: MutableState<GetRequestDetailInfoResponse>
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        TextFunction(title = "Описание заявки")
        // The family maps three weights to font resources; the Text below asks for Medium, so it
        // is drawn with futura_pt_medium.
        val descriptionFontFamily = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )
        // With maxLines set to 1, a description longer than one line is cut off at the end of that
        // line; the 14 dp start padding sets it in from the title.
        Text(
            style = TextStyle(fontSize = 16.sp),
            text = state.value.description,
            modifier = Modifier.padding(start = 14.dp),
            color = MaterialTheme.colors.secondary,
            fontWeight = FontWeight.Medium,
            fontFamily = descriptionFontFamily,
            lineHeight = 18.sp,
            maxLines = 1,

            )
    }
}
