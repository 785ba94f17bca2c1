/*
 * Draws one snackbar message for the comments-with-request screen, with colors taken from the
 * active MaterialTheme.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Snackbar экрана CommentsWithRequestScreen в цветах текущей темы.
 */
internal object ComposableSingletonsCommentsWithRequestScreen1 {

  @Composable
  operator fun invoke(data: SnackbarData) {
    // actionOnNewLine = true places the action button under the message text instead of beside it.
    Snackbar(
      data,
      actionOnNewLine = true,
      backgroundColor = MaterialTheme.colors.surface,
      contentColor = MaterialTheme.colors.secondary
    )
  }
}
