/*
 * Creates a DuUsbRepositoryImpl for a Kodein binding and injects the SharedPrefRepository that the
 * container holds.
 */
package ru.peltera.config

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepositoryImpl

internal object DuUsbRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> DuUsbRepositoryImpl {

    override fun invoke(binding: NoArgSimpleBindingKodein<*>): DuUsbRepositoryImpl {
        // Resolution happens each time invoke runs, and a missing untagged SharedPrefRepository
        // binding makes the call fail rather than yield null.
        return DuUsbRepositoryImpl(binding.dkodein.Instance(TT(object : TypeReference<SharedPrefRepository>() {}), null))
    }
}
