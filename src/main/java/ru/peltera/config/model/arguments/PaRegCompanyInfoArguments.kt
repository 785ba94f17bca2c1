/*
 * Extends the registration arguments with a company id and a status, and adds them to the Bundle
 * after the parent's fields.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

open class PaRegCompanyInfoArguments(
        val companyId: Long,
        val status: PaRegStatus,
        inviteToken: String
) : PaRegistrationArguments(
        inviteToken = inviteToken
) {

    /**
     * The parent writes its own fields first, then this adds companyId and the name of the status
     * enum.
     */
    override fun addToBundle(bundle: Bundle): Bundle {
        val newBundle = super.addToBundle(bundle)

        return newBundle.apply {
            putLong(COMPANY_ID_KEY, companyId)
            putString(STATUS_KEY, status.name)
        }
    }

    companion object {
        const val COMPANY_ID_KEY = "companyId"
        const val STATUS_KEY = "status"

        /**
         * Absent values fall back to companyId -1, status FIRST and an empty token. valueOf throws
         * IllegalArgumentException if the stored name matches no PaRegStatus constant.
         */
        fun from(bundle: Bundle): PaRegCompanyInfoArguments {
            return PaRegCompanyInfoArguments(
                    companyId = bundle.getLong(COMPANY_ID_KEY, -1L),
                    status = PaRegStatus.valueOf(bundle.getString(STATUS_KEY, "FIRST")),
                    inviteToken = bundle.getString("inviteTokenKey", "")
            )
        }
    }

}
