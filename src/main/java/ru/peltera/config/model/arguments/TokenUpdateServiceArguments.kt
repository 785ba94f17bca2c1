/*
 * Carries a token-update flag and a token string through Intent extras, written by addToIntent and
 * read back by fromIntent.
 */
package ru.peltera.config.model.arguments

import android.content.Intent

class TokenUpdateServiceArguments(
    val isUpdateToken: Boolean,
    val token: String,
) {

    fun toIntent(): Intent{
        val intent=Intent()
        addToIntent(intent)
        return intent
    }

    fun addToIntent(intent: Intent): Intent{
        intent.run {
            putExtra(UPDATE_TOKEN_KEY, isUpdateToken)
            putExtra(TOKEN_KEY, token)
        }
        return intent
    }

    companion object{
        private const val UPDATE_TOKEN_KEY = "is_method_updateToken"
        private const val TOKEN_KEY = "device_token"

        /**
         * A missing flag reads as false, and a missing or null token reads as default_token, so
         * token is never null.
         */
        fun fromIntent(intent: Intent) = TokenUpdateServiceArguments(
            isUpdateToken = intent.getBooleanExtra(UPDATE_TOKEN_KEY, false),
            token = intent.getStringExtra(TOKEN_KEY) ?: "default_token")
    }

}
