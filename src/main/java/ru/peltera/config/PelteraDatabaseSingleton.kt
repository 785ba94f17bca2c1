/*
 * Returns PelteraDatabase.getInstance for App.instance and ignores ctx. App.instance must
 * therefore already hold a usable Context when this runs.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.data.database.PelteraDatabase

internal object PelteraDatabaseSingleton : (NoArgSimpleBindingKodein<*>) -> PelteraDatabase {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): PelteraDatabase {
        return PelteraDatabase.getInstance(App.instance as Context)}
}
