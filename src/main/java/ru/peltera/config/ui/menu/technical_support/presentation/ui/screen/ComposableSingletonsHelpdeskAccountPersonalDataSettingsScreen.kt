/*
 * Holds four parameterless composable lambdas for the personal data settings screen. Each lambda
 * forwards to the object with the same number. All four objects have empty bodies, so any slot
 * given one of these lambdas stays blank.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable

/**
 * Закэшированные composable-лямбды экрана HelpdeskAccountPersonalDataSettingsScreen.
 */
object `ComposableSingletons$HelpdeskAccountPersonalDataSettingsScreenKt` {
  internal val lambda_1: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPersonalDataSettingsScreen1()
  }

  internal val lambda_2: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPersonalDataSettingsScreen2()
  }

  internal val lambda_3: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPersonalDataSettingsScreen3()
  }

  internal val lambda_4: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPersonalDataSettingsScreen4()
  }
}
