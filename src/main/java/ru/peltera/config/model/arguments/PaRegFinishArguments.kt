/*
 * Passes the manager name and invite token to the finishing step. from reads the keys that
 * addToBundle writes, and defaults either one to an empty string when it is absent.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

class PaRegFinishArguments(
    val managerName: String,
    inviteToken: String
) : PaRegistrationArguments(inviteToken) {
    companion object {
        private const val MANAGER_KEY = "managerNameKey"

        fun from(bundle: Bundle): PaRegFinishArguments = with(bundle) {
            PaRegFinishArguments(
                managerName = getString(MANAGER_KEY, ""),
                inviteToken = getString(INVITE_TOKEN_KEY, "")
            )
        }
    }

    /**
     * This replaces the parent's body rather than extending it. The inherited toBundle dispatches
     * to this override, so both keys still land in a fresh Bundle.
     */
    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString(MANAGER_KEY, managerName)
            putString(INVITE_TOKEN_KEY, inviteToken)
        }
    }
}
