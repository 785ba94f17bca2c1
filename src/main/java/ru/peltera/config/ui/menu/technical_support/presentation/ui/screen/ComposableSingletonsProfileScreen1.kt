/*
 * Draws one snackbar message for the profile screen, using the theme surface color behind the
 * theme secondary color.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Snackbar экрана ProfileScreen в цветах текущей темы.
 */
internal object ComposableSingletonsProfileScreen1 {

  @Composable
  operator fun invoke(data: SnackbarData) {
    // actionOnNewLine = true keeps the action button on its own line below the message text.
    Snackbar(
      data,
      actionOnNewLine = true,
      backgroundColor = MaterialTheme.colors.surface,
      contentColor = MaterialTheme.colors.secondary
    )
  }
}
