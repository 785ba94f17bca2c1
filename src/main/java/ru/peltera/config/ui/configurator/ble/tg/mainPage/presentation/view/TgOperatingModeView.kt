/*
 * Shows four beacon advertising modes as a tappable list with a check mark on the chosen one, plus
 * a bottom button that sends the choice to TgMainPageViewModel. The incoming mode index seeds the
 * selection, and a tap on a row replaces it. While the checked row is drawn, its position 0..3 is
 * copied into positionMode. The button passes that number to setOperatingMode, so the view model
 * receives only the index and never the label text.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

@Composable
fun TgOperatingModeView(mode: Int?, viewModel: TgMainPageViewModel) {

    // Holds the label text of the checked row, not its index. It starts empty, so no row shows a
    // check mark until the mode effect or a tap fills it.
    var selectedMode by remember { mutableStateOf("") }
    // Index sent by the button. It is written only while the checked row is composed, so with no
    // selection it keeps 0, and a press then sends 0, the index the mode effect maps to the
    // iBeacon label.
    var positionMode by remember { mutableStateOf(0) }

    // These labels are resolved on every composition and double as selection keys. Each row
    // compares its own label with selectedMode, so the check mark follows text equality rather
    // than position.
    val iBeacon = stringResource(R.string.i_beacon)
    val eddystoneUid = stringResource(R.string.eddystone_uid)
    val eddystoneUrl = stringResource(R.string.eddystone_url)
    val combined = stringResource(R.string.combined)

    // Maps the device's mode index onto a row label. This runs only when mode changes, so a
    // recomposition keeps the row the user tapped. A null mode or a value outside 0..3 leaves the
    // current selection unchanged.
    LaunchedEffect(mode) {
        when (mode) {
            0 -> selectedMode = iBeacon
            1 -> selectedMode = eddystoneUid
            2 -> selectedMode = eddystoneUrl
            3 -> selectedMode = combined
        }
    }

    // Declares light, medium and book weights of one family. The rows only ask for Normal, which
    // resolves to the book font file.
    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // SpaceBetween places the list at the top and the button row at the bottom of the available
    // height, leaving any spare space between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // All four rows and their dividers sit in a single item, so the list treats them as one
        // block and scrolls only when that block is taller than the space it gets.
        LazyColumn(Modifier.fillMaxWidth(1f)) {
            item {
                // Each row is 86 dp tall with 24 dp side padding. A tap anywhere on the row, not
                // only on the label, makes its label the selection and recomposes the list.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(86.dp)
                        .padding(horizontal = 24.dp)
                        .focusable()
                        .clickable { selectedMode = iBeacon },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = iBeacon,
                        style = TextStyle(
                            color = MaterialTheme.colors.secondary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = futuraSansFamily
                        )
                    )
                    // Writing positionMode here ties the index to whichever row is drawn with the
                    // check mark. For example, if the device reports 2, the effect stores the
                    // Eddystone URL label, so this test and the second row's test are false, and
                    // the third row's test sets positionMode to 2.
                    if (iBeacon == selectedMode) {
                        positionMode = 0
                        Image(
                            painter = painterResource(id = R.drawable.ic_check_mark_new),
                            contentDescription = "Group",
                            modifier = Modifier.size(26.dp)
                        )
                    }
                }
                // Dividers appear only between rows, so three are drawn in total and none follows
                // the last row.
                Divider(
                    Modifier.padding(horizontal = 24.dp),
                    color = MaterialTheme.colors.secondary,
                    thickness = 1.dp,
                    startIndent = 1.dp
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(86.dp)
                        .padding(horizontal = 24.dp)
                        .focusable()
                        .clickable { selectedMode = eddystoneUid },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = eddystoneUid,
                        style = TextStyle(
                            color = MaterialTheme.colors.secondary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = futuraSansFamily
                        )
                    )
                    if (eddystoneUid == selectedMode) {
                        positionMode = 1
                        Image(
                            painter = painterResource(id = R.drawable.ic_check_mark_new),
                            contentDescription = "Group",
                            modifier = Modifier.size(26.dp)
                        )
                    }
                }
                Divider(
                    Modifier.padding(horizontal = 24.dp),
                    color = MaterialTheme.colors.secondary,
                    thickness = 1.dp,
                    startIndent = 1.dp
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(86.dp)
                        .padding(horizontal = 24.dp)
                        .focusable()
                        .clickable { selectedMode = eddystoneUrl },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = eddystoneUrl,
                        style = TextStyle(
                            color = MaterialTheme.colors.secondary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = futuraSansFamily
                        )
                    )
                    if (eddystoneUrl == selectedMode) {
                        positionMode = 2
                        Image(
                            painter = painterResource(id = R.drawable.ic_check_mark_new),
                            contentDescription = "Group",
                            modifier = Modifier.size(26.dp)
                        )
                    }
                }
                Divider(
                    Modifier.padding(horizontal = 24.dp),
                    color = MaterialTheme.colors.secondary,
                    thickness = 1.dp,
                    startIndent = 1.dp
                )
                // Uses the same layout as the rows above, except that its label is set at 17 sp
                // instead of 18 sp.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(86.dp)
                        .padding(horizontal = 24.dp)
                        .focusable()
                        .clickable { selectedMode = combined },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = combined,
                        style = TextStyle(
                            color = MaterialTheme.colors.secondary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = futuraSansFamily
                        )
                    )
                    if (combined == selectedMode) {
                        // Index 3 matches the value the mode effect maps to this label, so a mode
                        // reported by the device comes back unchanged if the user presses the
                        // button without tapping another row.
                        positionMode = 3
                        Image(
                            painter = painterResource(id = R.drawable.ic_check_mark_new),
                            contentDescription = "Group",
                            modifier = Modifier.size(26.dp)
                        )
                    }
                }
            }
        }
        // The 24 dp bottom padding keeps the full-width button clear of the lower edge of the
        // screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = { viewModel.setOperatingMode(positionMode) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                content = {

                })
        }
    }

}
