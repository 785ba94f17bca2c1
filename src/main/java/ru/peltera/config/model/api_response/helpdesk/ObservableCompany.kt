package ru.peltera.config.model.api_response.helpdesk

/**
 * Company whose requests a contact may see.
 */
data class ObservableCompany(
    val id: Int,
    val name: String
)
