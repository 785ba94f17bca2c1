/*
 * Holds the language targeting of a push, parsed from JSON with Gson, and decides whether the push
 * applies to the app's current language.
 */
package ru.peltera.config.firebase.cloud_message.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

import ru.peltera.config.App

class RoomNotificationLanguage(
    @SerializedName("languages") val languages: List<String>,
    @SerializedName("operator") val operator: String
) {
    companion object {
        fun fromJson(jsonString: String): RoomNotificationLanguage =
            GsonBuilder().create().fromJson(jsonString, RoomNotificationLanguage::class.java)
    }


    /**
     * An empty language list matches everyone. Otherwise IN requires App.instance.currentLanguage
     * to be in the list, NOT_IN requires it to be absent, and any other operator passes. E.g.
     * languages ["en"], operator "not_in" and current language "en" return false.
     */
    fun verifySegment(): Boolean {
        if (languages.isEmpty())
            return true

        val enumOperator = operator.getEnumOperator()
        val currentLanguage = App.instance.currentLanguage

        return when (enumOperator) {
            NotificationLanguageOperator.IN -> languages.contains(currentLanguage)
            NotificationLanguageOperator.NOT_IN -> !languages.contains(currentLanguage)
            else -> true
        }
    }


    /**
     * Ignores its receiver and reads the class's operator property; it is only called on operator,
     * so the result is the same either way.
     */
    private fun String.getEnumOperator(): NotificationLanguageOperator = when (operator) {
        NotificationLanguageOperator.IN.operator -> NotificationLanguageOperator.IN
        NotificationLanguageOperator.NOT_IN.operator -> NotificationLanguageOperator.NOT_IN
        else -> NotificationLanguageOperator.ALL
    }


    override fun toString(): String {
        val sLanguages = "languages:\"${languages}\""
        val sOperator = "operator:\"${operator}\""

        return "RoomNotificationLanguage:{$sLanguages,$sOperator}"
    }

}
