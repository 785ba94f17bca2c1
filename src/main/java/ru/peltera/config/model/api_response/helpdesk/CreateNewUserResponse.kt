/*
 * A user record that Gson parses from JSON, with each property bound to its JSON key through
 * @SerializedName. Nested records come from DefaultAssignee, ObservableCompany, Parameter and the
 * Observer type shared with the request-detail model, so changing any of those shapes changes how
 * this record parses.
 */
package ru.peltera.config.model.api_response.helpdesk

import com.google.gson.annotations.SerializedName
import ru.peltera.config.model.api_response.helpdesk.get_request_detail_info.Observer

/**
 * As a data class, its equals, hashCode and copy cover all 26 properties. Timestamps such as
 * last_seen and updated_at stay raw strings with no date parsing. Each key is spelled exactly like
 * its property name, so the annotations keep the JSON mapping fixed if a property is renamed.
 */
data class CreateNewUserResponse(
    @SerializedName("access_level")
    val access_level: List<String>,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("additional_emails")
    val additional_emails: String,
    @SerializedName("authentication_code")
    val authentication_code: String,
    @SerializedName("cc_email")
    val cc_email: String,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("company_id")
    val company_id: Int,
    @SerializedName("company_name")
    val company_name: String,
    @SerializedName("crm_1c_id")
    val crm_1c_id: String,
    @SerializedName("default_assignee")
    val default_assignee: DefaultAssignee,
    @SerializedName("email")
    val email: String,
    @SerializedName("first_name")
    val first_name: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("last_name")
    val last_name: String,
    @SerializedName("last_seen")
    val last_seen: String,
    @SerializedName("maintenance_entity_ids")
    val maintenance_entity_ids: List<Int>,
    @SerializedName("mobile_phone")
    val mobile_phone: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("observable_companies")
    val observable_companies: List<ObservableCompany>,
    @SerializedName("observers")
    val observers: List<Observer>,
    @SerializedName("parameters")
    val parameters: List<Parameter>,
    @SerializedName("patronymic")
    val patronymic: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("position")
    val position: String,
    @SerializedName("telegram_username")
    val telegram_username: String,
    @SerializedName("updated_at")
    val updated_at: String
)
