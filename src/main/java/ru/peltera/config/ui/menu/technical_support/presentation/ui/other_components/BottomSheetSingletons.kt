/*
 * Holds one shared composable lambda that draws the Material 3 default drag handle for a bottom
 * sheet.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

@Suppress("NonAsciiCharacters", "TestFunctionName")
object `ComposableSingletons$BottomSheetKt` {
    internal var `lambda-1`: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }
}
