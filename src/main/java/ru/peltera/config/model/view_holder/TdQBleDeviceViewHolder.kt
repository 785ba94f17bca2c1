/*
 * Binds a TD Q scan result into the shared device row, showing name, RSSI text and MAC but keeping
 * the manufacturer group hidden and the row non-expanding. Only the connect button does anything,
 * handing the item to the communication interface. bindWithPayload re-attaches both listeners for
 * the current item without touching any text.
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
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TDQBleDevice

class TdQBleDeviceViewHolder(
    val binding: FragmentBleSearchDeviceItemBinding
) : BleDeviceListVH(binding.root) {
    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Throws ClassCastException for any item that is not a TDQBleDevice.
        item as TDQBleDevice

        binding.apply {
            tvDeviceName.setText(item.deviceName)
            ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
            tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())
            tvMacAddress.setTextIfNullThenVisibilityGone(item.deviceAddress, "MAC = %s")
            groupManufacturerData.visibility = View.GONE
            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }
            // No-op listener: tapping the row does nothing, unlike the expandable TD Online and TH
            // rows.
            root.setOnClickListener {  }
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Ignores the payload contents entirely, so an empty list works too; listeners are re-set
        // so they capture the item passed in now.
        binding.apply {
            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }
            root.setOnClickListener {  }
        }
    }
}
