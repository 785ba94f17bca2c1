/*
 * Renders the placeholder row of the BLE device list, taking its title from the EmptyInfo item.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.databinding.FragmentBleSearchEmptyInfoBinding
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.EmptyInfo

class EmptyInfoViewHolder(val binding: FragmentBleSearchEmptyInfoBinding) : BleDeviceListVH(binding.root) {
    override fun bind(item: BleDeviceList, notifyInterface: NotifyInterface, communicationInterface: CommunicationInterface) {
        // The item is cast to EmptyInfo, so only that item kind may reach this holder; any other
        // type throws ClassCastException.
        binding.tvTitle.setText((item as EmptyInfo).title)
    }

    /**
     * Payload updates leave the row as it is, and the title changes only through a full bind.
     */
    override fun bindWithPayload(payloads: MutableList<Any>, item: BleDeviceList, notifyInterface: NotifyInterface, communicationInterface: CommunicationInterface) {
    }
}
