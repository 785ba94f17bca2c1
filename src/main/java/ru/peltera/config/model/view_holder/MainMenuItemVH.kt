/*
 * Shared base for the two main menu row holders. Its companion pairs a position rule with a layout
 * factory: getItemViewType yields 0 or 1, and create maps 0 to the text-left row and anything else
 * to the text-right row. The two extension helpers let both subclasses show or hide optional
 * description text and decoration images the same way.
 */
package ru.peltera.config.model.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.peltera.config.databinding.MainMenuItemTextLeftBinding
import ru.peltera.config.databinding.MainMenuItemTextRightBinding
import ru.peltera.config.model.menu.MainMenuItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

sealed class MainMenuItemVH  protected constructor(itemView: View): BaseRecyclerViewVH<MainMenuItem>(itemView) {

    /**
     * A null resource sets GONE so the view takes no space; otherwise the text is set and the view
     * is made VISIBLE again, which a recycled row hidden earlier needs.
     */
    fun TextView.setDescriptionTextRes(descriptionResource: Int?) {
        if(descriptionResource == null) {
            visibility = View.GONE
        } else {
            setText(descriptionResource)
            visibility = View.VISIBLE
        }
    }

    fun ImageView.setDecorationImageRes(descriptionResource: Int?) {
        if(descriptionResource == null) {
            visibility = View.GONE
        } else {
            setImageResource(descriptionResource)
            visibility = View.VISIBLE
        }
    }
    companion object {

        private const val typeTextLeft = 0
        private const val typeTextRight = 1

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MainMenuItemVH {
            // Only 0 picks the left layout; any other value, unknown ones included, falls to the
            // right layout.
            return if(viewType == typeTextLeft) {
                val binding = MainMenuItemTextLeftBinding.inflate(inflater, parent, false)
                MainMenuItemTextLeftVH(binding)
            } else {
                val binding = MainMenuItemTextRightBinding.inflate(inflater, parent, false)
                MainMenuItemTextRightVH(binding)
            }
        }

        fun getItemViewType(position: Int): Int {

            // Example: positions 0 and 2 give typeTextLeft, 1 and 3 give typeTextRight; a negative
            // odd position gives -1 here and also maps right.
            val isEven = position % 2 == 0
            return if (isEven) typeTextLeft else typeTextRight
        }
    }
}
