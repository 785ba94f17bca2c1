/*
 * Holds the window cell screen's mutable state, namely indicator value and window title, plus a
 * radio-button adapter created on first access.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.screen_content

import ru.peltera.config.ui.configurator.ble.i5.windows.window.adapter.RadioBtnAdapter

class I5WindowCellScreenContent {
    var indicatorValue: Int? = 0
    var windowTitle: String = ""
    val adapter: RadioBtnAdapter by lazy {
        RadioBtnAdapter().apply {
            // With stable ids enabled, the adapter must return a consistent id for each item.
            setHasStableIds(true)
        }
    }
}
