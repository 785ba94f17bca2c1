/*
 * Carries a countdown length in minutes through an Intent extra: addToIntent or toIntent writes
 * it, and fromIntent reads it back.
 */
package ru.peltera.config.model.arguments

import android.content.Intent

class CountDownServiceArguments(
    val minutes: Int
) {

    fun addToIntent(intent: Intent): Intent {
        intent.putExtra("count_down_minutes", minutes)
        return intent
    }

    fun toIntent(): Intent {
        val intent = Intent()
        addToIntent(intent)
        return intent
    }

    companion object {

        fun fromIntent(intent: Intent): CountDownServiceArguments {
            // If the extra is absent, this reads 0 minutes.
            val minutes = intent.getIntExtra("count_down_minutes", 0)

            return CountDownServiceArguments(minutes)
        }

    }
}
