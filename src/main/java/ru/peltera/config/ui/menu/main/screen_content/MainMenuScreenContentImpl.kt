/*
 * Builds the main menu adapter with five fixed items in this order: configurator, install card,
 * files, tech support and settings. MainMenuItemVH.create makes the view holders. The view type of
 * each row comes from its position alone, and the item itself is ignored.
 */
package ru.peltera.config.ui.menu.main.screen_content

import ru.peltera.config.model.menu.MainMenuConfigurator
import ru.peltera.config.model.menu.MainMenuFiles
import ru.peltera.config.model.menu.MainMenuInstallCard
import ru.peltera.config.model.menu.MainMenuItem
import ru.peltera.config.model.menu.MainMenuSettings
import ru.peltera.config.model.menu.MainMenuTechSupport
import ru.peltera.config.model.view_holder.MainMenuItemVH
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class MainMenuScreenContentImpl : MainMenuScreenContent {
    /**
     * Because the view type depends only on position, reordering the list changes which layout
     * each item gets. For example, the item at position 0 takes the type that MainMenuItemVH
     * assigns to position 0.
     */
    override val adapter: BaseRecyclerAdapter<MainMenuItem, MainMenuItemVH> = BaseRecyclerAdapter(
        createViewHolder = { inflater, parent, viewType ->
            MainMenuItemVH.create(inflater, parent, viewType)
        },
        withInitItems = {
            listOf(
                MainMenuConfigurator(),
                MainMenuInstallCard(),
                MainMenuFiles(),
                MainMenuTechSupport(),
                MainMenuSettings()
            )
        },
        getItemViewType = { position, _ ->
            MainMenuItemVH.getItemViewType(position)
        }
    )
}
