/*
 * Hosts the snackbars of the profile screen.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Хост snackbar-ов экрана ProfileScreen.
 */
internal object ComposableSingletonsProfileScreen2 {

  @Composable
  operator fun invoke(it: SnackbarHostState) {
    // The current message of the state is drawn by lambda_1, so snackbar styling lives there, not
    // here.
    SnackbarHost(it, snackbar = `ComposableSingletons$ProfileScreenKt`.lambda_1)
  }
}
