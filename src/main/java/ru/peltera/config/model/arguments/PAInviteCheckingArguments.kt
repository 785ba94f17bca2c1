/*
 * Carries an invite token as a fragment argument through a Bundle under "invite_token". It can
 * also turn a given Intent into a VIEW intent with a fixed registration link.
 */
package ru.peltera.config.model.arguments

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class PAInviteCheckingArguments(
        val inviteToken: String
) : BaseFragmentArgument {
    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString("invite_token", inviteToken)
        }
    }

    override fun toBundle(): Bundle = Bundle().apply { addToBundle(this) }

    companion object {
        private const val INVITE_TOKEN_KEY = "invite_token"

        /**
         * Reads the same "invite_token" key that addToBundle writes.
         */
        fun from(bundle: Bundle): PAInviteCheckingArguments {
            return PAInviteCheckingArguments(
                    inviteToken = bundle.getString("invite_token", null)

            )
        }

        /**
         * Changes the passed Intent in place and returns that same object, setting action VIEW and
         * a fixed URI. PaInviteActivityArguments.inviteToken reads the last path segment of such a
         * URI.
         */
        fun emulateLinkClickIntent(intent: Intent): Intent {
            return intent.apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse("http://203.0.113.10:8000/v1/integrators/registration/00000000-0000-0000-0000-000000000000")
            }
        }
    }

}
