/*
 * Binds a section title row in the device list; it sets no listeners and ignores payload updates.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.databinding.FragmentBleSearchTextDividerBinding
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TextDivider

class TextDividerViewHolder(val binding: FragmentBleSearchTextDividerBinding) :
    BleDeviceListVH(binding.root) {
    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // Throws ClassCastException if the adapter hands a non-TextDivider item to this holder.
        item as TextDivider
        binding.tvTitle.setText(item.title)
    }

    /**
     * Left empty: a partial update keeps the title already shown, so a changed title needs a full
     * bind.
     */
    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {

    }
}
