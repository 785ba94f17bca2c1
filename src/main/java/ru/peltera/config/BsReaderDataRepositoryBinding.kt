/*
 * Creates a BsReaderDataRepositoryImpl for a Kodein binding and hands it the Context that the
 * container provides.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository.BsReaderDataRepositoryImpl

internal object BsReaderDataRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> BsReaderDataRepositoryImpl {

    override fun invoke(binding: NoArgSimpleBindingKodein<*>): BsReaderDataRepositoryImpl {
        // The Context is looked up untagged when this runs, so the container must already hold a
        // Context binding at that point.
        return BsReaderDataRepositoryImpl(binding.dkodein.Instance(TT(object : TypeReference<Context>() {}), null))
    }
}
