/*
 * Binds a TD Online scan result into the shared device row: name, RSSI text, MAC and an expandable
 * group of readings. Tapping the row toggles item.expanded on the item itself and reports the
 * EXPANDED payload to notifyInterface, which bindWithPayload handles by changing only the group's
 * visibility. The connect button hands the item to the communication interface. fill writes the
 * readings on both the bind path and the first-tap path.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.data.ble.ManufacturerDataForTDOnline
import ru.peltera.config.databinding.FragmentBleSearchDeviceItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.visibleIfTrue
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TDOnlineBleDevice

class TdOnlineBleDeviceViewHolder(val binding: FragmentBleSearchDeviceItemBinding) :
    BleDeviceListVH(binding.root) {
    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Smart cast: any other BleDeviceList subtype throws ClassCastException, so the adapter
        // must route only TDOnlineBleDevice items here.
        item as TDOnlineBleDevice
        binding.apply {
            tvDeviceName.setText(item.deviceName)
            // The icon is always the maximum-level drawable; the numeric RSSI appears only in the
            // text below.
            ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
            tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())

            tvMacAddress.setTextIfNullThenVisibilityGone(item.deviceAddress, "MAC = %s")

            // Readings are written only when the item already holds parsed data; the group's
            // visibility is decided separately by expanded.
            item.manufacturerData?.let {
                fill(it)
            }
            groupManufacturerData.visibleIfTrue(item.expanded)

            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }

            root.setOnClickListener {
                item as TDOnlineBleDevice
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
                // EXPANDED is the payload value that bindWithPayload checks for.
                notifyInterface.itemChanged(
                    this@TdOnlineBleDeviceViewHolder.adapterPosition,
                    AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED
                )
            }
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Only the first payload is checked, and payloads[0] throws on an empty list; any other
        // payload leaves the row as is.
        if (payloads[0] == AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED) {
            item as TDOnlineBleDevice
            binding.groupManufacturerData.visibleIfTrue(item.expanded)
        }
    }

    private fun fill(manufacturerData: ManufacturerDataForTDOnline) = binding.apply {
        tvFirmwareVersion.setTextIfNullThenVisibilityGone(
            manufacturerData.firmwareVersionInStringFormat,
            "F.W. = %s"
        )
        tvVbat.setTextIfNullThenVisibilityGone(
            manufacturerData.vbatInStringFormat,
            "Vpow = %s V"
        )
        tvTemperature.setTextIfNullThenVisibilityGone(
            manufacturerData.temperatureInStringFormat,
            "tº = %s℃"
        )
        // This overload takes the R.string.level label as well as the value, for the "%s = %s"
        // pattern.
        tvFuelLevel.setTextIfNullThenVisibilityGone(
            R.string.level,
            manufacturerData.fuelLevel.toString(),
            "%s = %s"
        )
    }
}
