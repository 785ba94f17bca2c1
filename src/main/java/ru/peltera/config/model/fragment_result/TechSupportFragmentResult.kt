/*
 * Packs a communication id into a Bundle under "communicationId" and rebuilds it from one;
 * requestKey names this result.
 */
package ru.peltera.config.model.fragment_result

import android.os.Bundle
import androidx.core.os.bundleOf

class TechSupportFragmentResult(val communicationId: Int) {

    companion object {

        const val requestKey = "TechSupportFragmentResult"

        /**
         * An absent key reads back as 0.
         */
        fun fromBundle(bundle: Bundle): TechSupportFragmentResult {
            return TechSupportFragmentResult(
                communicationId = bundle.getInt("communicationId")
            )
        }
    }

    fun toBundle(): Bundle = bundleOf(
        "communicationId" to communicationId
    )
}
