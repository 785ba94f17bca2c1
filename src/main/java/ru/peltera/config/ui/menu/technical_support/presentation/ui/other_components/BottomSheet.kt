/*
 * Shows a modal bottom sheet with two tappable rows, Media and Files, each of which opens a system
 * picker. BottomSheet only wraps CountryList in a ModalBottomSheet and passes dismissal on to its
 * caller. CountryList registers its activity-result launchers during composition, before any row
 * is tapped. The Media row checks the CAMERA permission and either opens the image picker at once
 * or asks for the permission first, and that request's callback then opens the picker. The Files
 * row opens the document picker for every MIME type.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import android.annotation.SuppressLint
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium

/**
 * Callers must compose this only on API 33 or higher, because CountryList carries the same
 * requirement.
 */
@SuppressLint("MissingPermission", "SourceLockedOrientationActivity")
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(viewModel: TechnicalSupportViewModel, onDismiss: () -> Unit) {
    // The sheet state is remembered, so its expanded or hidden state survives recomposition.
    val modalBottomSheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = modalBottomSheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        CountryList(viewModel)
    }
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun CountryList(viewModel: TechnicalSupportViewModel) {
    // Each pair is a label followed by an emoji. The click handler matches on the label text, so
    // renaming a label also means changing the comparisons below.
    val countries = listOf(
        Pair("Media", "📷"),
        Pair("Files", "📁")
    )

    // GetMultipleContents takes a MIME filter as its launch input and returns a list of Uris,
    // which is empty if the user cancels.
    val mediaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetMultipleContents()
    ) { uris ->
    }
    val context = LocalContext.current
    // When permission is granted, the gallery opens at once, so the user does not have to tap
    // Media again. On denial, a toast is shown and the gallery still opens.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show()
            mediaLauncher.launch("image/*")
        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
            mediaLauncher.launch("image/*")
        }
    }
    val filesLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenMultipleDocuments()) { uries ->
        }
    var showFilePicker by remember { mutableStateOf(false) }
    var countryText by remember { mutableStateOf("") }
    // fillMaxHeight(0.3f) caps the list at 30% of the height the sheet offers.
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight(0.3f)
    ) {
        items(countries) { country ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .clickable {
                        // The branch is chosen by string equality on the label. For example, a tap
                        // on the row built from Pair("Files", "📁") never reaches the permission
                        // check.
                        if (country.first == "Media") {
                            // Проверяем разрешение на использование камеры
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    android.Manifest.permission.CAMERA
                                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                            ) {
                                // Разрешение предоставлено, открываем галерею
                                mediaLauncher.launch("image/*")
                            } else {
                                // Запрашиваем разрешение через launcher
                                permissionLauncher.launch(android.Manifest.permission.CAMERA)
                            }
                        } else if (country.first == "Files") {
                            showFilePicker = true
                            filesLauncher.launch(
                                arrayOf("*/*")
                            )
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The emoji comes first and the label second, each with a start padding of 20, and
                // the row centers both of them.
                TextFunctionsMedium(title = country.second, paddingStart = 20)
                TextFunctionsMedium(title = country.first, paddingStart = 20)
                val filesList = listOf("jpg", "png")
            }
        }
    }
}
