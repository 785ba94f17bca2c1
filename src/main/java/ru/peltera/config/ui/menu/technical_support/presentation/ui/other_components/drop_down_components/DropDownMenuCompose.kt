/*
 * Shows a drop-down menu of six fixed support-issue choices and reports the chosen one through
 * onClick. The caller owns visibility: expanded decides whether the menu shows, and dismissal is
 * passed back as false through onDismissRequest. The highlighted choice is local remembered state,
 * set inside each item's click handler, so it resets only when the composable leaves composition.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.drop_down_components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

/**
 * The first item reports the caller's title rather than its own label, while the other five report
 * hard-coded strings; a caller comparing results must expect both kinds.
 */
@Composable
fun DropDownMenuCompose(
    title: String,
    expanded: Boolean,
    onDismissRequest: (Boolean) -> Unit,
    onClick: (String) -> Unit
) {
    // The index is 1-based and starts at 1, so the first item is highlighted before anything is
    // clicked. Each click writes a value from 1 to 6, and the change recomposes every item's
    // modifier.
    val selectedItemIndex = remember {
        mutableStateOf(1)
    }

    // Three weights map to three font files. Every Text here asks for Light, so only the light
    // file is used at present.
    val futuraPTLightFont = FontFamily(
        Font(
            R.font.futura_pt_light,
            FontWeight.Light
        ),
        Font(
            R.font.futura_pt_medium,
            FontWeight.Medium
        ),
        Font(
            R.font.futura_pt_book,
            FontWeight.Normal
        )
    )

    // Passed to clip on the menu's modifier, so the menu content is cut to 10 dp rounded corners.
    val cornerRadius = RoundedCornerShape(10.dp)

    // Dismissal always reports false, so the caller can store the value straight into its expanded
    // flag.
    DropdownMenu(
        modifier = Modifier.clip(cornerRadius),
        expanded = expanded,
        onDismissRequest = {
            onDismissRequest(false)
        }
    ) {
        // Items 1 to 5 set the index and then call onClick; item 6 does the same two steps in the
        // opposite order.
        DropdownMenuItem(
            onClick = {
                selectedItemIndex.value = 1
                onClick(title)
            },

            modifier =
            if (selectedItemIndex.value == 1)
                Modifier
                    .background(Color.Red)
                    .alpha(0.7f)
            else {
                // Unselected items get the bare Modifier, with no background and full opacity.
                Modifier
            },
        ) {
            // The label differs from the value reported on click, which is title.
            Text(
                text = "Код ошибки 7000",
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Light,
                fontFamily = futuraPTLightFont,
                style = TextStyle(fontSize = 14.sp)
            )
        }
        // Dividers sit only between items, so there are five for six items.
        Divider()
        // For items 2 to 6 the highlight test matches the number that the item's own handler
        // stores.
        DropdownMenuItem(
            onClick = {
                selectedItemIndex.value = 2
                onClick("Не подключается/не работает")
            },
            modifier =
            if (selectedItemIndex.value == 2)
                Modifier
                    .background(Color.Red)
                    .alpha(0.7f)
            else {
                Modifier
            },
        ) {
            Text(
                text = "Не подключается/не работает",
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Light,
                fontFamily = futuraPTLightFont,
                style = TextStyle(fontSize = 14.sp),
            )
        }
        Divider()
        // Highlighted items get a red background and then alpha 0.7. Because alpha comes after
        // background in the chain, it fades the item's content while the red background is drawn
        // at full strength.
        DropdownMenuItem(
            onClick = {
                selectedItemIndex.value = 3
                onClick("Не стабильные данные уровня")
            },

            modifier =
            if (selectedItemIndex.value == 3)
                Modifier
                    .background(Color.Red)
                    .alpha(0.7f)
            else {
                Modifier
            },
        ) {
            Text(
                text = "Не стабильные данные уровня",
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Light,
                fontFamily = futuraPTLightFont,
                style = TextStyle(fontSize = 14.sp),
            )
        }
        Divider()
        // The reported string here is the same text the item shows.
        DropdownMenuItem(
            onClick = {
                selectedItemIndex.value = 4
                onClick("Периодически отключается/перестают поступать данные")
            },

            modifier =
            if (selectedItemIndex.value == 4)
                Modifier
                    .background(Color.Red)
                    .alpha(0.7f)
            else {
                Modifier
            },
        ) {
            Text(
                text = "Периодически отключается/перестают поступать данные",
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Light,
                fontFamily = futuraPTLightFont,
                style = TextStyle(fontSize = 14.sp),
            )
        }
        Divider()
        // The reported string has no line break, but the shown label has one.
        DropdownMenuItem(
            onClick = {
                selectedItemIndex.value = 5
                onClick("Периодические скачки в максимальные показания")
            },

            modifier =
            if (selectedItemIndex.value == 5)
                Modifier
                    .background(Color.Red)
                    .alpha(0.7f)
            else {
                Modifier
            },
        ) {
            // No color is given, so this Text uses its default content color instead of
            // MaterialTheme.colors.secondary like items 1 to 4.
            Text(
                text = "Периодические скачки в максимальные\nпоказания",
                fontWeight = FontWeight.Light,
                fontFamily = futuraPTLightFont,
                style = TextStyle(fontSize = 14.sp),
            )
        }
        Divider()
        // Here onClick runs before the index is written to 6.
        DropdownMenuItem(
            onClick = {
                onClick("Периодические скачки в минимальные показания")
                selectedItemIndex.value = 6
            },

            modifier =
            if (selectedItemIndex.value == 6)
                Modifier
                    .background(Color.Red)
                    .alpha(0.7f)
            else {
                Modifier
            },
        ) {
            // The label has a space before its line break that the reported string lacks, so the
            // two texts don't match exactly.
            Text(
                text = "Периодические скачки в минимальные \nпоказания",
                fontWeight = FontWeight.Light,
                fontFamily = futuraPTLightFont,
                style = TextStyle(fontSize = 14.sp),
            )
        }
    }
}
