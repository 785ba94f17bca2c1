/*
 * View holders for the two autocomplete row kinds. The class is sealed, so Model and AddNewModel
 * are its only subclasses and the adapter's is-checks cover every holder. Only Model keeps the
 * callback, which its delete button uses; the base constructor accepts the callback but does not
 * store it. AddNewModel has no data to bind.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter.data

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter.callback.OnGpsTrackerAutoCompleteClickListener
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModel

sealed class GpsTrackerAutoCompleteVH(itemView: View, callback: OnGpsTrackerAutoCompleteClickListener?) : RecyclerView.ViewHolder(itemView) {

    class Model(itemView: View, private val callback: OnGpsTrackerAutoCompleteClickListener?) : GpsTrackerAutoCompleteVH(itemView, callback) {
        fun bind(gpsTrackerModel: RoomGpsTrackerModel) {
            itemView.apply {
                findViewById<TextView>(R.id.tv_gps_tracker_model).text = gpsTrackerModel.model
                findViewById<ImageView>(R.id.btn_delete).apply {
                    // The delete button is shown only for custom models, so built-in entries
                    // cannot be removed from this row.
                    visibility = if(gpsTrackerModel.isCustom) View.VISIBLE else View.GONE
                    // The listener is set again on every bind and captures the current model, so a
                    // recycled holder reports the entry it now shows.
                    setOnClickListener {
                        // adapterPosition is NO_POSITION while the holder is being removed or its
                        // position is pending, and the guard keeps -1 from reaching removeModel.
                        if (this@Model.adapterPosition != RecyclerView.NO_POSITION)
                            callback?.removeModel(this@Model.adapterPosition, gpsTrackerModel)
                    }
                }
            }
        }
    }

    class AddNewModel(itemView: View, callback: OnGpsTrackerAutoCompleteClickListener?) : GpsTrackerAutoCompleteVH(itemView, callback) {
        fun bind() { }
    }
}
