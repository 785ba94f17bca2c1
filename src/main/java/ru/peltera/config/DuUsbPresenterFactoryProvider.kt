/*
 * Builds a DuUsbPresenterFactory for a Kodein binding from a DuUsbRepository resolved out of the
 * same container.
 */
package ru.peltera.config

import org.kodein.di.AnyKodeinContext
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.factory.DuUsbPresenterFactory
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepository

internal object DuUsbPresenterFactoryProvider : (NoArgBindingKodein<*>) -> DuUsbPresenterFactory {
    override fun invoke(binding: NoArgBindingKodein<*>): DuUsbPresenterFactory {
        // The repository is resolved under AnyKodeinContext instead of the binding's own context,
        // and the TypeReference subclass keeps the IUsbServiceConnection argument in the lookup
        // type.
        return DuUsbPresenterFactory(
            binding.dkodein.On(AnyKodeinContext).Instance(TT(object : TypeReference<DuUsbRepository<IUsbServiceConnection>>() {}), null),
        )
    }
}
