/*
 * Base holder for picture-list rows. The adapter calls bind with the row's item, and each subclass
 * casts that item to its own type.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItem

abstract class PictureAdapterViewHolder(itemView: View, callback: IPictureAdapterCallback)
    : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: PictureAdapterItem)
}
