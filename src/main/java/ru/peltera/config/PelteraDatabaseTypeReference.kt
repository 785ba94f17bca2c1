package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.data.database.PelteraDatabase

/**
 * Key used to pull the PelteraDatabase into the view model factory.
 */
class PelteraDatabaseTypeReference : TypeReference<PelteraDatabase>()
