package ru.peltera.config.model.api_response_personal_area

import com.google.gson.annotations.SerializedName

/** Ответ на запрос входа */
data class PALoginApiResponse(
    /** Токен доступа */
    @SerializedName("access_token")
    val accessToken: String,

    /** Тип токена */
    @SerializedName("token_type")
    val tokenType: String,

    /** Область доступа */
    @SerializedName("scope")
    val scope: String,

    /** Токен приложения */
    @SerializedName("app")
    val app: String,
    @SerializedName("device_token")
    val deviceToken: String) {

}
