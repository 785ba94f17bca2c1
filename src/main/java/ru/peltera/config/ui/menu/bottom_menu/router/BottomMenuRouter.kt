/*
 * Router contract for the bottom menu screen's item-selection result.
 */
package ru.peltera.config.ui.menu.bottom_menu.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BottomMenuRouter: IBaseMvpRouter {

    fun sendResult(menuItemId: Int)
}
