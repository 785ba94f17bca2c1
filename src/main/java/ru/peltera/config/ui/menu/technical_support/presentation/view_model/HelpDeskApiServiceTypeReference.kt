package ru.peltera.config.ui.menu.technical_support.presentation.view_model

import org.kodein.di.TypeReference

import ru.peltera.config.data.network.HelpDeskApiService

/**
 * Type Reference for Kodein with [HelpDeskApiService]
 */
class HelpDeskApiServiceTypeReference: TypeReference<HelpDeskApiService>()
