/*
 * Holds four parameterless composable lambdas for the password settings screen. Each lambda calls
 * its matching numbered object, and every one of those objects has an empty invoke. A slot filled
 * with any of these lambdas therefore renders nothing.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable

/**
 * Закэшированные composable-лямбды экрана HelpdeskAccountPasswordPasswordSettingsScreen.
 */
object `ComposableSingletons$HelpdeskAccountPasswordPasswordSettingsScreenKt` {
  internal val lambda_1: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPasswordPasswordSettingsScreen1()
  }

  internal val lambda_2: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPasswordPasswordSettingsScreen2()
  }

  internal val lambda_3: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPasswordPasswordSettingsScreen3()
  }

  internal val lambda_4: @Composable () -> Unit = {
    ComposableSingletonsHelpdeskAccountPasswordPasswordSettingsScreen4()
  }
}
