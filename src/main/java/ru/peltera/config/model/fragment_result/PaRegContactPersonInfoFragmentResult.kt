/*
 * Round-trips a contact person id and a PaRegStatus through a Bundle, storing the status as its
 * enum name and restoring it with valueOf.
 */
package ru.peltera.config.model.fragment_result

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.peltera.config.model.arguments.PaRegStatus

class PaRegContactPersonInfoFragmentResult(
    val contactPersonId: Long,
    val status: PaRegStatus
) {

    companion object {
        const val requestKey = "PaRegContactPersonInfoFragmentResult"

        private const val CONTACT_PERSON_ID_KEY = "contactPersonId"
        /**
         * Differs from the company result's "companyInfoStatus", so the two statuses never
         * overwrite each other in one Bundle.
         */
        private const val STATUS_KEY = "contactPersonStatus"

        /**
         * Absent entries give id -1 and status FIRST; an unknown name throws from valueOf.
         */
        fun fromBundle(bundle: Bundle): PaRegContactPersonInfoFragmentResult {
            return PaRegContactPersonInfoFragmentResult(
                contactPersonId = bundle.getLong(CONTACT_PERSON_ID_KEY, -1L),
                status = PaRegStatus.valueOf(
                    bundle.getString(
                        STATUS_KEY,
                        "FIRST"
                    )
                )
            )
        }
    }

    fun toBundle(): Bundle = bundleOf(
        CONTACT_PERSON_ID_KEY to contactPersonId,
        STATUS_KEY to status.name
    )
}
