/*
 * Creates a BaUsbRepositoryImpl for a Kodein binding and takes its SharedPrefRepository from the
 * same container.
 */
package ru.peltera.config

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepositoryImpl

internal object BaUsbRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> BaUsbRepositoryImpl {
    /**
     * The SharedPrefRepository is resolved untagged when invoke runs, so whatever binding the
     * container holds for that type is what gets injected.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): BaUsbRepositoryImpl
            = BaUsbRepositoryImpl(binding.dkodein.Instance(TT(object : TypeReference<SharedPrefRepository>() {}), null))
}
