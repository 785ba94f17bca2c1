/*
 * Provides the snackbar lambdas for the technical support request screen. lambda_2 receives the
 * screen's SnackbarHostState and creates the host. The host calls lambda_1 with the SnackbarData
 * of each message it displays.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Закэшированные composable-лямбды экрана CreateTechnicalSupportRequestScreen.
 */
object `ComposableSingletons$CreateTechnicalSupportRequestScreenKt` {
  internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
    ComposableSingletonsCreateTechnicalSupportRequestScreen1(data)
  }

  internal val lambda_2: @Composable (SnackbarHostState) -> Unit = {
    ComposableSingletonsCreateTechnicalSupportRequestScreen2(it)
  }
}
