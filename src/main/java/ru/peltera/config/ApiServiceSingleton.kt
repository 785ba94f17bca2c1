/*
 * Builds the ApiService for a binding. It casts the binding context to DKodeinAware, fetches the
 * untagged ConnectivityInterceptor through ApiServiceConnectivityInterceptorTypeReference, and
 * passes that interceptor to ApiService.invoke.
 */
package ru.peltera.config

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.data.network.ApiService
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor

internal object ApiServiceSingleton : (NoArgSimpleBindingKodein<*>) -> ApiService {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ApiService {
        return ApiService.invoke(((ctx as DKodeinAware).dkodein.Instance(TT(ApiServiceConnectivityInterceptorTypeReference()), null) as ConnectivityInterceptor))}
}
