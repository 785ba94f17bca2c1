/*
 * Handles back navigation for the test screen through a NavController that the base router
 * receives as a weak reference.
 */
package ru.peltera.config.ui.test.presentation.route

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

/**
 * Реализация контракта [TestRouter].
 */
class TestRouterImpl(
    navController: WeakReference<NavController>
) : TestRouter, BaseMvpRouter(navController) {

    /**Переход на предыдущий экран.*/
    override fun navigateToPreviousScreen() {
        // Does nothing when no controller is available.
        navController?.navigateUp()
    }
}
