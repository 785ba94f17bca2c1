/*
 * Sealed base for notification list holders; its companion factory chooses the concrete holder
 * from the adapter's view type. Each branch inflates its binding with attachToParent false, so
 * RecyclerView attaches the row itself.
 */
package ru.peltera.config.model.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.peltera.config.databinding.NotificationListAllDateDividerBinding
import ru.peltera.config.databinding.NotificationListAllListItemBinding
import ru.peltera.config.model.list_item.NotificationListItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

sealed class NotificationsListAnyItemVH  protected constructor(rootView: View): BaseRecyclerViewVH<NotificationListItem>(rootView) {

    companion object {
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): NotificationsListAnyItemVH {
            return when (viewType) {
                // notification list item; any other type is a date divider
                12 -> {
                    val binding = NotificationListAllListItemBinding.inflate(inflater, parent, false)
                    NotificationsListItemVH(binding)
                }
                else -> {
                    val binding = NotificationListAllDateDividerBinding.inflate(inflater, parent, false)
                    NotificationListAllDateDividerVH(binding)
                }
            }
        }
    }
}
