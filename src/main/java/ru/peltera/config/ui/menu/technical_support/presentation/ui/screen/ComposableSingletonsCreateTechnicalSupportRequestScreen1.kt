/*
 * Draws one snackbar message for the technical support request screen. Its background is the theme
 * surface color and its content the theme secondary color.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Snackbar экрана CreateTechnicalSupportRequestScreen в цветах текущей темы.
 */
internal object ComposableSingletonsCreateTechnicalSupportRequestScreen1 {

  @Composable
  operator fun invoke(data: SnackbarData) {
    // actionOnNewLine = true moves the action button onto a separate line under the message.
    Snackbar(
      data,
      actionOnNewLine = true,
      backgroundColor = MaterialTheme.colors.surface,
      contentColor = MaterialTheme.colors.secondary
    )
  }
}
