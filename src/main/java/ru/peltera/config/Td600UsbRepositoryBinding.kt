/*
 * Supplies a Td600UsbRepository typed for IUsbServiceConnection to a Kodein binding, built from
 * the container's SharedPrefRepository.
 */
package ru.peltera.config

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository

internal object Td600UsbRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> Td600UsbRepository<IUsbServiceConnection> {

    /**
     * The declared return type pins the connection type argument at IUsbServiceConnection, which
     * the constructor call on its own would leave to inference.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): Td600UsbRepository<IUsbServiceConnection> {
        // Built through the companion's invoke operator
        return Td600UsbRepository(binding.dkodein.Instance(TT(object : TypeReference<SharedPrefRepository>() {}), null))
    }
}
