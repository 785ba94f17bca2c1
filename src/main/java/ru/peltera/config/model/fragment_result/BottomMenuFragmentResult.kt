/*
 * Packs a menu item id into a Bundle under "menuItemId" and rebuilds it from one; requestKey names
 * this result.
 */
package ru.peltera.config.model.fragment_result

import android.os.Bundle
import androidx.core.os.bundleOf

class BottomMenuFragmentResult(val menuItemId: Int) {

    companion object {

        const val requestKey = "BottomMenuFragmentResult"

        /**
         * An absent key reads back as 0.
         */
        fun fromBundle(bundle: Bundle): BottomMenuFragmentResult {
            return BottomMenuFragmentResult(
                menuItemId = bundle.getInt("menuItemId")
            )
        }
    }

    fun toBundle(): Bundle = bundleOf(
        "menuItemId" to menuItemId
    )
}
