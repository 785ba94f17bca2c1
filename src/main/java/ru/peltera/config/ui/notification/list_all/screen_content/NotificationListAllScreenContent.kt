/*
 * Holds the notifications list screen's recycler adapter, which picks each row's view type from
 * the item's class, and a check comparing a new push's day with the first row.
 */
package ru.peltera.config.ui.notification.list_all.screen_content

import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.model.list_item.NotificationListDateDivider
import ru.peltera.config.model.list_item.NotificationListItem
import ru.peltera.config.model.list_item.NotificationListItemImpl
import ru.peltera.config.model.view_holder.NotificationsListAnyItemVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class NotificationListAllScreenContent : BaseMvpScreenContent() {

    val adapter = BaseRecyclerAdapter<NotificationListItem, NotificationsListAnyItemVH>(
        { layoutInflater, parent, viewType ->
            NotificationsListAnyItemVH.createViewHolder(layoutInflater, parent, viewType)
        },
        getItemViewType = { _, item ->
            when (item) {
                is NotificationListItemImpl -> 12
                is NotificationListDateDivider -> 11
            }
        })


    //region helpers

    fun isNewPushToday(pushSentTime: Long): Boolean {
        // Gives true only when the first row is a date divider falling on the same formatted day
        // as the push; an empty adapter or any other first row gives false.
        adapter.getItemBy(0)?.let {
            if (it is NotificationListDateDivider) {
                val firstItemDate = DatePatterns.dd_dot_MM_dot_YYYY.format(
                    it.millisecond
                )
                // push sent time comes in seconds, the formatter expects milliseconds
                val newItemDate = DatePatterns.dd_dot_MM_dot_YYYY.format(
                    pushSentTime.times(1000)
                )
                return firstItemDate == newItemDate
            } else {
                return false
            }
        } ?: return false
    }

    //endregion helpers

}
