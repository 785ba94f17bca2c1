/*
 * Renders one clickable card for a reclamation support request, showing its description, its
 * numeric id and a status label tinted by a color string. Tapping the card hands the navigation
 * controller and the id to the view model's onRequestOpenClick, so where the tap leads is decided
 * there, not here. The card holds no state of its own; every shown value comes in as a parameter.
 * A 12dp spacer is emitted after the card so that consecutive cards placed by the caller are kept
 * apart.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.reclamation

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

/**
 * The id is both printed as the request number and sent with the click, so the number the user
 * sees is the one that gets opened. statusColor is parsed on every composition, and
 * descriptionTask is shown as is, with no line limit.
 */
@Composable
fun ReclamationSupportRequestCard(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
    id:Int,
    statusName:String,
    statusColor:String,
    descriptionTask:String
) {
    // The family is rebuilt on each recomposition and maps three weights to three font files.
    // Every Text in this card asks for FontWeight.Medium, so all of them resolve to
    // futura_pt_medium.
    val family = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here: the shadow is drawn before the clip, so it stays visible
        // around the rounded edge, and clickable comes after clip and padding, so the touch ripple
        // is bounded by the rounded shape inset by 1dp. The fixed 108dp height does not grow with
        // the text.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(108.dp)
                .shadow(1.dp, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp))
                .padding(1.dp)
                .clickable {
                    // The literal "reclamation" tells onRequestOpenClick which kind of request
                    // id belongs to. It must match the type this card lists.
                    viewModel.onRequestOpenClick(
                        navController,
                        id,
                        "reclamation"
                    )
                },
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.background
        ) {
            // SpaceBetween spreads the five children over the 92dp left after the 8dp top and
            // bottom padding. Because that height is fixed, a description that wraps onto extra
            // lines pushes the lower rows beyond the card.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The light gray 12sp captions mark what each black 18sp value beneath them means.
                Text(
                    "Описание заявки",
                    color = Color.LightGray,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = family
                    )
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        descriptionTask,
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = family
                        )
                    )
                }

                // The divider separates the description block from the request number block.
                Divider(modifier = Modifier.fillMaxWidth())

                Text(
                    "Номер заявки",
                    color = Color.LightGray,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = family
                    )
                )

                // SpaceBetween pins the request number to the start edge and the status name to
                // the end edge, so a row such as id 1024 with its status sits at opposite sides of
                // the card.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        id.toString(),
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = family
                        )
                    )

                    // parseColor accepts "#RRGGBB" or "#AARRGGBB" (e.g. "#FF0000" is opaque red)
                    // and a few color names. Any other string throws IllegalArgumentException
                    // during composition, so statusColor must already be in one of those forms.
                    Text(
                        statusName,
                        color = Color(android.graphics.Color.parseColor(statusColor)),
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = family
                        )
                    )
                }
            }
        }
    }
    // The spacer is a sibling of the Row, not part of the card. It only adds vertical space when
    // the caller lays out this composable inside a column-like container.
    Spacer(
        modifier = Modifier
            .height(12.dp)
            .fillMaxWidth()
    )
}
