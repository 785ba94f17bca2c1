/*
 * Backs lambda_6 of the profile screen and draws nothing when invoked.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable

/**
 * Пустое composable-содержимое экрана ProfileScreen.
 */
internal object ComposableSingletonsProfileScreen6 {

  @Composable
  operator fun invoke() {
  }
}
