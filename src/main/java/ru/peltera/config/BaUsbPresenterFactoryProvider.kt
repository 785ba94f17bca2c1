/*
 * Builds a BaUsbPresenterFactory for the Kodein container, acting as the creation function that a
 * binding calls with its context.
 */
package ru.peltera.config

import org.kodein.di.AnyKodeinContext
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.factory.BaUsbPresenterFactory
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepository

internal object BaUsbPresenterFactoryProvider : (NoArgBindingKodein<*>) -> BaUsbPresenterFactory {
    override fun invoke(binding: NoArgBindingKodein<*>): BaUsbPresenterFactory {
        // The anonymous TypeReference keeps the IUsbServiceConnection type argument, so this
        // untagged lookup under AnyKodeinContext needs a binding for exactly that generic type.
        return BaUsbPresenterFactory(
            binding.dkodein.On(AnyKodeinContext).Instance(TT(object : TypeReference<BaUsbRepository<IUsbServiceConnection>>() {}), null),
        )
    }
}
