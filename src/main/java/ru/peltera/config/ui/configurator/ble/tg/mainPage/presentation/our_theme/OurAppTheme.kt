/*
 * Picks one of two Material colour palettes by a dark-mode flag, which defaults to the system's
 * dark setting, and wraps the given composable content in a MaterialTheme that uses it.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Of the colours set here, only the secondary, background and surface tones differ from the light
 * palette; colours not set here come from the darkColors defaults.
 */
private val ourDarkColorScheme = darkColors(
    primary = Color.Red,
    primaryVariant = Color.Green,

    secondary = Color(0xFFF1F1F1),
    secondaryVariant = Color(0xFF616161),

    background = Color(0xFF2B2E2E),
    surface = Color(0xFF1F2222)
)
private val ourLightColorScheme = lightColors(
    primary = Color.Red,
    primaryVariant = Color.Green,

    secondary = Color(0xFF313030),
    secondaryVariant = Color(0xFF5C5C5C),

    background = Color(0xFFFFFFFF),
    surface = Color(0xFFF0F0F0)

)

@Composable
fun OurAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val customColors = if (darkTheme) ourDarkColorScheme else ourLightColorScheme

    MaterialTheme(
        colors = customColors,
        content = content,
    )
}
