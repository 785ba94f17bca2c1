/*
 * Creates a SharedPrefRepositoryImpl for a Kodein binding from the Application instance in the
 * container.
 */
package ru.peltera.config

import android.app.Application
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.repository.shared_preference.SharedPrefRepositoryImpl

internal object SharedPrefRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> SharedPrefRepositoryImpl {

    override fun invoke(binding: NoArgSimpleBindingKodein<*>): SharedPrefRepositoryImpl {
        // The Application is resolved untagged when invoke runs, and if the container has no such
        // binding the call fails instead of returning null.
        return SharedPrefRepositoryImpl(binding.dkodein.Instance(TT(object : TypeReference<Application>() {}), null))
    }
}
