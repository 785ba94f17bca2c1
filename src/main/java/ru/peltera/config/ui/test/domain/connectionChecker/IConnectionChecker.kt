package ru.peltera.config.ui.test.domain.connectionChecker

import android.content.Context

/** Интерфейс для проверки подключения к инетнету */
interface IConnectionChecker {

    /**
     * Returns true when the given context reports network connectivity.
     */
    fun isOnline(context: Context): Boolean
}
