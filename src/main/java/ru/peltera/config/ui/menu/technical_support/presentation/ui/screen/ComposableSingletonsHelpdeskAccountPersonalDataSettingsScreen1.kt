/*
 * Backs lambda_1 of the personal data settings screen; invoking it adds nothing to the
 * composition.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable

/**
 * Пустое composable-содержимое экрана HelpdeskAccountPersonalDataSettingsScreen.
 */
internal object ComposableSingletonsHelpdeskAccountPersonalDataSettingsScreen1 {

  @Composable
  operator fun invoke() {
  }
}
