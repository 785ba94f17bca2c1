/*
 * Renders the top bar of the main page for this BLE device: a 50 dp row with a back button, a bold
 * title from string resources and a settings button, followed by a shadowed transparent divider.
 * Both buttons call the supplied function first and only then act. The back button asks the router
 * to go to the previous screen. The settings button asks the view model to open the settings
 * fragment through the same router. So the caller's function runs before every navigation started
 * from this bar.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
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
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.router.IdTgMainRouterImpl
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

@Composable
fun TopBarNavigationView(
    router: IdTgMainRouterImpl,
    function: () -> Unit,
    viewModel: TgMainPageViewModel
) {
    // The font resource is registered under the Bold weight, so the title's FontWeight.Bold
    // selects this face instead of a synthesized bold.
    val family = FontFamily(Font(R.font.bank_gothik_bt_medium, FontWeight.Bold))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the back button to the start and the settings button to the end,
        // with the title between them. CenterVertically aligns all three within the 50 dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    color = MaterialTheme.colors.background
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // function is called before navigateToPreviousScreen, so its effects take place before
            // the screen changes.
            IconButton(
                onClick = {
                    function()
                    router.navigateToPreviousScreen()
                }) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "internalFilesIcon",
                    tint = MaterialTheme.colors.primaryVariant,
                    modifier = Modifier.size(40.dp)
                )
            }
            Text(
                text = stringResource(R.string.id_tag_ble),
                color = MaterialTheme.colors.secondary,
                lineHeight = 112.sp,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = family
                )
            )
            IconButton(
                onClick = {
                    function()
                    viewModel.openSettingsFragment(router)
                }) {
                Icon(
                    imageVector = Icons.Default.Settings,
                    contentDescription = "Open settings fragment",
                    tint = MaterialTheme.colors.primaryVariant,
                    modifier = Modifier.size(40.dp)
                )
            }
        }
        // With a transparent colour, the divider shows only through its 2 dp shadow, giving the
        // bar a soft lower edge.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = 2.dp),
            color = Color.Transparent
        )
    }
}
