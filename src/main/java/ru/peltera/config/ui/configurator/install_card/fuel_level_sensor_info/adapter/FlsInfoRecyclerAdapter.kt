/*
 * Shows a list of FlsInfoData as numbered rows and sends row taps to an attached callback. Delete
 * and open report the row's current adapter position, and the owner decides what to do with it.
 * removeItem remembers the removed item and its index, so restoreLastRemovedItem can undo one
 * removal at the same place.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.peltera.config.R
import ru.peltera.config.databinding.FlsInfoRecyclerItemBinding
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData

import timber.log.Timber

class FlsInfoRecyclerAdapter:
    RecyclerView.Adapter<FlsInfoRecyclerAdapter.FlsInfoViewHolder>()
{
    /**
     * Must be attached before any row is tapped, or the click throws on the uninitialised
     * lateinit.
     */
    private lateinit var callback: FlsInfoRecyclerCallback
    fun attachCallback (newCallback: FlsInfoRecyclerCallback) { callback = newCallback }

    private val items = ArrayList<FlsInfoData>()
    private var lastRemovedItem: Pair<Int, FlsInfoData>? = null

    /**
     * Replaces the whole list rather than appending to it.
     */
    fun addAll (newItems: Collection<FlsInfoData>) {
        items.clear()
        notifyDataSetChanged()

        items.addAll (newItems)
        notifyDataSetChanged()
    }

    /**
     * A negative position, including the default -1, appends. For example, with 3 items the new
     * one lands at index 3.
     */
    fun addNewItem (position: Int = -1, flsInfo: FlsInfoData) {
        when (position >= 0) {
            true -> {
                items.add (position, flsInfo)
                notifyItemInserted (position)
            }

            false -> {
                items.add (flsInfo)
                notifyItemInserted (items.lastIndex)
            }
        }
    }

    fun updateItem (updatedItem: FlsInfoData, position: Int)
    {
        items[position] = updatedItem
        notifyItemChanged (position)
        Timber.d ("updateItem, position = $position")
    }

    /**
     * A full refresh rebinds every row, so the numbers of the rows after the removed one shift
     * down.
     */
    fun removeItem (position: Int) {
        items[position].also {
            lastRemovedItem = position to it
            items.removeAt (position)
            notifyDataSetChanged()
        }
    }

    /**
     * Undoes only the latest removal. After removing index 1 of 3, it reinserts that item at index
     * 1 and then clears the stored pair.
     */
    fun restoreLastRemovedItem () {
        lastRemovedItem?.also {
            addNewItem (it.first, it.second)
        }
        lastRemovedItem = null
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so changes made through it skip the notify calls.
     */
    fun items () = items



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlsInfoViewHolder = FlsInfoViewHolder (
        FlsInfoRecyclerItemBinding.inflate (LayoutInflater.from (parent.context), parent, false)
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FlsInfoViewHolder, position: Int) = holder.bind (items[position])



    inner class FlsInfoViewHolder (val binding: FlsInfoRecyclerItemBinding): RecyclerView.ViewHolder (binding.root)
    {
        fun bind(flsInfo: FlsInfoData)
        {
            binding.flsInfo = flsInfo
            binding.tvFlsNumberInList.setText (R.string.device_count_with_value)
            // Numbers are 1-based and taken at bind time, so they stay correct only while rows are
            // rebound after moves.
            binding.tvFlsNumberValue.text = "${adapterPosition + 1}"

            binding.btnDelete.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound.
                callback.onClickRemove (adapterPosition)
            }

            binding.btnOpen.setOnClickListener {
                callback.onClickOpen (flsInfo, adapterPosition)
            }
        }
    }
}
