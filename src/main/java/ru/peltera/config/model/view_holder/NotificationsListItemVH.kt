/*
 * Shows one notification row with its title, message, send time as hours and minutes, and an icon
 * chosen from the notification type. Row taps go back to the adapter through the communication
 * interface. bind fills every view. bindWithPayload only refreshes the tap listener on partial
 * updates.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.databinding.NotificationListAllListItemBinding
import ru.peltera.config.firebase.cloud_message.model.NotificationTypeKey
import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.model.list_item.NotificationListItem
import ru.peltera.config.model.list_item.NotificationListItemImpl
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.Payload

class NotificationsListItemVH(
    private val binding: NotificationListAllListItemBinding
) : NotificationsListAnyItemVH(binding.root) {

    /**
     * Maps the stored type key to an icon. Any key other than the three known ones falls back to
     * the service icon.
     */
    private fun getTypeImageRes(listItem: NotificationListItemImpl): Int {
        return when (listItem.type) {
            NotificationTypeKey.SERVICE.key -> R.drawable.ic_push_type_service
            NotificationTypeKey.INFORMATIONAL.key -> R.drawable.ic_push_type_info
            NotificationTypeKey.PROMOTION.key -> R.drawable.ic_push_type_advertising
            else -> R.drawable.ic_push_type_service
        }
    }

    // sentTime is in seconds, the formatter expects milliseconds
    private fun getFormattedSentTime(listItem: NotificationListItemImpl): String {
        return DatePatterns.HH_double_dot_mm.format(listItem.sentTime * 1000)
    }

    override fun bind(
        item: NotificationListItem,
        communicationInterface: CommunicationInterface<NotificationListItem>,
        notifyInterface: NotifyInterface
    ) {
        // The cast throws if the adapter passes any other NotificationListItem implementation.
        // After it, item is smart-cast, which is why the helpers below accept it directly.
        val listItem = (item as NotificationListItemImpl)

        val title = listItem.title
        val message = listItem.message
        val sentTime = getFormattedSentTime(item)
        val typeImageRes = getTypeImageRes(item)

        with(binding) {
            tvTitle.text = title
            tvMessage.text = message
            tvSentDate.text = sentTime
            ivStatus.setImageResource(typeImageRes)
            // The listener is set on every bind, so it replaces the one left from the item this
            // recycled row showed before, and a tap reports the current item.
            root.setOnClickListener {
                communicationInterface.clickListener(item)
            }
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: NotificationListItem,
        communicationInterface: CommunicationInterface<NotificationListItem>,
        notifyInterface: NotifyInterface
    ) {
        // Only the first payload is checked. An empty list or any other payload changes nothing,
        // and the text, time and icon keep what the last full bind set.
        if (payloads.isNotEmpty()) {
            if (payloads[0] == Payload.UPDATE_PART_OF_CONTENT) {
                binding.root.setOnClickListener {
                    communicationInterface.clickListener(item)
                }
            }
        }
    }


}
