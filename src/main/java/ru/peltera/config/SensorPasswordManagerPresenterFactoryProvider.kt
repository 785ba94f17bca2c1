/*
 * Builds a SensorPasswordManagerPresenterFactory for a Kodein binding and passes it the
 * container's PasswordManager.
 */
package ru.peltera.config

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.factory.SensorPasswordManagerPresenterFactory

internal object SensorPasswordManagerPresenterFactoryProvider : (NoArgBindingKodein<*>) -> SensorPasswordManagerPresenterFactory {
    override fun invoke(binding: NoArgBindingKodein<*>): SensorPasswordManagerPresenterFactory {
        // Unlike the USB presenter providers, this lookup keeps the binding's own context, since
        // no On(AnyKodeinContext) is applied.
        return SensorPasswordManagerPresenterFactory(binding.dkodein.Instance(TT(object : TypeReference<PasswordManager>() {}), null))
    }
}
