/*
 * Sealed base for the cell list's view holders, with a factory that inflates the layout for a view
 * type and wraps it in the matching holder.
 */
package ru.peltera.config.model.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.peltera.config.databinding.BsBleCellListItemBinding
import ru.peltera.config.databinding.ViewRecyclerViewFooterBinding
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

sealed class BsBleCellRecyclerModelVH(itemView: View): BaseRecyclerViewVH<BsBleCellRecyclerModel>(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BsBleCellRecyclerModelVH {
            return when (viewType) {
                // Only the footer view type gets the footer layout. Every other value, including
                // unknown ones, builds a cell item holder.
                BaseRecyclerAdapter.ViewType.FOOTER.viewType -> {
                    val setBinding = ViewRecyclerViewFooterBinding.inflate(
                        inflater, parent, false)
                    BsBleCellFooterVH(setBinding)
                }
                else -> {
                    val setBinding = BsBleCellListItemBinding.inflate(inflater, parent, false)
                    BsBleCellItemVH(setBinding)
                }
            }
        }
    }
}
