/*
 * Draws a header bar: a 50 dp row with a button at each edge and a bold title between them, above
 * a divider that shows only as a shadow. Taps on the left button are passed to the caller's
 * onClick, and neither button draws any content.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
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
fun TopBar(
    @StringRes titleId: Int,
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
    onClick: () -> Unit
) {
    // The font is registered as Bold, so the Bold weight in the TextStyle below picks this face.
    val textItem = FontFamily(
        Font(R.font.bank_gothik_bt_medium, FontWeight.Bold)
    )
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the two buttons to the row's edges and leaves the title between
        // them, centred only while both buttons are the same width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = {
                onClick.invoke()

            }, content = {
            })
            // The text is resolved through stringResource, so titleId must be a valid string
            // resource ID.
            Text(
                text = stringResource(titleId),
                color = MaterialTheme.colors.secondary,
                lineHeight = 112.sp,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = textItem
                )
            )

            // This button has an empty click handler and no content, but it takes the same slot
            // size as the left one, which keeps the title balanced.
            IconButton(onClick = {

            }, content = {
            })
        }
        // The colour is transparent, so only the 2 dp shadow shows as the line under the bar.
        TabRowDefaults.Divider(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(2.dp),
            color = Color.Transparent
        )


    }
}
