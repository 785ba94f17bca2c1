/*
 * Binds an I5BleDevice entry of the available-devices list: its name, a signal icon with the
 * numeric RSSI, an optional MAC line, and a hidden manufacturer-data group. The connect button
 * reports the item through communicationInterface, and the row itself gets a listener that does
 * nothing. bindWithPayload only reinstalls these two listeners and leaves the texts as they are.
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
import ru.peltera.config.ui.configurator.ble.available_device.adapter.I5BleDevice

internal class I5BleDeviceViewHolder(val binding: FragmentBleSearchDeviceItemBinding): BleDeviceListVH(binding.root) {

    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // The cast throws ClassCastException if the adapter passes any other BleDeviceList
        // subtype.
        val item = item as I5BleDevice
        binding.tvDeviceName.text = item.deviceName
        // The icon is the maximum level whatever the rssi value is.
        binding.ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
        binding.tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())
        // The helper fills deviceAddress into the "MAC = %s" pattern.
        binding.tvMacAddress.setTextIfNullThenVisibilityGone(item.deviceAddress, "MAC = %s")
        binding.groupManufacturerData.visibility = View.GONE

        binding.btnConnect.setOnClickListener {
            communicationInterface.clickListener(item)
        }

        // Setting even an empty listener replaces any earlier one and marks the row clickable in
        // Android.
        binding.root.setOnClickListener {  }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // This path does not cast, so the item is passed on as the BleDeviceList it arrived as.
        binding.btnConnect.setOnClickListener {
            communicationInterface.clickListener(item)
        }

        binding.root.setOnClickListener {  }
    }
}
