/*
 * Subclasses Kodein's TypeReference so HelpDeskApiService's type is captured for dependency
 * lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference

import ru.peltera.config.data.network.HelpDeskApiService

internal class HelpDeskApiServiceTypeRef : TypeReference<HelpDeskApiService>()
