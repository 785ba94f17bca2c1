/*
 * Base view holder: subclasses fill a row from an item in bind, or update it from change payloads
 * in bindWithPayload, both receiving the adapter's communication and notify interfaces.
 */
package ru.peltera.config.ui.base.recycler_adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewVH<T>(
    rootView: View
) : RecyclerView.ViewHolder(rootView) {

    abstract fun bind(item: T, communicationInterface: BaseRecyclerAdapter.CommunicationInterface<T>, notifyInterface: BaseRecyclerAdapter.NotifyInterface)
    abstract fun bindWithPayload(payloads: MutableList<Any>, item: T, communicationInterface: BaseRecyclerAdapter.CommunicationInterface<T>, notifyInterface: BaseRecyclerAdapter.NotifyInterface)

}
