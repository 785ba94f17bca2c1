/*
 * Holds six composable lambdas for the profile screen. lambda_2 builds the snackbar host from a
 * SnackbarHostState, and the host draws its messages through lambda_1. lambda_3 to lambda_6 take
 * no arguments and call objects whose invoke is empty, so they render nothing.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Закэшированные composable-лямбды экрана ProfileScreen.
 */
object `ComposableSingletons$ProfileScreenKt` {
  internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
    ComposableSingletonsProfileScreen1(data)
  }

  internal val lambda_2: @Composable (SnackbarHostState) -> Unit = {
    ComposableSingletonsProfileScreen2(it)
  }

  /**
   * The four parameterless lambdas below each map to the numbered object of the same index.
   */
  internal val lambda_3: @Composable () -> Unit = {
    ComposableSingletonsProfileScreen3()
  }

  internal val lambda_4: @Composable () -> Unit = {
    ComposableSingletonsProfileScreen4()
  }

  internal val lambda_5: @Composable () -> Unit = {
    ComposableSingletonsProfileScreen5()
  }

  internal val lambda_6: @Composable () -> Unit = {
    ComposableSingletonsProfileScreen6()
  }
}
