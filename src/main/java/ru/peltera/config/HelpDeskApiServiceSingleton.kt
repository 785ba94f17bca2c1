/*
 * Builds HelpDeskApiService the same way ApiServiceSingleton builds ApiService. The binding
 * context is cast to DKodeinAware, and an untagged ConnectivityInterceptor is fetched and passed
 * to HelpDeskApiService.invoke.
 */
package ru.peltera.config

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.data.network.HelpDeskApiService
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor

internal object HelpDeskApiServiceSingleton : (NoArgSimpleBindingKodein<*>) -> HelpDeskApiService {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): HelpDeskApiService {
        return HelpDeskApiService.invoke(((ctx as DKodeinAware).dkodein.Instance(TT(HelpDeskApiServiceConnectivityInterceptorTypeReference()), null) as ConnectivityInterceptor))}
}
