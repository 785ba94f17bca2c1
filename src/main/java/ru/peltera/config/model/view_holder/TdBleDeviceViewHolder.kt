/*
 * Binds one found BLE device row with its name, signal text, MAC address and decoded manufacturer
 * details in an expandable group. The connect button passes the device to the communication
 * interface. A row tap changes the device's expanded flag and asks the adapter to rebind with the
 * EXPANDED payload. bindWithPayload answers that payload by only showing or hiding the details
 * group.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.data.ble.ManufacturerDataForTD
import ru.peltera.config.databinding.FragmentBleSearchDeviceItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.visibleIfTrue
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.Payloads
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TdBleDevice

class TdBleDeviceViewHolder(val binding: FragmentBleSearchDeviceItemBinding) : BleDeviceListVH(binding.root) {


    override fun bind(
        item: BleDeviceList,
        notifyInterface: NotifyInterface,
        communicationInterface: CommunicationInterface,
    ) {
        item as TdBleDevice
        binding.apply {
            tvDeviceName.text = item.deviceName
            // The icon is always the maximum level; only the text carries the actual rssi value.
            ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
            tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())
            tvMacAddress.setTextIfNullThenVisibilityGone(item.deviceAddress, "MAC = %s")
            // Details are filled here only when the device already carries manufacturer data; a
            // row tap can create the data later.
            item.manufacturerData?.let { fill(it) }

            groupManufacturerData.visibleIfTrue(item.expanded)

            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }

            // toggles the details; without manufacturer data they are created first, unless encrypted
            root.setOnClickListener {
                item as TdBleDevice
                // With data present, expanded simply flips. Without data, createManufacturerData
                // is called: if encryption is on or the call returns null, expanded becomes false;
                // otherwise the new data fills the views and expanded flips, for example from
                // false to true.
                item.expanded = item.manufacturerData?.let { !item.expanded } ?: item.createManufacturerData()
                    .let {
                        if (item.enabledEncryption || it == null) false else {
                            fill(it)
                            !item.expanded
                        }
                    }
                // adapterPosition is read at click time, so the change targets the row's current
                // position.
                notifyInterface.itemChanged(adapterPosition, Payloads.EXPANDED)
            }
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: NotifyInterface,
        communicationInterface: CommunicationInterface,
    ) {
        // Only the first payload is read, and only EXPANDED has an effect.
        if (payloads[0] == Payloads.EXPANDED)
            binding.apply {
                groupManufacturerData.visibleIfTrue((item as TdBleDevice).expanded)
            }
    }

    /**
     * Writes each decoded value into its detail line through a %s pattern. The fuel level uses the
     * level string resource as its label.
     */
    private fun fill(manufacturerData: ManufacturerDataForTD) {
        binding.apply {
            tvFirmwareVersion.setTextIfNullThenVisibilityGone(
                manufacturerData.firmwareVersionInStringFormat,
                "F.W. = %s"
            )
            tvVbat.setTextIfNullThenVisibilityGone(manufacturerData.vbatInStringFormat, "Vbat = %s V")
            tvTemperature.setTextIfNullThenVisibilityGone(
                manufacturerData.temperatureInStringFormat,
                "t\u00ba = %s\u2103"
            )
            tvFuelLevel.setTextIfNullThenVisibilityGone(
                R.string.level,
                manufacturerData.fuelLevel.toString(),
                "%s = %s"
            )
        }
    }
}
