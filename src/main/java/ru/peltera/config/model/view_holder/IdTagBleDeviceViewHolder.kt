/*
 * Binds one ID-tag entry of the BLE device search list into a FragmentBleSearchDeviceItemBinding
 * row. bind fills the name, RSSI text and MAC, hides the manufacturer-data group and wires the
 * connect button. bindWithPayload only rewires the click handlers so they capture the newest item,
 * leaving the texts as the last full bind set them.
 */
package ru.peltera.config.model.view_holder

import android.view.View
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentBleSearchDeviceItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.IDTagBleDevice

class IdTagBleDeviceViewHolder(val binding: FragmentBleSearchDeviceItemBinding) : BleDeviceListVH(binding.root) {
    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // The cast throws ClassCastException for any other BleDeviceList subtype, and it
        // smart-casts item for the lines below.
        item as IDTagBleDevice

        binding.apply {

            tvDeviceName.text = item.deviceName
            // The signal icon is the same drawable for every item; only the text beside it carries
            // the rssi number.
            ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
            tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())
            tvMacAddress.setTextIfNullThenVisibilityGone(item.deviceAddress,"MAC = %s")
            groupManufacturerData.visibility = View.GONE

            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }

            // An empty listener replaces any listener left from an earlier bind and marks the row
            // clickable, so taps on the row itself do nothing.
            binding.root.setOnClickListener {}

        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        binding.apply {
            // The handler is set again so the lambda holds the item passed now; the payload
            // contents are never read.
            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }

            binding.root.setOnClickListener {}
        }
    }
}
