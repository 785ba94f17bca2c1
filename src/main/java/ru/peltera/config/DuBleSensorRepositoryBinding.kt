/*
 * Acts as the Kodein creation function for DuBleSensorRepositoryImpl, whose only dependency is a
 * Context.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.ui.configurator.ble.du.online_data_new.data.DuBleSensorRepositoryImpl

internal object DuBleSensorRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> DuBleSensorRepositoryImpl {

    override fun invoke(binding: NoArgSimpleBindingKodein<*>): DuBleSensorRepositoryImpl {
        // The null tag selects the untagged Context binding, so a Context registered only under a
        // tag would not match here.
        return DuBleSensorRepositoryImpl(binding.dkodein.Instance(TT(object : TypeReference<Context>() {}), null))
    }
}
