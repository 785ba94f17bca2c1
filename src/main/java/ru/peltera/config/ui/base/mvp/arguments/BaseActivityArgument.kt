package ru.peltera.config.ui.base.mvp.arguments

import android.content.Intent

/**
 * Представляет аргумент экрана активити
 */
interface BaseActivityArgument {
    /**
     * Добавляет аргумент в объект [Intent]
     */
    fun addToIntent(intent: Intent): Intent
    /**
     * Создаёт новый объект [Intent] аргументом данным классом
     */
    fun toIntent(): Intent
}
