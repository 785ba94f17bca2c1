/*
 * Holds the fields of one notification for a detail screen and moves them through a Bundle.
 * addToBundle writes each field under its own key, toBundle applies it to a new Bundle, and
 * fromBundle reads the same keys back. The nullable text fields round-trip as null.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class NotificationDetailedArguments(
        val pushId: Long,
        val type: String,
        val sentTime: Long,
        val navigationTitle: String?,
        val title: String?,
        val message: String?,
        val urlAction: String?,
        val urlImage: String?,
        val buttonAction: String?
) : BaseFragmentArgument {
    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putLong("push_id", pushId)
            putString("type", type)
            putLong("sent_time", sentTime)
            putString("navigation_title", navigationTitle)
            // The payload keys here match the ones NotificationSaveServiceArguments writes, except
            // the navigation title: this class uses "navigation_title", and that one uses
            // "payload_navigation_title".
            putString("payload_title", title)
            putString("payload_message", message)
            putString("payload_url_action", urlAction)
            putString("payload_url_image", urlImage)
            putString("payload_buttonAction", buttonAction)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }

    companion object {
        /**
         * An absent type falls back to "", so it stays non-null. Absent pushId or sentTime read as
         * 0. Every other field becomes null when its key is missing.
         */
        fun fromBundle(bundle: Bundle): NotificationDetailedArguments {
            return NotificationDetailedArguments(
                    pushId = bundle.getLong("push_id"),
                    type = bundle.getString("type", ""),
                    sentTime = bundle.getLong("sent_time"),

                    navigationTitle = bundle.getString("navigation_title"),

                    title = bundle.getString("payload_title", null),
                    message = bundle.getString("payload_message", null),
                    urlAction = bundle.getString("payload_url_action", null),
                    urlImage = bundle.getString("payload_url_image", null),
                    buttonAction = bundle.getString("payload_buttonAction", null)
            )
        }
    }
}
