/*
 * Shows one scanned BLE device of the DuBleDevice kind in the available-devices list, with its
 * name, signal strength, MAC and a collapsible group of manufacturer details. A tap on the row
 * fills that group, creating the manufacturer data on first use, flips the device's expanded flag
 * and requests a partial refresh with the EXPANDED payload. bindWithPayload answers that payload
 * by changing only the group's visibility. The Connect button hands the item to clickListener.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.data.ble.ManufacturerDataForDU
import ru.peltera.config.databinding.FragmentBleSearchDeviceItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.visibleIfTrue
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.Payloads
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.DuBleDevice

class DuBleDeviceViewHolder(val binding: FragmentBleSearchDeviceItemBinding) : BleDeviceListVH(binding.root) {

    override fun bind(
        item: BleDeviceList,
        notifyInterface: NotifyInterface,
        communicationInterface: CommunicationInterface,
    ) {
        (item as DuBleDevice).also { device ->
            binding.apply {
                tvDeviceName.text = device.deviceName
                // The signal icon is always the maximum-level image, and only the text carries the
                // actual rssi number.
                ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
                tvDeviceRssi.utilSetText(R.string.rssi_with_value, device.rssi.toString())
                tvMacAddress.setTextIfNullThenVisibilityGone(device.deviceAddress, "MAC = %s")
                // Details are filled here only when manufacturer data already exists; otherwise
                // they wait for the first tap.
                device.manufacturerData?.let { fill(it) }
                groupManufacturerData.visibleIfTrue(device.expanded)
                btnConnect.setOnClickListener { communicationInterface.clickListener(item) }
                root.setOnClickListener {
                    (item as DuBleDevice).also { device ->
                        device.expanded =
                            if(device.manufacturerData == null) {
                                // With no data yet, the device must create it and have encryption
                                // off; then the details are filled and expanded toggles, so a
                                // collapsed device becomes expanded. If creation yields null or
                                // encryption is on, expanded is set to false and nothing is
                                // filled.
                                device.createManufacturerData()
                                    ?.takeIf { !device.enabledEncryption }
                                    ?.let { fill(it); device.expanded.not() } ?: false
                            }
                            else { device.expanded.not() }
                        notifyInterface.itemChanged(adapterPosition, Payloads.EXPANDED) } } } }
    }

    override fun bindWithPayload(payloads: MutableList<Any>, item: BleDeviceList, notifyInterface: NotifyInterface, communicationInterface: CommunicationInterface) {
        when(payloads[0]) {
            Payloads.EXPANDED -> binding.groupManufacturerData.visibleIfTrue((item as DuBleDevice).expanded)
        }
    }

    private fun fill(data: ManufacturerDataForDU) {
        binding.apply {
            tvFirmwareVersion.setTextIfNullThenVisibilityGone(data.firmwareVersionInStringFormat, "F.W. = %s")
            tvVbat.setTextIfNullThenVisibilityGone(data.vbatInStringFormat, "Vbat = %s V")
            tvTemperature.setTextIfNullThenVisibilityGone(R.string.mode, data.modeStringResource, "%s = %s")
            tvFuelLevel.setTextIfNullThenVisibilityGone(R.string.angle, data.angle1.toString(), "%s = %s °") } }
}
