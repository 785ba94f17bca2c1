/*
 * Binds a TH scan result into its own row layout, adding humidity and light to the readings. bind
 * fills name, RSSI text and MAC, writes readings through fill when the item already holds them,
 * and sets the group's visibility from item.expanded. Tapping the row builds readings on first use
 * and flips expanded on the item, then reports the EXPANDED payload to notifyInterface.
 * bindWithPayload answers that by updating only the group's visibility.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.data.ble.ManufacturerDataForTH
import ru.peltera.config.databinding.FragmentBleSearchThItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.visibleIfTrue
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.ThBleDevice

class ThBleDeviceViewHolder(
    val binding: FragmentBleSearchThItemBinding
) : BleDeviceListVH(binding.root) {

    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Throws ClassCastException for anything but a ThBleDevice.
        item as ThBleDevice
        itemView.apply {
            binding.tvDeviceName.setText(item.deviceName)
            binding.ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
            binding.tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())
            // The MAC is formatted directly rather than through setTextIfNullThenVisibilityGone,
            // so bind leaves this view's visibility unchanged.
            binding.tvMacAddress.text =
                String.format("MAC = %s", item.deviceAddress)
        }

        item.manufacturerData?.let {
            fill(it)
        }
        binding.groupManufacturerData.visibleIfTrue(item.expanded)

        binding.btnConnect.setOnClickListener {
            communicationInterface.clickListener(item)
        }

        binding.root.setOnClickListener {
            item as ThBleDevice
            // Manufacturer data is parsed on first expand; encrypted devices stay collapsed
            item.expanded = if (item.manufacturerData == null) {
                val manufacturerData = item.createManufacturerData()
                if (
                    !item.enabledEncryption &&
                    manufacturerData != null
                ) {
                    fill(manufacturerData)
                    !item.expanded
                } else false
            } else !item.expanded
            // adapterPosition is read at tap time, so it reflects the row's current place rather
            // than its position at bind.
            notifyInterface.itemChanged(
                this@ThBleDeviceViewHolder.adapterPosition,
                AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED
            )
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Only payloads[0] is examined, and an empty list would throw; payloads other than
        // EXPANDED change nothing.
        if (payloads[0] == AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED) {
            item as ThBleDevice
            binding.groupManufacturerData.visibleIfTrue(item.expanded)
        }
    }

    private fun fill(manufacturerData: ManufacturerDataForTH) = binding.apply {
        tvFirmwareVersion.setTextIfNullThenVisibilityGone(
            manufacturerData.firmwareVersionInStringFormat,
            "F.W. = %s"
        )
        tvVbat.setTextIfNullThenVisibilityGone(
            manufacturerData.vbatInStringFormat,
            "Vbat = %s V"
        )
        tvTemperature.setTextIfNullThenVisibilityGone(
            manufacturerData.temperatureInStringFormat,
            "tº = %s℃"
        )
        tvHumidity.setTextIfNullThenVisibilityGone(
            manufacturerData.humidity,
            tvHumidity.context.getString(R.string.humidity) + " = %s %%"
        )
        tvLight.setTextIfNullThenVisibilityGone(
            manufacturerData.light,
            tvLight.context.getString(R.string.light) + " = %s Lux"
        )
    }
}
