/*
 * Builds PelteraDataBaseViewModelFactory from the container. The binding context is cast to
 * DKodeinAware to reach its dkodein, and the PelteraDatabase fetched with
 * PelteraDatabaseTypeReference is cast and becomes the factory's only constructor argument.
 */
package ru.peltera.config

import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory

internal object PelteraDataBaseViewModelFactoryBinding : (NoArgSimpleBindingKodein<*>) -> PelteraDataBaseViewModelFactory {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): PelteraDataBaseViewModelFactory {
        val di: DKodein = (ctx as DKodeinAware).dkodein
        // Null tag selects only the untagged PelteraDatabase binding.
        return PelteraDataBaseViewModelFactory((di.Instance(TT(PelteraDatabaseTypeReference()), null) as PelteraDatabase))
    }

}
