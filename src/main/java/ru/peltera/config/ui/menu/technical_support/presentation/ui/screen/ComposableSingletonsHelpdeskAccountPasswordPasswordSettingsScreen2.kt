/*
 * Supplies the composable behind lambda_2 of the password settings screen; calling it emits no UI.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable

/**
 * Пустое composable-содержимое экрана HelpdeskAccountPasswordPasswordSettingsScreen.
 */
internal object ComposableSingletonsHelpdeskAccountPasswordPasswordSettingsScreen2 {

  @Composable
  operator fun invoke() {
  }
}
