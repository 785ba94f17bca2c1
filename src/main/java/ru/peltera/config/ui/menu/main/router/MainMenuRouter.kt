package ru.peltera.config.ui.menu.main.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/** Модуль: главное меню приложения
 * Описание: слой Router в паттерне Model-View-Presenter-Router(MVPR)
 * В Router инкапсулируется логика по навигации внутри модуля
 * Router может взаимодействовать только с Presenter
 */
interface MainMenuRouter: IBaseMvpRouter {

    fun navigateToConfigurator()

    fun navigateToInstallCard()

    fun navigateToFileManager()

    fun navigateToSettingsScreen()

    fun navigateToTechSupportScreen()

    fun navigateToNotificationListScreen()

    /**
     * Closes the host activity; used for back press from the main menu.
     */
    fun finishActivity()

    fun navigateToTestScreen()

}
