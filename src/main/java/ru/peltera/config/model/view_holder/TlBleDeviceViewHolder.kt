/*
 * Binds one TL device row of the BLE search list: the device name, a fixed signal icon, RSSI and
 * MAC address, plus an expandable group with firmware, battery voltage, temperature and light
 * readings. bind fills the row from a TlBleDevice and wires two clicks. The connect button hands
 * the item to communicationInterface. A tap on the row may parse manufacturer data, flips the
 * item's expanded flag and asks notifyInterface to redraw the row with the EXPANDED payload.
 * bindWithPayload handles that payload by reapplying only the group's visibility, so the item's
 * expanded flag is the state both paths share.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.data.ble.ManufacturerDataForTL
import ru.peltera.config.databinding.FragmentBleSearchDeviceItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.visibleIfTrue
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TlBleDevice

class TlBleDeviceViewHolder(val binding: FragmentBleSearchDeviceItemBinding) :
    BleDeviceListVH(binding.root) {

    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Smart cast: the adapter must give this holder a TlBleDevice, since any other
        // BleDeviceList subtype throws ClassCastException here.
        item as TlBleDevice
        binding.tvDeviceName.text = item.deviceName
        // The icon is always the maximum level; only the text below carries the actual RSSI
        // number.
        binding.ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
        binding.tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())
        binding.tvMacAddress.setTextIfNullThenVisibilityGone(
            item.deviceAddress,
            "MAC = %s"
        )
        // The group is filled only when data already exists, and this happens before its
        // visibility is set below; with null data this bind leaves those views untouched.
        item.manufacturerData?.let { fill(it) }

        binding.groupManufacturerData.visibleIfTrue(item.expanded)
        binding.btnConnect.setOnClickListener { communicationInterface.clickListener(item) }
        binding.root.setOnClickListener {
            // Manufacturer data is parsed on first expand; encrypted devices stay collapsed
            item.expanded = when (item.manufacturerData) {
                // For example, with expanded false, encryption off and createManufacturerData
                // returning data, the group is filled and expanded becomes true; with encryption
                // on or a null result, expanded is forced to false.
                null -> {
                    val created = item.createManufacturerData()
                    if (!item.enabledEncryption && created != null) {
                        fill(created)
                        !item.expanded
                    } else {
                        false
                    }
                }
                else -> !item.expanded
            }
            notifyInterface.itemChanged(
                adapterPosition,
                AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED
            )
        }
    }

    /**
     * Only the first payload is checked, and only EXPANDED has an effect; texts are not rebound on
     * this path.
     */
    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        when (payloads[0]) {
            AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED -> {
                binding.groupManufacturerData.visibleIfTrue((item as TlBleDevice).expanded)
            }
        }
    }

    /**
     * Each reading goes through the same helper with a format string whose %s takes the value; the
     * last line shows light, labelled with the light string resource and Lux.
     */
    private fun fill(manufacturerData: ManufacturerDataForTL) {
        binding.tvFirmwareVersion.setTextIfNullThenVisibilityGone(
            manufacturerData.firmwareVersionInStringFormat,
            "F.W. = %s"
        )

        binding.tvVbat.setTextIfNullThenVisibilityGone(
            manufacturerData.vbatInStringFormat,
            "Vbat = %s V"
        )

        binding.tvTemperature.setTextIfNullThenVisibilityGone(
            manufacturerData.temperatureInStringFormat,
            "t\u00ba = %s\u2103"
        )
        binding.tvFuelLevel.setTextIfNullThenVisibilityGone(
            manufacturerData.light.toString(),
            "${binding.tvFuelLevel.context.getString(R.string.light)} = %s Lux"
        )
    }
}
