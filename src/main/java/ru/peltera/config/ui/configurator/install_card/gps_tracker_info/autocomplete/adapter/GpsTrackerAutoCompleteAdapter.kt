/*
 * Adapter for an autocomplete list that shows either the stored GPS tracker models or a single
 * "add new model" row. The items list holds RoomGpsTrackerModel entries or a non-model
 * placeholder, and getItemViewType picks the row kind by each entry's runtime class.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it and
 * wires clicks to the attached listener. The listener is handed to each holder when it is created,
 * so the delete button only reports to it if attachClickListener ran before the rows were first
 * laid out.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter.callback.OnGpsTrackerAutoCompleteClickListener
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter.data.GpsTrackerAutoCompleteVH
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModel

class GpsTrackerAutoCompleteAdapter : RecyclerView.Adapter<GpsTrackerAutoCompleteVH>() {

    enum class ItemTypes(val id : Int) {
        GPS_TRACKER_MODEL(101),
        ADD_NEW_GPS_TRACKER_IN_DB(102)
    }

    private var onItemClickListener : OnGpsTrackerAutoCompleteClickListener? = null
    /**
     * Typed as Any so it can hold both models and the placeholder; any entry that is not a
     * RoomGpsTrackerModel is drawn as the add-new row.
     */
    private val items = ArrayList<Any>()

    fun attachClickListener(newClickListener: OnGpsTrackerAutoCompleteClickListener) {
        onItemClickListener = newClickListener
    }

    fun changeItems(newItems: List<RoomGpsTrackerModel>) {
        items.clear()
        notifyDataSetChanged()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * position must be a current index in items, or removeAt throws; notifyItemRemoved then
     * animates only that row out.
     */
    fun removeCustomModelItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Replaces the whole list with one Int placeholder, so afterwards exactly one add-new row at
     * index 0 is shown.
     */
    fun showAddNewGpsTrackerModelInDataBase() {
        items.clear()
        notifyDataSetChanged()
        items.add(1)
        notifyItemChanged(items.lastIndex)
    }

    override fun getItemViewType(position: Int): Int {
        // The placeholder Int added by showAddNewGpsTrackerModelInDataBase falls into else and
        // gets id 102.
        return when(items[position]) {
            is RoomGpsTrackerModel -> ItemTypes.GPS_TRACKER_MODEL.id
            else -> ItemTypes.ADD_NEW_GPS_TRACKER_IN_DB.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GpsTrackerAutoCompleteVH {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == ItemTypes.GPS_TRACKER_MODEL.id) {
            val view = inflater.inflate(R.layout.gps_tracker_auto_complete_recycler_item, parent, false)
            GpsTrackerAutoCompleteVH.Model(view, onItemClickListener)
        } else {
            val view = inflater.inflate(R.layout.gps_tracker_auto_complete_recycler_item_add_new_model, parent, false)
            GpsTrackerAutoCompleteVH.AddNewModel(view, onItemClickListener)
        }
    }

    override fun getItemCount() : Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GpsTrackerAutoCompleteVH, position: Int) {
        if(holder is GpsTrackerAutoCompleteVH.Model) {
            // This cast holds because Model holders are only created for view type 101, which only
            // model entries produce.
            holder.bind(items[position] as RoomGpsTrackerModel)
            // The position is read when the row is clicked, not when it is bound, so a row shifted
            // by a removal reports its current model; getOrNull and the safe cast make a click at
            // NO_POSITION (-1) do nothing.
            holder.itemView.setOnClickListener {
                (items.getOrNull(holder.adapterPosition) as? RoomGpsTrackerModel)?.let { onItemClickListener?.onModelClick(it.model) }
            }
        } else if (holder is GpsTrackerAutoCompleteVH.AddNewModel) {
            holder.bind()
            holder.itemView.setOnClickListener {
                onItemClickListener?.onAddNewModelClick()
            }
        }
    }
}
