/*
 * Supplies gps tracker model choices to an autocomplete field, showing each model's model text in
 * a simple one-line row. Count, items and views all read dataList, which changeItems swaps for a
 * new list before asking the view to refresh. The filter does not narrow the list: it hands back
 * the whole current list, and the publish step only decides between a refresh and an invalidate.
 */
package ru.peltera.config.ui.configurator.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModel

/** An adapter for gps tracker model auto complete field with filter functions. */
class GpsTrackerModelAutocompleteAdapter(
    private val mContext: Context,
    private val itemViewResource: Int,
    private var dataList: List<RoomGpsTrackerModel>
) : ArrayAdapter<RoomGpsTrackerModel>(mContext, itemViewResource, dataList) {

    private val listFilter = ListFilter()

    /**
     * Reads dataList rather than the list given to the superclass, so the count follows whatever
     * changeItems last set.
     */
    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): RoomGpsTrackerModel = dataList[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)

        // The platform row layout's text1 view gets the model text; a null lookup leaves the row
        // unchanged.
        view.findViewById<TextView>(android.R.id.text1)?.text = getItem(position).model

        return view
    }

    /** Change items and notify the adapter. */
    @SuppressLint("NotifyDataSetChanged")
    fun changeItems(newItems: List<RoomGpsTrackerModel>) {
        // Replaces the reference only; the list passed to the superclass at construction is not
        // touched.
        dataList = newItems
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = listFilter

    inner class ListFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults? {
            // With nothing typed and no data there are no results, and null sends publishResults
            // down the invalidate branch.
            if (constraint.isNullOrBlank() && dataList.isEmpty()) return null

            val results = FilterResults()
            // The whole current list is returned whatever the constraint holds; for example, "ab"
            // against five models yields count 5.
            results.values = dataList
            results.count = dataList.size
            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null results or a zero count invalidate the dropdown; any positive count only
            // refreshes it.
            if (results == null) notifyDataSetInvalidated()
            else when {
                results.count > 0 -> notifyDataSetChanged()
                else -> notifyDataSetInvalidated()
            }
        }
    }
}
