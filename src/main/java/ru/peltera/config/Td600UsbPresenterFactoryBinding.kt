/*
 * Builds Td600UsbPresenterFactory from two untagged container lookups: a PasswordManager and a
 * Td600UsbRepository<IUsbServiceConnection>. Arguments are evaluated left to right, so the
 * PasswordManager is fetched first.
 */
package ru.peltera.config

import org.kodein.di.AnyKodeinContext
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.factory.Td600UsbPresenterFactory
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository

internal object Td600UsbPresenterFactoryBinding : (NoArgBindingKodein<*>) -> Td600UsbPresenterFactory {
    override fun invoke(ctx: NoArgBindingKodein<*>): Td600UsbPresenterFactory {
        val di: DKodein = (ctx as DKodeinAware).dkodein
        // The PasswordManager key is an inline anonymous TypeReference. The repository lookup goes
        // through On(AnyKodeinContext), so it resolves under the any-context instead of the
        // current one.
        return Td600UsbPresenterFactory((di.Instance(TT(object : TypeReference<PasswordManager>() {}), null) as PasswordManager), (di.On(AnyKodeinContext).Instance(TT(Td600UsbRepositoryTypeReference()), null) as Td600UsbRepository<IUsbServiceConnection>))
    }

}
