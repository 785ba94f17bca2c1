/*
 * Provides the snackbar lambdas for the reclamation request screen. lambda_2 wraps a
 * SnackbarHostState in a SnackbarHost. That host renders whatever message the state currently
 * shows by invoking lambda_1 with the SnackbarData.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Закэшированные composable-лямбды экрана CreateReclamationRequestScreen.
 */
object `ComposableSingletons$CreateReclamationRequestScreenKt` {
  internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
    ComposableSingletonsCreateReclamationRequestScreen1(data)
  }

  internal val lambda_2: @Composable (SnackbarHostState) -> Unit = {
    ComposableSingletonsCreateReclamationRequestScreen2(it)
  }
}
