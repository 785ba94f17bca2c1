/*
 * Packs table items, a type string and a maximum level into a Bundle under string keys and reads
 * them back with fromBundle. toBundle returns addToBundle applied to a new Bundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class TarirDiagramArguments(
    val tableItems: String,
    val tarirType: String,
    val maxLevel: Int
) : BaseFragmentArgument {

    companion object {
        /**
         * Missing strings become empty, and a missing max_diapazon becomes 0, the getInt default.
         */
        fun fromBundle(bundle: Bundle) = TarirDiagramArguments(
            tableItems = bundle.getString("table_items", ""),
            tarirType = bundle.getString("tarir_type",""),
            maxLevel = bundle.getInt("max_diapazon")
        )
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString("table_items", tableItems)
            putString("tarir_type", tarirType)
            putInt("max_diapazon", maxLevel)
        }
    }

    override fun toBundle() = addToBundle(Bundle())
}
