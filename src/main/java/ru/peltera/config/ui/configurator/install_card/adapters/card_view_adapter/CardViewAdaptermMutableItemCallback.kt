/*
 * Lets card-view items ask their owner to remove or expand a given
 * CardViewInstallCardRecyclerItem.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter

import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem

interface CardViewAdaptermMutableItemCallback {
    fun removeItem(removableItem: CardViewInstallCardRecyclerItem)
    fun expandItem(expandedItem: CardViewInstallCardRecyclerItem)
}
