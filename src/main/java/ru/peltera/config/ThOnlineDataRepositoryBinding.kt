/*
 * Supplies a ThOnlineDataRepositoryImpl to a Kodein binding; it needs nothing from the container.
 */
package ru.peltera.config

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepositoryImpl

internal object ThOnlineDataRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> ThOnlineDataRepositoryImpl {

    override fun invoke(binding: NoArgSimpleBindingKodein<*>): ThOnlineDataRepositoryImpl {
        // The binding context is ignored, so each invoke builds a new instance without any
        // lookups.
        return ThOnlineDataRepositoryImpl()
    }
}
