/*
 * Holds installer and customer strings and copies them to and from a Bundle under the keys
 * "installer" and "customer".
 */
package ru.peltera.config.model.install_card

import android.os.Bundle

data class InstallerData(val installer: String,
                         val customer: String) {
    companion object Factory {
        fun makeFrom(bundle: Bundle): InstallerData {

            // Absent keys give empty strings.
            val installer = bundle.getString("installer", "")
            val customer = bundle.getString("customer", "")

            return InstallerData(installer, customer)
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()

        bundle.putString("installer", installer)
        bundle.putString("customer", customer)

        return bundle
    }
}
