/*
 * Creates a PasswordManager with no dependencies. The ctx argument is ignored, and each call
 * returns a new object.
 */
package ru.peltera.config

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.peltera.config.internal.manager.PasswordManager

internal object PasswordManagerSingleton : (NoArgSimpleBindingKodein<*>) -> PasswordManager {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): PasswordManager {
        return PasswordManager()
    }
}
