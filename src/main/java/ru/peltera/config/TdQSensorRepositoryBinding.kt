/*
 * Acts as the Kodein creation function for TdQSensorRepositoryImpl, which takes only a Context.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository.TdQSensorRepositoryImpl

internal object TdQSensorRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> TdQSensorRepositoryImpl {

    override fun invoke(binding: NoArgSimpleBindingKodein<*>): TdQSensorRepositoryImpl {
        // The Context is fetched untagged from the binding's direct container each time this runs,
        // with no context switch applied.
        return TdQSensorRepositoryImpl(binding.dkodein.Instance(TT(object : TypeReference<Context>() {}), null))
    }
}
