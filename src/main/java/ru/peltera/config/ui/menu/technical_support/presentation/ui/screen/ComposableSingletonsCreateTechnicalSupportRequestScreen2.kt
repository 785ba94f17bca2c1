/*
 * Hosts the snackbars shown on the technical support request screen.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Хост snackbar-ов экрана CreateTechnicalSupportRequestScreen.
 */
internal object ComposableSingletonsCreateTechnicalSupportRequestScreen2 {

  @Composable
  operator fun invoke(it: SnackbarHostState) {
    // The message currently held by the state is rendered through lambda_1, so its colors and
    // layout come from that lambda.
    SnackbarHost(it, snackbar = `ComposableSingletons$CreateTechnicalSupportRequestScreenKt`.lambda_1)
  }
}
