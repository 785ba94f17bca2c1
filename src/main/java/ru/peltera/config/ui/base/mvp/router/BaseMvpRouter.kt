/*
 * Base router that keeps the NavController only through a weak reference, so both accessors return
 * null once it has been collected.
 */
package ru.peltera.config.ui.base.mvp.router

import androidx.navigation.NavController

import java.lang.ref.WeakReference

/**
 * Роутер для навигации
 */
abstract class BaseMvpRouter(private val _navController: WeakReference<NavController>) {
    val navController: NavController?
        @JvmName("navControllerValue") get() = _navController.get()

    fun getNavController(): NavController? = navController
}
