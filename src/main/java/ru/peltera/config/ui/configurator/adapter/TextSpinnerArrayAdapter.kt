/*
 * Adapts a list of any item type to a spinner through caller-supplied callbacks, one that writes
 * an item's text into a TextView and an optional one that gives item ids. The closed spinner and
 * its dropdown use two different row layouts, but both bind text the same way. setItems refills
 * the same list object that was handed to the superclass, so adapter and superclass keep sharing
 * one list. A remembered selected position tints only the matching dropdown row.
 */
package ru.peltera.config.ui.configurator.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import org.jetbrains.anko.colorAttr

import ru.peltera.config.R
import ru.peltera.config.databinding.BleSettingsFragmentSpinnerDropdownItemBinding
import ru.peltera.config.databinding.BleSettingsFragmentSpinnerItemBinding

/**
 * A class responsible for adapting data to a new presentation while maintaining choices
 * and providing interaction/access to the spinner.
 */
class TextSpinnerArrayAdapter<T>(
    private var items: ArrayList<T>,
    private val putTextInView: ((TextView, T) -> Unit),
    private val getItemId: ((Int, T) -> Long)? = null,
    context: Context,
    textViewResourceId: Int
) : ArrayAdapter<T>(context, textViewResourceId, items) {

    /**
     * Null until set, and while null no dropdown row gets the highlight.
     */
    private var selectedItemPosition: Int? = null

    /**
     * Only stores the position and does not refresh, so open dropdown rows change on their next
     * bind.
     */
    fun setSelectedItemPosition(position: Int) {
        selectedItemPosition = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<T>) {
        // Clearing and refilling keeps the list instance shared with the superclass instead of
        // replacing it.
        items.clear()
        items.addAll(newItems)

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: Array<T>) {
        items.clear()
        items.addAll(newItems)

        notifyDataSetChanged()
    }

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun getItem(position: Int): T = items[position]

    /**
     * Uses the callback when one was given; otherwise falls back to the superclass, so position 3
     * gives id 3.
     */
    override fun getItemId(position: Int): Long =
        getItemId?.invoke(position, items[position]) ?: super.getItemId(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        getCustomView(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
        getCustomDropDownView(position, convertView, parent)

    private fun getCustomView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding = when {
            convertView == null -> BleSettingsFragmentSpinnerItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            else -> BleSettingsFragmentSpinnerItemBinding.bind(convertView)
        }

        // The callback decides all row text; the adapter only supplies the view and the item.
        putTextInView(binding.tvTitle, items[position])

        return binding.root
    }

    private fun getCustomDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding = when {
            convertView == null -> BleSettingsFragmentSpinnerDropdownItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            else -> BleSettingsFragmentSpinnerDropdownItemBinding.bind(convertView)
        }

        putTextInView(binding.tvTitle, items[position])

        // Highlights the row whose position equals the stored selection with the theme's
        // colorSolid attribute; for example, stored position 2 tints only row 2.
        selectedItemPosition?.let {
            if (position == it) binding.root.setBackgroundColor(
                parent.context.colorAttr(R.attr.colorSolid)
            )
        }

        return binding.root
    }
}
