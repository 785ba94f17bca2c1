/*
 * Backs an expandable navigation drawer list in which each header is a group and its children are
 * looked up by that header in a map. Group and child calls all resolve a position to a header
 * first and then index into that header's child list, so the header list and the child map must
 * describe the same data. attachChilds is the only public way to load data and swaps both sets
 * together before one refresh. Group rows are restyled on every bind from the expanded flag the
 * list passes in.
 */
package ru.peltera.config.ui.configurator.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.core.content.res.ResourcesCompat

import ru.peltera.config.R
import ru.peltera.config.databinding.DrawerChildBinding
import ru.peltera.config.databinding.DrawerTitleBinding
import ru.peltera.config.model.list_item.TitleItem

class AdapterDrawerLayout : BaseExpandableListAdapter() {

    /**
     * Group order: position n in the list is group n.
     */
    private var headers: ArrayList<TitleItem> = arrayListOf()
    /**
     * Keyed by header; every header in headers needs an entry here, because the !! lookups below
     * throw otherwise.
     */
    private var childs: HashMap<TitleItem, List<TitleItem>> = hashMapOf()

    override fun getGroupCount(): Int = headers.size

    override fun getChildrenCount(groupPosition: Int): Int = childs[headers[groupPosition]]!!.size

    override fun getGroup(groupPosition: Int): Any = headers[groupPosition]

    override fun getChild(groupPosition: Int, childPosititon: Int): Any =
        childs[headers[groupPosition]]!![childPosititon]

    override fun getGroupId(groupPosition: Int): Long = headers[groupPosition].id

    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        childs[headers[groupPosition]]!![childPosition].id

    /**
     * Ids come from TitleItem.id, but returning false means the list does not treat them as stable
     * across data changes.
     */
    override fun hasStableIds(): Boolean = false

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val header: TitleItem = getGroup(groupPosition) as TitleItem
        // The header is given the current expanded state before any styling below reads
        // isExpanded, so the bound view matches the list's state.
        header.setExpandedState(isExpanded)

        val binding = when {
            // Reuses a recycled row by binding to it; a new row is inflated only when none is
            // offered.
            convertView == null ->
                DrawerTitleBinding
                    .inflate(LayoutInflater.from(parent?.context), parent, false)
            else -> DrawerTitleBinding.bind(convertView)
        }

        binding.drawerTvTitle.text = header.title
        // Expanded headers get the medium face, collapsed ones the light face; for example,
        // isExpanded true gives medium font, a visible divider and the up triangle.
        binding.drawerTvTitle.typeface = ResourcesCompat.getFont(
            binding.root.context,
            if (header.isExpanded) R.font.futura_pt_medium
            else R.font.futura_pt_light
        )
        // INVISIBLE rather than GONE keeps the divider's space, so row height stays the same when
        // a header collapses.
        binding.viewDivider.visibility = if (header.isExpanded) View.VISIBLE else View.INVISIBLE
        binding.drawerIvImage.setImageResource(if (header.isExpanded) R.drawable.navigation_triangle_up
        else R.drawable.navigation_triangle_down)

        return binding.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val child: TitleItem = getChild(groupPosition, childPosition) as TitleItem

        val binding = when {
            convertView == null -> DrawerChildBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            else -> DrawerChildBinding.bind(convertView)
        }

        binding.drawerTvChild.text = child.title

        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * Only called from attachChilds, so headers are never replaced without the child map.
     */
    private fun attachHeaders(newHeaders: Collection<TitleItem>) {
        headers.clear()
        headers.addAll(newHeaders)
    }

    fun attachChilds(
        newChilds: HashMap<TitleItem, List<TitleItem>>,
        newHeaders: Collection<TitleItem>
    ) {
        // Children are replaced before headers and the refresh comes last, so the list only
        // redraws once both sets match.
        childs.clear()
        childs.putAll(newChilds)

        attachHeaders(newHeaders)

        notifyDataSetChanged()
    }
}
