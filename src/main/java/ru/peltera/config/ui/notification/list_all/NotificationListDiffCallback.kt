/*
 * Lets DiffUtil diff two notification item lists: items match by itemId, then their whole values
 * are compared.
 */
package ru.peltera.config.ui.notification.list_all

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

import ru.peltera.config.model.list_item.NotificationListItem

class NotificationListDiffCallback(
    val oldList: List<NotificationListItem>,
    val newList: List<NotificationListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].itemId == newList[newItemPosition].itemId


    /**
     * Contents count as unchanged only when equals holds, so an item with the same itemId but any
     * changed field is rebound.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
