/*
 * Provides the snackbar lambdas for the request detail screen. lambda_2 turns a SnackbarHostState
 * into a SnackbarHost. That host draws each displayed message by handing its SnackbarData to
 * lambda_1.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Закэшированные composable-лямбды экрана DetailInfoAboutRequestScreen.
 */
object `ComposableSingletons$DetailInfoAboutRequestScreenKt` {
  internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
    ComposableSingletonsDetailInfoAboutRequestScreen1(data)
  }

  internal val lambda_2: @Composable (SnackbarHostState) -> Unit = {
    ComposableSingletonsDetailInfoAboutRequestScreen2(it)
  }
}
