/*
 * Shows an RS485 settings panel whose height animates between collapsed and full as animationOpen
 * changes. Two view-model flows are collected into local text states, which are handed to
 * rs485LazyColumnContent with error flags, the snackbar scaffold and focus manager. The
 * animationOpen branch also writes the view model's _isOpenSecond flag on every composition.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import android.annotation.SuppressLint
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.sagar_viradiya.LaunchKoreography
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * The Scaffold content lambda ignores its padding argument, so the lint warning about that is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun Rs485SettingComponent(
    height: Float,
    animationOpen: Boolean,
    viewModel: BsBleReaderSettingsViewModel
) {

    // Used as the fillMaxHeight fraction. remember has no key, so only the first height argument
    // seeds it and later values are ignored.
    var dynamicHeight by remember { mutableStateOf(height) }

    val coroutineScope = rememberCoroutineScope()

    val scaffoldState = rememberScaffoldState()

    val focusManager = LocalFocusManager.current

    val setAddressLss = remember {
        mutableStateOf("")
    }

    val setDataHealth = remember {
        mutableStateOf("")
    }

    // Each collector gets its own effect because collect suspends until the composable leaves
    // composition. A second collect placed after it in the same block would never start. Keyed on
    // Unit, the effect starts once per composition lifetime.
    LaunchedEffect(Unit) {
        viewModel.myLlsDataAddress.collect {
            setAddressLss.value = it
        }
    }

    LaunchedEffect(Unit) {
        viewModel.myLlsDataHealth.collect {
            setDataHealth.value = it
        }
    }


    /* Open/close height animation */
    when (animationOpen) {
        // The tween always starts from the current dynamicHeight. Reopening a panel mid-close at
        // 0.4 animates 0.4 to 1f with no jump.
        true -> {

            viewModel._isOpenSecond.value = true

            LaunchKoreography(
                coroutineScope
            ) {

                parallelMoves {
                    move(
                        initialValue = dynamicHeight,
                        targetValue = 1f,
                        animationSpec = tween()
                    ) { value, _ ->
                        dynamicHeight = value
                    }
                }
            }
        }
        // The mirror case writes false to the view model and animates toward 0f, which collapses
        // the row to zero height.
        false -> {

            viewModel._isOpenSecond.value = false

            LaunchKoreography(
                coroutineScope
            ) {

                parallelMoves {
                    move(
                        initialValue = dynamicHeight,
                        targetValue = 0f,
                        animationSpec = tween()
                    ) { value, _ ->
                        dynamicHeight = value
                    }
                }
            }
        }
    }

    val isLoading = viewModel.isLoading
    // These flags are owned here and passed into the list content next to the address and health
    // states, so they live as long as this composable.
    val isError1 = remember { mutableStateOf(false) }
    val isError2 = remember { mutableStateOf(false) }

    // Resolved in composable scope so plain strings can be passed into the LazyColumn builder,
    // which is not itself composable.
    val detailInfoLls = stringResource(id = R.string.lls_detail_info)
    val detailInfoPeriod = stringResource(id = R.string.reset_period_detail_info)

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = MaterialTheme.colors.surface,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Height tracks dynamicHeight as a fraction of the Box, so each animation frame
            // re-lays out the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .fillMaxHeight(dynamicHeight)
                    .background(
                        MaterialTheme.colors.surface
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // All list items come from rs485LazyColumnContent, which receives the shared
                // states to read and update.
                LazyColumn {
                    /* LLS-SENSOR block */
                    rs485LazyColumnContent(
                        coroutineScope,
                        scaffoldState,
                        detailInfoLls,
                        isLoading,
                        focusManager,
                        setAddressLss,
                        isError1,
                        viewModel,
                        detailInfoPeriod,
                        setDataHealth,
                        isError2
                    )
                }
            }
        }
    }
}
