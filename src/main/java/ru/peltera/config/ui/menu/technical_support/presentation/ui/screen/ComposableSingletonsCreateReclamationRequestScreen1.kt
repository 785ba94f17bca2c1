/*
 * Renders a single snackbar message of the reclamation request screen in the current theme's
 * surface and secondary colors.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Snackbar экрана CreateReclamationRequestScreen в цветах текущей темы.
 */
internal object ComposableSingletonsCreateReclamationRequestScreen1 {

  @Composable
  operator fun invoke(data: SnackbarData) {
    // With actionOnNewLine set to true, the action sits on its own line below the text.
    Snackbar(
      data,
      actionOnNewLine = true,
      backgroundColor = MaterialTheme.colors.surface,
      contentColor = MaterialTheme.colors.secondary
    )
  }
}
