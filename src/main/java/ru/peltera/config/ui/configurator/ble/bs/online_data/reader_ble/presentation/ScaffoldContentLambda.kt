/*
 * Fills the whole screen with a Material Scaffold drawn on the theme's surface color. It hands the
 * Scaffold's content padding, the fragment and the router to MainNavigationView, which decides
 * what is shown.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.router.BsBleReaderSettingsImpl

/**
 * Основной контент экрана:
 * - Фон берётся из MaterialTheme.
 */
@Composable
internal fun ScaffoldContentView(bleReaderFragment: BsBleReaderSettingsFragment,
                                router: BsBleReaderSettingsImpl){

    Scaffold(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.surface)
    ) {
        // it is the Scaffold's inner padding, passed as MainNavigationView's paddingValues
        // argument.
        MainNavigationView(it,bleReaderFragment,router)
    }
}
