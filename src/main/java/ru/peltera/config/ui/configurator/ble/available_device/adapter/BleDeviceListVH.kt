/*
 * Creates and defines the row holders for the list of available BLE devices. In create, the view
 * type number picks one concrete holder and the layout it inflates. The holder then fills its row
 * through bind, or through bindWithPayload for a partial update, and the adapter's two interfaces
 * are handed in on each call. A holder's kind is fixed when it is made, so an item must come back
 * with the same view type number to reach a holder that can show it.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.peltera.config.databinding.FragmentBleSearchDeviceItemBinding
import ru.peltera.config.databinding.FragmentBleSearchEmptyInfoBinding
import ru.peltera.config.databinding.FragmentBleSearchTextDividerBinding
import ru.peltera.config.databinding.FragmentBleSearchThItemBinding
import ru.peltera.config.databinding.FragmentBleSearchTwItemBinding
import ru.peltera.config.model.view_holder.BsBleDeviceViewHolder
import ru.peltera.config.model.view_holder.DuBleDeviceViewHolder
import ru.peltera.config.model.view_holder.EmptyInfoViewHolder
import ru.peltera.config.model.view_holder.I5BleDeviceViewHolder
import ru.peltera.config.model.view_holder.IdTagBleDeviceViewHolder
import ru.peltera.config.model.view_holder.TdBleDeviceViewHolder
import ru.peltera.config.model.view_holder.TdOnlineBleDeviceViewHolder
import ru.peltera.config.model.view_holder.TdQBleDeviceViewHolder
import ru.peltera.config.model.view_holder.TextDividerViewHolder
import ru.peltera.config.model.view_holder.ThBleDeviceViewHolder
import ru.peltera.config.model.view_holder.TlBleDeviceViewHolder
import ru.peltera.config.model.view_holder.TwBleDeviceViewHolder

abstract class BleDeviceListVH(
    rootView: View
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Full bind from the item. The interfaces come with every call rather than being kept at
     * creation, so a recycled holder uses whatever the adapter passes this time.
     */
    abstract fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    )

    /**
     * Partial bind. payloads has the type of the list RecyclerView gives a payload bind, so a
     * subclass can change only what the payloads name.
     */
    abstract fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    )

    companion object {

        // Each layout is inflated with parent so it gets the list's layout params, and with
        // attachToParent false because RecyclerView adds the row view itself. For example, 6
        // inflates the Th item layout for ThBleDeviceViewHolder, while 2, which no branch names,
        // lands in the last branch.
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): BleDeviceListVH {
            // any view type not listed here is shown as a text divider
            return when (viewType) {

                1 -> EmptyInfoViewHolder(
                    FragmentBleSearchEmptyInfoBinding.inflate(inflater, parent, false)
                )
                10 -> IdTagBleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                4 -> TlBleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                3 -> TdBleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                5 -> DuBleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                // Only 6 and 7 get layouts of their own, and the other device branches share the
                // device item layout.
                6 -> ThBleDeviceViewHolder(
                    FragmentBleSearchThItemBinding.inflate(inflater, parent, false)
                )
                7 -> TwBleDeviceViewHolder(
                    FragmentBleSearchTwItemBinding.inflate(inflater, parent, false)
                )
                8 -> BsBleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                9 -> I5BleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                11 -> TdQBleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                12 -> TdOnlineBleDeviceViewHolder(
                    FragmentBleSearchDeviceItemBinding.inflate(inflater, parent, false)
                )
                else -> TextDividerViewHolder(
                    FragmentBleSearchTextDividerBinding.inflate(inflater, parent, false)
                )
            }
        }
    }
}
