/*
 * Carries the contact-person step's arguments through a Bundle: from reads back the keys that
 * addToBundle writes, and toBundle runs addToBundle on a fresh Bundle. A null contact person id is
 * stored by leaving its key out.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

class PaRegContactPersonInfoArguments(
    val contactPersonId: Long?,
    val status: PaRegStatus,
    inviteToken: String
) : PaRegistrationArguments(inviteToken) {
    companion object {
        private const val CONTACT_PERSON_ID_KEY = "contactPersonIdKey"
        private const val STATUS_KEY = "statusContactPersonKey"

        fun from(bundle: Bundle): PaRegContactPersonInfoArguments = with(bundle) {
            // A missing key gives -1, which is mapped to null, so a stored id of -1 would also
            // come back as null.
            val contactPersonId = getLong(CONTACT_PERSON_ID_KEY, -1L).let {
                if (it == -1L) null else it
            }
            // A missing status falls back to FIRST. A stored string that is not an enum name makes
            // valueOf throw IllegalArgumentException.
            val status = PaRegStatus.valueOf(
                getString(STATUS_KEY, PaRegStatus.FIRST.name)
            )
            return PaRegContactPersonInfoArguments(
                contactPersonId = contactPersonId,
                status = status,
                inviteToken = getString(INVITE_TOKEN_KEY, "")
            )
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            contactPersonId?.let {
                putLong(CONTACT_PERSON_ID_KEY, it)
            }
            putString(STATUS_KEY, status.name)
            putString(INVITE_TOKEN_KEY, inviteToken)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
