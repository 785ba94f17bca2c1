/*
 * Holds one immutable record of a user's account data, including nested ObservableCompanyX and
 * ParameterX lists, with only data-class behaviour.
 */
package ru.peltera.config.model.api_response.helpdesk

/**
 * All twenty-three properties are non-null vals, and the generated equals, hashCode and copy cover
 * every one of them.
 */
data class ChangeUserPersonalDataResponse(
    val access_level: List<String>,
    val active: Boolean,
    val additional_emails: String,
    val authentication_code: String,
    val cc_email: String,
    val company_id: Int,
    val company_name: String,
    val crm_1c_id: String,
    val email: String,
    val first_name: String,
    val last_name: String,
    val last_seen: String,
    val login: String,
    val mobile_phone: String,
    val name: String,
    val observable_companies: List<ObservableCompanyX>,
    val parameters: List<ParameterX>,
    val patronymic: String,
    val phone: String,
    val position: String,
    val sequential_id: Int,
    val telegram_username: String,
    val updated_at: String
)
