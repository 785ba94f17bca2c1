/*
 * Holds the data shown on the detailed notification screen. Setters fill it, and
 * NotificationDetailedViewImpl.attachScreenContent reads it. setSentTime turns an
 * epoch-millisecond time into the action bar subtitle, using the device's locale and time zone.
 */
package ru.peltera.config.ui.notification.detailed_view.screen_content

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class NotificationDetailedScreenContent : BaseMvpScreenContent() {

    /**
     * One formatter per instance is reused by every setSentTime call, and it formats in the
     * device's default time zone.
     */
    private val sentTimeFormat: SimpleDateFormat = SimpleDateFormat(
        DatePatterns.HH_mm_dd_MM_yyyy.pattern, Locale.getDefault()
    ).apply { this.timeZone = TimeZone.getDefault() }

    /**
     * When this is non-null, the view uses it as is and skips the title it would otherwise pick
     * from the notification type.
     */
    var actionBarTitle: String? = null // надо рассматривать этот тайтл как приоритетный
    var actionBarSubTitle: String? = null
        private set

    var notificationType: String? = null
        private set
    var title: String? = null
    var message: String? = null
    var btnTitle: String? = null
        private set
    var urlAction: String? = null
        private set

    fun setType(type: String) {
        this.notificationType = type
    }


    fun setSentTime(sentTimeMillis: Long?) {
        // A null time sets the subtitle to null and does not keep an earlier value.
        this.actionBarSubTitle = sentTimeMillis?.let { sentTimeFormat.format(it) }
    }

    /**
     * Both values are stored as given, even when blank; the view decides whether the button shows
     * and reacts to clicks.
     */
    fun setBtnAction(btnTitle: String?, urlAction: String?) {
        this.btnTitle = btnTitle
        this.urlAction = urlAction

        if (btnTitle.isNullOrBlank() || urlAction.isNullOrBlank()) {

        }

    }

}
