/*
 * Extends the company-info arguments with a legal address id. addToBundle lets the parent class
 * write its own entries first and then appends the legal address id. from reads all of them back
 * into this subclass.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

class PaRegDeliveryAddressArguments(
    companyId: Long,
    status: PaRegStatus,
    inviteToken: String,
    val legalAddressId: Long
) : PaRegCompanyInfoArguments(
    companyId = companyId,
    status = status,
    inviteToken = inviteToken
) {

    companion object {
        private const val LEGAL_ADDRESS_ID_KEY = "legalAddressIdKey"

        fun from(bundle: Bundle): PaRegDeliveryAddressArguments = with(bundle) {
            // A missing legal address id comes back as -1, and a missing company id below does the
            // same.
            val legalAddressId = getLong(LEGAL_ADDRESS_ID_KEY, -1)
            // Status and company id are read under the literal keys status and companyId. They
            // round-trip only if the parent's addToBundle writes those same keys.
            val status = PaRegStatus.valueOf(
                getString("status", PaRegStatus.FIRST.name)
            )
            return PaRegDeliveryAddressArguments(
                companyId = getLong("companyId", -1L),
                status = status,
                inviteToken = getString(INVITE_TOKEN_KEY, ""),
                legalAddressId = legalAddressId
            )
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return super.addToBundle(bundle).apply {
            putLong(LEGAL_ADDRESS_ID_KEY, legalAddressId)
        }
    }
}
