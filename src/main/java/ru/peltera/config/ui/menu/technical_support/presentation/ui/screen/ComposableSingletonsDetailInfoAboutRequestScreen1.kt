/*
 * Renders one snackbar message for the request detail screen. Its colors follow the active
 * MaterialTheme, so a theme switch changes them.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Snackbar экрана DetailInfoAboutRequestScreen в цветах текущей темы.
 */
internal object ComposableSingletonsDetailInfoAboutRequestScreen1 {

  @Composable
  operator fun invoke(data: SnackbarData) {
    // Setting actionOnNewLine to true lays out the action button below the text, not next to it.
    Snackbar(
      data,
      actionOnNewLine = true,
      backgroundColor = MaterialTheme.colors.surface,
      contentColor = MaterialTheme.colors.secondary
    )
  }
}
