/*
 * Subclasses Kodein's TypeReference so PasswordManager's type is captured for dependency lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference

import ru.peltera.config.internal.manager.PasswordManager

internal class PasswordManagerTypeRef : TypeReference<PasswordManager>()
