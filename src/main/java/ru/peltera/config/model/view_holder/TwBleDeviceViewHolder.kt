/*
 * Binds one TW sensor row of the BLE search list with the same header, click and expand flow as
 * the TL row. Its expandable group instead shows level, temperature, firmware, maximum level,
 * mode, thermal compensation and filtration, taken from ManufacturerDataForTW and its
 * sensorTwMode. bind sets the header fields, fills the group if data is already parsed and
 * installs the connect and row-tap listeners. A row tap may parse data on first use, flips the
 * item's expanded flag and reports the EXPANDED payload. bindWithPayload answers that payload by
 * reapplying only the group's visibility, so the item's expanded flag links the two paths.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.data.ble.ManufacturerDataForTW
import ru.peltera.config.databinding.FragmentBleSearchTwItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.visibleIfTrue
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TwBleDevice

class TwBleDeviceViewHolder(val binding: FragmentBleSearchTwItemBinding) :
    BleDeviceListVH(binding.root) {

    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Smart cast: the adapter must pair this holder with TwBleDevice items, since any other
        // subtype throws ClassCastException.
        item as TwBleDevice
        binding.tvDeviceName.text = item.deviceName
        binding.ivDeviceRssi.setImageResource(R.drawable.signal_level_max)
        binding.tvDeviceRssi.utilSetText(R.string.rssi_with_value, item.rssi.toString())
        binding.tvMacAddress.setTextIfNullThenVisibilityGone(
            item.deviceAddress,
            "MAC = %s"
        )
        // Filling before the visibility call means an expanded row shows this item's values at
        // once; with null data the group's texts are not touched in this bind.
        item.manufacturerData?.let {
            fill(it)
        }

        binding.groupManufacturerData.visibleIfTrue(item.expanded)
        binding.btnConnect.setOnClickListener { communicationInterface.clickListener(item) }
        binding.root.setOnClickListener {
            // Manufacturer data is parsed on first expand; encrypted devices stay collapsed
            item.expanded = when (item.manufacturerData) {
                // With no parsed data, the tap tries to create it. The row opens only if
                // encryption is off and creation returns data, for example expanded false becomes
                // true after fill; otherwise expanded is set to false.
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
            // adapterPosition is read at click time, so the notification uses the row's current
            // position rather than the one it had at bind.
            notifyInterface.itemChanged(
                adapterPosition,
                AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED
            )
        }
    }

    /**
     * Only payloads[0] is examined, and only EXPANDED changes the view, by re-showing or hiding
     * the group from the item's flag.
     */
    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        when (payloads[0]) {
            AvailableDevicesRecyclerWithDividersAdapter.Payloads.EXPANDED -> {
                binding.groupManufacturerData.visibleIfTrue(
                    (item as TwBleDevice).expanded
                )
            }
        }
    }

    /**
     * Unlike the TL row, each text is assigned directly as a label from a string resource plus the
     * value, with no hiding of views.
     */
    private fun fill(manufacturerData: ManufacturerDataForTW) {

        binding.tvLevel.text = "${binding.root.context.getString(R.string.level)} = ${manufacturerData.fuelLevel}"

        binding.tvTemperature.text = "${binding.root.context.getString(R.string.temperature)} = ${manufacturerData.temperatureInStringFormat}\u2103"

        binding.tvFirmwareVersion.text = "F.W. = ${manufacturerData.firmwareVersionInStringFormat}"

        binding.tvMaxLevel.text = "${binding.root.context.getString(R.string.max_level)} = ${manufacturerData.sensorTwMode.maxLevel}"

        // The mode value is itself a string resource id held by sensorTwMode, resolved here
        // through the view's context.
        binding.tvMode.text = "${binding.root.context.getString(R.string.mode)} = ${binding.root.context.getString(manufacturerData.sensorTwMode.modeStringRes)}"

        // The flag picks the on or off resource; for example, true gives the thermal compensation
        // label followed by the on string.
        binding.tvThermalCompensation.text = "${binding.root.context.getString(R.string.thermal_compensaton)} = ${binding.root.context.getString(
            if(manufacturerData.sensorTwMode.isThermalCompensationEnable) R.string.on
            else R.string.off
        )}"

        binding.tvFiltrationValue.text = "${binding.root.context.getString(R.string.filtration)} = ${manufacturerData.sensorTwMode.filtrationValue}"

    }
}
