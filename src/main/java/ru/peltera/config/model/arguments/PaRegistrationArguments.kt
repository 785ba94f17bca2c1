/*
 * Base argument holder for the registration screens, storing only the invite token under
 * INVITE_TOKEN_KEY, which subclasses reuse. toBundle creates a Bundle and calls the possibly
 * overridden addToBundle, so a subclass only needs to override addToBundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

open class PaRegistrationArguments(
    val inviteToken: String
) : BaseFragmentArgument {

    companion object {
        const val INVITE_TOKEN_KEY = "inviteTokenKey"

        fun from(bundle: Bundle): PaRegistrationArguments {
            return with(bundle) {
                PaRegistrationArguments(
                    inviteToken = getString(INVITE_TOKEN_KEY, "")
                )
            }
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString(INVITE_TOKEN_KEY, inviteToken)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
