/*
 * Builds a TdUsbPresenterFactory for a Kodein binding from two container lookups: a
 * PasswordManager and a TdUsbRepository over IUsbServiceConnection.
 */
package ru.peltera.config

import org.kodein.di.AnyKodeinContext
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.factory.TdUsbPresenterFactory
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepository

internal object TdUsbPresenterFactoryProvider : (NoArgBindingKodein<*>) -> TdUsbPresenterFactory {

    override fun invoke(binding: NoArgBindingKodein<*>): TdUsbPresenterFactory {
        // The arguments are resolved in order: the PasswordManager first in the binding's own
        // context, then the repository under AnyKodeinContext, with the TypeReference subclass
        // keeping its generic argument in the key.
        return TdUsbPresenterFactory(
            binding.dkodein.Instance(TT(object : TypeReference<PasswordManager>() {}), null),
            binding.dkodein.On(AnyKodeinContext).Instance(TT(object : TypeReference<TdUsbRepository<IUsbServiceConnection>>() {}), null)
        )
    }
}
