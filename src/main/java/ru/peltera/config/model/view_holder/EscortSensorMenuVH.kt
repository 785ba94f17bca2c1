/*
 * Maps each menu item to a view type from its isActive flag, then inflates the matching layout and
 * wraps it in the matching holder. The adapter has to pass the type from getItemViewType into
 * create so that each layout pairs with its own holder.
 */
package ru.peltera.config.model.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.peltera.config.databinding.ItemMenuSelectEscortSensorDisableBinding
import ru.peltera.config.databinding.ItemMenuSelectEscortSensorEnableBinding
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

abstract class EscortSensorMenuVH(rootView: View) : BaseRecyclerViewVH<EscortSensorMenuItem>(rootView) {

    companion object {
        private const val typeActive = 0
        private const val typeNotActive = 1

        fun getItemViewType(item: EscortSensorMenuItem): Int {
            // An active item gives type 0 and an inactive item gives type 1.
            return if (item.isActive) typeActive
            else typeNotActive
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): EscortSensorMenuVH {
            return when(viewType) {
                typeActive -> {
                    val binding = ItemMenuSelectEscortSensorEnableBinding.inflate(inflater, parent, false)
                    EscortSensorMenuActiveVH(binding)
                }
                else -> {
                    val binding = ItemMenuSelectEscortSensorDisableBinding.inflate(inflater, parent, false)
                    EscortSensorMenuNotActiveVH(binding)
                }
            }
        }
    }
}
