/*
 * Holds the action and data URI of an incoming Intent. from copies them out, and inviteToken takes
 * the last path segment of the URI. toIntent and addToIntent add nothing to the Intent.
 */
package ru.peltera.config.model.arguments

import android.content.Intent
import android.net.Uri

import ru.peltera.config.ui.base.mvp.arguments.BaseActivityArgument

class PaInviteActivityArguments(
        val action: String?,
        val data: Uri?
) : BaseActivityArgument {
    override fun toIntent(): Intent {
        return Intent().apply {
            addToIntent(this)
        }
    }

    override fun addToIntent(intent: Intent): Intent {
        return intent
    }

    /**
     * For example, a path ending in "/registration/abc" gives "abc". The result is null when data
     * is null or the URI has no path segments.
     */
    val inviteToken: String?
        get() = data?.lastPathSegment

    companion object {
        fun from(intent: Intent): PaInviteActivityArguments {
            return PaInviteActivityArguments(
                    action = intent.action,
                    data = intent.data
            )
        }
    }
}
