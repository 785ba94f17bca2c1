/*
 * Adapts an array of string resource IDs to a spinner: the closed spinner shows the selected item
 * in the preview layout, and the open list shows each item in the dropdown layout. Both paths
 * reuse a recycled view when one is passed in. Otherwise they inflate their layout into the parent
 * without attaching it. They then set tv_title to the string resolved for that position.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ru.peltera.config.R

class SpinnerTdModelsArrayAdapter(
    context: Context,
    textViewResourceId: Int,
    private val objects: Array<Int>,
    private val previewResourceId: Int,
    private val dropdownResourceId: Int
) : ArrayAdapter<Int>(context, textViewResourceId, objects) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomDropDownView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getPreviewCustomView(position, convertView, parent)
    }

    private fun getPreviewCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        var scheduleView = convertView
        if (scheduleView == null) {
            val layoutInflater = LayoutInflater.from(parent.context)
            scheduleView = layoutInflater.inflate(previewResourceId, parent, false)
        }
        // Both layouts must contain a TextView with id tv_title, and a recycled view is rebound
        // every time, so the text from its previous position is overwritten.
        val titleTextView: TextView = scheduleView!!.findViewById(R.id.tv_title)
        titleTextView.text = context.getString(objects[position])
        return scheduleView
    }

    private fun getCustomDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var scheduleView = convertView
        if (scheduleView == null) {
            val layoutInflater = LayoutInflater.from(parent.context)
            scheduleView = layoutInflater.inflate(dropdownResourceId, parent, false)
        }
        val titleTextView: TextView = scheduleView!!.findViewById(R.id.tv_title)
        titleTextView.text = context.getString(objects[position])
        return scheduleView
    }

}
