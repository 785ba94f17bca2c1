/*
 * Hosts the snackbars of the request detail screen.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Хост snackbar-ов экрана DetailInfoAboutRequestScreen.
 */
internal object ComposableSingletonsDetailInfoAboutRequestScreen2 {

  @Composable
  operator fun invoke(it: SnackbarHostState) {
    // The state's current message is passed to lambda_1, so that lambda alone decides how the
    // snackbar looks.
    SnackbarHost(it, snackbar = `ComposableSingletons$DetailInfoAboutRequestScreenKt`.lambda_1)
  }
}
