package ru.peltera.config.ui.configurator.building_pdf.repository

import org.kodein.di.TypeReference

import ru.peltera.config.data.database.PelteraDatabase

/**
 * Subclass fixes the generic type so Kodein can resolve PelteraDatabase.
 */
class PelteraDatabaseTypeReference : TypeReference<PelteraDatabase>()
