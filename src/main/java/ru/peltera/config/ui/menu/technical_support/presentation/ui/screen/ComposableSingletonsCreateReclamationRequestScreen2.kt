/*
 * Shows the snackbars of the reclamation request screen.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Хост snackbar-ов экрана CreateReclamationRequestScreen.
 */
internal object ComposableSingletonsCreateReclamationRequestScreen2 {

  @Composable
  operator fun invoke(it: SnackbarHostState) {
    // The SnackbarHostState's current message is drawn through lambda_1, which is where the
    // snackbar's look is defined.
    SnackbarHost(it, snackbar = `ComposableSingletons$CreateReclamationRequestScreenKt`.lambda_1)
  }
}
