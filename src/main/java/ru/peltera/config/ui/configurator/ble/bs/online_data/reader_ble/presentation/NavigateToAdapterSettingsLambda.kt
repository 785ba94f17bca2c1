/*
 * A no-argument callback that, when invoked, asks the router to open the adapter settings screen.
 * It passes the fragment's dataArguments, read at call time rather than at construction.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.router.BsBleReaderSettingsImpl

internal class NavigateToAdapterSettingsLambda(
    private val router: BsBleReaderSettingsImpl,
    private val fragment: BsBleReaderSettingsFragment
) : () -> Unit {
    override operator fun invoke() {
        router.navigateToAdapterSettingsScreen(fragment.dataArguments)
    }
}
