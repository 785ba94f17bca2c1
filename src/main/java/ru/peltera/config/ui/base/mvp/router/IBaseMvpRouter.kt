package ru.peltera.config.ui.base.mvp.router

/**
 * Базовый интерфейс роутера для навигации между экранами
 */
interface IBaseMvpRouter {

    /** Навигация на предыдущий экран */
    fun navigateToPreviousScreen()
}
