/*
 * A shared click handler that ignores the clicked view and does nothing.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import android.view.View

internal object EmptyViewClickLambda : (View) -> Unit {
    override operator fun invoke(it: View) = Unit
}
