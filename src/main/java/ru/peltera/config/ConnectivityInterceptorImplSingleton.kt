/*
 * Builds ConnectivityInterceptorImpl from an untagged Context fetched through
 * ConnectivityInterceptorImplContextTypeReference. AppFileProviderImplSingleton asks for the same
 * type, so both get whatever is bound to Context.
 */
package ru.peltera.config

import android.content.Context
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptorImpl

internal object ConnectivityInterceptorImplSingleton : (NoArgSimpleBindingKodein<*>) -> ConnectivityInterceptorImpl {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ConnectivityInterceptorImpl {
        return ConnectivityInterceptorImpl(((ctx as DKodeinAware).dkodein.Instance(TT(ConnectivityInterceptorImplContextTypeReference()), null) as Context))}
}
