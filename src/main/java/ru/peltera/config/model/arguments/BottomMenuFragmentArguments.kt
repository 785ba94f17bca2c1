/*
 * Passes a menu resource id to the bottom menu fragment through a Bundle. toBundle creates an
 * empty bundle and fills it through addToBundle, and fromBundle reads the id back under the same
 * Params key.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

/** Класс аргументов для фрагмента нижнего меню */
class BottomMenuFragmentArguments(val menuRes: Int) {

    /** Параметры для извлечения аргументов из бандла */
    private object Params{
        const val MENU_RES = "menuRes"
    }

    fun addToBundle(bundle: Bundle): Bundle{
        return bundle.apply {
            putInt(Params.MENU_RES, menuRes)
        }
    }

    fun toBundle(): Bundle{
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    companion object{
        /**
         * If the bundle has no menuRes entry, menuRes is -1.
         */
        fun fromBundle(bundle: Bundle): BottomMenuFragmentArguments{
            return BottomMenuFragmentArguments(
                menuRes = bundle.getInt(Params.MENU_RES, -1)
            )
        }
    }
}
