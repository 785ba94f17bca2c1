/*
 * Creates a TdUsbRepositoryImpl for a Kodein binding and injects the container's
 * SharedPrefRepository.
 */
package ru.peltera.config

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepositoryImpl

internal object TdUsbRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> TdUsbRepositoryImpl {

    override fun invoke(binding: NoArgSimpleBindingKodein<*>): TdUsbRepositoryImpl {
        // The object expression subclassing TypeReference captures SharedPrefRepository at
        // runtime, so TT can build the lookup key.
        return TdUsbRepositoryImpl(binding.dkodein.Instance(TT(object : TypeReference<SharedPrefRepository>() {}), null))
    }
}
