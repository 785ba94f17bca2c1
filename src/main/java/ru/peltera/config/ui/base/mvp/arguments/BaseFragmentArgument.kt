package ru.peltera.config.ui.base.mvp.arguments

import android.os.Bundle

/**
 * Представляет аргумент экрана фрагмента
 */
interface BaseFragmentArgument {
    /**
     * Добавляет аргумент в объект [Bundle]
     */
    fun addToBundle(bundle: Bundle): Bundle
    /**
     * Создаёт новый объект [Bundle] аргументом данным классом
     */
    fun toBundle(): Bundle
}
