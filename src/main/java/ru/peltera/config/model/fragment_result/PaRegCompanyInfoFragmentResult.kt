/*
 * Round-trips a company id and a PaRegStatus through a Bundle, storing the status as its enum name
 * so fromBundle can restore it with valueOf.
 */
package ru.peltera.config.model.fragment_result

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.peltera.config.model.arguments.PaRegStatus

class PaRegCompanyInfoFragmentResult(
    val companyId: Long,
    val status: PaRegStatus
) {

    companion object {
        const val requestKey = "PaRegCompanyInfoFragmentResult"

        private const val COMPANY_ID_KEY = "companyId"
        private const val STATUS_KEY = "companyInfoStatus"

        /**
         * Missing entries fall back to id -1 and status FIRST; a stored name matching no
         * PaRegStatus constant makes valueOf throw.
         */
        fun fromBundle(bundle: Bundle): PaRegCompanyInfoFragmentResult {
            return PaRegCompanyInfoFragmentResult(
                companyId = bundle.getLong(COMPANY_ID_KEY, -1L),
                status = PaRegStatus.valueOf(bundle.getString(STATUS_KEY, "FIRST"))
            )
        }
    }

    fun toBundle(): Bundle = bundleOf(
        COMPANY_ID_KEY to companyId,
        STATUS_KEY to status.name
    )
}
