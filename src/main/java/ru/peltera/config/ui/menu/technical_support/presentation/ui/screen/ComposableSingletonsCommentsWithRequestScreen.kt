/*
 * Provides the snackbar lambdas for the comments-with-request screen. lambda_2 takes a
 * SnackbarHostState and builds the host. The host draws each current message by calling lambda_1
 * with its SnackbarData.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Закэшированные composable-лямбды экрана CommentsWithRequestScreen.
 */
object `ComposableSingletons$CommentsWithRequestScreenKt` {
  internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
    ComposableSingletonsCommentsWithRequestScreen1(data)
  }

  internal val lambda_2: @Composable (SnackbarHostState) -> Unit = {
    ComposableSingletonsCommentsWithRequestScreen2(it)
  }
}
