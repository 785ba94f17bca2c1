/*
 * Builds AppFileProviderImpl from the container. The binding context is cast to DKodeinAware, an
 * untagged Context is fetched through AppFileProviderImplContextTypeReference, and that Context is
 * the only constructor argument.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.provider.AppFileProviderImpl

internal object AppFileProviderImplSingleton : (NoArgSimpleBindingKodein<*>) -> AppFileProviderImpl {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): AppFileProviderImpl {
        // Context comes from the container here, unlike PelteraDatabaseSingleton, which reads
        // App.instance.
        return AppFileProviderImpl(((ctx as DKodeinAware).dkodein.Instance(TT(AppFileProviderImplContextTypeReference()), null) as Context))}
}
