/*
 * Draws one row per picked attachment and lets the user remove it; the file also has a helper that
 * checks whether an intent has a handler. The row chooses between a thumbnail and a generic icon
 * based on the file's path. It shows the last path segment as the name, and removal goes through
 * the view model, keyed by the file's uri.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import coil.compose.rememberAsyncImagePainter

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunction
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * One picked file of a new request: a preview for pictures, otherwise a file icon, then the name
 * and a button that drops the file from the view model's list.
 */
@Composable
fun Attachment(
    metaData: TechnicalSupportViewModel.MetaData,
    viewModel: TechnicalSupportViewModel,
    navController: NavHostController
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the preview and the name all the width left after the close button, so
        // a long name cannot push the button off the row.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isImage(metaData.fullPath)) {
                // The preview is loaded asynchronously from the uri, not from the path. Crop fills
                // the 48dp square and cuts off whatever overflows.
                Image(
                    painter = rememberAsyncImagePainter(metaData.uri),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_file),
                    contentDescription = "Файл",
                    modifier = Modifier.size(48.dp),
                    tint = Color.Unspecified
                )
            }
            // Only the part after the last slash is shown, so /storage/docs/report.pdf becomes
            // report.pdf. A path with no slash is shown whole.
            TextFunction(metaData.fullPath.substringAfterLast('/'))
        }
        Box {
            // Removal is keyed by the uri, not by the path.
            IconButton(onClick = { viewModel.removeItem(metaData.uri) }) {
                CloseIconContent()
            }
        }
    }
}

/**
 * True when some activity on the device can handle the intent.
 */
fun isIntentAvailable(intent: Intent, context: Context): Boolean =
    context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
