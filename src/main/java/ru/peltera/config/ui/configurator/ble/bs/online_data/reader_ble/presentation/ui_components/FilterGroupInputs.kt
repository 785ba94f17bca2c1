/*
 * Draws one iBeacon filter group as a card with a major input and a minor input side by side. Each
 * input is a FilterGroupField: a title with a help icon that calls onDetail, above a text input
 * that checks its text against beaconNumberRegex and reports the result through onError.
 * FilterGroupComponent holds no state of its own and only routes the caller's values and callbacks
 * into the two fields. The caller therefore owns both texts and must feed every change back as
 * major and minor.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

/** iBeacon major or minor: 0 to 65535, or empty. */
private val beaconNumberRegex = Regex("^(?:[0-9]{1,4}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]|6553[0-5])?$")

@Composable
private fun FilterGroupField(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    onDetail: () -> Unit,
    onError: (Boolean) -> Unit,
    modifier: Modifier
) {
    val focusManager = LocalFocusManager.current
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextWithStringTypeComponent(title = title, size = 14)
            IconButton(onClick = onDetail) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_question_mark),
                    contentDescription = "drawable_icons",
                    modifier = Modifier.size(18.dp)
                )
            }
        }
        // The regex accepts 0 to 65535 or an empty text. For example, "65535" matches the
        // 6553[0-5] branch, "65536" matches no branch, and "0123" passes through the
        // one-to-four-digit branch.
        TextInputForValueComponent(
            focusManager = focusManager,
            value = value,
            regex = beaconNumberRegex,
            onErrorChanged = onError,
            onValueChange = onValueChange,
            placeholder = "0 - 65535"
        )
    }
}

/**
 * One beacon filter group: a major and a minor field side by side, each with a help icon. The
 * checks of the fields go to [onErrorMajor] and [onErrorMinor].
 */
@Composable
internal fun FilterGroupComponent(
    minor: String,
    major: String,
    onMajorChange: (String) -> Unit,
    onMinorChange: (String) -> Unit,
    onMajorDetail: () -> Unit,
    onMinorDetail: () -> Unit,
    onErrorMajor: (Boolean) -> Unit,
    onErrorMinor: (Boolean) -> Unit
) {
    Card(shape = RoundedCornerShape(22.6.dp), backgroundColor = MaterialTheme.colors.background) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Major is the left field even though the parameter list puts minor first, so callers
            // should pass named arguments. With the 8dp spacer, the two weight-1f fields get equal
            // widths.
            FilterGroupField(
                title = "Major",
                value = major,
                onValueChange = onMajorChange,
                onDetail = onMajorDetail,
                onError = remember(onErrorMajor) { IsErrorMajorChange(onErrorMajor) },
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Both error wrappers are remembered per callback, so each is rebuilt only when the
            // caller passes a new onErrorMajor or onErrorMinor.
            FilterGroupField(
                title = "Minor",
                value = minor,
                onValueChange = onMinorChange,
                onDetail = onMinorDetail,
                onError = remember(onErrorMinor) { IsErrorMinorChange(onErrorMinor) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
