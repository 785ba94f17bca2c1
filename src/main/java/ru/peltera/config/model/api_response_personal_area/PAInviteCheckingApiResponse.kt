package ru.peltera.config.model.api_response_personal_area

import com.google.gson.annotations.SerializedName

/** Ответ на проверку приглашения */
data class PAInviteCheckingApiResponse(@SerializedName("is_valid") val isValid: Boolean)
