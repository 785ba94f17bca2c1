/*
 * A view click listener that ignores the clicked view and opens the adapter settings screen
 * through the router. It uses the fragment's current dataArguments, exactly like
 * NavigateToAdapterSettingsLambda.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import android.view.View

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.router.BsBleReaderSettingsImpl

internal class ViewClickLambda(
    private val router: BsBleReaderSettingsImpl,
    private val fragment: BsBleReaderSettingsFragment
) : (View) -> Unit {
    override operator fun invoke(it: View) {
        router.navigateToAdapterSettingsScreen(fragment.dataArguments)
    }
}
