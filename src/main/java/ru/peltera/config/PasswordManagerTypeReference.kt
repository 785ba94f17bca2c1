/*
 * Names the Kodein type token for PasswordManager so that lookups can share one alias.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.internal.manager.PasswordManager

internal typealias PasswordManagerTypeReference = TypeReference<PasswordManager>
