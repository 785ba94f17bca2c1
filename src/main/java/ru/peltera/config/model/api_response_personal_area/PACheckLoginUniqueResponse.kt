package ru.peltera.config.model.api_response_personal_area

import com.google.gson.annotations.SerializedName

/** Ответ на проверку уникальности логина */
data class PACheckLoginUniqueResponse(@SerializedName("login_exist") val isLoginExist: Boolean)
