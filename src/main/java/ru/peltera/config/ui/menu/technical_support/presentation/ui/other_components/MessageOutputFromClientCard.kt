/*
 * Lays out one comment as a card. A header row puts the author at the start and the time at the
 * end. The body text comes next, then one row per attachment with a file icon and its file name.
 * All strings are shown exactly as passed in, with no formatting or trimming, and attachments
 * appear in list order.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.model.api_response.helpdesk.comments.Attachment

/**
 * One comment of a request: author and publication time, the text, then the names of the attached
 * files.
 */
@Composable
fun MessageOutputFromClientCard(
    userName: String,
    publishedAt: String,
    content: String,
    files: List<Attachment>
) {
    // Each weight maps to its own font file, so the Medium and Normal weights asked for below use
    // the medium and book files rather than a synthesized weight. The family is built again on
    // every recomposition.
    val family = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // The vertical 4dp padding sits outside the card, so cards stacked directly in a list end up
    // 8dp apart.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = MaterialTheme.colors.background,
        elevation = 1.dp
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // SpaceBetween pushes the name to the start and the time to the end. Neither text has
            // a line limit, so a long name wraps instead of being cut.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = userName,
                    color = MaterialTheme.colors.secondary,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = family)
                )
                Text(
                    text = publishedAt,
                    color = Color.LightGray,
                    style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = family)
                )
            }
            Text(
                text = content,
                color = MaterialTheme.colors.secondary,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = family)
            )
            // An empty list adds no rows. Each attachment adds one row, in list order, placed 4dp
            // below the previous item by the column's spacing.
            files.forEach { file ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is decorative and has no content description, because the file name
                    // beside it carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.ic_file),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = file.attachmentFileName,
                        modifier = Modifier.padding(start = 6.dp),
                        color = MaterialTheme.colors.secondaryVariant,
                        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = family)
                    )
                }
            }
        }
    }
}
