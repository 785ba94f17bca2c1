/*
 * Exposes the recycler adapter with the main menu items, which the presenter and view share.
 */
package ru.peltera.config.ui.menu.main.screen_content

import ru.peltera.config.model.menu.MainMenuItem
import ru.peltera.config.model.view_holder.MainMenuItemVH
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

interface MainMenuScreenContent {

    val adapter: BaseRecyclerAdapter<MainMenuItem,MainMenuItemVH>

}
