/*
 * Hosts the snackbars of the comments-with-request screen.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Хост snackbar-ов экрана CommentsWithRequestScreen.
 */
internal object ComposableSingletonsCommentsWithRequestScreen2 {

  @Composable
  operator fun invoke(it: SnackbarHostState) {
    // Whenever the state holds a message, its data goes to lambda_1, so restyle the Snackbar
    // object rather than this one.
    SnackbarHost(it, snackbar = `ComposableSingletons$CommentsWithRequestScreenKt`.lambda_1)
  }
}
