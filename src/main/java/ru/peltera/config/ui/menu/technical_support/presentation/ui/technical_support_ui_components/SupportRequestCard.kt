/*
 * Renders one technical-support request as a rounded, shadowed card showing its topic, its number
 * and a coloured status, followed by a 12 dp gap. The caller supplies every display value
 * ready-made, and the card keeps no state of its own. A tap passes the navigation controller, the
 * request number and a fixed string to TechnicalSupportViewModel.onRequestOpenClick. The status
 * colour arrives as text and is parsed on each composition.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.technical_support_ui_components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun SupportRequestCard(
    navController: NavHostController,
    topic: String,
    status: String,
    numberRequest: Int,
    color: String,
    viewModel: TechnicalSupportViewModel
) {
    // Maps each weight to its Futura PT resource, so a TextStyle's fontWeight selects the matching
    // file; every text below asks for Medium, which resolves to futura_pt_medium.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, weight = FontWeight.Light),
        Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
        Font(R.font.futura_pt_book, weight = FontWeight.Normal)
    )
    // This radius shapes the Card itself; the shadow and clip modifiers below repeat the same 16
    // dp radius so that all three outlines coincide.
    val shape = RoundedCornerShape(16.dp)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here: clip comes before clickable, so the touch ripple stays
        // inside the rounded corners, and the 1 dp padding before clickable shrinks the tappable
        // area by 1 dp on each side.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(1.dp, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp))
                .padding(1.dp)
                .clickable {
                    // numberRequest tells the view model which request to open, while the third
                    // argument is a string literal that is the same for every card.
                    viewModel.onRequestOpenClick(navController, numberRequest, "technical_support")
                },
            shape = shape,
            backgroundColor = MaterialTheme.colors.background

        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Тема заявки",
                    color = Color.LightGray,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily
                    )
                )

                Text(
                    text = topic,
                    color = Color.Black,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily
                    )
                )

                Divider(
                    modifier = Modifier.fillMaxWidth()
                )

                Text(
                    text = "Номер заявки",
                    color = Color.LightGray,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily
                    )
                )

                // SpaceBetween keeps the request number at the left edge and pushes the status to
                // the right edge of the card's content.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = numberRequest.toString(),
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamily
                        )
                    )

                    // The color argument must be a form that parseColor accepts, such as "#RRGGBB"
                    // or "#AARRGGBB" (for example "#FF8800" with full alpha); any other string
                    // makes it throw IllegalArgumentException during composition.
                    Text(
                        text = status,
                        color = Color(android.graphics.Color.parseColor(color)),
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamily
                        )
                    )
                }
            }
        }
    }

    // The Spacer is emitted as a sibling of the Row, not inside it, so when cards are stacked in a
    // Column each one is followed by a 12 dp gap.
    Spacer(
        modifier = Modifier
            .height(12.dp)
            .fillMaxWidth()
    )
}
