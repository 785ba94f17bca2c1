package ru.peltera.config.model.api_response.helpdesk

/**
 * Company whose requests a contact may see (personal-data response).
 */
data class ObservableCompanyX(
    val id: Int,
    val name: String
)
